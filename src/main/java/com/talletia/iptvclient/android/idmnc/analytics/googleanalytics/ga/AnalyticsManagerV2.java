/*
 * Gives screens one object for reporting analytics events to two backends. Most public methods
 * pass their arguments to the AnalyticsManager instance fetched at construction. Nine preview,
 * see-more, thematic and VOD-click methods instead build a Google Analytics event hit and send it
 * through the application's default Tracker. logEventLogin and logEventSignUp also store the
 * reported status as an Evdezo user attribute. Many of the newer methods first pass eventLabel
 * through String.format, so a null label becomes text. No method changes a field, so the only
 * order required is building the object from an Activity before any call.
 */
package com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import io.evdezo.hanselsdk.Evdezo;

import java.util.Date;
import java.util.List;

/**
 * Every public method returns void and ends after one forwarding call or one Tracker send. The
 * exceptions are logEventLogin and logEventSignUp, which make two calls each.
 */
public class AnalyticsManagerV2 {

    /**
     * Set once in the constructor from AnalyticsManager.getInstance(). Every public method reads
     * it except the nine Tracker-based ones, and the private getEvent does not touch it.
     */
    private final AnalyticsManager analyticsManager;
    /**
     * Google Analytics tracker taken from the application at construction. Only the nine preview,
     * see-more, thematic and VOD-click methods use it, and each sends one event hit per call.
     */
    private final Tracker mTracker;
    /**
     * Holds the Activity passed to the constructor, so this object keeps that Activity reachable
     * for as long as the object itself is referenced.
     */
    private final Context mContext;
    /**
     * Captured when the object is constructed and final, so it records the creation time, not the
     * time of any logged event.
     */
    private final Date date;
    private UserSession userSession;

    /**
     * The activity's Application must be a CyvoBexApplication, or the cast throws
     * ClassCastException. The tracker and AnalyticsManager instance are fetched once here and
     * reused for every later call on this object.
     */
    public AnalyticsManagerV2(Activity activity) {
        // The cast runs first, so if it fails the constructor throws before the tracker is fetched
        // or AnalyticsManager.getInstance() is called.
        CyvoBexApplication application = (CyvoBexApplication) activity.getApplication();
        this.mTracker = application.getDefaultTracker();
        this.date = new Date();
        this.analyticsManager = AnalyticsManager.getInstance();
        this.mContext = activity;
    }

    /**
     * Forwards to the Success variant of the manager method. The clip, VOD, series, channel and
     * catch-up pairs all follow this pattern: the plain wrapper name maps to a ...Success method
     * and the Failed wrapper maps to a ...Failed method.
     */
    public void logEventWatchClips(String title) {
        analyticsManager.logEventWatchClipsSuccess(title);
    }

    public void logEventWatchClipsFailed(String title) {
        analyticsManager.logEventWatchClipsFailed(title);
    }

    public void logEventWatchVod(String title, String content, String genre) {
        analyticsManager.logEventWatchVodSuccess(title, content, genre);
    }

    /**
     * A failed VOD watch sends only the title, while logEventWatchVod also forwards content and
     * genre.
     */
    public void logEventWatchVodFailed(String title) {
        analyticsManager.logEventWatchVodFailed(title);
    }

    /**
     * Six strings are forwarded in declared order. Because all are String, swapping seriesName and
     * epsNumber at a call site still compiles, and the mistake only shows up in the reported data.
     */
    public void logEventWatchSeries(String title, String seriesName, String epsNumber, String watchRightTitle, String type, String genre) {
        analyticsManager.logEventWatchSeriesSuccess(title, seriesName, epsNumber, watchRightTitle, type, genre);
    }

    public void logEventWatchSeriesFailed(String title) {
        analyticsManager.logEventWatchSeriesFailed(title);
    }

    /**
     * content is a long here, unlike the String content of logEventWatchVod and
     * logEventWatchChannelCatchUp. It is handed on unchanged as a long.
     */
    public void logEventWatchChannel(String title, long content) {
        analyticsManager.logEventWatchChannelSuccess(title, content);
    }

    public void logEventWatchChannelFailed(String title) {
        analyticsManager.logEventWatchChannelFailed(title);
    }

    /**
     * Maps to logEventWatchCatchupSuccess, spelled with a lower-case u in Catchup. Search for that
     * spelling when looking for the counterpart in the manager.
     */
    public void logEventWatchChannelCatchUp(String title, String content) {
        analyticsManager.logEventWatchCatchupSuccess(title, content);
    }

    /**
     * Unlike the clip, VOD, series and channel failure methods, the catch-up failure forwards the
     * content argument as well as the title.
     */
    public void logEventWatchChannelCatchUpFailed(String title, String content) {
        analyticsManager.logEventWatchCatchupFailed(title, content);
    }

    /**
     * Finish and close share one argument shape: a title, a type string and a long duration. No
     * unit conversion happens here, so the duration reaches the manager in whatever unit the
     * caller used.
     */
    public void logEventWatchContentFinish(String title, String type, long duration) {
        analyticsManager.logEventWatchContentFinish(title, type, duration);
    }

    public void logEventWatchContentClose(String title, String type, long duration) {
        analyticsManager.logEventWatchContentClose(title, type, duration);
    }

    /**
     * A successful scan is reported by the content core id it resolved to. logEventScanQRFailed
     * below reports the raw qr string instead.
     */
    public void logEventScanQRSuccess(String contentCoreId) {
        analyticsManager.logEventQrSuccess(contentCoreId);
    }

    public void logEventScanQRFailed(String qr) {
        analyticsManager.logEventQrFailed(qr);
    }

    /**
     * Maps a display category to an Event constant by exact, case-sensitive string match. For
     * example, "Movies" yields Event.WATCH_VOD, while "movies" or "Film" fall to the default
     * Event.WATCH_UNCATEGORIZE. A null category throws NullPointerException, because a switch on a
     * String calls hashCode on it.
     */
    private String getEvent(String category) {
        String event;
        switch (category) {
            case "Channel":
                event = Event.WATCH_CHANNEL;
                break;
            case "Catchup":
                event = Event.WATCH_CATCHUP;
                break;
            case "Series":
                event = Event.WATCH_SERIES;
                break;

            case "Movies":
                event = Event.WATCH_VOD;
                break;
            case "Clips":
                event = Event.WATCH_CLIPS;
                break;
            // Any string not listed above, including the empty string, lands here, so the method
            // never returns null for a non-null input.
            default:
                event = Event.WATCH_UNCATEGORIZE;
                break;
        }
        return event;
    }

    /**
     * actionTime is an int and goes straight through. It is not turned into a Date or a formatted
     * time here.
     */
    public void logEventServerBusy(String customerId, String customWatchInfo, int actionTime) {
        analyticsManager.logEventServerBusy(customerId, customWatchInfo, actionTime);
    }

    /**
     * A successful auth carries the customer id, but logEventAuthFailed below forwards only
     * actionInfo.
     */
    public void logEventAuthSuccess(String customerId, String actionInfo) {
        analyticsManager.logEventAuthSuccess(customerId, actionInfo);
    }

    public void logEventAuthFailed(String actionInfo) {
        analyticsManager.logEventAuthFailed(actionInfo);
    }

    public void logEventConnectSuccess(String customerId, String actionInfo) {
        analyticsManager.logEventConnectSuccess(customerId, actionInfo);
    }

    /**
     * The failure path has no customer id. It forwards attemptRegister second, after actionInfo.
     */
    public void logEventConnectFailed(String actionInfo, String attemptRegister) {
        analyticsManager.logEventConnectFailed(actionInfo, attemptRegister);
    }

    /**
     * Sends only the title. The two-argument logEventBannerClick further down adds a banner
     * category and calls a different manager method.
     */
    public void logEventBannerClicked(String title) {
        analyticsManager.logEventBannerClicked(title);
    }

    /**
     * Builds a Google Analytics event hit here instead of going through AnalyticsManager. The
     * category is Event.HOME_REKOMENDASI, the action is Event.ACTION_PREVIEW and the label is the
     * title. build() turns the builder into the parameter map that send() takes.
     */
    public void logEventHomeContentRekomendasi(String title) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(Event.HOME_REKOMENDASI)
                .setAction(Event.ACTION_PREVIEW)
                .setLabel(title)
                .build());
    }

    /**
     * typeVersioning is the only int, and the four strings follow in declared order. actionTime is
     * a String here but an int in logEventServerBusy.
     */
    public void logEventVersioning(int typeVersioning, String pelaggan, String actionInfo, String userId, String actionTime) {
        analyticsManager.logEventVersioning(typeVersioning, pelaggan, actionInfo, userId, actionTime);
    }

    /**
     * Same hit shape as logEventHomeContentRekomendasi, with only the category changed to
     * Event.HOME_FREE. Reports can therefore split free content from recommendations under the
     * same preview action.
     */
    public void logEventHomeContentFree(String title) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(Event.HOME_FREE)
                .setAction(Event.ACTION_PREVIEW)
                .setLabel(title)
                .build());
    }

    /**
     * Series previews on the home screen use Event.HOME_SERIES. The non-home counterpart,
     * logEventContentSeries, uses Event.SERIES.
     */
    public void logEventHomeContentSeries(String title) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(Event.HOME_SERIES)
                .setAction(Event.ACTION_PREVIEW)
                .setLabel(title)
                .build());
    }

    /**
     * The three Content* methods mirror the three HomeContent* ones, using categories without the
     * HOME_ prefix. The same title is therefore counted separately for home and non-home
     * placement.
     */
    public void logEventContentRekomendasi(String title) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(Event.REKOMENDASI)
                .setAction(Event.ACTION_PREVIEW)
                .setLabel(title)
                .build());
    }

    public void logEventContentFree(String title) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(Event.FREE)
                .setAction(Event.ACTION_PREVIEW)
                .setLabel(title)
                .build());
    }

    public void logEventContentSeries(String title) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(Event.SERIES)
                .setAction(Event.ACTION_PREVIEW)
                .setLabel(title)
                .build());
    }


    /**
     * Uses the generic Event.HOME category with Event.ACTION_SEE_MORE as the action. See-more taps
     * group under home but stay apart from previews by action.
     */
    public void logEventSeeMoreContent(String title) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(Event.HOME)
                .setAction(Event.ACTION_SEE_MORE)
                .setLabel(title)
                .build());
    }

    /**
     * Thematic clicks also use Event.HOME but with Event.ACTION_CLICK_THEMATIC, which keeps them
     * apart from see-more taps in the same category.
     */
    public void logEventThematicClicked(String title) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(Event.HOME)
                .setAction(Event.ACTION_CLICK_THEMATIC)
                .setLabel(title)
                .build());
    }

    /**
     * VOD taps are filed under Event.FILM with the preview action. This is the last of the nine
     * hits sent directly through mTracker.
     */
    public void logEventVODClicked(String title) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(Event.FILM)
                .setAction(Event.ACTION_PREVIEW)
                .setLabel(title)
                .build());
    }

    /**
     * VOD and series shares have separate manager methods, and each forwards only the item name.
     */
    public void logEventVODShareClicked(String item_Name) {
        analyticsManager.logEventVODShareClicked(item_Name);
    }

    public void logEventSeriesShareClicked(String item_Name) {
        analyticsManager.logEventSeriesShareClicked(item_Name);
    }

    /**
     * Three strings are forwarded in the order errorInfo, customerId, error. Since all are String,
     * the argument order at the call site is the only thing keeping them apart.
     */
    public void logEventErrorPlaying(String errorInfo, String customerId, String error) {
        analyticsManager.logEventErrorPlaying(errorInfo, customerId, error);
    }

    public void logEventOpenApps() {
        analyticsManager.logEventOpenApps();
    }

    /**
     * The login is sent to AnalyticsManager first and then stored as a Evdezo user attribute. The
     * login type string is used as the attribute key and the status as its value. A second login
     * with the same type writes to the same key.
     */
    public void logEventLogin(String type, int status) {
        // If this manager call throws, the exception leaves the method before the Evdezo attribute
        // is written.
        analyticsManager.logEventLogin(type, status);
        // putAttribute receives the int status under the type key. A login with a different type
        // adds another key instead of replacing this one.
        Evdezo.getUser().putAttribute(type, status);
    }

    public void logEventRequestOtp(String customerId) {
        analyticsManager.logEventRequestOtp(customerId);
    }

    public void logEventForgotPassword(String email) {
        analyticsManager.logEventForgotPassword(email);
    }

    /**
     * This follows the same pattern as logEventLogin. The registration method name is the Evdezo
     * attribute key, so the attribute holds one status per method.
     */
    public void logEventSignUp(String registrationMethod, int status) {
        // As with login, the manager is called before Evdezo, so an exception here skips the
        // attribute write.
        analyticsManager.logEventSignUp(registrationMethod, status);
        Evdezo.getUser().putAttribute(registrationMethod, status);
    }


    /**
     * Sign-out goes only to the manager. Unlike login and sign-up, it writes no Evdezo attribute,
     * so attributes stored by earlier calls are left untouched by this method.
     */
    public void logEventSignOut(String signout, int status) {
        analyticsManager.logEventSignOut(signout, status);
    }

    /**
     * The three strings are passed positionally as id, category and type, with no checks on their
     * values.
     */
    public void logEventContentSelected(String content_id, String content_category, String content_type) {
        analyticsManager.logEventContentSelected(content_id, content_category, content_type);
    }

    public void logEventOpenDetail(String category, String contentTitle) {
        analyticsManager.logEventOpenDetail(category, contentTitle);
    }

    /**
     * The play methods take an int content id, while the ids in the newer event methods further
     * down are Strings. Callers in this group must already hold a numeric id.
     */
    public void logEventPlayChannel(String contentTitle, int contentId) {
        analyticsManager.logEventPlayChannel(contentTitle, contentId);
    }

    public void logEventPlayMovie(String movieTitle, int movieId) {
        analyticsManager.logEventPlayMovie(movieTitle, movieId);
    }

    /**
     * episodeTitle, type and contentId are forwarded in order. The int id comes last, as in the
     * other play methods.
     */
    public void logEventPlaySeries(String episodeTitle, String type, int contentId) {
        analyticsManager.logEventPlaySeries(episodeTitle, type, contentId);
    }

    public void logEventPlayCatchUp(String title, int contentId) {
        analyticsManager.logEventPlayCatchUp(title, contentId);
    }

    /**
     * The hybrid catch-up play has the same arguments as logEventPlayCatchUp but its own manager
     * method, so the two variants are counted separately.
     */
    public void logEventPlayCatchUpHybrid(String title, int contentId) {
        analyticsManager.logEventPlayCatchUpHybrid(title, contentId);
    }

    public void logEventShare(String shareVia, String contentTitle) {
        analyticsManager.logEventShare(shareVia, contentTitle);
    }

    public void logEventAddToWatchList(String watchlistTitle, String description) {
        analyticsManager.logEventAddToWatchList(watchlistTitle, description);
    }

    public void logEventCatchUpSelected(String channelCatchUp, String contentTitle, String dateInfo, String timeInfo) {
        analyticsManager.logEventCatchUpSelected(channelCatchUp, contentTitle, dateInfo, timeInfo);
    }

    /**
     * Category comes first, then the banner title. The single-argument logEventBannerClicked sends
     * only a title.
     */
    public void logEventBannerClick(String categoryBanner, String bannerTitle) {
        analyticsManager.logEventBannerClick(categoryBanner, bannerTitle);
    }

    public void logEventBannerImpression(String categoryBanner, String impression) {
        analyticsManager.logEventBannerImpression(categoryBanner, impression);
    }

    public void logEventPayment(String paymentLocation) {
        analyticsManager.logEventPayment(paymentLocation);
    }

    /**
     * denomination, bankAccountNo, itemId and descriptionInfo are forwarded unchanged in that
     * order. itemId is the only int.
     */
    public void logEventPaymentStatus(String denomination, String bankAccountNo, int itemId, String descriptionInfo) {
        analyticsManager.logEventPaymentStatus(denomination, bankAccountNo, itemId, descriptionInfo);
    }

    public void logEventPackage(String packageTitle) {
        analyticsManager.logEventPackage(packageTitle);
    }

    public void logEventConnectClick(String action) {
        analyticsManager.logEventConnectClick();
    }

    /**
     * status is an int code forwarded between the customer id and the description string.
     */
    public void logEventConnectStatus(String customerIdPelanggan, int status, String description) {
        analyticsManager.logEventConnectStatus(customerIdPelanggan, status, description);
    }

    public void logEventBottomNavbar(String navbarInfo) {
        analyticsManager.logEventBottomNavbar(navbarInfo);
    }

    public void logEventSearch(String searchString) {
        analyticsManager.logEventSearch(searchString);
    }

    public void logEventSeeMore(String contentInfo) {
        analyticsManager.logEventSeeMore(contentInfo);
    }

    public void logEventScanImpression(String status) {
        analyticsManager.logEventScanImpression(status);
    }

    public void logEventSetting(String settingInfo, String status) {
        analyticsManager.logEventSetting(settingInfo, status);
    }

    public void logEventChangeProfile(String email, String name) {
        analyticsManager.logEventChangeProfile(email, name);
    }

    /**
     * userPref is a raw List, so no element type is checked here. Whatever the caller puts in
     * reaches the manager as it is.
     */
    public void logEventUserPref(String genre, List userPref) {
        analyticsManager.logEventUserPref(genre, userPref);
    }

    public void logEventPage(String page) {
        analyticsManager.logEventPage(page);
    }

    public void logEventClusterImpression(String impressionMode) {
        analyticsManager.logEventClusterImpression(impressionMode);
    }

    public void logEventClusterContentClick(String title, String type, String status, String action, String action_info) {
        analyticsManager.logEventClusterContentClick(title, type, status, action, action_info);
    }

    public void logEventButtonClick(String buttonText, String buttonLocation) {
        analyticsManager.logEventButtonClick(buttonText, buttonLocation);
    }

    /**
     * notificationGranted is an int passed alongside the acceptance string. It is not mapped to a
     * boolean here.
     */
    public void logEventNotification(String notificationAcceptance, int notificationGranted) {
        analyticsManager.logEventNotification(notificationAcceptance, notificationGranted);
    }

    /**
     * Six strings are forwarded in the order buttonName, screenName, errorType, email, location,
     * price. price is a String here, while the cart methods further down use long.
     */
    public void logEventError(String buttonName, String screenName, String errorType, String email, String location, String price) {
        analyticsManager.logEventError(buttonName, screenName, errorType, email, location, price);
    }

    public void logEventInbox(String inboxTitle) {
        analyticsManager.logEventInbox(inboxTitle);
    }

    public void logEventDownload(String downloadTitle, String userId) {
        analyticsManager.logEventDownload(downloadTitle, userId);
    }

    /**
     * The four selfcare variants share the (status, customerId) shape and differ only in which
     * manager method they call.
     */
    public void logEventSelfcarePlay(String status, String customerId) {
        analyticsManager.logEventSelfcarePlay(status, customerId);
    }

    public void logEventSelfcareVision(String status, String customerId) {
        analyticsManager.logEventSelfcareVision(status, customerId);
    }

    public void logEventSelfcareKvision(String status, String customerId) {
        analyticsManager.logEventSelfcareKvision(status, customerId);
    }

    public void logEventSelfcarePlaybox(String status, String customerId) {
        analyticsManager.logEventSelfcarePlaybox(status, customerId);
    }

    /**
     * Forwards to logOpenSelfcare, whose name does not follow the logEvent prefix. Search for that
     * name when looking for the counterpart.
     */
    public void logEventSelfcare(String customerId) {
        analyticsManager.logOpenSelfcare(customerId);
    }

    public void logEventPaymentMonthly(String info, String customerId) {
        analyticsManager.logEventPaymentMonthly(info, customerId);
    }

    public void logEventAddOn(String info, String customerId) {
        analyticsManager.logEventAddOn(info, customerId);
    }

    public void logEventKvision(String info, String customerId) {
        analyticsManager.logEventKvision(info, customerId);
    }

    /**
     * The manager method called here is spelled logEvenFaqClicked.
     */
    public void logEventFaqClicked() {
        analyticsManager.logEvenFaqClicked();
    }

    public void logEventFaqSelfcareClicked(String customerId) {
        analyticsManager.logEventFaqSelfcareClicked(customerId);
    }

    public void logEventDiagnoseClicked(String customerId) {
        analyticsManager.logEventDiagnoseClicked(customerId);
    }

    public void logEventDetailBillingHistory(String type, String billingId, String customerId) {
        analyticsManager.logEventDetailBillingHistory(type, billingId, customerId);
    }

    public void logEventFaqCategory(String category) {
        analyticsManager.logEventFaqCategory(category);
    }

    public void logEventSubFaqCategory(String subCategory) {
        analyticsManager.logEventSubFaqCategory(subCategory);
    }

    /**
     * Forwards the customerId to logEventFaqDetailCategory, a name that differs from this
     * wrapper's.
     */
    public void logEventFaqDetail(String customerId) {
        analyticsManager.logEventFaqDetailCategory(customerId);
    }

    public void logEventDiagnoseCategory(String category) {
        analyticsManager.logEventDiagnoseCategory(category);
    }

    public void logEventDiagnoseOption(String option) {
        analyticsManager.logEventDiagnoseOption(option);
    }

    /**
     * Seven strings are forwarded unchanged. Ids and names alternate (categoryId, categoryName,
     * subCategoryId and so on), so an argument shifted by one position still compiles.
     */
    public void logEventSelfService(String customerId, String categoryId, String categoryName, String subCategoryId, String subCategoryName, String transactionId, String transactionDescription) {
        analyticsManager.logEventSelfService(customerId, categoryId, categoryName, subCategoryId, subCategoryName, transactionId, transactionDescription);
    }

    /**
     * The impression and click methods for the homepage banner take the same eight strings in the
     * same order. A caller can log both from one set of values.
     */
    public void logEventImpressionHomepageBanner(String eventCategory, String eventAction, String eventLabel, String userType, String screenName, String componentName, String userId, String locationId) {
        analyticsManager.logEventImpressionHomepageBanner(eventCategory, eventAction, eventLabel, userType, screenName, componentName, userId, locationId);
    }

    public void logEventClickHomepageBanner(String eventCategory, String eventAction, String eventLabel, String userType, String screenName, String componentName, String userId, String locationId) {
        analyticsManager.logEventClickHomepageBanner(eventCategory, eventAction, eventLabel, userType, screenName, componentName, userId, locationId);
    }

    /**
     * screenName is the fourth parameter here but is passed last to the manager. The forwarded
     * order after the label is userId, customerId, title, type, genre, subcategory, screenName.
     */
    public void logEventClickPlayHeroSection(String eventCategory, String eventAction, String eventLabel, String screenName, String userId, String customerId, String title, String type, String genre, String subcategory) {
        // String.format with "%s" returns a String label's text unchanged and turns a null label
        // into the four-character text "null". For example, null becomes "null" and "Drama" stays
        // "Drama", so the manager never gets a null label from this method.
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickPlayHeroSection(eventCategory, eventAction, eventLabel, userId, customerId, title, type, genre, subcategory, screenName);
    }

    public void logEventImpressionCategoryHomepage(String eventCategory, String eventAction, String eventLabel, String screenName, String ratingLimit, String contentTitle) {
        // Same null-to-"null" step as in the hero-section method. The other arguments, including
        // ratingLimit and contentTitle, pass through untouched and may still be null.
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventImpressionCategoryHomepage(eventCategory, eventAction, eventLabel, screenName, ratingLimit, contentTitle);
    }

    public void logEventClickCategoryHomepage(String eventCategory, String eventAction, String eventLabel, String screenName, String ratingLimit, String contentTitle) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickCategoryHomepage(eventCategory, eventAction, eventLabel, screenName, ratingLimit, contentTitle);
    }

    public void logEventClickDetailClusterHomepage(String eventCategory, String eventAction, String eventLabel, String screenName, String contentTitle) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickDetailClusterHomepage(eventCategory, eventAction, eventLabel, screenName, contentTitle);
    }

    /**
     * The label is not formatted here, so a null eventLabel reaches the manager as null.
     * screenName is a Bundle, not a String, and the same object reference is passed on.
     */
    public void logEventImpressionClusterHomepage(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String ratingLimit, String contentTitle, String userId, String secondaryCategory, String accessRules, String clusterName, String positionName) {
        analyticsManager.logEventImpressionClusterHomepage(eventCategory, eventAction, eventLabel, screenName, ratingLimit, contentTitle, userId, secondaryCategory, accessRules, clusterName, positionName);
    }

    /**
     * The label is not formatted here either. The ten arguments keep their declared order, with
     * watchLimit in the place where the impression variant has userId, and screenName is a String.
     */
    public void logEventClickClusterHomepage(String eventCategory, String eventAction, String eventLabel, String screenName, String ratingLimit, String contentTitle, String watchLimit, String accessRules, String clusterName, String positionName) {
        analyticsManager.logEventClickClusterHomepage(eventCategory, eventAction, eventLabel, screenName, ratingLimit, contentTitle, watchLimit, accessRules, clusterName, positionName);
    }

    /**
     * Shares the eleven-parameter shape of the cluster impression method, but screenName is a
     * String and the label is formatted first.
     */
    public void logEventClickButtonNavigationNew(String eventCategory, String eventAction, String eventLabel, String screenName, String ratingLimit, String contentTitle, String userId, String secondaryCategory, String accessRules, String clusterName, String positionName) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickButtonNavigationNew(eventCategory, eventAction, eventLabel, screenName, ratingLimit, contentTitle, userId, secondaryCategory, accessRules, clusterName, positionName);
    }

    public void logEventClickDetailCluster(String eventCategory, String eventAction, String eventLabel, String screenName, String ratingLimit, String contentTitle, String userId, String secondaryCategory, String accessRules, String clusterName, String positionName) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickDetailCluster(eventCategory, eventAction, eventLabel, screenName, ratingLimit, contentTitle, userId, secondaryCategory, accessRules, clusterName, positionName);
    }

    public void logEventClickCluster(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName, String title, String userId, String customerId, String titleContent, String type, String genre, String subcategory, String eventName) {
        // The forwarded order differs from the declared one. After the formatted label come
        // userId, customerId, title, type, genre, subcategory, then screenName and eventName,
        // eleven values in all.
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickCluster(eventCategory, eventAction, eventLabel, userId, customerId, title, type, genre, subcategory, screenName, eventName);
    }

    public void logEventImpressionCluster(String eventCategory, String eventAction, String eventLabel, String screenName, String ratingLimit, String contentTitle) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventImpressionCluster(eventCategory, eventAction, eventLabel, screenName, ratingLimit, contentTitle);
    }

    public void logEventClickSpecialClusterHomepage(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName, String title, String userId, String customerId, String titleContent, String type, String genre, String subcategory) {
        // After the label is formatted, all twelve arguments are passed in their declared order.
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickSpecialClusterHomepage(eventCategory, eventAction, eventLabel, customDimension, screenName, title, userId, customerId, titleContent, type, genre, subcategory);
    }

    /**
     * Same twelve-argument shape and order as the special-cluster click. Only the manager method
     * differs.
     */
    public void logEventClickUpcomingVodHomepage(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName, String title, String userId, String customerId, String titleContent, String type, String genre, String subcategory) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickUpcomingVodHomepage(eventCategory, eventAction, eventLabel, customDimension, screenName, title, userId, customerId, titleContent, type, genre, subcategory);
    }

    /**
     * The popular-content impression and click share one six-argument shape, and both format the
     * label.
     */
    public void logEventImpressionPopularContent(String eventCategory, String eventAction, String eventLabel, String screenName, String ratingLimit, String contentTitle) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventImpressionPopularContent(eventCategory, eventAction, eventLabel, screenName, ratingLimit, contentTitle);
    }

    public void logEventClickPopularContent(String eventCategory, String eventAction, String eventLabel, String screenName, String ratingLimit, String contentTitle) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickPopularContent(eventCategory, eventAction, eventLabel, screenName, ratingLimit, contentTitle);
    }

    public void logEventClickButtonConnect(String eventCategory, String eventAction, String eventLabel, String screenName, String ratingLimit, String contentTitle, String userId, String secondaryCategory, String accessRules, String clusterName, String positionName) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickButtonConnect(eventCategory, eventAction, eventLabel, screenName, ratingLimit, contentTitle, userId, secondaryCategory, accessRules, clusterName, positionName);
    }

    /**
     * The upgrade, cancel-upgrade, login, skip-login and cancel-login clicks share one shape:
     * category, action, formatted label, packageId, packageName, clientId.
     */
    public void logEventClickUpgrade(String eventCategory, String eventAction, String eventLabel, String packageId, String packageName, String clientId) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickUpgrade(eventCategory, eventAction, eventLabel, packageId, packageName, clientId);
    }

    public void logEventClickCancelUpgrade(String eventCategory, String eventAction, String eventLabel, String packageId, String packageName, String clientId) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickCancelUpgrade(eventCategory, eventAction, eventLabel, packageId, packageName, clientId);
    }

    public void logEventClickLogin(String eventCategory, String eventAction, String eventLabel, String packageId, String packageName, String clientId) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickLogin(eventCategory, eventAction, eventLabel, packageId, packageName, clientId);
    }

    public void logEventClickSkipLogin(String eventCategory, String eventAction, String eventLabel, String packageId, String packageName, String clientId) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickSkipLogin(eventCategory, eventAction, eventLabel, packageId, packageName, clientId);
    }

    public void logEventClickCancelLogin(String eventCategory, String eventAction, String eventLabel, String packageId, String packageName, String clientId) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickCancelLogin(eventCategory, eventAction, eventLabel, packageId, packageName, clientId);
    }

    /**
     * The single-rent and special-rent clicks and impressions all take (category, action,
     * formatted label, screenName, contentTitle).
     */
    public void logEventClickSinglerent(String eventCategory, String eventAction, String eventLabel, String screenName, String contentTitle) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickSinglerent(eventCategory, eventAction, eventLabel, screenName, contentTitle);
    }

    public void logEventClickSpecialrent(String eventCategory, String eventAction, String eventLabel, String screenName, String contentTitle) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickSpecialrent(eventCategory, eventAction, eventLabel, screenName, contentTitle);
    }

    /**
     * The TVOD rent and terms clicks carry packageId and packageName instead of a screen name.
     */
    public void logEventClickRentTvod(String eventCategory, String eventAction, String eventLabel, String packageId, String packageName) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickRentTvod(eventCategory, eventAction, eventLabel, packageId, packageName);
    }

    public void logEventClickTNCTvod(String eventCategory, String eventAction, String eventLabel, String packageId, String packageName) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickTNCTvod(eventCategory, eventAction, eventLabel, packageId, packageName);
    }

    /**
     * price is a String in the pay and cancel-pay events, unlike the long price in the cart and
     * checkout methods.
     */
    public void logEventClickPayTvod(String eventCategory, String eventAction, String eventLabel, String screenName, String price) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickPayTvod(eventCategory, eventAction, eventLabel, screenName, price);
    }

    public void logEventClickCancelPayTvod(String eventCategory, String eventAction, String eventLabel, String screenName, String price) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickCancelPayTvod(eventCategory, eventAction, eventLabel, screenName, price);
    }

    public void logEventImpressionSingleRent(String eventCategory, String eventAction, String eventLabel, String screenName, String contentTitle) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventImpressionSingleRent(eventCategory, eventAction, eventLabel, screenName, contentTitle);
    }

    public void logEventImpressionSpecialRent(String eventCategory, String eventAction, String eventLabel, String screenName, String contentTitle) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventImpressionSpecialRent(eventCategory, eventAction, eventLabel, screenName, contentTitle);
    }

    /**
     * The global-search impression forwards the label unformatted, while the click below formats
     * it.
     */
    public void logEventImpressionGlobalSearch(String eventCategory, String eventAction, String eventLabel, String screenName) {
        analyticsManager.logEventImpressionGlobalSearch(eventCategory, eventAction, eventLabel, screenName);
    }

    public void logEventClickGlobalSearch(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickGlobalSearch(eventCategory, eventAction, eventLabel, screenName, contentId);
    }

    /**
     * Popular-search clicks skip the formatting that logEventClickGlobalSearch applies, so a null
     * label is forwarded as null here.
     */
    public void logEventClickPopularSearch(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId) {
        analyticsManager.logEventClickPopularSearch(eventCategory, eventAction, eventLabel, screenName, contentId);
    }

    /**
     * The TV banner impression takes a String screenName, while the click variant below takes a
     * Bundle in the same position.
     */
    public void logEventImpressionBannerTv(String eventCategory, String eventAction, String eventLabel, String screenName) {
        analyticsManager.logEventImpressionBannerTv(eventCategory, eventAction, eventLabel, screenName);
    }

    public void logEventClickBannerTv(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String userId) {
        analyticsManager.logEventClickBannerTv(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    public void logEventClickClusterTv(String eventCategory, String eventAction, String eventLabel, String screenName, String userId) {
        analyticsManager.logEventClickClusterTv(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    public void logEventClickDetailSubhomepageTv(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String userId) {
        // The label is formatted before the Bundle screenName and userId are forwarded.
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickDetailSubhomepageTv(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    public void logEventImpressionMyFavorite(String eventCategory, String eventAction, String eventLabel, String screenName) {
        analyticsManager.logEventImpressionMyFavorite(eventCategory, eventAction, eventLabel, screenName);
    }

    public void logEventClickMyFavorite(String eventCategory, String eventAction, String eventLabel, String screenName, String userId) {
        analyticsManager.logEventClickMyFavorite(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    public void logEventClickDeleteFavorite(String eventCategory, String eventAction, String eventLabel, String screenName, String userId) {
        analyticsManager.logEventClickDeleteFavorite(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    /**
     * The New login event takes a Bundle as screenName, while the New OTP, forgot-password and
     * sign-up events take a String there.
     */
    public void logEventLoginNew(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String userId) {
        analyticsManager.logEventLoginNew(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    public void logEventRequestOtpNew(String eventCategory, String eventAction, String eventLabel, String screenName, String userId) {
        analyticsManager.logEventRequestOtpNew(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    public void logEventForgotPasswordNew(String eventCategory, String eventAction, String eventLabel, String screenName, String userId) {
        analyticsManager.logEventForgotPasswordNew(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    /**
     * Sign-up New adds contentId and status after userId. status is a String here but an int in
     * logEventSignUp.
     */
    public void logEventSignUpNew(String eventCategory, String eventAction, String eventLabel, String screenName, String userId, String contentId, String status) {
        analyticsManager.logEventSignUpNew(eventCategory, eventAction, eventLabel, screenName, userId, contentId, status);
    }

    public void logEventClickShareButton(String eventCategory, String eventAction, String eventLabel, String contentTitle, String shareOption) {
        // Share-button clicks format the label, while the social-media click below forwards it
        // unformatted.
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickShareButton(eventCategory, eventAction, eventLabel, contentTitle, shareOption);
    }

    public void logEventClickSocialMedia(String eventCategory, String eventAction, String eventLabel, String contentTitle) {
        analyticsManager.logEventClickSocialMedia(eventCategory, eventAction, eventLabel, contentTitle);
    }

    /**
     * Nine strings pass through in declared order, with userId before screenName. Several other
     * methods here put screenName first.
     */
    public void logEventClickPlayContent(String eventCategory, String eventAction, String eventLabel, String userId, String screenName, String contentTitle, String contentType, String userInfo, String watchActivity) {
        analyticsManager.logEventClickPlayContent(eventCategory, eventAction, eventLabel, userId, screenName, contentTitle, contentType, userInfo, watchActivity);
    }

    /**
     * The resume, pause and add-to-favourite events share (category, action, label, contentTitle,
     * shareTo) and forward them unchanged.
     */
    public void logEventClickResumeContent(String eventCategory, String eventAction, String eventLabel, String contentTitle, String shareTo) {
        analyticsManager.logEventClickResumeContent(eventCategory, eventAction, eventLabel, contentTitle, shareTo);
    }

    public void logEventClickPauseContent(String eventCategory, String eventAction, String eventLabel, String contentTitle, String shareTo) {
        analyticsManager.logEventClickPauseContent(eventCategory, eventAction, eventLabel, contentTitle, shareTo);
    }

    public void logEventClickDeleteFromMyList(String eventCategory, String eventAction, String eventLabel, String contentTitle, String userId) {
        analyticsManager.logEventClickDeleteFromMyList(eventCategory, eventAction, eventLabel, contentTitle, userId);
    }

    public void logEventAddNewContentFavoriteList(String eventCategory, String eventAction, String eventLabel, String contentTitle, String shareTo) {
        analyticsManager.logEventAddNewContentFavoriteList(eventCategory, eventAction, eventLabel, contentTitle, shareTo);
    }

    public void logEventClickSelengkapnya(String eventCategory, String eventAction, String eventLabel, String userId) {
        analyticsManager.logEventClickSelengkapnya(eventCategory, eventAction, eventLabel, userId);
    }

    public void logEventClickTvSubscribe(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String userId) {
        analyticsManager.logEventClickTvSubscribe(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    public void logEventClickPackage(String eventCategory, String eventAction, String eventLabel, String userId, String customerId, String screenName) {
        analyticsManager.logEventClickPackage(eventCategory, eventAction, eventLabel, userId, customerId, screenName);
    }

    /**
     * Profile clicks forward phoneNumber and then email, between customerId and screenName.
     */
    public void logEventClickProfile(String eventCategory, String eventAction, String eventLabel, String userId, String customerId, String phoneNumber, String email, String screenName) {
        analyticsManager.logEventClickProfile(eventCategory, eventAction, eventLabel, userId, customerId, phoneNumber, email, screenName);
    }

    /**
     * Here the Bundle parameter is named packageId and the following String is packageName. Both
     * are forwarded in place.
     */
    public void logEventClickSetting(String eventCategory, String eventAction, String eventLabel, Bundle packageId, String packageName) {
        analyticsManager.logEventClickSetting(eventCategory, eventAction, eventLabel, packageId, packageName);
    }

    public void logEventClickMylist(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String clientId) {
        analyticsManager.logEventClickMylist(eventCategory, eventAction, eventLabel, screenName, clientId);
    }

    public void logEventClickHelp(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String clientId) {
        analyticsManager.logEventClickHelp(eventCategory, eventAction, eventLabel, screenName, clientId);
    }

    public void logEventClickLearnMore(String eventCategory, String eventAction, String eventLabel, String screenName, String clientId) {
        analyticsManager.logEventClickLearnMore(eventCategory, eventAction, eventLabel, screenName, clientId);
    }

    public void logEventClickMore(String eventCategory, String eventAction, String eventLabel, String screenName, String clientId) {
        analyticsManager.logEventClickMore(eventCategory, eventAction, eventLabel, screenName, clientId);
    }

    /**
     * The terms, questions and contact-us clicks take no arguments, and each maps to the manager
     * method with the same name.
     */
    public void logEventClickTermsAndConditions() {
        analyticsManager.logEventClickTermsAndConditions();
    }

    public void logEventClickQuestions() {
        analyticsManager.logEventClickQuestions();
    }

    public void logEventClickContactUs() {
        analyticsManager.logEventClickContactUs();
    }

    public void logEventClickConnectProvider(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String clientId) {
        // Provider-connect clicks format the label, then forward it with the Bundle screenName and
        // clientId.
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickConnectProvider(eventCategory, eventAction, eventLabel, screenName, clientId);
    }

    public void logEventImpressionRegisterPaytv(String eventCategory, String eventAction, String eventLabel, String screenName, String clientId) {
        analyticsManager.logEventImpressionRegisterPaytv(eventCategory, eventAction, eventLabel, screenName, clientId);
    }

    /**
     * The final String, adultContent, is passed after the Bundle screenName in the same position
     * the sibling methods use for a user or client id.
     */
    public void logEventClickPaytv(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String adultContent) {
        analyticsManager.logEventClickPaytv(eventCategory, eventAction, eventLabel, screenName, adultContent);
    }

    public void logEventClickChangeSubcription(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String userId) {
        // Forwards to logEventClickChangeSubscription, spelled with an s, after formatting the
        // label.
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickChangeSubscription(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    public void logEventClickRedeemVoucher(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String contentId) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickRedeemVoucher(eventCategory, eventAction, eventLabel, screenName, contentId);
    }

    public void logEventClickDetailSubscription(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String userId) {
        eventLabel = String.format("%s", eventLabel);
        // Maps to logEventClickDetailSubscriptionPackage, a longer name than this wrapper's.
        analyticsManager.logEventClickDetailSubscriptionPackage(eventCategory, eventAction, eventLabel, screenName, userId);
    }

    public void logEventClickSubscription(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String exclusivity) {
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickSubscription(eventCategory, eventAction, eventLabel, screenName, exclusivity);
    }

    /**
     * The cart and checkout methods pass price and quantity as long, with currency as a separate
     * string. Nothing is multiplied or converted, so no total is computed here.
     */
    public void logEventAddToCart(String itemId, String itemName, String itemCategory, String itemVariant, String itemBrand, long price, String currency, long quantity, String screenName) {
        analyticsManager.logEventAddToCart(itemId, itemName, itemCategory, itemVariant, itemBrand, price, currency, quantity, screenName);
    }

    public void logEventBeginCheckout(String itemId, String itemName, String itemCategory, String itemVariant, String itemBrand, long price, String currency, long quantity, String screenName) {
        analyticsManager.logEventBeginCheckout(itemId, itemName, itemCategory, itemVariant, itemBrand, price, currency, quantity, screenName);
    }

    public void logEventCheckoutProgress(String itemId, String itemName, String itemCategory, String itemVariant, String itemBrand, long price, String currency, long quantity, String screenName) {
        analyticsManager.logEventCheckoutProgress(itemId, itemName, itemCategory, itemVariant, itemBrand, price, currency, quantity, screenName);
    }

    /**
     * Purchase adds payment and transaction fields. value, tax and shipping are doubles while
     * price stays a long, so the two kinds of amount differ in precision: a price of 15000 stays
     * exactly 15000, while a value of 0.1 is a binary double approximation.
     */
    public void logEventCheckoutPurchase(String itemId, String itemName, String itemCategory, String itemVariant, String itemBrand, long price, String currency, long quantity, String paymentMethod, String transactionId, String affiliation, double value, double tax, double shipping, String coupon, String screenName) {
        analyticsManager.logEventCheckoutPurchase(itemId, itemName, itemCategory, itemVariant, itemBrand, price, currency, quantity, paymentMethod, transactionId, affiliation, value, tax, shipping, coupon, screenName);
    }

    /**
     * The quiz events take a Bundle named clientId as their fourth and last argument.
     */
    public void logEventPlayQuizHome(String eventCategory, String eventAction, String eventLabel, Bundle clientId) {
        analyticsManager.logEventPlayQuizHome(eventCategory, eventAction, eventLabel, clientId);
    }

    public void logEventImpressionQuizHome(String eventCategory, String eventAction, String eventLabel, Bundle clientId) {
        analyticsManager.logEventImpressionQuizHome(eventCategory, eventAction, eventLabel, clientId);
    }

    public void logEventPlayQuizMore(String eventCategory, String eventAction, String eventLabel, Bundle clientId) {
        analyticsManager.logEventPlayQuizMore(eventCategory, eventAction, eventLabel, clientId);
    }

    public void logEventImpressionQuizMore(String eventCategory, String eventAction, String eventLabel, Bundle clientId) {
        analyticsManager.logEventImpressionQuizMore(eventCategory, eventAction, eventLabel, clientId);
    }

    /**
     * The sign-in banner and selfcare customer-profile events take seven strings ending in
     * contentId, customerId, clientId.
     */
    public void logEventClickSignInBanner(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String clientId) {
        analyticsManager.logEventClickSignInBanner(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, clientId);
    }

    public void logEventSelfcareCustomerProfile(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String clientId) {
        analyticsManager.logEventSelfcareCustomerProfile(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, clientId);
    }

    /**
     * The add-package and payment selfcare events put userId where the neighbouring selfcare
     * methods put customerId.
     */
    public void logEventSelfcareClickAddPackage(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String userId, String clientId) {
        analyticsManager.logEventSelfcareClickAddPackage(eventCategory, eventAction, eventLabel, screenName, contentId, userId, clientId);
    }

    public void logEventSelfcarePayment(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String userId, String clientId) {
        analyticsManager.logEventSelfcarePayment(eventCategory, eventAction, eventLabel, screenName, contentId, userId, clientId);
    }

    public void logEventSelfcareClickPayTvBanner(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String clientId) {
        analyticsManager.logEventSelfcareClickPayTvBanner(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, clientId);
    }

    public void logEventSelfcareClickBillingHistory(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String clientId) {
        analyticsManager.logEventSelfcareClickBillingHistory(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, clientId);
    }

    public void logEventSelfcareClickFaqPayTv(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String clientId) {
        analyticsManager.logEventSelfcareClickFaqPayTv(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, clientId);
    }

    public void logEventSelfcareClickDiagnosePayTv(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String clientId) {
        analyticsManager.logEventSelfcareClickDiagnosePayTv(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, clientId);
    }

    /**
     * screenName02 and contentId02 are separate parameters from screenName and contentId. All
     * eleven are forwarded by position.
     */
    public void logEventClickedUpcomingLiveTv(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String screenName02, String userId, String contentId02, String clientId, String eventTitle) {
        analyticsManager.logEventClickedUpcomingLiveTv(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, screenName02, userId, contentId02, clientId, eventTitle);
    }

    public void logEventClickedUpcomingVod(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String screenName02, String userId, String contentId02, String clientId, String eventTitle) {
        analyticsManager.logEventClickedUpcomingVod(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, screenName02, userId, contentId02, clientId, eventTitle);
    }

    /**
     * The impression, click and close events for the floating promo share ten strings in one
     * order, so a caller can reuse one set of values for all three.
     */
    public void logEventImpressionFloatingPromo(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String clientId, String exclusivity, String actionType, String userType) {
        analyticsManager.logEventImpressionFloatingPromo(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, clientId, exclusivity, actionType, userType);
    }

    public void logEventClickFloatingPromo(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String clientId, String exclusivity, String actionType, String userType) {
        analyticsManager.logEventClickFloatingPromo(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, clientId, exclusivity, actionType, userType);
    }

    public void logEventCloseFloatingPromo(String eventCategory, String eventAction, String eventLabel, String screenName, String contentId, String customerId, String clientId, String exclusivity, String actionType, String userType) {
        analyticsManager.logEventCloseFloatingPromo(eventCategory, eventAction, eventLabel, screenName, contentId, customerId, clientId, exclusivity, actionType, userType);
    }

    public void logEventClickPaymentMethod(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String clientId) {
        // Of the three payment events, only the method-selection click formats its label.
        eventLabel = String.format("%s", eventLabel);
        analyticsManager.logEventClickPaymentMethod(eventCategory, eventAction, eventLabel, screenName, clientId);
    }

    public void logEventClickPaymentSuccess(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String clientId) {
        analyticsManager.logEventClickPaymentSuccess(eventCategory, eventAction, eventLabel, screenName, clientId);
    }

    public void logEventClickPaymentFailed(String eventCategory, String eventAction, String eventLabel, Bundle screenName, String clientId) {
        analyticsManager.logEventClickPaymentFailed(eventCategory, eventAction, eventLabel, screenName, clientId);
    }

    /**
     * The walkthrough events take eventAction before eventCategory, the reverse of most methods
     * here, and forward them in that same order.
     */
    public void logEventClickNextWalkthrough(String eventAction, String eventCategory, String eventLabel, String screenName, String clientId) {
        analyticsManager.logEventClickNextWalkthrough(eventAction, eventCategory, eventLabel, screenName, clientId);
    }

    public void logEventClickSkipWalkthrough(String eventAction, String eventCategory, String eventLabel, String screenName, String clientId) {
        analyticsManager.logEventClickSkipWalkthrough(eventAction, eventCategory, eventLabel, screenName, clientId);
    }

    /**
     * The banner-promo events also lead with eventAction, then eventCategory. secondaryCategory
     * and secondaryCategory02 are distinct values forwarded side by side.
     */
    public void logEventImpressionBannerPromoHomePage(String eventAction, String eventCategory, String eventLabel, String screenName, String clientId, String contentId, String secondaryCategory, String secondaryCategory02, String exclusivity, String bannerName, String actionType) {
        analyticsManager.logEventImpressionBannerPromoHomePage(eventAction, eventCategory, eventLabel, screenName, clientId, contentId, secondaryCategory, secondaryCategory02, exclusivity, bannerName, actionType);
    }

    public void logEventClickBannerPromoHomePage(String eventAction, String eventCategory, String eventLabel, String screenName, String clientId, String contentId, String secondaryCategory, String secondaryCategory02, String exclusivity, String bannerName, String actionType) {
        analyticsManager.logEventClickBannerPromoHomePage(eventAction, eventCategory, eventLabel, screenName, clientId, contentId, secondaryCategory, secondaryCategory02, exclusivity, bannerName, actionType);
    }
}
