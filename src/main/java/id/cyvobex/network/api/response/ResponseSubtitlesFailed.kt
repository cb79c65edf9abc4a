/*
 * Holds an error message and code for a failed subtitles request.
 */
package id.cyvobex.network.api.response

data class ResponseSubtitlesFailed(
    val message: String ?= null,
    val code: Int? = -1
)
