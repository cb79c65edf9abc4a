/*
 * Holds a mutable phone number and product id, which Gson serializes as billingPhone and
 * id_product.
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

data class OvoPaymentRequest(

    @SerializedName("billingPhone")
    var phoneNumber : String,

    @SerializedName("id_product")
    var productId :Int
)
