/*
 * Request body naming one content item: the int constructor fills id_content, the String
 * constructor fills id_content_core, and the field not set keeps its default, 0 or null.
 */
package com.talletia.iptvclient.android.idmnc.api.request;

import com.google.gson.annotations.SerializedName;

public class AddWatchlistRequest {
    @SerializedName("id_content")
    private int id_content;
    @SerializedName("id_content_core")
    private String id_content_core;

    public AddWatchlistRequest() {
    }
    public AddWatchlistRequest(int id_content) {
        this.id_content = id_content;
    }
    public AddWatchlistRequest(String id_content_core) {
        this.id_content_core = id_content_core;
    }

}
