package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an e-payment purchase: the partner page the user is sent to.
 */
public class WrapperResponseEpayment extends WrapperResponseStatus {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("url")
        private String url = "";

        public String getUrl() {
            return url;
        }
    }
}
