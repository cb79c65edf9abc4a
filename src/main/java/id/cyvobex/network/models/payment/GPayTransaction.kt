/*
 * Plain data holder for a payment transaction's type, order ID, URL and reference code, with no
 * JSON mapping.
 */
package id.cyvobex.network.models.payment

data class GPayTransaction(
    val transactionType: String,
    val orderID: String,
    val url: String,
    val referenceCode: String
)
