/*
 * Carries the details of one completed purchase as a request body. With no SerializedName
 * annotations, Gson's default naming uses the field names themselves, such as orderId and
 * purchaseToken, as the JSON keys.
 */
package com.talletia.iptvclient.android.idmnc.api.request;

public class BuyProductBillingRequest {

    private String orderId;
    private String packageName;
    private String productId;
    private int purchaseState;
    private long purchaseTime;
    private String purchaseToken;

   public BuyProductBillingRequest (String orderId, String packageName, String productId,
                                    int purchaseState, long purchaseTime, String purchaseToken) {

       this.orderId = orderId;
       this.packageName = packageName;
       this.productId = productId;
       this.purchaseState = purchaseState;
       this.purchaseTime = purchaseTime;
       this.purchaseToken = purchaseToken;
    }
}
