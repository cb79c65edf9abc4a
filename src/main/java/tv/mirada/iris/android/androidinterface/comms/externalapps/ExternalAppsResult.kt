package tv.mirada.iris.android.androidinterface.comms.externalapps

import java.io.IOException
import java.net.HttpURLConnection
import tv.mirada.iris.android.androidinterface.comms.Result

/**
 * ExternalAppsResult
 *
 * This is a concrete implementation of the result returned by the [ExternalAppsService]
 * In this particular case for external apps ratings
 *
 * @param T the type of the data
 * @property success == 0 indicates no errors, otherwise the error code (-1 when an exception was thrown)
 * @property responseCode the HTTP response code, -1 when an exception was thrown
 * @property error the type of error (network, etc.) on failure, else null
 * @property data the response body on success
 * @property exception the exception that caused the failure, else null
 *
 * @constructor Creates a result from an exception
 *      - success and responseCode are -1, error is a network error for I/O failures and a generic one otherwise
 *
 * @constructor Creates a result with error
 *      - success holds the error code sent by the service, error is derived from it or from the response code
 *
 * @constructor Creates a result with data
 *      - success is 0, error and exception are null and data is taken from the parameter
 *
 * @see Result
 */
class ExternalAppsResult<T> : Result<ExternalAppsError, T> {

    /**
     * Constructs the result with error from an exception
     *
     * @param exception the exception thrown during the request
     */
    constructor(exception: Throwable) : super(
            httpStatus = -1,
            code = -1,
            error = if (exception is IOException) ExternalAppsError.NETWORK_ERROR else ExternalAppsError.GENERIC_ERROR,
            throwable = exception
    )

    /**
     * Constructs the result with error depending on iris specific errors
     *
     * @param error the Iris specific error to be parsed
     * @param responseCode the error code returned by the Iris service
     */
    constructor(error: Short, responseCode: Int) : super(
            httpStatus = responseCode,
            code = error,
            error = when (error) {
                // Service error codes take precedence over the HTTP status; only unmatched codes
                // fall through to the status mapping.
                3.toShort() -> ExternalAppsError.UNAUTHORIZED
                4.toShort( )-> ExternalAppsError.INTERNAL_SERVER_ERROR
                5.toShort()-> ExternalAppsError.FORBIDDEN
                else -> ExternalAppsError.GENERIC_ERROR
            }.let {
                // For example, service error 7 with HTTP 404 gives NOT_FOUND, while service error
                // 3 with HTTP 404 gives UNAUTHORIZED.
                if (it == ExternalAppsError.GENERIC_ERROR) when (responseCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> ExternalAppsError.WRONG_REQUEST
                    HttpURLConnection.HTTP_UNAUTHORIZED -> ExternalAppsError.UNAUTHORIZED
                    HttpURLConnection.HTTP_FORBIDDEN -> ExternalAppsError.FORBIDDEN
                    HttpURLConnection.HTTP_NOT_FOUND -> ExternalAppsError.NOT_FOUND
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> ExternalAppsError.INTERNAL_SERVER_ERROR
                    // A 503 response maps to CONNECTION_ERROR rather than INTERNAL_SERVER_ERROR.
                    HttpURLConnection.HTTP_UNAVAILABLE -> ExternalAppsError.CONNECTION_ERROR
                    else -> ExternalAppsError.GENERIC_ERROR
                } else it
            }
    )

    /**
     * Constructs the success result with data
     *
     * @param responseCode the success code returned by the Iris service
     * @param data the data parsed correctly
     */
    constructor(responseCode: Int, data: T) : super(
            httpStatus = responseCode,
            code = 0,
            error = null,
            data = data
    )
}
