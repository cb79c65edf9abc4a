package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * Answer to a purchase by phone balance deduction: how the user completes it.
 */
data class ResponseBuyTelco(
    @SerializedName("instructions")
    val instructions: String? = null
)
