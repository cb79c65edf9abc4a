/*
 * Maps the data array into an ArrayList of PlaylistRecommend, with a setter that lets callers
 * replace the list after parsing.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.shortclips.detail.PlaylistRecommend;

import java.util.ArrayList;

public class WrapperResponsePlaylistRecommend extends WrapperResponseStatus {

    /**
     * Declared as ArrayList, so Gson builds that concrete type. The field stays null when data is
     * absent.
     */
    @SerializedName("data")
    private ArrayList<PlaylistRecommend> playlistRecommends;

    public ArrayList<PlaylistRecommend> getPlaylistRecommends() {
        return playlistRecommends;
    }

    public void setPlaylistRecommends(ArrayList<PlaylistRecommend> playlistRecommends) {
        this.playlistRecommends = playlistRecommends;
    }

}
