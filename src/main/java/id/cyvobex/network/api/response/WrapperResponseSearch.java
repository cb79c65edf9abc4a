/*
 * Maps the data array to SearchContent results; getContent returns null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.SearchContent;

public class WrapperResponseSearch extends WrapperResponseStatus {

    @SerializedName("data")
    private SearchContent[] content;

    public SearchContent[] getContent() {
        return content;
    }

}
