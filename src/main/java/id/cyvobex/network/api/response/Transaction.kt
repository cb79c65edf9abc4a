/*
 * Holds one transaction record read from JSON, passed between Android components as a Parcelable.
 */
package id.cyvobex.network.api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only status is mutable, and status and status_code carry no SerializedName annotation, unlike
 * the other fields.
 */
@Parcelize
data class Transaction(
    @SerializedName("transaction_type") val transactionType: String? = "",
    @SerializedName("order_id") val orderId: String? = "",
    @SerializedName("product_name") val productName: String? = "",
    @SerializedName("order_date") val orderDate: String? = "",
    @SerializedName("amount") val amount: Int? = 0,
    var status: String? = "",
    val status_code: Int? = 0
) : Parcelable
