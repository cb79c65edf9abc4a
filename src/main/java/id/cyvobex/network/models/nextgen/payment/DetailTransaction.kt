/*
 * Gson model of a single payment transaction's details, with snake_case JSON keys mapped through
 * SerializedName; description and orderId are the only fields declared nullable.
 */
package id.cyvobex.network.models.nextgen.payment

import com.google.gson.annotations.SerializedName

data class DetailTransaction(

    val price: Int,
    @SerializedName("product_name") val productName: String,
    @SerializedName("payment_method") val paymentMethod: String,
    @SerializedName("order_date") val orderDate: String,
    @SerializedName("purchase_date") val purchaseDate: String,
    val status: String,
    val periode: Int,
    val description: String? = "",
    @SerializedName("status_code")val statusCode:Int,
    @SerializedName("order_id")val orderId:String?
)
