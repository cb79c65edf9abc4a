/*
 * Gson model holding two lists of integer ids read from catchup_bundle and content_bundle. Each
 * getter returns null when its key is absent.
 */
package com.talletia.iptvclient.android.idmnc.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentBundle {

    @SerializedName("catchup_bundle")
    private List<Integer> catchupBundle = null;
    @SerializedName("content_bundle")
    private List<Integer> contentBundle = null;

    public List<Integer> getCatchupBundle() {
        return catchupBundle;
    }

    public List<Integer> getContentBundle() {
        return contentBundle;
    }
}
