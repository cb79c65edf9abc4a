/*
 * Gson model for a response whose "data" object carries a payment type code and a URL; the nested
 * ResponseData turns that code into yes-or-no checks.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;

public class WrapperResponsePotongPulsa extends WrapperResponseStatus {

    @SerializedName("data")
    private ResponseData responseData = new ResponseData();

    public ResponseData getResponseData() {
        return responseData;
    }

    public class ResponseData {
        @SerializedName("type")
        private String type = "";

        @SerializedName("url")
        private String url = "";

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Compares the raw type string with "1"; a "2" makes isCodaPayment true instead, and any
         * other code makes both checks false.
         */
        public boolean isLinkedTonePayment() {
            return getType().equals("1");
        }

        public boolean isCodaPayment() {
            return getType().equals("2");
        }
    }
}
