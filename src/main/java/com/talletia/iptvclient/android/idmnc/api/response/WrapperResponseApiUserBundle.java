/*
 * Reads "data" as a single ContentBundle object rather than an array. The explicit null default
 * means getBundle returns null when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.ContentBundle;

public class WrapperResponseApiUserBundle extends WrapperResponseStatus {
    @SerializedName("data")
    private ContentBundle bundle = null;

    public ContentBundle getBundle() {
        return bundle;
    }
}
