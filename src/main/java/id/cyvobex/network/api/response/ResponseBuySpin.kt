/*
 * Carries a spin purchase reply; each field is mapped to its JSON key explicitly, with payment_url
 * filling url.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseBuySpin(
    @SerializedName("transaction_type")
    val transaction_type: String,
    @SerializedName("order_id")
    val order_id: String,
    @SerializedName("payment_url")
    val url: String,
    @SerializedName("reference_code")
    val reference_code: String
)
