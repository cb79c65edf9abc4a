/*
 * Carries the API result of a voucher spin: code, status, message and amount, each optional.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

class ResponseVoucherSpin(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("amount")
    val amount: Int? = 0
)
