/*
 * Pairs a numeric code with a message in a mutable data class.
 */
package id.cyvobex.network.repository

data class  ErrorResponseBuyTelco(
    var code: Int,
    var message: String
)
