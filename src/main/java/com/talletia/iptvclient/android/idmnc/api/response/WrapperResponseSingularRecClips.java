/*
 * Gson model for a response whose "data" array becomes a list of single-clip recommendations, with
 * inherited meta and status.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.SingularRecommend;

import java.util.List;

public class WrapperResponseSingularRecClips extends WrapperResponseStatus {
    @SerializedName("data")
    List<SingularRecommend> recomendations;


    public List<SingularRecommend> getRecomendations() {
        return recomendations;
    }

    public void setRecomendations(List<SingularRecommend> recomendations) {
        this.recomendations = recomendations;
    }
}
