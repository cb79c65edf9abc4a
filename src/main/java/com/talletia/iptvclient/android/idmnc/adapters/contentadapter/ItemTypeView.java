package com.talletia.iptvclient.android.idmnc.adapters.contentadapter;

/**
 * The kind of row a content list shows; GenericContentAdapter picks its item layout from it.
 */
public enum ItemTypeView {
    DEFAULT,
    NORMAL,
    CONTINOUS,
    THEMATIC,
    ADS_BANNER,
    ADS_THEMATIC,
    CONTENT_PRESENTATION,
    PRESENTATION,
    CATEGORIES,
    CONTENT_ORIGINAL,
    QUIZ,
    EURO,
    RECOMMENDATION,
    TVCHANNEL,
    UPCOMING_VOD,
    UPCOMING_CHANNEL,
    TVOD,
    TVODS,
    CHANNEL_PAGINATION,
    WATCHLIST,
    CLIPS_WATCHLIST
}
