/*
 * Names the failure kinds of an external-app configuration call and builds the failed Result for
 * each. The order of checks matches the enrichment errors, except that there is no throwable step,
 * since the client sorts exceptions itself.
 */
package tv.mirada.iris.android.androidinterface.comms.devicecontent

import tv.mirada.iris.android.androidinterface.comms.Result

enum class ExternalAppConfigError {
    GENERIC_ERROR,
    NO_BODY,

    // HTTP response codes
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    BAD_METHOD,
    INTERNAL_SERVER_ERROR,
    TOO_MANY_REQUESTS,
    TIMEOUT,
    GENERIC_ERROR_HTTPCODE,

    MISSING_PARAMETER,
    ILLEGAL_PARAMETER,
    NETWORK_ERROR,
    GENERIC_ERROR_RESPONSECODE,

    BAD_RESPONSE,
    BAD_JSON,
    GENERIC_ERROR_THROWABLE;

    companion object {
        /**
         * The Result always has null data and a null throwable; the HTTP code, API code and
         * message are passed through.
         */
        fun <T> errorResult(
            httpCode: Int = 0,
            errorCode: Int = 0,
            message: String? = null,
            error: ExternalAppConfigError? = null
        ): Result<Any?, T> {
            val errorType =
                error
                    ?: if (httpCode != 0) {
                        // A 2xx code leaves the error null; e.g. 401 gives UNAUTHORIZED and 502
                        // gives GENERIC_ERROR_HTTPCODE.
                        when (httpCode) {
                            in 200..299 -> null
                            400 -> BAD_REQUEST
                            401 -> UNAUTHORIZED
                            403 -> FORBIDDEN
                            404 -> NOT_FOUND
                            405 -> BAD_METHOD
                            500 -> INTERNAL_SERVER_ERROR
                            503 -> TOO_MANY_REQUESTS
                            504 -> TIMEOUT
                            else -> GENERIC_ERROR_HTTPCODE
                        }
                    } else if (errorCode != 0) {
                        // API code 99 and HTTP 500 both give INTERNAL_SERVER_ERROR, and the
                        // httpStatus and code fields tell them apart; codes -1 and 9 give
                        // GENERIC_ERROR_RESPONSECODE here.
                        when (errorCode) {
                            1 -> MISSING_PARAMETER
                            2 -> ILLEGAL_PARAMETER
                            99 -> INTERNAL_SERVER_ERROR
                            0 -> null
                            else -> GENERIC_ERROR_RESPONSECODE
                        }
                    } else {
                        GENERIC_ERROR
                    }

            return Result(
                httpStatus = httpCode,
                code = errorCode.toShort(),
                message = message,
                error = errorType,
                data = null,
                throwable = null
            )
        }
    }

}
