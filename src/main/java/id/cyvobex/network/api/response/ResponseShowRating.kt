/*
 * Carries a flag for whether a rating prompt is shown, plus its timeout.
 */
package id.cyvobex.network.api.response

data class ResponseShowRating(
    val is_shown: Boolean,
    val timeout: Long
)
