/*
 * Carries a flash mobile purchase reply; the JSON key payment_url fills url.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseBuyFlashMobile(
    val transaction_type: String,
    val order_id: String,
    @SerializedName("payment_url")
    val url: String
)
