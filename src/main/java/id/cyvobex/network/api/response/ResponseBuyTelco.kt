package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * Answer to a purchase by phone balance deduction: how the user completes it, and the order it made.
 */
data class ResponseBuyTelco(
    @SerializedName("instructions")
    val instructions: String? = null,
    @SerializedName("order_id")
    val order_id: String? = null
)
