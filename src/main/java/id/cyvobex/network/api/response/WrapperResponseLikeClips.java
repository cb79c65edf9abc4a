/*
 * Maps the data object to a LikeStatus. No default instance is created, so getLikeStatus returns
 * null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.shortclips.clip.LikeStatus;

public class WrapperResponseLikeClips extends WrapperResponseStatus {

    @SerializedName("data")
    private LikeStatus likeStatus;

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

}
