/*
 * Wraps a single Config, which Gson reads from "config" and which travels through a Parcel as that
 * config alone.
 */
package id.cyvobex.network.models.legacy.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Playable content as the player endpoints return it: the stream and content settings are all in
 * its config.
 */
public class Player implements Parcelable {

    /**
     * Starts as an empty Config, so an absent key still gives a non-null config.
     */
    @SerializedName("config")
    private Config config = new Config();

    public Player() {
    }

    /**
     * Reads back the one value writeToParcel wrote, the config.
     */
    protected Player(Parcel in) {
        config = in.readParcelable(Config.class.getClassLoader());
    }

    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    public Config getConfig() {
        return config;
    }

    /**
     * Replaces the config outright; any parcel written afterwards carries the new one.
     */
    public void setConfig(Config config) {
        this.config = config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(config, flags);
    }
}
