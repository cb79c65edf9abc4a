package com.talletia.iptvclient.android.idmnc.utils

import id.cyvobex.network.utils.Error
import id.cyvobex.network.utils.Forbidden
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NotFound
import id.cyvobex.network.utils.ServerError
import id.cyvobex.network.utils.TokenExpired
import id.cyvobex.network.utils.TokenInvalid
import id.cyvobex.network.utils.Unauthorized
import id.cyvobex.network.utils.UnknownException
import id.cyvobex.network.utils.orZero

/**
 * This object will be used to map HTTP status code and custom response code into sealed class Error.
 * If there is no specific mapper handler specified will be return Unknown error.
 * You could add your own custom mapper handler if needed.
 */
object ErrorMapper {
    /**
     * Response codes are checked before the HTTP status, so a token code wins even when the status
     * is 500 or 404.
     */
    operator fun invoke(
        httpStatusCode: Int,
        responseCode: Int?,
        message: String = "",
    ): Error {
        // 401 here is matched against the custom response code, not the HTTP status; the HTTP 401
        // case is handled in mapHttpStatusCode.
        val tokenExpiredResponseCodes = listOf(401, 1016, 1017, 4001, 4012, 10002)
        val tokenInvalidResponseCodes = listOf(12, 1012, 1013, 1014, 1015, 4010, 4011, 4013, 4014, 4030)

        return when (responseCode) {
            in tokenExpiredResponseCodes -> {
                TokenExpired(message)
            }
            in tokenInvalidResponseCodes -> {
                TokenInvalid(message)
            }
            else ->
                mapHttpStatusCode(
                    httpStatusCode = httpStatusCode,
                    responseCode = responseCode,
                    message = message,
                )
        }
    }

    /**
     * Order matters: any status of 500 or above becomes ServerError with a fixed message,
     * discarding the given message.
     */
    private fun mapHttpStatusCode(
        httpStatusCode: Int,
        responseCode: Int?,
        message: String,
    ): Error {
        return when {
            httpStatusCode >= 500 ->
                ServerError(message = "Server Error")
            httpStatusCode == 401 -> Unauthorized(message)
            httpStatusCode == 403 -> Forbidden(message)
            httpStatusCode == 404 -> NotFound(message)
            else -> {
                // A null responseCode is shown as 0, e.g. message "Bad" gives "Bad. [code:0]".
                val errorMessage = "$message. [code:${responseCode.orZero()}]"
                GeneralError(
                    throwable = UnknownException(errorMessage),
                    message = errorMessage,
                )
            }
        }
    }
}
