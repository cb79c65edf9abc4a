/*
 * Gson model for a response whose "data" array holds Play Billing products, next to the meta and
 * status inherited from WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.PlayBillingProduct;

public class WrapperResponsePlayBillingProducts extends WrapperResponseStatus {

    @SerializedName("data")
    private PlayBillingProduct[] product = null;

    public PlayBillingProduct[] getProduct() {
        return product;
    }

}
