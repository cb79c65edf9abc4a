/*
 * Maps the data array to Product objects; getProducts returns null when data is absent.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.Product;

public class WrapperResponseProduct extends WrapperResponseStatus {

    @SerializedName("data")
    private Product[] products;

    public Product[] getProducts() {
        return products;
    }

}
