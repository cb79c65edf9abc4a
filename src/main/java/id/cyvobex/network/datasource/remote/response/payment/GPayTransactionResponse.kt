package id.cyvobex.network.datasource.remote.response.payment

import com.google.gson.annotations.SerializedName

/**
 * Answer to a Google Pay purchase; each field may be missing.
 */
data class GPayTransactionResponse(
    @SerializedName("transaction_type")
    val transactionType: String?,
    @SerializedName("order_id")
    val orderID: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("reference_code")
    val referenceCode: String?
)
