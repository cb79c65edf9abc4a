/*
 * Reads "data" into one DetailClip, which is null when the key is missing. Unlike the other
 * wrappers with a data field, this one also has a setter, so callers can replace the parsed clip
 * after reading.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.DetailClip;

public class WrapperResponseDetailClips extends WrapperResponseStatus {

    public DetailClip getDetailClip() {
        return detailClip;
    }

    public void setDetailClip(DetailClip detailClip) {
        this.detailClip = detailClip;
    }

    @SerializedName("data")
    private DetailClip detailClip;

}
