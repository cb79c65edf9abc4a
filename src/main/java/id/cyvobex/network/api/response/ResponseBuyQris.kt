/*
 * Holds a QRIS purchase reply in mutable fields that default to empty strings and a zero order id.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseBuyQris(
    @SerializedName("qr_image_string")
    var qrImage: String? = "",

    @SerializedName("transaction_type")
    var transactionType: String? = "",

    @SerializedName("order_expiry_date")
    var orderExpiredDate: String? = "",

    @SerializedName("order_id")
    var orderId: Long? = 0
)
