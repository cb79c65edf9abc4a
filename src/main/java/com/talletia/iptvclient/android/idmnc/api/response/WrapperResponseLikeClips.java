/*
 * Reads the "data" object into a LikeStatus. The field has no default, so getLikeStatus returns
 * null when the key is missing.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.shortclips.clip.LikeStatus;

public class WrapperResponseLikeClips extends WrapperResponseStatus {
    @SerializedName("data")
    private LikeStatus likeStatus;

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }
}
