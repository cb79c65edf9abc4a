/*
 * Holds the string keys used in Conviva metadata maps: c3.cm keys for channel, content type and
 * series details, custom tag keys for DRM, content, id and user fields, and the reported player
 * name.
 */
package id.brisaza.exoplayer.helper.analytics.conviva;

public class ConvivaConstants {
    public static final String CONVIVA_CHANNEL = "c3.cm.channel";
    public static final String CONVIVA_CONTENTTYPE = "c3.cm.contentType";
    public static final String CONVIVA_SHOW_TITLE = "c3.cm.showTitle";
    public static final String CONVIVA_EPISODE_NUMBER = "c3.cm.episodeNumber";
    public static final String CONVIVA_SEASON_NUMBER = "c3.cm.seasonNumber";
    public static final String CONVIVA_SERIES_NAME = "c3.cm.seriesName";
    /**
     * The TAG_ keys name the custom content info entries that
     * ConvivaSessionManager.createConvivaSession fills from the PlayerConfig.
     */
    public static final String TAG_IS_DRM = "CONTENT_DRM_STATUS";
    public static final String TAG_DRM_TYPE = "CONTENT_DRM_TYPE";
    public static final String TAG_CONTENT_TYPE = "CONTENT_TYPE";
    public static final String TAG_CONTENT_ID = "CONTENT_ID";
    public static final String TAG_CONTENT_CORE_ID = "CONTENT_CORE_ID";
    public static final String TAG_USER_TYPE = "USER_TYPE";
    public static final String APP_NAME = "VISION+";
}
