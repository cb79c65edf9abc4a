/*
 * Failure kinds that parseErrorResponse picks from HTTP status codes.
 */
package tv.mirada.iris.android.androidinterface.comms.bookmark

enum class BookmarkError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR;

    companion object
}
