/*
 * Maps the data object to a ResponseData holding a type code and a url. Its two predicates report
 * which payment flow the type code selects. It defaults to a new instance when data is missing.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

public class WrapperResponsePotongPulsa extends WrapperResponseStatus {

    @SerializedName("data")
    private ResponseData responseData = new ResponseData();

    public ResponseData getResponseData() {
        return responseData;
    }

    /**
     * A non-static inner class whose fields default to "", so when keys are missing the predicates
     * compare an empty string instead of dereferencing null.
     */
    public class ResponseData {

        @SerializedName("type")
        private String type = "";

        @SerializedName("url")
        private String url = "";

        public ResponseData() {

        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * True only when type equals "1". Any type other than "1" or "2" makes this predicate and
         * isCodaPayment both false.
         */
        public boolean isLinkedTonePayment() {
            return getType().equals(ConstantsResponse.RSPMSG_POTONG_PULSA_LINKED_TONE);
        }

        public boolean isCodaPayment() {
            return getType().equals(ConstantsResponse.RSPMSG_POTONG_PULSA_CODA);
        }

    }

}
