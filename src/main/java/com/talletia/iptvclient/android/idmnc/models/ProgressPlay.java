/*
 * Adds a last_duration integer to the fields inherited from WrapperResponseStatus; it reads 0 when
 * the response omits the key.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseStatus;

public class ProgressPlay  extends WrapperResponseStatus {
    @SerializedName("last_duration")
    private int lastDuration;

    public int getLastDuration() {
        return lastDuration;
    }
}
