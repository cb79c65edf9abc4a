/*
 * Gson model for a response whose "data" array holds Recommendation entries, next to the meta and
 * status inherited from WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Recommendation;

public class WrapperResponseRecommendation extends WrapperResponseStatus {

    @SerializedName("data")
    private Recommendation[] recommendations;

    public Recommendation[] getRecommendations() {
        return recommendations;
    }

}
