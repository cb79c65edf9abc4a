/*
 * Holds one nullable poster value, taken from JSON key big_poster.
 */
package id.cyvobex.network.api.response

data class Images(
    val big_poster: String? = "",
)
