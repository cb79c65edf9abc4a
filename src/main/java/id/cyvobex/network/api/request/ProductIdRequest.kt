/*
 * Holds a single numeric product ID to send as a request body.
 */
package id.cyvobex.network.api.request

data class ProductIdRequest(
    val product_id: Int
)
