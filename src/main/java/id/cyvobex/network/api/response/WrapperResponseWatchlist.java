/*
 * Status response whose data array Gson parses into Watchlist objects.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import id.cyvobex.network.models.legacy.watchlist.Watchlist;

/**
 * The user's watchlists, each with its contents.
 */
public class WrapperResponseWatchlist extends WrapperResponseStatus {

    /**
     * Starts empty, so a response without a data key yields an empty list.
     */
    @SerializedName("data")
    private List<Watchlist> watchlist = new ArrayList<>();

    public List<Watchlist> getWatchlist() {
        return watchlist;
    }
}
