/*
 * Purchase details kept as plain values, with purchaseTime held as a String.
 */
package id.cyvobex.network.api.request

data class Receipt(
    val productId: String,

    val orderId: String,

    val purchaseState: Int,

    val packageName: String,

    val purchaseTime: String,

    val purchaseToken: String
)
