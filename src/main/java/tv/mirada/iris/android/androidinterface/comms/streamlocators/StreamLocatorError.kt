/*
 * Enumerates the failure kinds that a stream-locator request can be classed as.
 */
package tv.mirada.iris.android.androidinterface.comms.streamlocators

enum class StreamLocatorError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,
    SERVICE_UNAVAILABLE,
    SDP_ERROR;

    /**
     * The empty companion lets companion extension functions be declared for this type.
     */
    companion object
}
