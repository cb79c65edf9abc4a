/*
 * Gson model for a response whose "data" array becomes a list of playlist recommendations; the
 * setter lets callers replace that list after parsing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.PlaylistRecommend;

import java.util.ArrayList;

public class WrapperResponsePlaylistRecommend extends WrapperResponseStatus {
    @SerializedName("data")
    private ArrayList<PlaylistRecommend> playlistRecommends;

    public ArrayList<PlaylistRecommend> getPlaylistRecommends() {
        return playlistRecommends;
    }

    public void setPlaylistRecommends(ArrayList<PlaylistRecommend> playlistRecommends) {
        this.playlistRecommends = playlistRecommends;
    }
}
