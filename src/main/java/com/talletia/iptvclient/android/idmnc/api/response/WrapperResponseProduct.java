/*
 * Gson model for a response whose "data" array holds Product entries, with meta and status from
 * WrapperResponseStatus.
 */
package com.talletia.iptvclient.android.idmnc.api.response;

import com.google.gson.annotations.SerializedName;
import com.talletia.iptvclient.android.idmnc.models.Product;

public class WrapperResponseProduct extends WrapperResponseStatus {

    @SerializedName("data")
    private Product[] products;

    public Product[] getProducts() {
        return products;
    }

}
