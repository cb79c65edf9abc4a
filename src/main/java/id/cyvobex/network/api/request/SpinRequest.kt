/*
 * Combines a product ID, msisdn and voucher code into one immutable request.
 */
package id.cyvobex.network.api.request

data class SpinRequest(
    val product_id: Int,
    val msisdn: String,
    val voucher_code: String
)
