/*
 * Holds string constants for Firebase analytics event names and event-level keys; the class has no
 * methods or state. The code that logs events reads these public static finals directly. Because
 * they are compile-time constants, their text is copied into the calling code at build time, so a
 * changed value reaches only callers that are recompiled. Changing a value also changes what the
 * reports receive, so data sent before and after the change no longer groups under one name.
 */
package com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase;

/**
 * Event names and event-level keys of the Firebase analytics events. Names shared with the Google
 * Analytics events (ga.Event) carry the same text, so both reports name an event alike.
 */
public class Event {
    /**
     * Constants are listed alphabetically by name, not grouped as events or keys. Every value is
     * lower snake case, so a new constant should follow that pattern to group with the rest in
     * reports.
     */
    public static final String ACCESS_AUTH = "access";
    public static final String ACCESS_CONNECTED = "connected";
    public static final String ACCESS_FAILED_CONNECT = "failed_connect";
    public static final String ACTION = "action";
    public static final String ACTION_CLICK_BANNER = "click_banner";
    public static final String ACTION_CLOSE = "closed";
    /**
     * ACTION_CONNECT and CONNECT carry the same text, so a report cannot tell which constant a
     * caller used.
     */
    public static final String ACTION_CONNECT = "connect";
    /**
     * The text differs from the constant name here and elsewhere: ACTION_FAILED_AUTH sends
     * login_or_register, ACTION_CLOSE sends closed, and SHARE_MOVIE sends share_vod. Look up an
     * event in a report by its string value, not by its constant name.
     */
    public static final String ACTION_FAILED_AUTH = "login_or_register";
    public static final String ACTION_FINISH = "finish";
    public static final String ACTION_SERVER_BUSY = "logging_serverbusy";
    public static final String ACTION_SHARE = "shares";
    public static final String ACTION_WATCH = "watch";
    public static final String BANNER = "banner";
    public static final String BANNER_ID = "banner_id";
    public static final String BUY_PACKAGE = "buy_package";
    public static final String BUY_PACKAGE_SUCCESS = "buy_package_success";
    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String CLICK_CONTENT = "click_content";
    public static final String CODE = "code";
    public static final String CONNECT = "connect";
    public static final String CONNECT_PAY_TV = "connect_pay_tv";
    public static final String CONNECT_PROMO = "connect_promo";
    public static final String CONTENT_BY_GENRE = "content_by_genre";
    public static final String CONTENT_BY_THEME = "content_by_theme";
    public static final String CONTENT_ID = "content_id";
    public static final String DATE = "date";
    public static final String DOWNLOAD = "download";
    public static final String EPISODE_TITLE = "episode_title";
    public static final String ERROR_PLAYER = "error_player";
    public static final String E_PAYMENT = "e_payment";
    public static final String FIRST_OPEN = "first_open";
    public static final String FORGOT_PASSWORD = "forgot_password";
    public static final String HOME = "home";
    public static final String HOME_ADS_LOADED = "home_ads_loaded";
    public static final String HOME_ADS_MORE_CLICK = "home_ads_more_click";
    public static final String LABEL = "label";
    public static final String LOGIN = "login";
    public static final String MENU = "menu";
    public static final String MESSAGE = "message";
    public static final String NAME = "name";
    public static final String PLAY_CONTENT = "play_content";
    public static final String POTONG_PULSA = "potong_pulsa";
    public static final String PROGRAM_NAME = "program_name";
    public static final String QR = "qr";
    public static final String RECOMMENDATION_CONTENT = "recommendation_content";
    public static final String REGISTER = "register";
    public static final String SEE_MORE_RECOMMENDATION = "see_more_recommendation";
    public static final String SERIES_TITLE = "series_title";
    /**
     * This text shares the vod part with WATCH_VOD, so a report search for vod finds both the
     * share event and the watch event.
     */
    public static final String SHARE_MOVIE = "share_vod";
    public static final String SHARE_SERIES = "share_series";
    public static final String STATUS = "status";
    public static final String TAG_TITLE = "tag_title";
    public static final String THEMATIC = "thematic";
    public static final String TITLE = "title";
    public static final String TVOD_LIST = "tvod_list";
    public static final String TV_CHANNEL = "tv_channel";
    public static final String VALUE = "value";
    public static final String VERSIONING = "versioning";
    public static final String WATCH_CATCHUP = "watch_catchup";
    public static final String WATCH_CHANNEL = "watch_channel";
    public static final String WATCH_CLIPS = "watch_clips";
    public static final String WATCH_SERIES = "watch_series";
    public static final String WATCH_UNCATEGORIZE = "watch_uncategorize";
    public static final String WATCH_VOD = "watch_vod";
}
