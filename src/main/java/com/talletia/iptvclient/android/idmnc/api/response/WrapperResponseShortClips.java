/*
 * Gson model for a list of short clips under "data"; unlike its neighbours it does not extend
 * WrapperResponseStatus, so meta and status are not read.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.shortclips.clip.Clip;

import java.util.List;

public class WrapperResponseShortClips {

    @SerializedName("data")
    private List<Clip> data;

    public void setData(List<Clip> data) {
        this.data = data;
    }

    public List<Clip> getData() {
        return data;
    }
}
