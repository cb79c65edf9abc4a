/*
 * Gson model wrapping one WatchlistStatus under "data", next to the meta and status inherited from
 * WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.WatchlistStatus;

public class WrapperResponseWatchlistStatus extends WrapperResponseStatus {

    @SerializedName("data")
    private WatchlistStatus watchlistStatus = new WatchlistStatus();

    public WatchlistStatus getWatchlistStatus() {
        return watchlistStatus;
    }

}
