/*
 * Gson model for a search response whose "data" array holds SearchContent results, next to the
 * inherited meta and status fields.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.SearchContent;

public class WrapperResponseSearch extends WrapperResponseStatus {

    @SerializedName("data")
    private SearchContent[] content;

    public SearchContent[] getContent() {
        return content;
    }

}
