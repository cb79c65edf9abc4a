/*
 * Immutable record of a service name, price, id and category id.
 */
package id.cyvobex.network.api.response

data class AddOnChoose(
    val categoryid: Int,
    val id: Int,
    val price: Int,
    val servicename: String
)
