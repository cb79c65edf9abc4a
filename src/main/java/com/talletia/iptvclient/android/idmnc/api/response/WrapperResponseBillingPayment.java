/*
 * Adds message and orderId, read from top-level keys with the same names; each is "" when its key
 * is absent.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

public class WrapperResponseBillingPayment extends WrapperResponseStatus {

    private String message = "";
    private String orderId = "";

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }
}
