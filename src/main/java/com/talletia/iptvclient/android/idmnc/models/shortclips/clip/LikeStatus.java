/*
 * Read-only Gson model with an int counter and a boolean like flag, both filled only from JSON;
 * absent keys leave 0 and false.
 */
package com.talletia.iptvclient.android.idmnc.models.shortclips.clip;

import com.google.gson.annotations.SerializedName;

public class LikeStatus {

    @SerializedName("counter")
    private int counter;

    @SerializedName("like")
    private boolean like;

    public int getCounter() {
        return counter;
    }

    public boolean isLike() {
        return like;
    }
}
