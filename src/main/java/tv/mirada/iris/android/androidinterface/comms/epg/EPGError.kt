/*
 * Failure reasons an EPG fetch reports, mostly mapped from HTTP status codes.
 */
package tv.mirada.iris.android.androidinterface.comms.epg

enum class EPGError {
    GENERIC_ERROR, UNAUTHORIZED, BAD_REQUEST, FORBIDDEN, NOT_FOUND, INTERNAL_SERVER_ERROR;

    companion object { }
}
