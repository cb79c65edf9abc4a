/*
 * Error kinds a genre fetch can report, most of them one per handled HTTP status.
 */
package tv.mirada.iris.android.androidinterface.comms.genre

enum class GenreError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR;

    companion object
}
