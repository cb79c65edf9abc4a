package tv.mirada.iris.android.androidinterface.comms.externalapps

/**
 * ExternalAppsError
 *
 * The errors that may arise from the client communications with Iris's [ExternalAppsService]
 *
 * @property GENERIC_ERROR there has been an non-specific error
 * @property WRONG_REQUEST the request was malformed
 * @property NOT_FOUND the endpoint could not be found
 * @property UNAUTHORIZED the user does not have access to the resource
 * @property FORBIDDEN the user is not allowed to perform this operation
 * @property INTERNAL_SERVER_ERROR there has been an internal server error
 * @property NETWORK_ERROR there has been a network error
 * @property CACHE_ERROR there has been a problem dealing with the cache
 * @property CONNECTION_ERROR there has been an issue connecting to the iris service
 * @property BAD_RESPONSE the response could not be parsed or was malformed
 */
enum class ExternalAppsError {

    /**
     * Returned when neither the service error code nor the HTTP status maps to a more specific
     * value.
     */
    GENERIC_ERROR,
    WRONG_REQUEST,
    NOT_FOUND,
    UNAUTHORIZED,
    FORBIDDEN,
    INTERNAL_SERVER_ERROR,
    /**
     * Produced only from an IOException caught during the request, never from an HTTP status.
     */
    NETWORK_ERROR,
    /**
     * Nothing in the shown mapping produces this value.
     */
    CACHE_ERROR,
    CONNECTION_ERROR,
    BAD_RESPONSE
}
