/*
 * Picks which of four poster card layouts a GenericContentAdapter inflates.
 */
package com.talletia.iptvclient.android.idmnc.adapters.genericadapter;

public enum ItemTypeView {
    NORMAL, CONTINOUS, WATCHLIST, CLIPS_WATCHLIST
}
