/*
 * Classifies failed device requests into a fixed set of errors, with fromStatusCode turning an
 * HTTP status code into one of them.
 */
package tv.mirada.iris.android.androidinterface.comms.device

enum class DeviceError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,
    BLOCKED_ACCOUNT,
    ;

    companion object {
        /**
         * Example: 404 gives NOT_FOUND, while 502 falls through to GENERIC_ERROR.
         */
        fun fromStatusCode(statusCode : Int, subStatusCode : Int) =
            when (statusCode) {
                400 -> BAD_REQUEST
                401 -> UNAUTHORIZED
                403 -> FORBIDDEN
                404 -> NOT_FOUND
                500 -> INTERNAL_SERVER_ERROR
                else -> GENERIC_ERROR
            }

    }
}
