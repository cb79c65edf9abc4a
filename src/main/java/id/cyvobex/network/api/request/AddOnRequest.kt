/*
 * Request body holding a single add-on identifier, id_add_on.
 */
package id.cyvobex.network.api.request

data class AddOnRequest(val id_add_on: Int)
