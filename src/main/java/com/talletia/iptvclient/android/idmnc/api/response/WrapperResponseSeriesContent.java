/*
 * Gson model for a response whose "data" array holds SeriesContent entries, next to the meta and
 * status inherited from WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.SeriesContent;

public class WrapperResponseSeriesContent extends WrapperResponseStatus {

    @SerializedName("data")
    private SeriesContent[] series;

    public SeriesContent[] getSeries() {
        return series;
    }
}
