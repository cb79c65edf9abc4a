/*
 * Error kinds that errorResultFromResponse picks from a failed request's HTTP status.
 */
package tv.mirada.iris.android.androidinterface.comms.content

enum class ContentError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR
}
