/*
 * Pairs a transaction ID with a process value in one immutable request body.
 */
package id.cyvobex.network.api.request

data class PaymentAddOnPlayRequest (
    val trx_id: String,
    val process: String
)
