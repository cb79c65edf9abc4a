/*
 * Carries a login result: data parsed as a DataResponse plus a top-level access_token that is
 * separate from the access_token inside data.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

public class WrapperResponseLogin extends WrapperResponseStatus {

    @SerializedName("data")
    private DataResponse dataResponse = new DataResponse();

    /**
     * Defaults to "" when the top-level key is missing, whatever data holds.
     */
    @SerializedName("access_token")
    private String accessToken = "";

    public DataResponse getDataResponse() {
        return dataResponse;
    }

    public String getAccessToken() {
        return accessToken;
    }

}
