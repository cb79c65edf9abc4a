/*
 * Gson model for a response whose "data" array holds SimilarContent entries, next to the meta and
 * status inherited from WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.SimilarContent;

public class WrapperResponseSimilarContent extends WrapperResponseStatus {

    @SerializedName("data")
    private SimilarContent[] contents;

    public SimilarContent[] getContents() {
        return contents;
    }

}
