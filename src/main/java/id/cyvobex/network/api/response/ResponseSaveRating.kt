/*
 * Declares its own non-null status and message strings instead of extending WrapperResponseStatus.
 */
package id.cyvobex.network.api.response

data class ResponseSaveRating(
    val status: String,
    val message: String
)
