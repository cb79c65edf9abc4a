/*
 * Gson fills these three strings from the JSON keys transaction_type, order_id and subs_id.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class OtpMelonResponse(
    @SerializedName("transaction_type")
    val transactionType: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("subs_id")
    val subsId: String
)
