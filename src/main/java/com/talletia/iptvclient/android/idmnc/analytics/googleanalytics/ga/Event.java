/*
 * Names the action and category strings that label tracked interactions such as watching, sharing,
 * banner clicks, renting content and connecting accounts, so callers refer to one shared field
 * instead of typing the text. It holds only public static String fields, with no methods or
 * instances. Values come in two spellings, underscore-joined identifiers like watch_channel and
 * space-separated phrases like click homepage category, and anything matching on them must use the
 * exact text, including case and spaces. The earlier fields are not final and any code can
 * reassign them at run time, while the later fields are final compile-time constants.
 */
package com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga;

public class Event {
    public static String ACTION_WATCH = "watch";
    public static String ACTION_PLAY = "play";
    public static String ACTION_CONNECT = "connect";
    /**
     * The field name speaks of a failed auth but the text is login_or_register, and code matching
     * on the value sees only that text.
     */
    public static String ACTION_FAILED_AUTH = "login_or_register";
    public static String ACCESS_AUTH = "access";
    public static String ACCESS_CONNECTED = "connected";
    public static String ACCESS_FAILED_CONNECT = "failed_connect";
    public static String ACTION_CLICK_BANNER = "click_banner";
    public static String ACTION_CLICK_THEMATIC = "detail_thematic";
    public static String ACTION_PREVIEW = "preview";
    public static String ACTION_CLOSE = "closed";
    public static String ACTION_FINISH = "finish";
    public static String ACTION_SERVER_BUSY = "logging_serverbusy";
    public static String ACTION_SHARE = "shares";
    public static String ACTION_SEE_MORE = "list_all";
    public static String HOME = "home";
    public static String HOME_ADS_LOADED = "home_ads_loaded";
    public static String HOME_ADS_MORE_CLICK = "home_ads_more_click";
    public static String HOME_FREE = "home_free";
    public static String HOME_REKOMENDASI = "home_rekomendasi";
    public static String HOME_SERIES = "home_series";
    public static String REKOMENDASI = "rekomendasi";
    public static String TV = "tv";
    public static String FILM = "film";
    public static String SERIES = "series";
    public static String WATCH_CHANNEL = "watch_channel";
    public static String WATCH_VOD = "watch_vod";
    public static String WATCH_SERIES = "watch_series";
    public static String WATCH_CLIPS = "watch_clips";
    public static String WATCH_UNCATEGORIZE = "watch_uncategorize";
    /**
     * The movie share event uses the text share_vod, in line with the vod wording of WATCH_VOD
     * rather than the field name.
     */
    public static String SHARE_MOVIE = "share_vod";
    public static String SHARE_SERIES = "share_series";
    public static String TAG_TITLE = "tag_title";

    public static String BANNER_IMPRESSION = "banner_impression";
    public static String PRODUCT_PURCHASE = "product_purchase";
    public static String PREMIUM = "premium";
    public static String FREE = "free";
    public static String ERROR_PLAYER = "error_player";
    public static String REGISTERED = "registered";
    public static String SERIES_TITLE = "series_title";
    public static String EPISODE_TITLE = "episode_title";
    public static String WATCH_CATCHUP = "watch_catchup";
    public static String SIGN_IN_CLICKED = "sign_in_clicked";

    public static String TRANSACTION_SUCCESS = "transaction_success";
    public static String TRANSACTION_CANCEL = "transaction_cancel";
    public static String TRANSACTION_FAILURE = "transaction_failure";
    public static String SUBSCRIPTION = "subscription";
    /**
     * Every field from here down is final: other classes get these strings inlined as literals
     * when they compile, so an edit here needs those callers rebuilt, and the values may be used
     * as switch case labels.
     */
    public static final String LOGIN = "login";
    /**
     * From here the values are mostly lower-case phrases with spaces, unlike the underscore names
     * above, though several such as OPEN_FAQ, CLICK_BAYAR and CLICK_RIWAYAT_PENAGIHAN still use
     * underscores.
     */
    public static final String REFERRAL_CODE = "referral code";
    public static final String MORE = "more";
    public static final String CLICK_MORE = "click more";
    public static final String CLICK_SUCCESS = "click success";
    public static final String CLICK_REDEEM_REFERAL = "click redeem referal";
    public static final String CLICK_SUCCESS_REFER_FRIEND = "click success refer friend";
    public static final String CLICK_REFER_FRIEND = "click refer friend";
    public static final String AUTH = "auth";
    public static final String CLICK_LOGIN = "click login";
    public static final String CLICK_SKIP_LOGIN = "click skip login";
    public static final String CLICK_CANCEL_LOGIN = "click cancel login";
    /**
     * Impression and click events come in pairs, here IMPRESSION_HOMEPAGE_CATEGORY and
     * CLICK_HOMEPAGE_CATEGORY, whose texts differ only in the leading word.
     */
    public static final String IMPRESSION_HOMEPAGE_CATEGORY = "impression homepage category";
    public static final String CLICK_HOMEPAGE_CATEGORY = "click homepage category";
    public static final String HOMEPAGE = "homepage";
    public static final String IMPRESSION_BANNER_PROMO_HOMEPAGE = "impression banner promo homepage";
    public static final String SUB_HOMEPAGE_TV = "subhomepage tv";
    public static final String CLICK_HOMEPAGE_BANNER = "click homepage banner";
    public static final String UPGRADE_PACKAGE = "upgrade package";
    /**
     * CATEGORY_PARAM and SUBCATEGORY_PARAM hold plain words that read like parameter names rather
     * than actions, and subcategory has the same text as SUB_CATEGORY in the other Param class.
     */
    public static final String CATEGORY_PARAM = "category";
    public static final String SUBCATEGORY_PARAM = "subcategory";
    public static final String CLICK_PACKAGE = "click package";
    public static final String CLICK_UPGRADE = "click upgrade";
    public static final String CLICK_CANCEL_UPGRADE = "click cancel upgrade";
    public static final String CLICK_CLUSTER_HOMEPAGE = "click cluster homepage";
    public static final String CLICK_SPECIAL_CLUSTER_HOMEPAGE = "click special cluster homepage";
    public static final String CLICK_PLAY_CONTENT = "click play content";
    public static final String CLICK_RESUME_CONTENT = "click resume content";
    public static final String CLICK_PAUSE_CONTENT = "click pause content";
    public static final String CLICK_FLOATING_PROMO = "click floating promo";
    public static final String CLOSE_FLOATING_PROMO = "close floating promo";
    public static final String CLICK_BANNER_PROMO_HOMEPAGE = "click banner promo homepage";
    public static final String IMPRESSION_FLOATING_PROMO = "impression floating promo";
    public static final String IMPRESSION_SPORTS_BANNER = "impression sports banner";
    public static final String CLICK_SPORTS_BANNER = "click sports banner";
    public static final String SPORTS = "sports";
    public static final String CLICK_DETAIL = "click detail";
    public static final String CLICK_DETAIL_CLUSTER = "click detail cluster";
    public static final String DETAIL_CONTENT = "detail content";
    public static final String DETAIL_TVOD = "detail tvod";
    public static final String EBOOK = "ebook";
    public static final String IMPRESSION_HOMEPAGE_CLUSTER = "impression homepage cluster";
    public static final String PREHOMEPAGE = "prehomepage";
    public static final String IMPRESSION_HOMEPAGE_BANNER = "impression homepage banner";
    public static final String IMPRESSION_HOMEPAGE = "impression homepage";
    public static final String IMPRESSION_SPECIAL_RENT = "impression special rent";
    public static final String IMPRESSION_SINGLE_RENT = "impression single rent";
    public static final String CLICK_SINGLE_RENT = "click single rent";
    public static final String SPLASHSCREEN = "splashscreen";
    public static final String CLICK_NEXT = "click next";
    public static final String CLICK_NEXT_WALKTHROUGH = "click next walkthrough";
    public static final String CLICK_SKIP_WALKTHROUGH = "click skip walkthrough";
    public static final String CLICK_SKIP = "click skip";
    public static final String CONNECT_SELFCARE = "connect selfcare";
    public static final String CONNECT_PROFILE = "connect profile";
    public static final String OPEN_DIAGNOSE = "open_diagnose";
    public static final String OPEN_SELFCARE = "open_selfcare";
    public static final String OPEN_FAQ = "open_faq";
    public static final String OPEN_DETAIL = "open_detail";
    public static final String CLICK_CONNECT = "click connect";
    public static final String CLICK_CONNECT_PAYTV_PAY  = "click connect paytv pay";
    /**
     * The billing detail click uses the text click connect billing detail, without the paytv word
     * found in its neighbours, so a match on paytv misses it.
     */
    public static final String CLICK_CONNECT_PAYTV_BILLING = "click connect billing detail";
    public static final String CLICK_CONNECT_ADD_PAYTV_PACKAGE = "click connect add paytv package";
    public static final String CLICK_CONNECT_DIAGNOSE_PAYTV = "click connect diagnosis paytv";
    public static final String CLICK_CONNECT_FAQ_PAYTV = "click connect faq paytv";
    public static final String CLICK_CONNECT_PAYTV_BANNER = "click connect paytv banner";
    public static final String CLICK_CONNECT_CUSTOMER_PAYTV_PROFILE = "click connect customer paytv profile";
    public static final String CLICK_RIWAYAT_PENAGIHAN = "click_riwayat_penagihan";

    public static final String CLICK_BUTTON_NAVIGATION = "click button navigation";
    public static final String MY_ACCOUNT = "my account";


    public static final String SEARCH = "search";
    /**
     * The search click is labelled click global search, so a match on the word cluster will not
     * find it.
     */
    public static final String CLICK_CLUSTER_SEARCH = "click global search";
    public static final String CLICK_CLUSTER = "click cluster";
    public static final String CLICK_CLUSTER_SPORTS = "click cluster sports";
    public static final String CLICK_PACKAGE_NAME = "click package name";
    public static final String CLICK_PLAY_HERO_SECTION = "click play hero section";
    public static final String CLICK_SPECIAL_RENT = "click special rent";
    public static final String CLICK_PAY_TVOD = "click pay tvod";
    public static final String CLICK_RENT_TVOD = "click rent tvod";
    public static final String PAYMENT_TVOD = "payment tvod";
    public static final String CLICK_CANCEL_PAY_TVOD = "click cancel pay tvod";
    public static final String CLICK_LATER_TVOD = "click later tvod";
    public static final String CLICK_TNC_TVOD = "click tnc tvod";
    public static final String CLICK_RENT_NOW_TVOD = "click rent now tvod";
    public static final String CLICK_DOWNLOAD_MOVIE = "click download movie";
    public static final String CLICK_BAYAR = "click_bayar";
    public static final String CLICK_REDEEM = "click redeem";
    /**
     * The plus sign is part of the value, and text comparisons must include it.
     */
    public static final String CLICK_BUTTON_GAMESPLUS = "click button games+";
    public static final String CLICK_PROFILE = "click profile";
    public static final String CLICK_DETAIL_CLUSTER_HOMEPAGE = "click detail cluster homepage";
    public static final String CLICK_BANNER_SIGN_IN = "click sign in banner";
    public static final String CLICK_QR_CODE = "click qr code";
    public static final String CLICK_BUY_PACKAGE = "click buy package";
    /**
     * One value that contains a comma and names two screens; code splitting values on commas would
     * cut it into homepage and subhomepage tv.
     */
    public static final String HOMEPAGE_SUBHOMEPAGE_TV = "homepage, subhomepage tv";
    public static final String SUB_HOMEPAGE_FAV = "subhomepage fav";
    public static final String SUBHOMEPAGE = "subhomepage ";
    /**
     * Word order here is restore purchase click, with click last, unlike the click-first phrases
     * around it.
     */
    public static final String CLICK_RESTORE_PURCHASE = "restore purchase click";
    //CLICK HOMEPAGE
    public static final String CLICK_BANNER_PROMO = "click_banner_promo";
    public static final String CLICK_BANNER_ADD_ON = "click_banner_add_on";
    /**
     * SC_UPCOMING_LIVETV and SC_UPCOMING_VOD carry the cluster homepage wording, while the
     * CLICK_UPCOMING pair below drop cluster and the live one says tv instead of livetv.
     */
    public static final String SC_UPCOMING_LIVETV = "click upcoming livetv cluster homepage";
    public static final String SC_UPCOMING_VOD = "click upcoming vod cluster homepage";
    public static final String CLICK_UPCOMING_LIVETV = "click upcoming tv homepage";
    public static final String CLICK_UPCOMING_VOD = "click upcoming vod homepage";
    /**
     * Holds exactly the same text as CLICK_UPCOMING_VOD, so events sent through either field are
     * identical and cannot be separated by value.
     */
    public static final String CLICK_UPCOMING_VOD_HOMEPAGE = "click upcoming vod homepage";


    //GOOGLE ADS
    public static final String CLICK_ADS = "click ads";
    public static final String IMPRESSION_ADS = "impression ads";
    public static final String CLOSE_ADS = "close ads";

}
