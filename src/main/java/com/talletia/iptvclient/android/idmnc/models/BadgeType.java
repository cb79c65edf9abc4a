/*
 * Lists the badge kinds a content item can carry, including combined forms such as free-original
 * and branded-exclusive. Gson maps each JSON string through @SerializedName. The same string is
 * kept in type, so toString gives the wire form and equalsWith compares raw strings
 * case-sensitively.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.SerializedName;

public enum BadgeType {
    @SerializedName("free")
    FREE("free"),
    @SerializedName("branded")
    BRANDED("branded"),
    @SerializedName("original")
    ORIGINAL("original"),
    @SerializedName("exclusive")
    EXCLUSIVE("exclusive"),
    @SerializedName("free-original")
    FREE_ORIGINAL("free-original"),
    @SerializedName("free-exclusive")
    FREE_EXCLUSIVE("free-exclusive"),
    @SerializedName("branded-original")
    BRANDED_ORIGINAL("branded-original"),
    @SerializedName("branded-exclusive")
    BRANDED_EXCLUSIVE("branded-exclusive");


    private final String type;

    BadgeType(String type) {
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
