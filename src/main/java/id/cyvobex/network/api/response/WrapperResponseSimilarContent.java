/*
 * Maps the data array to SimilarContent objects; getContents returns null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.SimilarContent;

public class WrapperResponseSimilarContent extends WrapperResponseStatus {

    @SerializedName("data")
    private SimilarContent[] contents;

    public SimilarContent[] getContents() {
        return contents;
    }

}
