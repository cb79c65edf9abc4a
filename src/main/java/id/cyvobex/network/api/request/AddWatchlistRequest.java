package id.cyvobex.network.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a watchlist add: either the numeric content id or the content core id is sent.
 */
public class AddWatchlistRequest {
    @SerializedName("id_content")
    private int id_content;
    @SerializedName("id_content_core")
    private String id_content_core;

    public AddWatchlistRequest() {
    }

    public AddWatchlistRequest(int id_content) {
        this.id_content = id_content;
    }

    public AddWatchlistRequest(String id_content_core) {
        this.id_content_core = id_content_core;
    }
}
