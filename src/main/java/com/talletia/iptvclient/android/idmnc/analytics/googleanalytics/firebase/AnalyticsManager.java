/*
 * Most public methods here turn one app action into an analytics event. They pack their arguments
 * into an Android Bundle under fixed keys and pass it, with an event name, to
 * FirebaseAnalytics.logEvent. Many then give the bundle, or its text form, to comscoreAnalytics.
 * The Firebase client, the comscoreAnalytics object and the single instance live in static fields,
 * so every caller shares them. getInstance(Context) has to run before any logging call, because
 * only its creating branch reaches init, and init is the only place that sets firebaseAnalytics.
 * Small helpers shape values on the way: getCurrentDate stamps screen views, getEvent picks a
 * watch event from a content type, and Arrays.toString joins multi-part values into one string.
 */
package com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talletia.iptvclient.android.idmnc.analytics.comscore.ComscoreAnalytics;
import com.talletia.iptvclient.android.idmnc.analytics.netcore.TrackingNetcore;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import id.cyvobex.network.models.legacy.Channel;
import id.cyvobex.network.models.legacy.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AnalyticsManager {
    /**
     * The one shared object that both getInstance overloads return. It stays null until the first
     * of them runs, and neither overload ever resets it.
     */
    private static AnalyticsManager instance;
    /**
     * Nearly every logging method dereferences this client. It is set only by init, which runs
     * only when getInstance(Context) creates the instance, so a logging call made before that
     * point throws NullPointerException.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Replaced with a new object on every getInstance(Context) call and never set by the
     * no-argument overload. That is why every use below is wrapped in a null check; when it is
     * null, the Firebase half of an event is still logged.
     */
    private static ComscoreAnalytics comscoreAnalytics;
    /**
     * Rebuilt from the passed context on every getInstance(Context) call, in the same way as
     * comscoreAnalytics.
     */
    private static TrackingNetcore trackingNetcore;

    /**
     * Formats the current moment in the device's default locale. MMM gives an abbreviated month
     * name, h is a 12-hour hour, m and s are not zero-padded, and a adds the AM/PM marker, so
     * 3:07:09 in the afternoon has the time part 3:7:9 PM. A new SimpleDateFormat is built on
     * every call, so no formatter state is shared between calls or threads.
     */
    private String getCurrentDate() {
        Date time = Calendar.getInstance().getTime();
        return new SimpleDateFormat("yyyy/MMM/dd h:m:s a", Locale.getDefault()).format(time);
    }

    /**
     * Private, so the getInstance overloads are the only way to get the object.
     */
    private AnalyticsManager() {
    }

    /**
     * Reassigns comscoreAnalytics and trackingNetcore from the given context on every call, even
     * when the instance already exists. The instance is created and init is run only while
     * instance is still null. If the no-argument overload created the instance first, this branch
     * is skipped and firebaseAnalytics stays unset, so the order of the first calls matters.
     */
    public static AnalyticsManager getInstance(Context context) {
        comscoreAnalytics = new ComscoreAnalytics(context);
        trackingNetcore = new TrackingNetcore(context);
        // The null test is the only guard on creation, so the Firebase client is set up once per
        // process and later contexts do not replace it.
        if (instance == null) {
            instance = new AnalyticsManager();
            init(context);
        }
        return instance;
    }

    /**
     * Returns the shared object and touches no client. If no instance exists yet it creates a bare
     * one. That object can log to Firebase only if init has already run, which requires
     * getInstance(Context) to have created the instance.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * Gets the FirebaseAnalytics client for the context and switches collection on. It is called
     * from one place only: the branch of getInstance(Context) that creates the instance.
     */
    private static void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    /**
     * Identifies the user by the first non-empty value in the order msisdn, email, id; the id is
     * used even when it is empty. A user with an empty msisdn and an email set is therefore logged
     * under that email. The same three-way choice recurs in the connect, channel and
     * package-success methods below, and each of them reads the user fresh from UserSession on
     * every call.
     */
    public void logFirstOpenApp(Context context) {
        Bundle bundle = new Bundle();
        User user = new UserSession(context).getUser();
        // The msisdn is checked first, so a user who has both a msisdn and an email is always
        // reported under the msisdn.
        if (!user.getMsisdn().isEmpty()) {
            bundle.putString("UserName", user.getMsisdn());
        } else if (!user.getEmail().isEmpty()) {
            bundle.putString("UserName", user.getEmail());
        } else {
            bundle.putString("UserName", user.getId());
        }
        firebaseAnalytics.logEvent(Event.FIRST_OPEN, bundle);
    }

    public void logEventClickNextWalkthrough(String eventAction, String eventCategory, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
    }

    public void logEventClickSkipWalkthrough(String eventAction, String eventCategory, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
    }

    /**
     * Logs the login event with the success marker under the Event.STATUS key. It then mirrors the
     * event to comscoreAnalytics through a success method that takes no payload.
     */
    public void logEventLoginSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString(Event.STATUS, Param.SUCCESS);
        firebaseAnalytics.logEvent(Event.LOGIN, bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventLoginSuccessComscore();
        }
    }

    /**
     * The code goes in as an int and the other values as strings. The userId and deviceId keys are
     * literal strings rather than constants from Param or Event, so renaming a constant elsewhere
     * does not affect them.
     */
    public void logEventVersioning(int code, String message, String status, String userId, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.STATUS, status);
        bundle.putString(Event.MESSAGE, message);
        bundle.putString("userId", userId);
        bundle.putString("deviceId", deviceId);
        bundle.putInt(Event.CODE, code);
        firebaseAnalytics.logEvent(Event.VERSIONING, bundle);
    }

    /**
     * Uses the same event name as logEventLoginSuccess; only the status value separates the two in
     * reports.
     */
    public void logEventLoginFailed() {
        Bundle bundle = new Bundle();
        bundle.putString(Event.STATUS, Param.FAILED);
        firebaseAnalytics.logEvent(Event.LOGIN, bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventLoginFailedComscore();
        }
    }

    /**
     * Same shape as the login pair, but under the register event and with the register methods on
     * comscoreAnalytics.
     */
    public void logEventRegistSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString(Event.STATUS, Param.SUCCESS);
        firebaseAnalytics.logEvent(Event.REGISTER, bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventRegisterSuccessComscore();
        }
    }

    /**
     * Failure partner of logEventRegistSuccess: same event name, failure marker as the status.
     */
    public void logEventRegistFailed() {
        Bundle bundle = new Bundle();
        bundle.putString(Event.STATUS, Param.FAILED);
        firebaseAnalytics.logEvent(Event.REGISTER, bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventRegisterFailedComscore();
        }
    }

    /**
     * Joins the address and the outcome into one status string with a semicolon. With address AA
     * and success marker S the value is AA;S, and a null address becomes the text null.
     * comscoreAnalytics gets the raw address, not the joined string.
     */
    public void logEventQrSuccess(String mac_address) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.STATUS, mac_address + ";" + Param.SUCCESS);
        firebaseAnalytics.logEvent(Event.QR, bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventQrSuccessComscore(mac_address);
        }
    }

    /**
     * Same joined format as logEventQrSuccess, with the failure marker after the semicolon.
     */
    public void logEventQrFailed(String mac_address) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.STATUS, mac_address + ";" + Param.FAILED);
        firebaseAnalytics.logEvent(Event.QR, bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventQrFailedComscore(mac_address);
        }
    }

    /**
     * Carries only the click marker under Event.NAME. The overload that takes an email logs under
     * the literal name forgot_password instead of the Event.FORGOT_PASSWORD constant.
     */
    public void logEventForgotPassword() {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, Param.JUST_BY_CLICK);
        firebaseAnalytics.logEvent(Event.FORGOT_PASSWORD, bundle);
    }

    /**
     * Records only the banner id. The other banner methods record taps and impressions under
     * different event names and keys.
     */
    public void logEventBanner(String bannerId) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.BANNER_ID, bannerId);
        firebaseAnalytics.logEvent(Event.BANNER, bundle);
    }

    /**
     * The content id is the only parameter, so reports can group recommendation taps by content.
     */
    public void logEventRecommContent(String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.CONTENT_ID, contentId);
        firebaseAnalytics.logEvent(Event.RECOMMENDATION_CONTENT, bundle);
    }

    /**
     * A marker-only event for opening the full recommendation list; it carries no content id.
     */
    public void logEventRecommPage() {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, Param.JUST_BY_CLICK);
        firebaseAnalytics.logEvent(Event.SEE_MORE_RECOMMENDATION, bundle);
    }

    /**
     * Logs the theme as a value under Event.NAME. The two-argument overload instead turns the
     * theme into the parameter key.
     */
    public void logEventThematic(String thematic) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, thematic);
        firebaseAnalytics.logEvent(Event.CONTENT_BY_THEME, bundle);
    }

    /**
     * Builds the parameter key from the theme text. The regex removes every character that is not
     * an ASCII letter or a space, including digits, punctuation, accented letters and line breaks.
     * Spaces then become underscores. For Top 10 Movies the result is Top__Movies, because
     * removing 10 leaves two spaces. A theme with no letters or spaces gives an empty key, and a
     * null theme throws NullPointerException.
     */
    public void logEventThematic(String thematic, String contentId) {
        String event = thematic.replaceAll("[^a-zA-Z ]", "").replace(" ", "_").replace("\n", "_");
        Bundle bundle = new Bundle();
        // The content id is the value, so each theme becomes a separately named parameter under
        // the single Event.THEMATIC event.
        bundle.putString(event, contentId);
        firebaseAnalytics.logEvent(Event.THEMATIC, bundle);
    }

    /**
     * Sends the click marker together with the msisdn, email, id choice for UserName.
     */
    public void logEventConnect(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, Param.JUST_BY_CLICK);
        User user = new UserSession(context).getUser();
        if (!user.getMsisdn().isEmpty()) {
            bundle.putString("UserName", user.getMsisdn());
        } else if (!user.getEmail().isEmpty()) {
            bundle.putString("UserName", user.getEmail());
        } else {
            bundle.putString("UserName", user.getId());
        }
        firebaseAnalytics.logEvent(Event.CONNECT, bundle);
    }

    /**
     * Differs from logEventConnect only in the event name, Event.CONNECT_PAY_TV.
     */
    public void logEventConnectPayTv(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, Param.JUST_BY_CLICK);
        User user = new UserSession(context).getUser();
        if (!user.getMsisdn().isEmpty()) {
            bundle.putString("UserName", user.getMsisdn());
        } else if (!user.getEmail().isEmpty()) {
            bundle.putString("UserName", user.getEmail());
        } else {
            bundle.putString("UserName", user.getId());
        }
        firebaseAnalytics.logEvent(Event.CONNECT_PAY_TV, bundle);
    }

    /**
     * Same payload as the other connect methods, logged under Event.CONNECT_PROMO.
     */
    public void logEventConnectPromo(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, Param.JUST_BY_CLICK);
        User user = new UserSession(context).getUser();
        if (!user.getMsisdn().isEmpty()) {
            bundle.putString("UserName", user.getMsisdn());
        } else if (!user.getEmail().isEmpty()) {
            bundle.putString("UserName", user.getEmail());
        } else {
            bundle.putString("UserName", user.getId());
        }

        firebaseAnalytics.logEvent(Event.CONNECT_PROMO, bundle);
    }

    /**
     * The menu label is the only parameter; no user data is attached.
     */
    public void logEventMenu(String menu) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, menu);
        firebaseAnalytics.logEvent(Event.MENU, bundle);
    }

    /**
     * The genre becomes the Event.NAME value under Event.CONTENT_BY_GENRE.
     */
    public void logEventGenreFilm(String genre) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, genre);
        firebaseAnalytics.logEvent(Event.CONTENT_BY_GENRE, bundle);
    }

    /**
     * The channel title is read before the user lookup, so a null channel throws
     * NullPointerException at getTitle and nothing is logged. UserName follows the msisdn, email,
     * id order.
     */
    public void logEventTVChannel(Context context, Channel channel) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, channel.getTitle());
        User user = new UserSession(context).getUser();
        if (!user.getMsisdn().isEmpty()) {
            bundle.putString("UserName", user.getMsisdn());
        } else if (!user.getEmail().isEmpty()) {
            bundle.putString("UserName", user.getEmail());
        } else {
            bundle.putString("UserName", user.getId());
        }
        firebaseAnalytics.logEvent(Event.TV_CHANNEL, bundle);
    }

    /**
     * Three methods log Event.TVOD_LIST and differ only in which keys they fill: the date, the
     * program name, or the channel id and name. Each call sends one of these facets on its own.
     */
    public void logEventTVODDate(String date) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.DATE, date);
        firebaseAnalytics.logEvent(Event.TVOD_LIST, bundle);
    }

    public void logEventTVODProgram(String program) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.PROGRAM_NAME, program);
        firebaseAnalytics.logEvent(Event.TVOD_LIST, bundle);
    }

    /**
     * Channel id and name travel together in one event, so they stay paired in reports.
     */
    public void logEventTVODChannel(String idChannel, String nameChannel) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.CHANNEL_ID, idChannel);
        bundle.putString(Event.CHANNEL_NAME, nameChannel);
        firebaseAnalytics.logEvent(Event.TVOD_LIST, bundle);
    }

    /**
     * A marker-only purchase-intent event under Event.BUY_PACKAGE.
     */
    public void logEventBuyPackage() {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, Param.JUST_BY_CLICK);
        firebaseAnalytics.logEvent(Event.BUY_PACKAGE, bundle);
    }

    /**
     * UserName comes from the session user. The msisdn argument is separate from that and may be a
     * different number.
     */
    public void logEventPackageSuccess(Context context, String msisdn) {
        Bundle bundle = new Bundle();
        User user = new UserSession(context).getUser();
        if (!user.getMsisdn().isEmpty()) {
            bundle.putString("UserName", user.getMsisdn());
        } else if (!user.getEmail().isEmpty()) {
            bundle.putString("UserName", user.getEmail());
        } else {
            bundle.putString("UserName", user.getId());
        }

        // PhoneNumber is added only when the passed msisdn is neither null nor empty. A call with
        // an empty string therefore sends UserName alone.
        if (msisdn != null && !msisdn.isEmpty()) {
            bundle.putString("PhoneNumber", msisdn);
        }
        firebaseAnalytics.logEvent(Event.BUY_PACKAGE_SUCCESS, bundle);
    }

    /**
     * These payment-option events carry only the click marker; the event name tells them apart.
     */
    public void logEventPotongPulsa() {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, Param.JUST_BY_CLICK);
        firebaseAnalytics.logEvent(Event.POTONG_PULSA, bundle);
    }

    public void logEventEPayment() {
        Bundle bundle = new Bundle();
        bundle.putString(Event.NAME, Param.JUST_BY_CLICK);
        firebaseAnalytics.logEvent(Event.E_PAYMENT, bundle);
    }

    /**
     * The caller chooses the key as well as the value, so every distinct key string shows up as
     * its own parameter in reports. logEventPlayContent below works the same way under the play
     * event.
     */
    public void logEventClickContent(String keyContentName, String contentName) {
        Bundle bundle = new Bundle();
        bundle.putString(keyContentName, contentName);
        firebaseAnalytics.logEvent(Event.CLICK_CONTENT, bundle);
    }

    public void logEventPlayContent(String keyContentName, String contentName) {
        Bundle bundle = new Bundle();
        bundle.putString(keyContentName, contentName);
        firebaseAnalytics.logEvent(Event.PLAY_CONTENT, bundle);
    }

    /**
     * The watch success and failure methods all write the watch action, the content name as the
     * label, and a success or failure marker as a string under Event.VALUE. The finish and close
     * methods further down write a long under Event.VALUE, so readers of that key see both types.
     */
    public void logEventWatchClipsSuccess(String clipsName) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_WATCH);
        bundle.putString(Event.LABEL, clipsName);
        bundle.putString(Event.VALUE, Param.SUCCESS);
        firebaseAnalytics.logEvent(Event.WATCH_CLIPS, bundle);
    }

    public void logEventWatchClipsFailed(String clipsName) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_WATCH);
        bundle.putString(Event.LABEL, clipsName);
        bundle.putString(Event.VALUE, Param.FAILED);
        firebaseAnalytics.logEvent(Event.WATCH_CLIPS, bundle);
    }

    /**
     * Adds category and subcategory under literal keys; the failed variant carries only the name.
     */
    public void logEventWatchVodSuccess(String vodName, String vodCategory, String vodSubcategory) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_WATCH);
        bundle.putString(Event.LABEL, vodName);
        bundle.putString("category", vodCategory);
        bundle.putString("subcategory", vodSubcategory);
        bundle.putString(Event.VALUE, Param.SUCCESS);
        firebaseAnalytics.logEvent(Event.WATCH_VOD, bundle);
    }

    public void logEventWatchVodFailed(String vodName) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_WATCH);
        bundle.putString(Event.LABEL, vodName);
        bundle.putString(Event.VALUE, Param.FAILED);
        firebaseAnalytics.logEvent(Event.WATCH_VOD, bundle);
    }

    /**
     * The series name is the label and title fills Event.SERIES_TITLE. The episode goes under
     * Event.EPISODE_TITLE and the season under Event.TAG_TITLE. Category and subcategory use
     * literal keys, as in the VOD method.
     */
    public void logEventWatchSeriesSuccess(String seriesName, String title, String episode, String season, String vodCategory, String vodSubcategory) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_WATCH);
        bundle.putString(Event.LABEL, seriesName);
        bundle.putString(Event.SERIES_TITLE, title);
        bundle.putString(Event.EPISODE_TITLE, episode);
        bundle.putString(Event.TAG_TITLE, season);
        bundle.putString("category", vodCategory);
        bundle.putString("subcategory", vodSubcategory);
        bundle.putString(Event.VALUE, Param.SUCCESS);
        firebaseAnalytics.logEvent(Event.WATCH_SERIES, bundle);
    }

    public void logEventWatchSeriesFailed(String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_WATCH);
        bundle.putString(Event.LABEL, seriesName);
        bundle.putString(Event.VALUE, Param.FAILED);
        firebaseAnalytics.logEvent(Event.WATCH_SERIES, bundle);
    }

    /**
     * The duration is stored as a long under the literal key time_total_Stream; the failed variant
     * carries no duration.
     */
    public void logEventWatchChannelSuccess(String chanelName, long value) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_WATCH);
        bundle.putString(Event.LABEL, chanelName);
        bundle.putString(Event.VALUE, Param.SUCCESS);
        bundle.putLong("time_total_Stream", value);
        firebaseAnalytics.logEvent(Event.WATCH_CHANNEL, bundle);
    }

    public void logEventWatchChannelFailed(String chanelName) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_WATCH);
        bundle.putString(Event.LABEL, chanelName);
        bundle.putString(Event.VALUE, Param.FAILED);
        firebaseAnalytics.logEvent(Event.WATCH_CHANNEL, bundle);
    }

    /**
     * The channel name is the label and the program title goes under Param.PROGRAM_CHANNEL. The
     * failed variant writes the same keys in a different order, which does not change the
     * resulting bundle.
     */
    public void logEventWatchCatchupSuccess(String title, String chanelName) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_WATCH);
        bundle.putString(Event.LABEL, chanelName);
        bundle.putString(Event.VALUE, Param.SUCCESS);
        bundle.putString(Param.PROGRAM_CHANNEL, title);
        firebaseAnalytics.logEvent(Event.WATCH_CATCHUP, bundle);
    }

    public void logEventWatchCatchupFailed(String title, String chanelName) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_WATCH);
        bundle.putString(Event.LABEL, chanelName);
        bundle.putString(Param.PROGRAM_CHANNEL, title);
        bundle.putString(Event.VALUE, Param.FAILED);
        firebaseAnalytics.logEvent(Event.WATCH_CATCHUP, bundle);
    }

    /**
     * Chooses the event name from the content type through getEvent, so one finish action lands in
     * the watch event for that type. For example, Series gives Event.WATCH_SERIES with
     * Event.ACTION_FINISH and the long value.
     */
    public void logEventWatchContentFinish(String contentName, String contentType, long value) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_FINISH);
        bundle.putString(Event.LABEL, contentName);
        bundle.putLong(Event.VALUE, value);
        firebaseAnalytics.logEvent(getEvent(contentType), bundle);
    }

    /**
     * Close partner of logEventWatchContentFinish; only the action constant differs.
     */
    public void logEventWatchContentClose(String contentName, String contentType, long value) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_CLOSE);
        bundle.putString(Event.LABEL, contentName);
        bundle.putLong(Event.VALUE, value);
        firebaseAnalytics.logEvent(getEvent(contentType), bundle);
    }

    /**
     * An exact, case-sensitive match on five type names. Anything else, including movies in lower
     * case, gives Event.WATCH_UNCATEGORIZE. A null contentType throws NullPointerException, as any
     * switch on a null String does.
     */
    private String getEvent(String contentType) {
        switch (contentType) {
            case "Channel":
                return Event.WATCH_CHANNEL;
            case "Catchup":
                return Event.WATCH_CATCHUP;
            case "Clips":
                return Event.WATCH_CLIPS;
            case "Movies":
                return Event.WATCH_VOD;
            case "Series":
                return Event.WATCH_SERIES;
            default:
                return Event.WATCH_UNCATEGORIZE;
        }
    }

    /**
     * Event.ACTION_SERVER_BUSY is used both as the event name and as the action value. The message
     * becomes the label and the code is stored as an int.
     */
    public void logEventServerBusy(String token, String message, int code) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_SERVER_BUSY);
        bundle.putString(Event.LABEL, message);
        bundle.putInt(Event.CODE, code);
        firebaseAnalytics.logEvent(Event.ACTION_SERVER_BUSY, bundle);
    }

    /**
     * The action comes from the caller's label and the label from status. The failure variant
     * below fixes the action to Event.ACTION_FAILED_AUTH. Both log Event.ACCESS_AUTH.
     */
    public void logEventAuthSuccess(String label, String status) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, label);
        bundle.putString(Event.LABEL, status);
        bundle.putString(Event.VALUE, Param.SUCCESS);
        firebaseAnalytics.logEvent(Event.ACCESS_AUTH, bundle);
    }

    public void logEventAuthFailed(String status) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_FAILED_AUTH);
        bundle.putString(Event.LABEL, status);
        bundle.putString(Event.VALUE, Param.FAILED);
        firebaseAnalytics.logEvent(Event.ACCESS_AUTH, bundle);
    }

    /**
     * Success and failure go to two different event names, Event.ACCESS_CONNECTED and
     * Event.ACCESS_FAILED_CONNECT, while the action stays Event.ACTION_CONNECT. idPlanggan is the
     * label and userId goes under Param.USER_ID.
     */
    public void logEventConnectSuccess(String userId, String idPlanggan) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_CONNECT);
        bundle.putString(Event.LABEL, idPlanggan);
        bundle.putString(Param.USER_ID, userId);
        bundle.putString(Event.VALUE, Param.SUCCESS);
        firebaseAnalytics.logEvent(Event.ACCESS_CONNECTED, bundle);
    }

    public void logEventConnectFailed(String userId, String idPlanggan) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_CONNECT);
        bundle.putString(Event.LABEL, idPlanggan);
        bundle.putString(Param.USER_ID, userId);
        bundle.putString(Event.VALUE, Param.FAILED);
        firebaseAnalytics.logEvent(Event.ACCESS_FAILED_CONNECT, bundle);
    }

    /**
     * Logged under Event.HOME, with the banner image URL as the label.
     */
    public void logEventBannerClicked(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_CLICK_BANNER);
        bundle.putString(Event.LABEL, imageUrl);
        firebaseAnalytics.logEvent(Event.HOME, bundle);
    }

    /**
     * The VOD and series share methods differ only in the event name, Event.SHARE_MOVIE or
     * Event.SHARE_SERIES.
     */
    public void logEventVODShareClicked(String vodName) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_SHARE);
        bundle.putString(Event.LABEL, vodName);
        firebaseAnalytics.logEvent(Event.SHARE_MOVIE, bundle);
    }

    public void logEventSeriesShareClicked(String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, Event.ACTION_SHARE);
        bundle.putString(Event.LABEL, seriesName);
        firebaseAnalytics.logEvent(Event.SHARE_SERIES, bundle);
    }

    /**
     * The label joins the code and the message with space-colon-space, so code E1 and message
     * timeout give E1 : timeout. The URL goes under the literal key path_content, and the value is
     * the failure marker.
     */
    public void logEventErrorPlaying(String errorCode, String url, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.ACTION, "error_playing_content");
        bundle.putString(Event.LABEL, errorCode + " : " + message);
        bundle.putString("path_content", url);
        bundle.putString(Event.VALUE, Param.FAILED);
        firebaseAnalytics.logEvent(Event.ERROR_PLAYER, bundle);
    }

    /**
     * Uses the Event.TITLE key, as do the ads-more-click and scroll-impression methods.
     */
    public void logHomepageAdsLoaded(String adsTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.TITLE, adsTitle);
        firebaseAnalytics.logEvent(Event.HOME_ADS_LOADED, bundle);
    }

    public void logEventImpressionBannerPromoHomePage(String eventAction, String eventCategory, String eventLabel, String customDimension, String screenName, String userID, String customerID, String title, String contentTitle, String type, String package_content) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
    }

    public void logEventClickBannerPromoHomePage(String eventAction, String eventCategory, String eventLabel, String customDimension, String screenName, String userID, String customerID, String title, String contentTitle, String type, String package_content) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
    }

    public void logEventClickBannerPromoHomePage(String eventAction, String eventCategory, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
    }

    /**
     * Carries the same single title key as logHomepageAdsLoaded, under the more-click event.
     */
    public void logHomepageAdsMoreClicked(String adsTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.TITLE, adsTitle);
        firebaseAnalytics.logEvent(Event.HOME_ADS_MORE_CLICK, bundle);
    }

    /**
     * Uses the literal event name banner_impression, which logEventBannerImpression also sends.
     * The two are told apart only by what their parameters hold.
     */
    public void logImpressionBannerByScroll(String bannerTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Event.TITLE, bannerTitle);
        firebaseAnalytics.logEvent("banner_impression", bundle);
    }

    /**
     * Sends an empty bundle, so the event name alone carries the meaning. comscoreAnalytics is
     * told through its own method, which takes no payload.
     */
    public void logEventOpenApps() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("open_apps", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventOpenAppsComscore();
        }
    }

    /**
     * From here on, most methods pass bundle.toString() to comscoreAnalytics. That side gets the
     * bundle's text form, not typed values. Here status is stored as an int.
     */
    public void logEventLogin(String type, int status) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TYPE, type);
        bundle.putInt(Param.STATUS, status);
        firebaseAnalytics.logEvent("login", bundle);
        if (comscoreAnalytics != null) {
            // The toString call runs after logEvent, so it describes the same two keys that
            // Firebase received.
            comscoreAnalytics.logEventLoginComscore(bundle.toString());
        }
    }

    /**
     * The caller's value is stored under Param.MSISDN even though the parameter is named type.
     * logEventRequestOtpNew logs under the same request_otp name with more keys.
     */
    public void logEventRequestOtp(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.MSISDN, type);
        firebaseAnalytics.logEvent("request_otp", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventRequestOtpComscore(bundle.toString());
        }
    }

    /**
     * Overload of the no-argument logEventForgotPassword that carries the email.
     * logEventForgotPasswordNew shares the literal name forgot_password.
     */
    public void logEventForgotPassword(String email) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EMAIL, email);
        firebaseAnalytics.logEvent("forgot_password", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventForgotPasswordComscore(bundle.toString());
        }
    }

    /**
     * Same type-and-int-status shape as logEventLogin, logged as signup.
     */
    public void logEventSignUp(String type, int status) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TYPE, type);
        bundle.putInt(Param.STATUS, status);
        firebaseAnalytics.logEvent("signup", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventSignUpComscore(bundle.toString());
        }
    }


    /**
     * Same layout again, logged as signout, with the matching comscoreAnalytics method.
     */
    public void logEventSignOut(String type, int status) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TYPE, type);
        bundle.putInt(Param.STATUS, status);
        firebaseAnalytics.logEvent("signout", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventSignOutComscore(bundle.toString());
        }
    }

    /**
     * Joins type and genre with Arrays.toString, so Movie and Drama become [Movie, Drama] under
     * Param.VALUE. A null element appears as the text null.
     */
    public void logEventContentSelected(String nameContent, String contentType, String genre) {
        String value[] = {contentType, genre};
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, nameContent);
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("content_selected", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventContentSelectedComscore(bundle.toString());
        }
    }

    /**
     * Title and type as two separate keys, unlike the joined VALUE that content_selected uses.
     */
    public void logEventOpenDetail(String nameContent, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, nameContent);
        bundle.putString(Param.TYPE, contentType);
        firebaseAnalytics.logEvent("open_detail", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventOpenDetailComscore(bundle.toString());
        }
    }

    /**
     * The int second argument goes under Param.STATUS. The movie, series and catch-up play methods
     * below follow the same scheme.
     */
    public void logEventPlayChannel(String nameContent, int contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, nameContent);
        bundle.putInt(Param.STATUS, contentType);
        firebaseAnalytics.logEvent("play_channel", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventPlayChannelComscore(bundle.toString());
        }
    }

    /**
     * pilar is stored as an int under Param.STATUS, in the same way as the channel method.
     */
    public void logEventPlayMovie(String nameMovies, int pilar) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, nameMovies);
        bundle.putInt(Param.STATUS, pilar);
        firebaseAnalytics.logEvent("play_movie", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventPlayMovieComscore(bundle.toString());
        }
    }

    /**
     * Adds the episode name under Param.EPISODE; the int goes under Param.STATUS.
     */
    public void logEventPlaySeries(String nameSeries, String namaEpisode, int contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, nameSeries);
        bundle.putString(Param.EPISODE, namaEpisode);
        bundle.putInt(Param.STATUS, contentType);
        firebaseAnalytics.logEvent("play_series", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventPlaySeriesComscore(bundle.toString());
        }
    }

    /**
     * Catch-up play. The hybrid variant below differs only in its event name and comscoreAnalytics
     * method.
     */
    public void logEventPlayCatchUp(String nameCatchUp, int contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, nameCatchUp);
        bundle.putInt(Param.STATUS, contentType);
        firebaseAnalytics.logEvent("play_catchup", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventPlayCatchUpComscore(bundle.toString());
        }
    }

    /**
     * Identical payload to logEventPlayCatchUp, logged as play_catchup_hybrid.
     */
    public void logEventPlayCatchUpHybrid(String nameCatchUp, int contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, nameCatchUp);
        bundle.putInt(Param.STATUS, contentType);
        firebaseAnalytics.logEvent("play_catchup_hybrid", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventPlayCatchUpHybridComscore(bundle.toString());
        }
    }

    /**
     * Title and type for a share action, mirrored to comscoreAnalytics.
     */
    public void logEventShare(String nameContent, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, nameContent);
        bundle.putString(Param.TYPE, contentType);
        firebaseAnalytics.logEvent("share", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventShareComscore(bundle.toString());
        }
    }

    /**
     * Same title-and-type layout as share, under add_to_watchlist.
     */
    public void logEventAddToWatchList(String nameContent, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, nameContent);
        bundle.putString(Param.TYPE, contentType);
        firebaseAnalytics.logEvent("add_to_watchlist", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventAddToWatchlistComscore(bundle.toString());
        }
    }

    /**
     * Joins three free values in argument order, so a, b and c become [a, b, c]. The channel name
     * gets its own key, and the event is logged under the literal name cathup_selected.
     */
    public void logEventCatchUpSelected(String nameChannel, String value1, String value2, String value3) {
        String value[] = {value1, value2, value3};
        Bundle bundle = new Bundle();
        bundle.putString(Param.CHANNEL, nameChannel);
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("cathup_selected", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventCatchUpSelectedComscore(bundle.toString());
        }
    }

    /**
     * Click and impression of a banner share the title-and-type layout and differ only in event
     * name.
     */
    public void logEventBannerClick(String title, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, title);
        bundle.putString(Param.TYPE, type);
        firebaseAnalytics.logEvent("banner_click", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventBannerClickComscore(bundle.toString());
        }
    }

    /**
     * Shares the literal name banner_impression with logImpressionBannerByScroll; this one adds a
     * type.
     */
    public void logEventBannerImpression(String title, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, title);
        bundle.putString(Param.TYPE, type);
        firebaseAnalytics.logEvent("banner_impression", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventBannerImpressionComscore(bundle.toString());
        }
    }

    /**
     * The msisdn argument is stored under Param.TYPE.
     */
    public void logEventPayment(String msisdn) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TYPE, msisdn);
        firebaseAnalytics.logEvent("payment", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventPaymentComscore(bundle.toString());
        }
    }

    /**
     * The int status is turned into text first, so msisdn m, denom d and status 1 give [m, d, 1].
     * The package goes under its own Param.PACKAGE key, outside the brackets.
     */
    public void logEventPaymentStatus(String msisdn, String denom, int status, String pckg) {
        String value[] = {msisdn, denom, String.valueOf(status)};
        Bundle bundle = new Bundle();
        bundle.putString(Param.VALUE, Arrays.toString(value));
        bundle.putString(Param.PACKAGE, pckg);
        firebaseAnalytics.logEvent("payment_status", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventPaymentStatusComscore(bundle.toString());
        }
    }

    /**
     * The msisdn argument is stored under Param.TITLE.
     */
    public void logEventPackage(String msisdn) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, msisdn);
        firebaseAnalytics.logEvent("package", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventPackageComscore(bundle.toString());
        }
    }

    /**
     * A separate call from logEventConnect: this one uses the literal name connect and an empty
     * bundle, and it adds no user.
     */
    public void logEventConnectClick() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("connect", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventConnectClickComscore();
        }
    }

    /**
     * MSISDN goes under Param.TYPE, status as an int, and id under Param.ID_PELANGGAN.
     */
    public void logEventConnectStatus(String MSISDN, int status, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TYPE, MSISDN);
        bundle.putInt(Param.STATUS, status);
        bundle.putString(Param.ID_PELANGGAN, id);
        firebaseAnalytics.logEvent("connect_status", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventConnectStatusComscore(bundle.toString());
        }
    }

    /**
     * One title key for the bottom navigation tap, mirrored to comscoreAnalytics.
     */
    public void logEventBottomNavbar(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, title);
        firebaseAnalytics.logEvent("bottom_navbar", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventBottomNavBarComscore(bundle.toString());
        }
    }

    /**
     * The search text goes under Param.KEYWORD.
     */
    public void logEventSearch(String search) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.KEYWORD, search);
        firebaseAnalytics.logEvent("search", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventSearchComscore(bundle.toString());
        }
    }

    /**
     * The row name goes under Param.CLUSTER_NAME.
     */
    public void logEventSeeMore(String nameRow) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.CLUSTER_NAME, nameRow);
        firebaseAnalytics.logEvent("see_more", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventSeeMoreComscore(bundle.toString());
        }
    }

    /**
     * The MAC address is stored under Param.CODE.
     */
    public void logEventScanImpression(String macAddress) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.CODE, macAddress);
        firebaseAnalytics.logEvent("scan_impression", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventScanImpressionComscore(bundle.toString());
        }
    }

    /**
     * msisdn and status are joined into one string under Param.MENU, for example [m, on].
     */
    public void logEventSetting(String msisdn, String status) {
        String value[] = {msisdn, status};
        Bundle bundle = new Bundle();
        bundle.putString(Param.MENU, Arrays.toString(value));
        firebaseAnalytics.logEvent("setting", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventSettingComscore(bundle.toString());
        }
    }

    /**
     * The old value comes first, so the order inside the brackets tells the two apart: [old, new].
     */
    public void logEventChangeProfile(String oldMsisdn, String newMsisdn) {
        String value[] = {oldMsisdn, newMsisdn};
        Bundle bundle = new Bundle();
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("change_profile", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventChangeProfileComscore(bundle.toString());
        }
    }

    /**
     * The list is rendered by its own toString and then nested inside the outer brackets: msisdn m
     * with list [a, b] gives [m, [a, b]]. A null list throws NullPointerException before anything
     * is logged.
     */
    public void logEventUserPref(String msisdn, List target_premiereList) {
        String value[] = {msisdn, target_premiereList.toString()};
        Bundle bundle = new Bundle();
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("user_pref", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventUserPrefComscore(bundle.toString());
        }
    }

    /**
     * The title goes under Param.PAGE_NAME.
     */
    public void logEventPage(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.PAGE_NAME, title);
        firebaseAnalytics.logEvent("page", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventPageComscore(bundle.toString());
        }
    }

    /**
     * The row title of a shown cluster, mirrored to comscoreAnalytics.
     */
    public void logEventClusterImpression(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, title);
        firebaseAnalytics.logEvent("cluster_impression", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClusterImpressionComscore(bundle.toString());
        }
    }

    /**
     * Page and row titles get their own keys, while content title, type and genre are joined, for
     * example [T, Movie, Drama].
     */
    public void logEventClusterContentClick(String title_page, String title_row, String titleContent, String contentType, String genre) {
        String value[] = {titleContent, contentType, genre};
        Bundle bundle = new Bundle();
        bundle.putString(Param.PAGE, title_page);
        bundle.putString(Param.CLUSTER_TITLE, title_row);
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("cluster_content_click", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClusterContentClickComscore(bundle.toString());
        }
    }

    /**
     * title_button goes under Param.BUTTON_NAME and title_page under Param.BUTTON_LOCATION.
     */
    public void logEventButtonClick(String title_button, String title_page) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.BUTTON_NAME, title_button);
        bundle.putString(Param.BUTTON_LOCATION, title_page);
        firebaseAnalytics.logEvent("button_click", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventButtonClickComscore(bundle.toString());
        }
    }

    /**
     * The message goes under Param.TITLE and the int value under Param.STATUS.
     */
    public void logEventNotification(String message, int value) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, message);
        bundle.putInt(Param.STATUS, value);
        firebaseAnalytics.logEvent("notification", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventNotificationComscore(bundle.toString());
        }
    }

    /**
     * Joins six fields, in the order message, code, build version, brand, name, serial number,
     * into one bracketed string under Param.VALUE.
     */
    public void logEventError(String message, String code, String buildVersion, String brand, String name, String serialNumber) {
        String value[] = {message, code, buildVersion, brand, name, serialNumber};
        Bundle bundle = new Bundle();
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("notification", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventErrorComscore(bundle.toString());
        }
    }

    /**
     * The message text is the only parameter.
     */
    public void logEventInbox(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.TITLE, message);
        firebaseAnalytics.logEvent("inbox", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventInboxComscore(bundle.toString());
        }
    }

    /**
     * The content id and type are joined into one value, for example [c1, movie], and logged under
     * the Event.DOWNLOAD constant.
     */
    public void logEventDownload(String contentCoreId, String types) {
        String value[] = {contentCoreId, types};
        Bundle bundle = new Bundle();
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent(Event.DOWNLOAD, bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventDownloadComscore(bundle.toString());
        }
    }

    /**
     * The time argument is stored under Param.SELFCARE_CUST_ID. The four selfcare methods here
     * differ only in the literal event name, and none of them calls comscoreAnalytics.
     */
    public void logEventSelfcarePlay(String action, String time) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SELFCARE_ACTION, action);
        bundle.putString(Param.SELFCARE_CUST_ID, time);
        firebaseAnalytics.logEvent("selfcare_play", bundle);
    }

    public void logEventSelfcareVision(String action, String time) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SELFCARE_ACTION, action);
        bundle.putString(Param.SELFCARE_CUST_ID, time);
        firebaseAnalytics.logEvent("selfcare_vision", bundle);

    }

    public void logEventSelfcareKvision(String action, String time) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SELFCARE_ACTION, action);
        bundle.putString(Param.SELFCARE_CUST_ID, time);
        firebaseAnalytics.logEvent("selfcare_kvision", bundle);

    }

    public void logEventSelfcarePlaybox(String action, String time) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SELFCARE_ACTION, action);
        bundle.putString(Param.SELFCARE_CUST_ID, time);
        firebaseAnalytics.logEvent("selfcare_playbox", bundle);

    }

    /**
     * The provider is the value, under a key written the same as the event name. comscoreAnalytics
     * gets no payload.
     */
    public void logOpenSelfcare(String provider) {
        Bundle bundle = new Bundle();
        bundle.putString("open_selfcare", provider);
        firebaseAnalytics.logEvent("open_selfcare", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventOpenSelfcareComscore();
        }
    }

    /**
     * idPel and provider are joined in that order, for example [p1, x].
     */
    public void logEventPaymentMonthly(String idPel, String provider) {
        String value[] = {idPel, provider};
        Bundle bundle = new Bundle();
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("payment_monthly_billing", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventPaymentMonthlyComscore(bundle.toString());
        }
    }

    /**
     * Same joined pair as the monthly billing method, logged as add_on_click.
     */
    public void logEventAddOn(String idPel, String provider) {
        String value[] = {idPel, provider};
        Bundle bundle = new Bundle();
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("add_on_click", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventAddOnComscore(bundle.toString());
        }
    }

    /**
     * Same joined pair again, logged as kvision.
     */
    public void logEventKvision(String idPel, String provider) {
        String value[] = {idPel, provider};
        Bundle bundle = new Bundle();
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("kvision", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventKvisionComscore(bundle.toString());
        }
    }

    /**
     * An empty bundle under faq_click. comscoreAnalytics gets the same no-argument call as
     * logEventFaqSelfcareClicked.
     */
    public void logEvenFaqClicked() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("faq_click", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventFaqClickComscore();
        }
    }

    /**
     * Shares the faq_click event and the comscoreAnalytics call with logEvenFaqClicked, and adds
     * the text under a key named like the event. The text is not passed to comscoreAnalytics.
     */
    public void logEventFaqSelfcareClicked(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("faq_click", text);
        firebaseAnalytics.logEvent("faq_click", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventFaqClickComscore();
        }
    }

    /**
     * The text goes under a key named like the event; comscoreAnalytics only learns that the event
     * happened.
     */
    public void logEventDiagnoseClicked(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("diagnose_click", text);
        firebaseAnalytics.logEvent("diagnose_click", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventDiagnoseClickComscore();
        }
    }

    /**
     * Three values joined in order, for example [p1, x, period].
     */
    public void logEventDetailBillingHistory(String idPel, String provider, String timePeriod) {
        String value[] = {idPel, provider, timePeriod};
        Bundle bundle = new Bundle();
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("detail_billing_history", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventDetailBillingHistoryComscore(bundle.toString());
        }
    }

    /**
     * Each FAQ and diagnose method in this group stores its text under a key equal to its event
     * name. Each one tells comscoreAnalytics only that the event happened.
     */
    public void logEventFaqCategory(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("faq_category", text);
        firebaseAnalytics.logEvent("faq_category", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventFaqCategoryComscore();
        }
    }

    /**
     * Subcategory level of the FAQ path, under faq_subcategory.
     */
    public void logEventSubFaqCategory(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("faq_subcategory", text);
        firebaseAnalytics.logEvent("faq_subcategory", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventSubFaqCategoryComscore();
        }
    }

    /**
     * Detail level of the FAQ path, under faq_detail.
     */
    public void logEventFaqDetailCategory(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("faq_detail", text);
        firebaseAnalytics.logEvent("faq_detail", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventFaqDetailCategoryComscore();
        }
    }

    /**
     * Category choice in the diagnose flow.
     */
    public void logEventDiagnoseCategory(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("diagnose_category", text);
        firebaseAnalytics.logEvent("diagnose_category", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventDiagnoseCategoryComscore();
        }
    }

    /**
     * Option choice in the diagnose flow.
     */
    public void logEventDiagnoseOption(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("diagnose_option", text);
        firebaseAnalytics.logEvent("diagnose_option", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventDiagnoseOptionComscore();
        }
    }

    /**
     * Seven values joined in argument order into one bracketed string. A null argument appears as
     * null in its slot, so the positions stay fixed.
     */
    public void logEventSelfService(String value1, String value2, String value3, String value4, String value5, String value6, String value7) {
        String value[] = {value1, value2, value3, value4, value5, value6, value7};
        Bundle bundle = new Bundle();
        bundle.putString(Param.VALUE, Arrays.toString(value));
        firebaseAnalytics.logEvent("self_service", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventSelfServiceComscore(bundle.toString());
        }
    }

    /**
     * USER_ID_NETCORE goes under Param.USER_ID. The homepage banner impression and click methods
     * fill the same eight keys and differ only in event name and comscoreAnalytics method.
     */
    public void logEventImpressionHomepageBanner(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String USER_ID_NETCORE, String CUSTOMER_ID, String TITLE, String TYPE, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.USER_ID, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.TITLE, TITLE);
        bundle.putString(Param.TYPE, TYPE);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("impression_homepage_banner", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventImpressionHomePageBannerComscore(bundle.toString());
        }
    }

    /**
     * Click partner of the banner impression, with the same key layout.
     */
    public void logEventClickHomepageBanner(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String USER_ID_NETCORE, String CUSTOMER_ID, String TITLE, String TYPE, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.USER_ID, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.TITLE, TITLE);
        bundle.putString(Param.TYPE, TYPE);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("click_homepage_banner", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickBannerHomepageComscore(bundle.toString());
        }
    }

    /**
     * Six-key layout, without title and type, for homepage category impressions.
     */
    public void logEventImpressionCategoryHomepage(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String USER_ID_NETCORE, String CUSTOMER_ID, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.USER_ID, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("impression_category_homepage", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventImpressionCategoryHomepageComscore(bundle.toString());
        }
    }

    /**
     * Click partner of the category impression.
     */
    public void logEventClickCategoryHomepage(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String USER_ID_NETCORE, String CUSTOMER_ID, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.USER_ID, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("click_category_homepage", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickCategoryHomepageComscore(bundle.toString());
        }
    }

    /**
     * Five-key layout with a string custom dimension, mirrored to comscoreAnalytics.
     */
    public void logEventClickDetailClusterHomepage(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String CUSTOM_DIMENSION, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_detail_cluster_homepage", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickDetailClusterHomepageComscore(bundle.toString());
        }
    }

    /**
     * CUSTOM_DIMENSION here is itself a Bundle, nested with putBundle. Consumers find a bundle
     * value under that key, not the string that other methods put there.
     */
    public void logEventImpressionClusterHomepage(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, Bundle CUSTOM_DIMENSION, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String TITLE, String TYPE, String GENRE, String SUB_CATEGORY) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putBundle(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("impression_cluster_homepage", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventImpressionClusterHomepageComscore(bundle.toString());
        }
    }

    /**
     * USER_ID_NETCORE goes under Param.USER_ID_SV here, unlike the banner methods that use
     * Param.USER_ID. clientId fills Param.CLIENT_ID alongside CUSTOMER_ID.
     */
    public void logEventClickClusterHomepage(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String TITLE, String TITLE_CLUSTER, String TYPE, String clientId) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.TITLE, TITLE);
        bundle.putString(Param.TITLE_CLUSTER, TITLE_CLUSTER);
        bundle.putString(Param.TYPE, TYPE);
        bundle.putString(Param.CLIENT_ID, clientId);
        firebaseAnalytics.logEvent("click_cluster_homepage", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickClusterHomepageComscore(bundle.toString());
        }
    }

    /**
     * Navigation clicks use the five-key layout and are mirrored to comscoreAnalytics.
     */
    public void logEventClickButtonNavigationNew(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName, String userID, String customerID, String title, String contentTitle, String type, String package_content) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_button_navigation", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickButtonNavigationNewComscore(bundle.toString());
        }
    }

    /**
     * The event name is built from the cluster title, so clusterTitle movies gives
     * click_detail_cluster_movies and each cluster reports as its own event. Nothing is sent to
     * comscoreAnalytics.
     */
    public void logEventClickDetailCluster(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName, String clusterTitle, String userID, String customerID, String title, String contentTitle, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_detail_cluster_" + clusterTitle, bundle);
    }

    /**
     * The event name is clusterTitle itself. The keys differ from the argument names: contentTitle
     * goes under Param.TYPE, type under Param.GENRE and package_content under Param.SUB_CATEGORY.
     */
    public void logEventClickCluster(String eventCategory, String eventAction, String eventLabel, String userID, String customerID, String title, String contentTitle, String type, String package_content, String screenName, String clusterTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.USER_ID, userID);
        bundle.putString(Param.CUSTOMER_ID, customerID);
        bundle.putString(Param.TITLE, title);
        bundle.putString(Param.TYPE, contentTitle);
        bundle.putString(Param.GENRE, type);
        bundle.putString(Param.SUB_CATEGORY, package_content);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(clusterTitle, bundle);
    }

    public void logEventClickSpecialClusterHomepage(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String CUSTOM_DIMENSION, String screenView, String title, String userID, String customerID, String contentTitle, String type, String genre, String package_content) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, screenView);
    }

    public void logEventClickUpcomingVodHomepage(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String CUSTOM_DIMENSION, String screenView, String title, String userID, String customerID, String contentTitle, String type, String genre, String package_content) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, screenView);
    }

    /**
     * Fixed event name click_popular_content; sent to Firebase only.
     */
    public void logEventClickPopularContent(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String CUSTOM_DIMENSION, String screenName, String clusterTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_popular_content", bundle);
    }

    /**
     * The event name is prefixed in the same way as the detail-cluster click: impression_cluster_
     * plus the title, for example impression_cluster_movies.
     */
    public void logEventImpressionCluster(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String CUSTOM_DIMENSION, String screenView, String clusterTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, screenView);
        firebaseAnalytics.logEvent("impression_cluster_" + clusterTitle, bundle);
    }

    /**
     * Fixed-name impression for the popular row; sent to Firebase only.
     */
    public void logEventImpressionPopularContent(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String CUSTOM_DIMENSION, String screenView, String clusterTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, screenView);
        firebaseAnalytics.logEvent("impression_popular_content", bundle);
    }

    /**
     * Five-key layout under click_button_connect, mirrored to comscoreAnalytics.
     */
    public void logEventClickButtonConnect(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String CUSTOM_DIMENSION, String screenName, String userID, String customerID, String title, String contentTitle, String type, String package_content) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_button_connect", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickButtonConnectComscore(bundle.toString());
        }
    }

    // Intentionally logs nothing
    public void logEventClickPlayHeroSection(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String userID, String customerID, String title, String type, String genre, String package_content, String screenView) {
    }

    /**
     * The upgrade and login click methods here share one six-key layout, with user and customer
     * ids, and send to Firebase only. Each differs only in its literal event name.
     */
    public void logEventClickUpgrade(String eventCategory, String eventAction, String eventLabel, String userID, String customerID, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.USER_ID, userID);
        bundle.putString(Param.CUSTOMER_ID, customerID);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_upgrade", bundle);
    }

    /**
     * Cancel partner of click_upgrade.
     */
    public void logEventClickCancelUpgrade(String eventCategory, String eventAction, String eventLabel, String userID, String customerID, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.USER_ID, userID);
        bundle.putString(Param.CUSTOMER_ID, customerID);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_cancel_upgrade", bundle);
    }

    /**
     * The login click trio: click_login, click_skip_login and click_cancel_login.
     */
    public void logEventClickLogin(String eventCategory, String eventAction, String eventLabel, String userId, String customerId, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.USER_ID, userId);
        bundle.putString(Param.CUSTOMER_ID, customerId);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_login", bundle);
    }

    public void logEventClickSkipLogin(String eventCategory, String eventAction, String eventLabel, String userId, String customerId, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.USER_ID, userId);
        bundle.putString(Param.CUSTOMER_ID, customerId);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_skip_login", bundle);
    }

    public void logEventClickCancelLogin(String eventCategory, String eventAction, String eventLabel, String userId, String customerId, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.USER_ID, userId);
        bundle.putString(Param.CUSTOMER_ID, customerId);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_cancel_login", bundle);
    }

    /**
     * The rent and TVOD click methods in this group use the five-key layout with a string custom
     * dimension and go to Firebase only.
     */
    public void logEventClickSinglerent(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_single_rent", bundle);
    }

    public void logEventClickSpecialrent(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_special_rent", bundle);
    }

    /**
     * The TVOD flow here has four steps with their own names: rent, TNC, pay and cancel pay.
     */
    public void logEventClickRentTvod(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_rent_tvod", bundle);
    }

    public void logEventClickTNCTvod(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_tnc_tvod", bundle);
    }

    public void logEventClickPayTvod(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_pay_tvod", bundle);
    }

    public void logEventClickCancelPayTvod(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_cancel_pay_tvod", bundle);
    }

    /**
     * Impressions of the single and special rent offers, named to match their click events.
     */
    public void logEventImpressionSingleRent(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("impression_single_rent", bundle);
    }

    public void logEventImpressionSpecialRent(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("impression_special_rent", bundle);
    }

    /**
     * Search impression without a screen name, unlike the click_global_search partner below. It is
     * mirrored to comscoreAnalytics.
     */
    public void logEventImpressionGlobalSearch(String eventCategory, String eventAction, String eventLabel, String customDimension) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        firebaseAnalytics.logEvent("impression_global_search", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventImpressionGlobalSearchComscore(bundle.toString());
        }
    }

    /**
     * Adds the screen name to the global search layout.
     */
    public void logEventClickGlobalSearch(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_global_search", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickGlobalSearchComscore(bundle.toString());
        }
    }

    /**
     * Unlike its click partner, this impression is sent to Firebase only.
     */
    public void logEventImpressionPopularSearch(String eventCategory, String eventAction, String eventLabel, String customDimension) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        firebaseAnalytics.logEvent("impression_popular_search", bundle);
    }

    public void logEventClickPopularSearch(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_popular_search", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickPopularSearchComscore(bundle.toString());
        }
    }

    /**
     * The TV banner impression takes a string custom dimension, while the click below takes a
     * Bundle.
     */
    public void logEventImpressionBannerTv(String eventCategory, String eventAction, String eventLabel, String customDimension) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        firebaseAnalytics.logEvent("impression_banner_tv", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventImpressionBannerTvComscore(bundle.toString());
        }
    }

    /**
     * The nested custom-dimension bundle travels under Param.CUSTOM_DIMENSION.
     */
    public void logEventClickBannerTv(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, Bundle CUSTOM_DIMENSION, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putBundle(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("click_banner_tv", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickBannerTvComscore(bundle.toString());
        }
    }

    /**
     * TV cluster click with a string custom dimension.
     */
    public void logEventClickClusterTv(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_cluster_tv", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickClusterTvComscore(bundle.toString());
        }
    }

    /**
     * Detail click on the TV subhomepage with a nested custom-dimension bundle.
     */
    public void logEventClickDetailSubhomepageTv(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_detail_subhomepage_tv", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickDetailSubhomepageTvComscore(bundle.toString());
        }
    }

    /**
     * Favorite-list impression, four keys, with no screen name.
     */
    public void logEventImpressionMyFavorite(String eventCategory, String eventAction, String eventLabel, String customDimension) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        firebaseAnalytics.logEvent("impression_my_favorite", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventImpressionMyFavoriteComscore(bundle.toString());
        }
    }

    /**
     * Favorite click adds the screen name.
     */
    public void logEventClickMyFavorite(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_my_favorite", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickMyFavoriteComscore(bundle.toString());
        }
    }

    /**
     * Deletion is logged as click_delete_my_favorite.
     */
    public void logEventClickDeleteFavorite(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_delete_my_favorite", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickDeleteFavoriteComscore(bundle.toString());
        }
    }

    /**
     * Logged as input_login_type with a nested custom-dimension bundle. The older logEventLogin
     * uses the literal name login instead.
     */
    public void logEventLoginNew(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, Bundle CUSTOM_DIMENSION, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putBundle(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("input_login_type", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventLoginNewComscore(bundle.toString());
        }
    }

    /**
     * Shares the request_otp name with logEventRequestOtp but adds category, action, label and
     * screen keys, so the two overlap in reports.
     */
    public void logEventRequestOtpNew(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String MSISDN, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.MSISDN, MSISDN);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("request_otp", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventRequestOtpNewComscore(bundle.toString());
        }
    }

    /**
     * Shares forgot_password with the email overload and adds the category, action, label and
     * screen keys.
     */
    public void logEventForgotPasswordNew(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String email, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.EMAIL, email);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("forgot_password", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventForgotPasswordNewComscore(bundle.toString());
        }
    }

    /**
     * Status is a string here under Param.STATUS, while logEventSignUp stores an int under the
     * same key. The event is logged as click_daftar.
     */
    public void logEventSignUpNew(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String type_user, String status, String USER_ID_NETCORE, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.TYPE_USER, type_user);
        bundle.putString(Param.STATUS, status);
        bundle.putString(Param.USER_ID, USER_ID_NETCORE);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("click_daftar", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventSignUpNewComscore(bundle.toString());
        }
    }

    /**
     * Share-button click with a string custom dimension.
     */
    public void logEventClickShareButton(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_share_button", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickShareButtonComscore(bundle.toString());
        }
    }

    /**
     * Social media click: four keys, no screen name.
     */
    public void logEventClickSocialMedia(String eventCategory, String eventAction, String eventLabel, String customDimension) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        firebaseAnalytics.logEvent("click_social_media", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickSocialMediaComscore(bundle.toString());
        }
    }

    /**
     * package_content goes under Param.SUB_CATEGORY. The event is also mirrored to
     * comscoreAnalytics.
     */
    public void logEventClickPlayContent(String eventCategory, String eventAction, String eventLabel, String userID, String customerID, String title, String type, String package_content, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.USER_ID, userID);
        bundle.putString(Param.CUSTOMER_ID, customerID);
        bundle.putString(Param.TITLE, title);
        bundle.putString(Param.TYPE, type);
        bundle.putString(Param.SUB_CATEGORY, package_content);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_play_content", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickPlayContentComscore(bundle.toString());
        }
    }

    public void logEventClickResumeContent(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_play_content", bundle);
    }

    public void logEventClickPauseContent(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_play_content", bundle);
    }

    /**
     * Removal from the user's list, mirrored to comscoreAnalytics.
     */
    public void logEventClickDeleteFromMyList(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_delete_from_my_list", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickDeleteFromMyListComscore(bundle.toString());
        }
    }

    /**
     * Addition to the favorite list, mirrored to comscoreAnalytics.
     */
    public void logEventAddNewContentFavoriteList(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("add_new_content_favorite_list", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventAddNewContentFavoriteListComscore(bundle.toString());
        }
    }

    /**
     * Four-key click under click_selengkapnya.
     */
    public void logEventClickSelengkapnya(String eventCategory, String eventAction, String eventLabel, String customDimension) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        firebaseAnalytics.logEvent("click_selengkapnya", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickSelengkapnyaComscore(bundle.toString());
        }
    }

    /**
     * Subscribe click with a nested custom-dimension bundle.
     */
    public void logEventClickTvSubscribe(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_tv_subscribe", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickTvSubscribeComscore(bundle.toString());
        }
    }

    /**
     * Package click with user and customer ids, mirrored to comscoreAnalytics.
     */
    public void logEventClickPackage(String eventCategory, String eventAction, String eventLabel, String userId, String customerId, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.USER_ID, userId);
        bundle.putString(Param.CUSTOMER_ID, customerId);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_package", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickPackageComscore(bundle.toString());
        }
    }

    /**
     * The event name is click_ followed by pageName, so pageName home gives click_home. Sent to
     * Firebase only.
     */
    public void logEventClickPackageMenu(String eventCategory, String eventAction, String eventLabel, String userId, String customerId, String screenName, String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.USER_ID, userId);
        bundle.putString(Param.CUSTOMER_ID, customerId);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_" + pageName, bundle);
    }

    /**
     * Both msisdn and email are sent, with userId under Param.USER_ID_SV.
     */
    public void logEventClickProfile(String eventCategory, String eventAction, String eventLabel, String userId, String customerId, String msisdn, String email, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.USER_ID_SV, userId);
        bundle.putString(Param.CUSTOMER_ID, customerId);
        bundle.putString(Param.MSISDN, msisdn);
        bundle.putString(Param.EMAIL, email);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_profile", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickProfileComscore(bundle.toString());
        }
    }

    /**
     * Setting click with a nested custom-dimension bundle.
     */
    public void logEventClickSetting(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_setting", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickSettingComscore(bundle.toString());
        }
    }

    public void logEventClickMylist(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_mylist", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickSettingComscore(bundle.toString());
        }
    }

    /**
     * Help click with a nested custom-dimension bundle.
     */
    public void logEventClickHelp(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_help", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickHelpComscore(bundle.toString());
        }
    }

    public void logEventClickLearnMore(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_learn_more", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickHelpComscore(bundle.toString());
        }
    }

    public void logEventClickMore(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_more", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickHelpComscore(bundle.toString());
        }
    }

    /**
     * The terms, questions and contact methods send empty bundles and call no-argument methods on
     * comscoreAnalytics.
     */
    public void logEventClickTermsAndConditions() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("click_terms_and_conditions", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickTermsAndConditionsComscore();
        }
    }

    public void logEventClickQuestions() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("click_question", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickQuestionsComscore();
        }
    }

    public void logEventClickContactUs() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("click_contact_us", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickContactUsComscore();
        }
    }

    /**
     * Provider connect click with a nested custom-dimension bundle.
     */
    public void logEventClickConnectProvider(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_connect_provider", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickConnectProviderComscore(bundle.toString());
        }
    }

    /**
     * The pay-TV register impression takes a string custom dimension, while the pay-TV click below
     * takes a Bundle.
     */
    public void logEventImpressionRegisterPaytv(String eventCategory, String eventAction, String eventLabel, String customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putString(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("impression_register_paytv", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventImpressionRegisterPaytvComscore(bundle.toString());
        }
    }

    /**
     * Pay-TV click with a nested custom-dimension bundle.
     */
    public void logEventClickPaytv(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_paytv", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickPaytvComscore(bundle.toString());
        }
    }

    /**
     * The subscription-management clicks here share one layout with a nested custom-dimension
     * bundle. Each has its own event and comscoreAnalytics method.
     */
    public void logEventClickChangeSubscription(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_change_subscription", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickChangeSubscriptionComscore(bundle.toString());
        }
    }

    public void logEventClickRedeemVoucher(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_redeem_voucher", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickRedeemVoucherComscore(bundle.toString());
        }
    }

    public void logEventClickDetailSubscriptionPackage(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_detail_subscription_package", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickDetailSubscriptionPackageComscore(bundle.toString());
        }
    }

    /**
     * Logged as click_button_subscription.
     */
    public void logEventClickSubscription(String eventCategory, String eventAction, String eventLabel, Bundle customDimension, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, eventCategory);
        bundle.putString(Param.EVENT_ACTION, eventAction);
        bundle.putString(Param.EVENT_LABEL, eventLabel);
        bundle.putBundle(Param.CUSTOM_DIMENSION, customDimension);
        bundle.putString(Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent("click_button_subscription", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickSubscriptionComscore(bundle.toString());
        }
    }

    /**
     * Puts the item bundle directly under items with putBundle, so it is one nested bundle. The
     * checkout methods below wrap their single item in an ArrayList instead. PRICE and QUANTITY
     * are longs.
     */
    public void logEventAddToCart(String ITEM_ID, String ITEM_NAME, String ITEM_CATEGORY, String ITEM_VARIANT, String ITEM_BRAND, long PRICE, String CURRENCY, long QUANTITY, String SCREEN_NAME) {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(Param.ITEM_ID, ITEM_ID);
        itemBundle.putString(Param.ITEM_NAME, ITEM_NAME);
        itemBundle.putString(Param.ITEM_CATEGORY, ITEM_CATEGORY);
        itemBundle.putString(Param.ITEM_VARIANT, ITEM_VARIANT);
        itemBundle.putString(Param.ITEM_BRAND, ITEM_BRAND);
        itemBundle.putLong(Param.PRICE, PRICE);
        itemBundle.putString(Param.CURRENCY, CURRENCY);
        itemBundle.putLong(Param.QUANTITY, QUANTITY);
        itemBundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        Bundle bundle = new Bundle();
        bundle.putBundle("items", itemBundle);
        firebaseAnalytics.logEvent("add_to_cart", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventAddToCartComscore(bundle.toString());
        }
    }

    /**
     * Step 1 of a checkout sequence that continues with checkout_progress at step 2 and
     * ecommerce_purchase at step 3. The list holds exactly one item, and in this method only, the
     * item also carries the fixed screen_class value DetailSubscriptionActivity.
     */
    public void logEventBeginCheckout(String ITEM_ID, String ITEM_NAME, String ITEM_CATEGORY, String ITEM_VARIANT, String ITEM_BRAND, long PRICE, String CURRENCY, long QUANTITY, String SCREEN_NAME) {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(Param.ITEM_ID, ITEM_ID);
        itemBundle.putString(Param.ITEM_NAME, ITEM_NAME);
        itemBundle.putString(Param.ITEM_CATEGORY, ITEM_CATEGORY);
        itemBundle.putString(Param.ITEM_VARIANT, ITEM_VARIANT);
        itemBundle.putString("screen_class", "DetailSubscriptionActivity");
        itemBundle.putString(Param.ITEM_BRAND, ITEM_BRAND);
        itemBundle.putLong(Param.PRICE, PRICE);
        itemBundle.putString(Param.CURRENCY, CURRENCY);
        itemBundle.putLong(Param.QUANTITY, QUANTITY);
        itemBundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        ArrayList<Bundle> arrayList = new ArrayList<Bundle>();
        arrayList.add(itemBundle);
        Bundle bundle1 = new Bundle();
        bundle1.putParcelableArrayList("items", arrayList);
        // The step number is fixed in code rather than passed in, so each method always reports
        // the same stage.
        bundle1.putLong(Param.CHECKOUT_STEP, 1);
        firebaseAnalytics.logEvent("begin_checkout", bundle1);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventBeginCheckoutComscore(bundle1.toString());
        }
    }

    /**
     * Step 2, with the same one-item list as begin_checkout but no screen_class.
     */
    public void logEventCheckoutProgress(String ITEM_ID, String ITEM_NAME, String ITEM_CATEGORY, String ITEM_VARIANT, String ITEM_BRAND, long PRICE, String CURRENCY, long QUANTITY, String SCREEN_NAME) {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(Param.ITEM_ID, ITEM_ID);
        itemBundle.putString(Param.ITEM_NAME, ITEM_NAME);
        itemBundle.putString(Param.ITEM_CATEGORY, ITEM_CATEGORY);
        itemBundle.putString(Param.ITEM_VARIANT, ITEM_VARIANT);
        itemBundle.putString(Param.ITEM_BRAND, ITEM_BRAND);
        itemBundle.putLong(Param.PRICE, PRICE);
        itemBundle.putString(Param.CURRENCY, CURRENCY);
        itemBundle.putLong(Param.QUANTITY, QUANTITY);
        itemBundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        ArrayList<Bundle> arrayList = new ArrayList<Bundle>();
        arrayList.add(itemBundle);
        Bundle bundle1 = new Bundle();
        bundle1.putParcelableArrayList("items", arrayList);
        bundle1.putLong(Param.CHECKOUT_STEP, 2);
        firebaseAnalytics.logEvent("checkout_progress", bundle1);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventCheckoutProgressComscore(bundle1.toString());
        }
    }

    /**
     * Step 3. The item bundle leaves out the screen name, which moves to the top level along with
     * the order totals. CURRENCY is written both inside the item and at the top. VALUE, TAX and
     * SHIPPING are doubles, while the item PRICE is a long.
     */
    public void logEventCheckoutPurchase(String ITEM_ID, String ITEM_NAME, String ITEM_CATEGORY, String ITEM_VARIANT, String ITEM_BRAND, long PRICE, String CURRENCY, long QUANTITY, String CHECKOUT_OPTION, String TRANSACTION_ID, String AFFILIATION, double VALUE, double TAX, double SHIPPING, String COUPON, String SCREEN_NAME) {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(Param.ITEM_ID, ITEM_ID);
        itemBundle.putString(Param.ITEM_NAME, ITEM_NAME);
        itemBundle.putString(Param.ITEM_CATEGORY, ITEM_CATEGORY);
        itemBundle.putString(Param.ITEM_VARIANT, ITEM_VARIANT);
        itemBundle.putString(Param.ITEM_BRAND, ITEM_BRAND);
        itemBundle.putLong(Param.PRICE, PRICE);
        itemBundle.putString(Param.CURRENCY, CURRENCY);
        itemBundle.putLong(Param.QUANTITY, QUANTITY);
        ArrayList<Bundle> arrayList = new ArrayList<Bundle>();
        arrayList.add(itemBundle);
        Bundle bundle1 = new Bundle();
        bundle1.putParcelableArrayList("items", arrayList);
        bundle1.putLong(Param.CHECKOUT_STEP, 3);
        bundle1.putString(Param.CHECKOUT_OPTION, CHECKOUT_OPTION);
        bundle1.putString(Param.TRANSACTION_ID, TRANSACTION_ID);
        bundle1.putString(Param.AFFILIATION, AFFILIATION);
        bundle1.putDouble(Param.VALUE, VALUE);
        bundle1.putDouble(Param.TAX, TAX);
        bundle1.putDouble(Param.SHIPPING, SHIPPING);
        bundle1.putString(Param.CURRENCY, CURRENCY);
        bundle1.putString(Param.COUPON, COUPON);
        bundle1.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("ecommerce_purchase", bundle1);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventCheckoutPurchaseComscore(bundle1.toString());
        }
    }


    /**
     * Every screen-view method logs the single event open_screen and tells screens apart only by
     * the fixed SCREEN_NAME value, here Onboarding.
     */
    public void logEventScreenViewOnboarding() {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Onboarding");
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    /**
     * Introduction screen; screen name only.
     */
    public void logEventScreenViewIntroduction() {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Introduction");
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    /**
     * ForgetPassword screen; screen name only.
     */
    public void logEventScreenViewForgetPassword() {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "ForgetPassword");
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    /**
     * sugestionExpireDate is stored under Param.REGISTER_DATE, customerID under Param.CLIENT_ID
     * and buttonTitle under Param.CONTENT_TYPE. DATE_TIME comes from getCurrentDate at the moment
     * of the call and is not passed in. The screen-view methods that follow repeat this layout
     * with other fixed screen names.
     */
    public void logEventScreenViewHomePage(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Homepage");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewSearch(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Search");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    /**
     * SearchResult is a separate screen name from Search, so reports can split opening search from
     * viewing its results.
     */
    public void logEventScreenViewSearchResult(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "SearchResult");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewChannel(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Channel");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewMyList(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "MyList");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewMore(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "More");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewSeeMore(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "SeeMore");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewSetting(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Setting");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewPackage(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Package");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewConnect(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Connect");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewSelfcare(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Selfcare");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewEditProfile(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "EditProfile");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewQRCode(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "QRCode");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewHelpSupport(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "HelpSupport");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewCategory(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Category");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    public void logEventScreenViewDownload(String userID, String customerID, String sugestionExpireDate, String buttonTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, "Download");
        bundle.putString(Param.USER_ID_SV, userID);
        bundle.putString(Param.CLIENT_ID, customerID);
        bundle.putString(Param.REGISTER_DATE, sugestionExpireDate);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, buttonTitle);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    /**
     * Unlike the fixed-name screen views, the screen name comes from the caller. Video type, genre
     * fields and PILAR are added, and DATE_TIME is still stamped here.
     */
    public void logEventScreenViewVideoContent(String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String REGISTER_DATE, String CONTENT_TYPE, String VIDEO_TYPE, String GENRE_CATEGORY, String GENRE, String GENRE_LEVEL_1, String GENRE_LEVEL_2, String PILAR) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CLIENT_ID, CUSTOMER_ID);
        bundle.putString(Param.REGISTER_DATE, REGISTER_DATE);
        bundle.putString(Param.DATE_TIME, getCurrentDate());
        bundle.putString(Param.CONTENT_TYPE, CONTENT_TYPE);
        bundle.putString(Param.VIDEO_TYPE, VIDEO_TYPE);
        bundle.putString(Param.GENRE_CATEGORY, GENRE_CATEGORY);
        bundle.putString(Param.GENRE, GENRE);
        bundle.putString(Param.GENRE_LEVEL_1, GENRE_LEVEL_1);
        bundle.putString(Param.GENRE_LEVEL_2, GENRE_LEVEL_2);
        bundle.putString(Param.PILAR, PILAR);
        firebaseAnalytics.logEvent("open_screen", bundle);
    }

    /**
     * All four quiz methods log the same event name, kuis, with the same keys. The category,
     * action and label values are what separate play from impression and home from more.
     */
    public void logEventPlayQuizHome(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, Bundle CUSTOM_DIMENSION) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putBundle(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        firebaseAnalytics.logEvent("kuis", bundle);
    }

    public void logEventImpressionQuizHome(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, Bundle CUSTOM_DIMENSION) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putBundle(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        firebaseAnalytics.logEvent("kuis", bundle);
    }

    public void logEventPlayQuizMore(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, Bundle CUSTOM_DIMENSION) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putBundle(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        firebaseAnalytics.logEvent("kuis", bundle);
    }

    public void logEventImpressionQuizMore(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, Bundle CUSTOM_DIMENSION) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putBundle(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        firebaseAnalytics.logEvent("kuis", bundle);
    }

    /**
     * Seven-key layout with USER_ID_NETCORE under Param.USER_ID_SV. The selfcare methods below
     * reuse it with other literal event names.
     */
    public void logEventClickSignInBanner(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String CLIENT_ID) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.CLIENT_ID, CLIENT_ID);
        firebaseAnalytics.logEvent("click_sign_in_banner", bundle);
    }

    /**
     * The selfcare click methods here each have their own event name, and none of them passes
     * anything to comscoreAnalytics.
     */
    public void logEventSelfcareCustomerProfile(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String CLIENT_ID) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.CLIENT_ID, CLIENT_ID);
        firebaseAnalytics.logEvent("click_connect_customer_paytv_profile", bundle);
    }

    public void logEventSelfcareClickAddPackage(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String CLIENT_ID) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.CLIENT_ID, CLIENT_ID);
        firebaseAnalytics.logEvent("click_connect_add_paytv_package", bundle);
    }

    public void logEventSelfcarePayment(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String CLIENT_ID) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.CLIENT_ID, CLIENT_ID);
        firebaseAnalytics.logEvent("click_connect_paytv_pay", bundle);
    }

    public void logEventSelfcareClickPayTvBanner(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String CLIENT_ID) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.CLIENT_ID, CLIENT_ID);
        firebaseAnalytics.logEvent("click_connect_paytv_banner", bundle);
    }

    public void logEventSelfcareClickBillingHistory(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String CLIENT_ID) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.CLIENT_ID, CLIENT_ID);
        firebaseAnalytics.logEvent("click_connect_billing_detail", bundle);
    }

    public void logEventSelfcareClickFaqPayTv(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String CLIENT_ID) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.CLIENT_ID, CLIENT_ID);
        firebaseAnalytics.logEvent("click_connect_faq_paytv", bundle);
    }

    public void logEventSelfcareClickDiagnosePayTv(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String CLIENT_ID) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.CLIENT_ID, CLIENT_ID);
        firebaseAnalytics.logEvent("click_connect_diagnosis_paytv", bundle);
    }

    /**
     * Eleven-key layout with title, type, genre, subcategory and client id, under
     * click_upcoming_tv_homepage.
     */
    public void logEventClickedUpcomingLiveTv(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String TITLE, String TYPE, String GENRE, String SUB_CATEGORY, String CLIENT_ID) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.TITLE, TITLE);
        bundle.putString(Param.TYPE, TYPE);
        bundle.putString(Param.GENRE, GENRE);
        bundle.putString(Param.SUB_CATEGORY, SUB_CATEGORY);
        bundle.putString(Param.CLIENT_ID, CLIENT_ID);
        firebaseAnalytics.logEvent("click_upcoming_tv_homepage", bundle);
    }

    /**
     * Same layout as the live TV method, under click_upcoming_vod_homepage.
     */
    public void logEventClickedUpcomingVod(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String TITLE, String TYPE, String GENRE, String SUB_CATEGORY, String CLIENT_ID) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID_SV, USER_ID_NETCORE);
        bundle.putString(Param.CUSTOMER_ID, CUSTOMER_ID);
        bundle.putString(Param.TITLE, TITLE);
        bundle.putString(Param.TYPE, TYPE);
        bundle.putString(Param.GENRE, GENRE);
        bundle.putString(Param.SUB_CATEGORY, SUB_CATEGORY);
        bundle.putString(Param.CLIENT_ID, CLIENT_ID);
        firebaseAnalytics.logEvent("click_upcoming_vod_homepage", bundle);
    }

    public void logEventImpressionFloatingPromo(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String TITLE, String TYPE, String GENRE, String SUB_CATEGORY) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID, USER_ID_NETCORE);
    }

    /**
     * Writes five keys, with USER_ID_NETCORE under Param.USER_ID; sent to Firebase only.
     */
    public void logEventClickFloatingPromo(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String TITLE, String TYPE, String GENRE, String SUB_CATEGORY) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.USER_ID, USER_ID_NETCORE);
        firebaseAnalytics.logEvent("click_floating_promo", bundle);
    }

    public void logEventCloseFloatingPromo(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, String SCREEN_NAME, String USER_ID_NETCORE, String CUSTOMER_ID, String TITLE, String TYPE, String GENRE, String SUB_CATEGORY) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        bundle.putString(Param.CUSTOM_DIMENSION, USER_ID_NETCORE);
        firebaseAnalytics.logEvent("close_floating_promo", bundle);
    }

    /**
     * The payment method, success and failed clicks share one layout with a nested
     * custom-dimension bundle. Each is mirrored to its own comscoreAnalytics method.
     */
    public void logEventClickPaymentMethod(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, Bundle CUSTOM_DIMENSION, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putBundle(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("click_payment_method", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickPaymentMethodComscore(bundle.toString());
        }
    }

    /**
     * Success step of the payment click flow.
     */
    public void logEventClickPaymentSuccess(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, Bundle CUSTOM_DIMENSION, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putBundle(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("click_payment_success", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickPaymentSuccessComscore(bundle.toString());
        }
    }

    /**
     * Failure step of the payment click flow.
     */
    public void logEventClickPaymentFailed(String EVENT_CATEGORY, String EVENT_ACTION, String EVENT_LABEL, Bundle CUSTOM_DIMENSION, String SCREEN_NAME) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.EVENT_CATEGORY, EVENT_CATEGORY);
        bundle.putString(Param.EVENT_ACTION, EVENT_ACTION);
        bundle.putString(Param.EVENT_LABEL, EVENT_LABEL);
        bundle.putBundle(Param.CUSTOM_DIMENSION, CUSTOM_DIMENSION);
        bundle.putString(Param.SCREEN_NAME, SCREEN_NAME);
        firebaseAnalytics.logEvent("click_payment_failed", bundle);
        if (comscoreAnalytics != null) {
            comscoreAnalytics.logEventClickPaymentFailedComscore(bundle.toString());
        }
    }

}
