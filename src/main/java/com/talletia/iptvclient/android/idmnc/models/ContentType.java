/*
 * Names the content kinds by their exact JSON strings. Gson maps them through @SerializedName,
 * toString returns the string, and equalsWith compares case-sensitively, so "movies" does not
 * match Movies.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.SerializedName;

public enum ContentType {
    @SerializedName("Movies")
    Movies("Movies"),
    @SerializedName("Channel")
    Channel("Channel"),
    @SerializedName("Series")
    Series("Series"),
    @SerializedName("Clips")
    Clips("Clips"),
    @SerializedName("ClipsPlaylist")
    ClipsPlaylist("ClipsPlaylist");


    private final String type;

    ContentType(String type) {
        this.type = type;
    }

    public boolean equalsWith(String value) {
        return type.equals(value);
    }

    @Override
    public String toString() {
        return type;
    }

}
