/*
 * Holds one numeric product ID, the same shape as ProductIdRequest but a separate type.
 */
package id.cyvobex.network.api.request

data class ShopeePayRequest (
    val product_id: Int
)
