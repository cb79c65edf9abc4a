/*
 * Loads the home screen's data through apiService and reports each outcome to the IHomeView passed
 * in. start sends the banner request and, alongside it, a homepage request. The rows from that
 * request are then fetched one at a time, with each callback starting the next row until none are
 * left. bannerCallRunning and contentCallRunning track these two tracks. The banner, homepage and
 * row callbacks all end with notifyCallRequestFinish, so onCallRequestFinished fires once neither
 * track is running. Single-row reloads, channel lookups and cancellation reuse the same Call
 * fields.
 */
package com.talletia.iptvclient.android.idmnc.mvp.home;

import android.os.Build;
import android.util.Log;

import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiBanner;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiHomepage;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseApiTheme;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseChannelById;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseFilmCategory;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseFreeFilm;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseRecommendation;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseSeriesContent;
import com.talletia.iptvclient.android.idmnc.base.BaseCallback;
import com.talletia.iptvclient.android.idmnc.base.BasePresenter;
import com.talletia.iptvclient.android.idmnc.helpers.ContentBundleUtils;
import com.talletia.iptvclient.android.idmnc.models.Homepage;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HomePresenter extends BasePresenter implements IHomePresenter {
    private final static String TAG = HomePresenter.class.getSimpleName();

    /**
     * The same object given to the base constructor, typed as IHomeView so the callbacks can reach
     * the home-specific methods.
     */
    private IHomeView listener = null;

    private Call<WrapperResponseApiBanner> bannerCall = null;
    /**
     * Set when the banner request is enqueued and cleared in both of its callbacks; read by
     * isRunning.
     */
    private boolean bannerCallRunning = false;

    private Call<WrapperResponseApiHomepage> homepageCall = null;
    private Call<WrapperResponseFilmCategory> contentCall = null;
    /**
     * Covers the whole homepage track. It is set when the row list is requested, and cleared when
     * the last row finishes, when the list is empty or when a request fails.
     */
    private boolean contentCallRunning = false;

    private Call<WrapperResponseRecommendation> recommendationCall = null;
    private boolean recommendationCallRunning = false;

    private Call<WrapperResponseApiTheme> themeCall = null;
    private boolean themeCallRunning = false;

    private Call<WrapperResponseFreeFilm> freeFilmCall = null;
    private boolean freeFilmCallRunning = false;

    private Call<WrapperResponseSeriesContent> seriesCall = null;
    private boolean seriesCallRunning = false;

    private Call<WrapperResponseChannelById> channelCall = null;

    /**
     * Rows of the current load in display order; rows that yield no posters are removed while the
     * chain runs.
     */
    private List<Homepage> homepage;
    /**
     * Filtered posters for each kept row, created empty again on every getHomePage.
     */
    private HashMap<Homepage, List<Poster>> homepageContent;
    /**
     * Index in homepage of the row being fetched; it moves forward only when a row is kept.
     */
    private int homepageIndex;

    private int page = 1;

    private int totalContentHomepage = 0;
    private int counterContentHomepage = 0;

    public HomePresenter(String apiKey, IHomeView listener, String osType) {
        super(apiKey, listener, osType);
        this.listener = listener;
    }

    /**
     * forceSync reaches the server as the string yes or no; the banner and homepage requests run
     * at the same time.
     */
    @Override
    public void start(boolean forceSync) {
        getBanner();
        getHomePage(forceSync ? "yes" : "no");
    }

    private void getBanner() {
        bannerCall = apiService.getBanner();
        bannerCallRunning = true;
        bannerCall.enqueue(new BaseCallback<WrapperResponseApiBanner>(listener) {
            @Override
            public void onResponse(Call<WrapperResponseApiBanner> call, Response<WrapperResponseApiBanner> response) {
                // Cleared before any listener call, so notifyCallRequestFinish below sees the
                // banner as finished.
                bannerCallRunning = false;
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseApiBanner wrapperResponse = response.body();
                    Log.d(TAG, "onResponse: banner " + wrapperResponse.getStatus().getCode());
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        if (listener != null)
                            listener.onBannerLoadSuccess(wrapperResponse.getBanners());
                    } else {
                        Log.d(TAG, "bannerCall: " + wrapperResponse.getStatus().getMessageServer());
                        if (listener != null)
                            listener.onBannerLoadFailed(wrapperResponse.getStatus().getCode());
                    }
                } else {
                    Log.e(TAG, "bannerCall: " + response.code());
                    if (listener != null)
                        listener.onBannerLoadFailed(response.code());
                }
                // Fires onCallRequestFinished only if the homepage track has also finished.
                notifyCallRequestFinish();
            }

            @Override
            public void onFailure(Call<WrapperResponseApiBanner> call, Throwable error) {
                bannerCallRunning = false;
                if (error.getMessage() != null)
                    Log.e(TAG, "onFailure: " + error.getMessage());
                if (listener != null)
                    listener.failSync();
                notifyCallRequestFinish();
            }
        });
    }

    private void getHomePage(String forsync) {
        // Each load starts again from the first row with an empty map.
        homepageIndex = 0;
        homepageContent = new HashMap<>();
        homepageCall = apiService.getHomePage(forsync);
        contentCallRunning = true;
        homepageCall.enqueue(new BaseCallback<WrapperResponseApiHomepage>(listener) {
            @Override
            public void onResponse(Call<WrapperResponseApiHomepage> call, Response<WrapperResponseApiHomepage> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseApiHomepage wrapperResponseHomepage = response.body();
                    if (wrapperResponseHomepage.getStatus().isSuccessful()) {
                        if (listener != null) {
                            // Copied into an ArrayList because rows are removed later, and a list
                            // from Arrays.asList cannot shrink.
                            homepage = new ArrayList<>(Arrays.asList(wrapperResponseHomepage.getHomepages()));
                            if (homepage.size() != 0) {
                                // Starts the row chain at the first row; contentCallRunning stays
                                // true until the chain ends.
                                getHomepageContent(homepage.get(homepageIndex).getApiUrl());
                            } else {
                                // With no rows, the load succeeds at once with an empty list and
                                // an empty map.
                                contentCallRunning = false;
                                if (listener != null)
                                    listener.onHomepageLoadSuccess(homepage, homepageContent);
                            }
                        }
                    } else {
                        contentCallRunning = false;
                        if (listener != null) {
                            listener.onHomepageLoadFailed(wrapperResponseHomepage.getStatus().getCode());
                        }
                    }
                } else {
                    contentCallRunning = false;
                    if (listener != null)
                        listener.onHomepageLoadFailed(response.code());
                }
                // Once the chain has started this does not signal completion, since
                // contentCallRunning is still true.
                notifyCallRequestFinish();
            }

            @Override
            public void onFailure(Call<WrapperResponseApiHomepage> call, Throwable error) {
                contentCallRunning = false;
                if (error.getMessage() != null)
                    Log.e(TAG, "onFailure: " + error.getMessage());
                if (listener != null)
                    listener.failSync();
                notifyCallRequestFinish();
            }
        });
    }

    /**
     * Get all homepage category content from web service.
     */
    public void getHomepageContent(String contentUrl) {
        // The user ID is added to the very end of the URL, so it fills the parameter only when
        // that parameter comes last; for example, list?uid= becomes list?uid=42.
        if (contentUrl.contains("uid=") || contentUrl.contains("userId=")) {
            // Inject user identifier to contentUrl
            contentUrl += new UserSession(listener.getViewContext()).getUserId();
        }
        // length=100 is joined with & when a query already exists and otherwise starts one, so
        // list?uid=42 becomes list?uid=42&length=100 and list becomes list?length=100. Below
        // Lollipop, every https in the URL then becomes http and the API host is replaced by the
        // legacy host.
        if (contentUrl.contains("?")) {
            contentUrl += "&length=100";
        } else {
            contentUrl += "?length=100";
        }
        // Check API version and replace https protocol
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Change protocol and domain
            contentUrl = contentUrl
                    .replace("https", "http")
                    .replace("api.provider.example", "legacy.provider.example");
        }
        Log.d(TAG, "getHomepageContent: " + contentUrl);
        contentCall = apiService.getHomepageContent(contentUrl);
        contentCall.enqueue(new BaseCallback<WrapperResponseFilmCategory>(listener) {
            @Override
            public void onResponse(Call<WrapperResponseFilmCategory> call, Response<WrapperResponseFilmCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseFilmCategory wrapperResponse = response.body();
                    Log.d(TAG, "onResponse: homepage content " + wrapperResponse.getStatus().getCode());
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        // The posters are filtered using the view's context, and the size of the
                        // result decides whether the row is kept.
                        List filteredContent = ContentBundleUtils.filterBundleContent(listener.getViewContext(), Arrays.asList(wrapperResponse.getFilmCategories()));
                        // A kept row is stored and the index moves on. An empty row is removed,
                        // which shifts the next row into the same index. Index errors are only
                        // logged, and the next-row check below still runs.
                        try {
                            if (filteredContent.size() != 0) {
                                homepageContent.put(homepage.get(homepageIndex), filteredContent);
                                homepageIndex++;
                            } else {
                                homepage.remove(homepageIndex);
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.d(TAG, "onResponse: " + e.getMessage());
                        }
                    } else {
                        Log.d(TAG, "onResponse: failed " + wrapperResponse.getStatus().getMessageClient());
                        // A row refused by its status is dropped the same way as an empty row, and
                        // so is one refused by its HTTP code.
                        homepage.remove(homepageIndex);
                    }
                } else {
                    Log.d(TAG, "onResponse: failed " + response.message());
                    homepage.remove(homepageIndex);
                }

                // Fetches the next row, or finishes the track when no row is left. Example: rows
                // A, B, C where B is empty. A is kept and the index becomes 1. B is removed,
                // leaving A, C with index 1 now at C. C is kept and the index becomes 2, which
                // equals the size 2, so A and C are delivered.
                if (homepageIndex < homepage.size()) {
                    getHomepageContent(homepage.get(homepageIndex).getApiUrl());
                } else {
                    contentCallRunning = false;
                    if (listener != null)
                        listener.onHomepageLoadSuccess(homepage, homepageContent);
                }
                // Fires onCallRequestFinished only after the last row, and only if the banner
                // request is also done.
                notifyCallRequestFinish();
            }

            @Override
            public void onFailure(Call<WrapperResponseFilmCategory> call, Throwable error) {
                // A transport failure ends the whole track: the remaining rows are not requested
                // and onHomepageLoadSuccess is not called.
                contentCallRunning = false;
                if (error.getMessage() != null)
                    Log.e(TAG, "onFailure: homepage content " + error.getMessage());
                if (listener != null) {
                    listener.failSync();
                }
                notifyCallRequestFinish();
            }
        });
    }

    /**
     * Reloads one row for the view at the given position. Unlike the chain, it adds no user ID and
     * does no protocol or host rewrite. It leaves homepage, homepageContent and contentCallRunning
     * untouched, and reports failures through onHomepageContentLoadFailed with the same position.
     */
    @Override
    public void getHomepageContent(String contentUrl, final int position) {
        Log.d(TAG, "getHomepageContent: URL = " + contentUrl + " Position = " + position);
        if (contentUrl.contains("?")) {
            contentUrl += "&length=100";
        } else {
            contentUrl += "?length=100";
        }
        // This replaces contentCall, so later cancels target this request rather than an earlier
        // chain step.
        contentCall = apiService.getHomepageContent(contentUrl);
        contentCall.enqueue(new BaseCallback<WrapperResponseFilmCategory>(listener) {
            @Override
            public void onResponse(Call<WrapperResponseFilmCategory> call, Response<WrapperResponseFilmCategory> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseFilmCategory wrapperResponse = response.body();
                    Log.d(TAG, "onResponse: homepage content " + wrapperResponse.getStatus().getCode());
                    if (!wrapperResponse.getStatus().isSuccessful()) {
                        if (listener != null) {
                            Log.d(TAG, "onResponse: " + wrapperResponse.getStatus().getMessageClient());
                            listener.onHomepageContentLoadFailed(wrapperResponse.getStatus().getCode(), position);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onHomepageContentLoadFailed(response.code(), position);
                    }
                }
                notifyCallRequestFinish();
            }

            @Override
            public void onFailure(Call<WrapperResponseFilmCategory> call, Throwable error) {
                if (error.getMessage() != null)
                    Log.e(TAG, "onFailure: homepage content " + error.getMessage());
                if (listener != null)
                    listener.failSync();
                notifyCallRequestFinish();
            }
        });
    }

    /**
     * Get single channel by id.
     *
     * @param channelId integer
     */
    @Override
    public void getChannel(int channelId) {
        // The result goes to onChannelClicked. This request takes no part in isRunning or
        // notifyCallRequestFinish.
        channelCall = apiService.getChannelsById(channelId);
        channelCall.enqueue(new BaseCallback<WrapperResponseChannelById>(listener) {
            @Override
            public void onResponse(Call<WrapperResponseChannelById> call, Response<WrapperResponseChannelById> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    WrapperResponseChannelById wrapperResponse = response.body();
                    if (wrapperResponse.getStatus().isSuccessful()) {
                        if (listener != null) {
                            listener.onChannelClicked(wrapperResponse.getChannels());
                        }
                    } else {
                        listener.onChannelFailed(wrapperResponse.getStatus().getCode());
                    }
                } else {
                    listener.onChannelFailed(response.code());
                }
            }

            @Override
            public void onFailure(Call<WrapperResponseChannelById> call, Throwable error) {
                super.onFailure(call, error);
                listener.failSync();
            }
        });
    }

    /**
     * Notify UI when all api call finished
     */
    private void notifyCallRequestFinish() {
        // Also fires after a single-row reload ends while neither track is running, so the view
        // may get onCallRequestFinished more than once after one start.
        if (!isRunning()) {
            if (listener != null)
                listener.onCallRequestFinished();
        }
    }

    /**
     * Cancel all pending requests.
     */
    @Override
    public void cancelAllRequest() {
        // Each non-null call is cancelled. In Retrofit a cancelled enqueued call reports through
        // onFailure, so the callbacks above still clear their flags and call failSync.
        if (bannerCall != null) bannerCall.cancel();
        if (homepageCall != null) homepageCall.cancel();
        if (contentCall != null) contentCall.cancel();
        if (recommendationCall != null) recommendationCall.cancel();
        if (themeCall != null) themeCall.cancel();
        if (freeFilmCall != null) freeFilmCall.cancel();
        if (seriesCall != null) seriesCall.cancel();
        if (channelCall != null) channelCall.cancel();
    }

    /**
     * Call it to cancel request for homepage content only.
     */
    @Override
    public void cancelHomepageContentRequest() {
        // The banner request is left running.
        if (homepageCall != null) homepageCall.cancel();
        if (contentCall != null) contentCall.cancel();
    }

    /**
     * Only the banner and homepage tracks count; channel lookups and single-row reloads do not.
     */
    public boolean isRunning() {
        return bannerCallRunning
                || contentCallRunning;
    }
}
