package id.cyvobex.network.models.legacy.watchlist;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import id.cyvobex.network.models.legacy.Poster;

/**
 * One watchlist group and the posters in it.
 */
public class Watchlist {

    @SerializedName("title")
    private String title = "";

    @SerializedName("contents")
    private List<Poster> contents = new ArrayList<>();

    /** Kind of the group: 0 holds posters, any other value short clips. */
    @SerializedName("type")
    private int type;

    public String getTitle() {
        return title;
    }

    public List<Poster> getContents() {
        return contents;
    }

    public int getType() {
        return type;
    }
}
