/*
 * A plain class rather than a data class, so it has no generated equals or copy; it holds an
 * integer product id and an MSISDN.
 */
package id.cyvobex.network.api.request

class OvoRequest(
    val product_id: Int,
    val msisdn: String,
)
