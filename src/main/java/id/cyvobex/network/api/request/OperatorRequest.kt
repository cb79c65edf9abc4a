/*
 * Pairs an integer product id with an MSISDN and an operator name.
 */
package id.cyvobex.network.api.request

data class OperatorRequest(
    val product_id: Int,
    val msisdn: String,
    val operator: String
)
