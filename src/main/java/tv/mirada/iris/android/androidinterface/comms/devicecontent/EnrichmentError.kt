/*
 * Names the failure kinds of a content-enrichment call and builds the failed Result for each.
 * errorResult picks one enum in this order: an explicit error, then the throwable's type, then a
 * nonzero HTTP code, then a nonzero API code, and GENERIC_ERROR when none is given.
 */
package tv.mirada.iris.android.androidinterface.comms.devicecontent

import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import tv.mirada.iris.android.androidinterface.comms.Result

enum class EnrichmentError {
    GENERIC_ERROR,
    NO_BODY,
    NO_RESULTS,
    BAD_INDEX,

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

    // API response codes
    LANGUAGE_NOT_AVAILABLE,
    MISSING_PARAMETER,
    ILLEGAL_PARAMETER,
    NETWORK_ERROR,
    OBJECT_NOT_FOUND,
    UNSUPPORTED_OPERATION,
    GENERIC_ERROR_RESPONSECODE,

    BAD_RESPONSE,
    BAD_JSON,
    GENERIC_ERROR_THROWABLE
    ;

    companion object {
        /**
         * The returned Result always has null data, and keeps the raw HTTP code, API code, message
         * and throwable beside the chosen enum.
         */
        fun <T> errorResult(
            httpCode: Int = 0,
            errorCode: Int = 0,
            message: String? = null,
            error: EnrichmentError? = null,
            throwable: Throwable? = null
        ): Result<Any?, T> {
            val errorM =
                error
                    ?: if (throwable != null) {
                        when (throwable) {
                            is MalformedJsonException -> BAD_JSON
                            is EOFException -> BAD_RESPONSE
                            else -> GENERIC_ERROR_THROWABLE
                        }
                    } else {
                        if (httpCode != 0) {
                            // Reached only with no error and no throwable; a 2xx code leaves the
                            // error null, 503 gives TOO_MANY_REQUESTS, and an unlisted code such
                            // as 418 gives GENERIC_ERROR_HTTPCODE.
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
                            // API codes from the response body: -1 gives LANGUAGE_NOT_AVAILABLE,
                            // 99 gives INTERNAL_SERVER_ERROR, and any unlisted value such as 7
                            // gives GENERIC_ERROR_RESPONSECODE.
                            when (errorCode) {
                                0 -> null
                                -1 -> LANGUAGE_NOT_AVAILABLE
                                1 -> MISSING_PARAMETER
                                2 -> ILLEGAL_PARAMETER
                                9 -> OBJECT_NOT_FOUND
                                98 -> UNSUPPORTED_OPERATION
                                99 -> INTERNAL_SERVER_ERROR
                                else -> GENERIC_ERROR_RESPONSECODE
                            }
                        } else {
                            GENERIC_ERROR
                        }
                    }

            return Result(
                httpStatus = httpCode,
                code = errorCode.toShort(),
                message = message,
                error = errorM,
                data = null,
                throwable = throwable
            )
        }
    }

}
