/*
 * Wraps the chosen payment method, which Gson serializes under the "pay_method" key.
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

data class PaymentProductRequest (
    @SerializedName("pay_method")
    var pay_method: String
)
