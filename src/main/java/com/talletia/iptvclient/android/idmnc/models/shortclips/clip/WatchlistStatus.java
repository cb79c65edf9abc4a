/*
 * Read-only Gson model whose single value arrives as an int, not a boolean; an absent key leaves
 * 0.
 */
package com.talletia.iptvclient.android.idmnc.models.shortclips.clip;

import com.google.gson.annotations.SerializedName;

public class WatchlistStatus {

    @SerializedName("isRegistered")
    private int isRegistered;

    public int getIsRegistered() {
        return isRegistered;
    }
}
