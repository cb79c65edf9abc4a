/*
 * Holds the Remote Config parameter keys as public static strings. RemoteConfigHelper takes one of
 * these keys and reads its value, and its cluster overload of getAdsConfig reads
 * TAG_CHANNEL_CLUSTERS itself.
 */
package com.talletia.iptvclient.android.idmnc.firebase.remoteconfig;

public class RemoteConfigConstant {
    /**
     * Each key must match a parameter name in the fetched config or in the defaults resource.
     * Otherwise lookups return the library's default for the type, such as an empty string.
     */
    public static String CACHE_DURATION="detail_video_cache_invalidate_duration";
    public static String ERR_DOWNLOAD_LICENSE = "wording_error_download_licence";
    public static String ERR_DOWNLOAD_CONNECT = "wording_connect_download_error";
    public static String IS_NEW_HOME = "is_new_home";
    public static String TAG_ADS_LINEAR_LIVE = "ads_linear_live_url";
    public static String TAG_ADS_LINEAR_CATCHUP = "ads_linear_catchup_url";
    public static String TAG_ADS_MOVIE = "ads_movie_url";
    public static String TAG_ADS_SERIES = "ads_series_url";
    public static String TAG_ADS_SHORTCLIPS = "ads_shortclips_url";
    /**
     * Its value is read as a comma-separated list of cluster names; see
     * RemoteConfigHelper.getAdsConfig.
     */
    public static String TAG_CHANNEL_CLUSTERS = "param_channel_clusters";
    public static String TAG_TECHNICIAN_IN = "text_no_technician_code_in";
    public static String TAG_TECHNICIAN_EN = "text_no_technician_code_en";
    public static String TAG_SPLASHSCREEN_BG_URL = "splashscreen_bg_img_url";
    public static String TAG_SPLASHSCREEN_BG_URL_TABLET = "splashscreen_bg_img_url_tablet";
    public static String TAG_SPLASHSCREEN_ANIM_JSON = "splashscreen_anim_json_url";
    public static String TAG_OVO_AVAILABLE = "feature_ovo_available";
    public static String TAG_EVENT_AVAILABLE = "is_event_available";
    public static String TAG_SPIN_AVAILABLE = "feature_spin_available";
    public static String TAG_MNCBANK_AVAILABLE = "feature_mncbank_available";
}
