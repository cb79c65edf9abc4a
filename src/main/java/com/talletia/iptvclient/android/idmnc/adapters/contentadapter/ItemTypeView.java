package com.talletia.iptvclient.android.idmnc.adapters.contentadapter;

/**
 * Each value selects the layout and holder in GenericContentAdapter; reordering is harmless
 * because the adapter matches by name.
 */
public enum ItemTypeView {
    NORMAL, THEMATIC, CONTINOUS, WATCHLIST, CLIPS_WATCHLIST, PRESENTATION, CONTENT_ORIGINAL, CATEGORIES, QUIZ, EURO,RECOMMENDATION, TVCHANNEL, UPCOMING_VOD, UPCOMING_CHANNEL,TVOD,TVODS, ADS, CHANNEL_PAGINATION
}
