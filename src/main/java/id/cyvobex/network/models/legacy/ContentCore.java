package id.cyvobex.network.models.legacy;

import com.google.gson.annotations.SerializedName;

/**
 * The core content a poster points at, with its season and episode for series.
 */
public class ContentCore {

    @SerializedName("id")
    private int id;

    @SerializedName("season")
    private int season;

    @SerializedName("episode")
    private int episode;

    public int getId() {
        return id;
    }

    public int getSeason() {
        return season;
    }

    public int getEpisode() {
        return episode;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
