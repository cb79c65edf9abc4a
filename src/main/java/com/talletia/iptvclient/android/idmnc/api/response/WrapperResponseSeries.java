/*
 * Gson model wrapping one Series object under "data", next to the meta and status inherited from
 * WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Series;

public class WrapperResponseSeries extends WrapperResponseStatus {

    @SerializedName("data")
    private Series serie;

    public Series getSerie() {
        return serie;
    }
}
