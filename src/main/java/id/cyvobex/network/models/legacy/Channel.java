/*
 * Extends Poster with a player config parsed from the "config" key. In a Parcel, the config goes
 * after the fields that Poster itself writes.
 */
package id.cyvobex.network.models.legacy;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.player.Config;

/**
 * A TV channel: a poster with the stream config used to play it.
 */
public class Channel extends Poster {

    /**
     * Starts as an empty Config, so a response without the key still gives a non-null config.
     */
    @SerializedName("config")
    private Config config = new Config();

    public Channel() {
    }

    /**
     * Reads Poster's fields first and the config last, the same order writeToParcel uses; changing
     * the order on one side alone misaligns every later value.
     */
    protected Channel(Parcel in) {
        super(in);
        config = in.readParcelable(Config.class.getClassLoader());
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public Config getConfig() {
        return config;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(config, flags);
    }
}
