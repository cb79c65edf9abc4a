/*
 * Pairs an order ID with an OTP; Gson serializes them as "order_id" and "otp".
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

data class ValidateOtpMelonRequest(
    @SerializedName("order_id")
    val orderId: String,

    @SerializedName("otp")
    val otp: String
)
