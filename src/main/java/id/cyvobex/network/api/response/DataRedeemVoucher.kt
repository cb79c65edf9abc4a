/*
 * Holds a message, a status and a voucher code read from key voucher_code.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class DataRedeemVoucher(
    val message: String,
    val status: String,
    @SerializedName("voucher_code")
    val voucherCode: String,
)
