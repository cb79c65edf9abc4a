/*
 * Maps the data object to a WatchlistStatus. It defaults to a new instance, so getWatchlistStatus
 * is non-null when data is missing.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.WatchlistStatus;

public class WrapperResponseWatchlistStatus extends WrapperResponseStatus {

    @SerializedName("data")
    private WatchlistStatus watchlistStatus = new WatchlistStatus();

    public WatchlistStatus getWatchlistStatus() {
        return watchlistStatus;
    }

}
