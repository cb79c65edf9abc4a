package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * A payment method: the name shown and the code the payment is requested with.
 */
data class DataPaymentMethod(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("code")
    val code: String? = null
)
