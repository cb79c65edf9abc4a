/*
 * Base for the response wrappers: Gson fills "meta" and "status" here, and each starts as an empty
 * object so its getter is not null when a key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;

public class WrapperResponseStatus {

    @SerializedName("meta")
    private Meta meta = new Meta();

    public Meta getMeta() {
        return meta;
    }

    @SerializedName("status")
    private Status status = new Status();

    public Status getStatus() {
        return status;
    }
}
