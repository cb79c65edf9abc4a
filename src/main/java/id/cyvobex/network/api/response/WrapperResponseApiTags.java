/*
 * Maps the data array to Tags objects; getTag returns null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.Tags;

public class WrapperResponseApiTags extends WrapperResponseStatus {

    @SerializedName("data")
    private Tags[] tag;

    public Tags[] getTag() {
        return tag;
    }

}
