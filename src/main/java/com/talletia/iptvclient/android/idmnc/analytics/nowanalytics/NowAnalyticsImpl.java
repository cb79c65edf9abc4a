/*
 * Builds JSON property objects for app analytics events, with one method per event kind: login,
 * register, page views, tab and content opens, search, payment, playback and errors. Callers get
 * the shared instance through getInstance and call the track methods directly. No track method
 * reads or writes instance state, so call order does not matter. Each method creates its own
 * JSONObject, fills it under fixed keys, and catches JSONException, so no track call throws it.
 * setUserId funnels into trackOpenApps, and onStart and initialize are empty.
 */
package com.talletia.iptvclient.android.idmnc.analytics.nowanalytics;

import android.app.Application;

import com.talletia.iptvclient.android.idmnc.analytics.NowAnalytics;
import com.talletia.iptvclient.android.idmnc.helpers.DateTimeUtils;

import id.cyvobex.network.models.legacy.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

public class NowAnalyticsImpl implements NowAnalytics {
    /**
     * Null until the first getInstance call, then holds the instance that getInstance returns.
     */
    private static NowAnalyticsImpl INSTANCE;

    /**
     * Creates the instance only while the field is still null and otherwise returns the stored
     * one, so repeated calls return the same object.
     */
    public static NowAnalyticsImpl getInstance() {
        if (INSTANCE == null)
            INSTANCE = new NowAnalyticsImpl();

        return INSTANCE;
    }

    /**
     * Delegates to trackOpenApps, so setting a user also builds an open-app event stamped with the
     * time this method runs.
     */
    public void setUserId(String userId) {
        trackOpenApps();
    }

    public void trackOpenApps() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("time-open", DateTimeUtils.getCurrentTime());
        } catch (JSONException e) {
        }
    }

    /**
     * Puts source, status and email as given. With Android's org.json, putting a null value
     * removes the key rather than storing JSON null, so a null email leaves no email entry at all.
     */
    public void trackLogin(String source, String status, String email) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("source", source);
            properties.put("status", status);
            properties.put("email", email);
        } catch (JSONException e) {
        }
    }

    /**
     * Uses the same three keys as trackLogin, so only the method called tells the two events
     * apart.
     */
    public void trackRegister(String source, String status, String email) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("source", source);
            properties.put("status", status);
            properties.put("email", email);
        } catch (JSONException e) {
        }
    }

    public void trackChangePassword(String status, String email) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("status", status);
            properties.put("email", email);
        } catch (JSONException e) {
        }
    }

    public void trackOpenPage(String pageName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page-name", pageName);
        } catch (JSONException e) {
        }
    }

    /**
     * contentType.toString() runs before put, so a null contentType throws NullPointerException,
     * which the JSONException catch does not stop. The same holds in trackMoreClicked and
     * trackOpenContent.
     */
    public void trackTabClicked(ContentType contentType, String tabName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("content-type", contentType.toString());
            properties.put("tab-name", tabName);
        } catch (JSONException e) {
        }
    }

    /**
     * Stores the moreCategory argument under the subcategory key.
     */
    public void trackMoreClicked(ContentType contentType, String moreCategory) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("content-type", contentType.toString());
            properties.put("subcategory", moreCategory);
        } catch (JSONException e) {
        }
    }

    public void trackOpenContent(ContentType contentType, String category, String subcategory, String title) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("content-type", contentType.toString());
            properties.put("category", category);
            properties.put("subcategory", subcategory);
            properties.put("title", title);
        } catch (JSONException e) {
        }
    }

    /**
     * Fixes content-type to ContentType.Channel and stores IDs under category-id and
     * subcategory-id. trackOpenContent instead stores names under category and subcategory.
     */
    public void trackOpenChannel(String categoryID, String subcategoryID, String title) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("content-type", ContentType.Channel.toString());
            properties.put("category-id", categoryID);
            properties.put("subcategory-id", subcategoryID);
            properties.put("title", title);
        } catch (JSONException e) {
        }
    }

    public void trackOpenCatchup(String channelName, String title) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("content-type", ContentType.Catchup.toString());
            properties.put("channel", channelName);
            properties.put("title", title);
        } catch (JSONException e) {
        }
    }

    public void trackOpenShortClips(String category, String subcategory, String title) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("content-type", ContentType.Clips.toString());
            properties.put("category", category);
            properties.put("subcategory", subcategory);
            properties.put("title", title);
        } catch (JSONException e) {
        }
    }

    /**
     * Mixes key styles: content-type is hyphenated while seriesId stays camelCase. Season and
     * episode are stored as the strings passed in.
     */
    public void trackOpenSeries(String seriesId, String season, String episode, String title) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("content-type", ContentType.Series.toString());
            properties.put("title", title);
            properties.put("seriesId", seriesId);
            properties.put("season", season);
            properties.put("episode", episode);
        } catch (JSONException e) {
        }
    }

    public void trackSearch(String keywords) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("keywords", keywords);
            properties.put("time-search", DateTimeUtils.getCurrentTime());
        } catch (JSONException e) {
        }
    }

    /**
     * Two-argument overload. The three-argument trackPayment adds phoneNumber, and
     * trackPaymentPlay adds sku instead.
     */
    public void trackPayment(String method, String status) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("method", method);
            properties.put("status", status);
        } catch (JSONException e) {
        }
    }

    public void trackPaymentPlay(String method, String sku, String status) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("method", method);
            properties.put("sku", sku);
            properties.put("status", status);
        } catch (JSONException e) {
        }
    }

    public void trackPayment(String method, String status, String phoneNumber) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("method", method);
            properties.put("phoneNumber", phoneNumber);
            properties.put("status", status);
        } catch (JSONException e) {
        }
    }

    /**
     * playingTime is stored as the string passed in. isContentEnded becomes a JSON boolean under
     * content_is_ended, the only key in this class written with underscores.
     */
    public void trackPlaying(String title, String urlContent, String type, String playingTime, boolean isContentEnded) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("title", title);
            properties.put("content-url", urlContent);
            properties.put("content-type", type);
            properties.put("playing-time", playingTime);
            properties.put("content_is_ended", isContentEnded);
        } catch (JSONException e) {
        }
    }

    public void trackError(String urlContent, String errorDesc) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("content-url", urlContent);
            properties.put("time-error", DateTimeUtils.getCurrentTime());
            properties.put("error-desc", errorDesc);
        } catch (JSONException e) {
        }
    }

    public void trackBannerClicked(String titleBanner) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("banner-title", titleBanner);
        } catch (JSONException e) {
        }
    }

    public void logOut() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("time-logout", DateTimeUtils.getCurrentTime());
        } catch (JSONException e) {
        }
    }

    /**
     * Empty, as is initialize below, so neither has to run before the track methods, which depend
     * on no setup.
     */
    @Override
    public void onStart(Application application) {
    }

    @Override
    public void initialize(Application application) {
    }
}
