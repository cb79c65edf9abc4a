/*
 * Holds a single Receipt as the receipt property of the request.
 */
package id.cyvobex.network.api.request

data class GooglePayRequest(
    val receipt : Receipt
)
