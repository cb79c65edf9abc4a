/*
 * Holds a product's id, name, description and list of Bundles.
 */
package id.cyvobex.network.api.response

data class DataProductDetail(
    val id: Int,
    val name: String,
    val description: String,
    val bundles: List<Bundles>,
)
