/*
 * Maps the data array to a List of SingularRecommend. The package-private field is null until it
 * is parsed or set and can be replaced through the setter.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.shortclips.detail.SingularRecommend;

import java.util.List;

public class WrapperResponseSingularRecClips extends WrapperResponseStatus {

    @SerializedName("data")
    List<SingularRecommend> recomendations;

    /**
     * An explicit no-argument constructor, so instances can be created directly as well as by
     * Gson.
     */
    public WrapperResponseSingularRecClips() {
    }

    public List<SingularRecommend> getRecomendations() {
        return recomendations;
    }

    public void setRecomendations(List<SingularRecommend> recomendations) {
        this.recomendations = recomendations;
    }
}
