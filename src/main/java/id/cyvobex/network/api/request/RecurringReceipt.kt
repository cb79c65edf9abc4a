/*
 * Carries a recurring subscription receipt: IDs, package, purchase time, token and purchase state,
 * the only reassignable field.
 */
package id.cyvobex.network.api.request

data class RecurringReceipt (
    val subscriptionId: String,
    val orderId: String,
    var purchaseState: Int,
    val packageName: String,
    val purchaseTime: String,
    val purchaseToken: String
)
