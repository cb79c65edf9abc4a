/*
 * Holds a purchase receipt's product, order, package, time and token, plus a purchase state that
 * can be changed after construction.
 */
package id.cyvobex.network.api.request

data class OneTimeReceipt (
    val productId: String,
    val orderId: String,
    var purchaseState: Int,
    val packageName: String,
    val purchaseTime: String,
    val purchaseToken: String
)
