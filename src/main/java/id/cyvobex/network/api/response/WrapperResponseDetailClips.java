/*
 * Maps the data object to a DetailClip, which is null when absent. The setter lets callers replace
 * the parsed clip or fill it in themselves.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.shortclips.detail.DetailClip;

public class WrapperResponseDetailClips extends WrapperResponseStatus {

    @SerializedName("data")
    private DetailClip detailClip;

    public void setDetailClip(DetailClip detailClip) {
        this.detailClip = detailClip;
    }

    public DetailClip getDetailClip() {
        return detailClip;
    }


}
