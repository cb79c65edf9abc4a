/*
 * Carries only a product id as this request's body.
 */
package id.cyvobex.network.api.request

data class GopayRequest(
    val product_id : Int
)
