/*
 * Result specialised to ProfileError, built in one of three ways: a server or HTTP error, a
 * success carrying a value, or a thrown exception. Only the error constructors set an error
 * category; the success constructor fixes the status at 0 and leaves the error null.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import java.io.IOException

import tv.mirada.iris.android.androidinterface.comms.Result

class ProfileResult<T>: Result<ProfileError, T> {

    /**
     * The server status wins over the HTTP code. For example, status 10 with HTTP 400 gives
     * PROFILE_NAME_MUST_BE_UNIQUE, while status 7 with HTTP 404 falls through to NOT_FOUND.
     */
    constructor(status: Short, httpCode: Int) : super(
        httpCode,
        status,
        errorCodeFor(status, httpCode),
        null,
        null
    )

    constructor(httpCode: Int, result: T) : super(
        httpCode,
        0,
        null,
        result,
        null
    )

    /**
     * Both codes are -1 because no HTTP exchange completed. Any IOException counts as a network
     * error.
     */
    constructor(cause: Throwable) : super(
        -1,
        -1,
        if (cause is IOException) ProfileError.NETWORK_ERROR else ProfileError.GENERIC_ERROR,
        null,
        cause
    )

    companion object {
        private fun errorCodeFor(status: Short, httpCode: Int): ProfileError {
            return when (status.toInt()) {
                1 -> ProfileError.MISSING_MANDATORY_PARAMETER
                2 -> ProfileError.ILLEGAL_PARAMETER_VALUE
                3 -> ProfileError.UNAUTHORIZED
                4 -> ProfileError.INTERNAL_SERVER_ERROR
                5 -> ProfileError.FORBIDDEN
                6 -> ProfileError.MAX_PROFILES_EXCEEDED
                9 -> ProfileError.NOT_FOUND
                10 -> ProfileError.PROFILE_NAME_MUST_BE_UNIQUE
                11 -> ProfileError.PROFILE_NAME_TOO_LONG
                12 -> ProfileError.PROFILE_INVALID
                13 -> ProfileError.PROFILE_NAME_INVALID
                17 -> ProfileError.CONFLICT
                else -> {
                    when (httpCode) {
                        400 -> ProfileError.WRONG_REQUEST
                        401 -> ProfileError.UNAUTHORIZED
                        403 -> ProfileError.FORBIDDEN
                        404 -> ProfileError.NOT_FOUND
                        409 -> ProfileError.CONFLICT
                        500 -> ProfileError.INTERNAL_SERVER_ERROR
                        else -> ProfileError.GENERIC_ERROR
                    }
                }
            }
        }
    }
}
