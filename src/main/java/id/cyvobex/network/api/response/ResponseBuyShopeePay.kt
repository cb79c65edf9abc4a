/*
 * Carries a ShopeePay purchase reply with the same fields as the Gopay reply, read from
 * identically named keys.
 */
package id.cyvobex.network.api.response

data class ResponseBuyShopeePay(
    val transaction_type: String,
    val order_id: String,
    val payment_url: String,
    val payment_method: String,
    val qr_code_url: String,
    val qr_code_method: String
)
