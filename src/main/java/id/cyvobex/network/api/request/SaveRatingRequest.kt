/*
 * Sends a numeric rating together with a text comment as one body.
 */
package id.cyvobex.network.api.request

data class SaveRatingRequest (
    val rating: Int,
    val comment: String
)
