/*
 * Carries a Gopay purchase reply; each property name is read as its JSON key without annotations.
 */
package id.cyvobex.network.api.response

data class ResponseBuyGopay(
    val transaction_type: String,
    val order_id: String,
    val payment_url: String,
    val payment_method: String,
    val qr_code_url: String,
    val qr_code_method: String
)
