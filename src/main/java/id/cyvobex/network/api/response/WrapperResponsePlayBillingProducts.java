/*
 * Maps the data array to PlayBillingProduct objects. Because the default is explicitly null,
 * getProduct returns null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.PlayBillingProduct;

public class WrapperResponsePlayBillingProducts extends WrapperResponseStatus {

    @SerializedName("data")
    private PlayBillingProduct[] product = null;

    public PlayBillingProduct[] getProduct() {
        return product;
    }

}
