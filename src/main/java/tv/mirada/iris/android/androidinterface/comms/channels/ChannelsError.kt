/*
 * Classifies channel request failures: thrown exceptions map by their type, while replies map by
 * HTTP status first and by the body's error code second.
 */
package tv.mirada.iris.android.androidinterface.comms.channels

import com.google.gson.stream.MalformedJsonException

import java.io.EOFException
import java.net.HttpURLConnection

enum class ChannelsError {

  GENERIC_ERROR,
  UNAUTHORIZED,
  BAD_REQUEST,
  FORBIDDEN,
  NOT_FOUND,
  INTERNAL_SERVER_ERROR,
  BAD_METHOD,
  TOO_MANY_REQUESTS,
  MISSING_PARAMETER,
  ILLEGAL_PARAMETER,
  TOKEN_NOT_FOUND,
  SUBSCRIBER_DEACTIVATED,
  NETWORK_ERROR,
  BAD_RESPONSE,
  BAD_JSON;

  companion object {
    /**
     * Matching uses is, so subclasses of the two listed exception types also match; any other
     * throwable becomes GENERIC_ERROR.
     */
    fun fromThrowable(throwable: Throwable): ChannelsError {
      return when (throwable) {
        is MalformedJsonException -> BAD_JSON
        is EOFException -> BAD_RESPONSE
        else -> GENERIC_ERROR
      }
    }

    /**
     * A non-2xx status always yields a status-based error and the error code is ignored; the code
     * is consulted only on 2xx. For example, status 200 with code 13 gives SUBSCRIBER_DEACTIVATED,
     * 404 with code 13 gives NOT_FOUND, 503 gives TOO_MANY_REQUESTS, and 200 with code 0 or no
     * code gives null, meaning success. Unlisted statuses and codes become GENERIC_ERROR.
     */
    fun fromHttpStatusAndErrorCode(errorCode: Int?, httpStatus: Int): ChannelsError? {
      val byStatusCode = if (httpStatus in 200..299) {
        null
      } else {
        when (httpStatus) {
          HttpURLConnection.HTTP_BAD_REQUEST -> BAD_REQUEST
          HttpURLConnection.HTTP_UNAUTHORIZED -> UNAUTHORIZED
          HttpURLConnection.HTTP_FORBIDDEN -> FORBIDDEN
          HttpURLConnection.HTTP_NOT_FOUND -> NOT_FOUND
          HttpURLConnection.HTTP_BAD_METHOD -> BAD_METHOD
          HttpURLConnection.HTTP_INTERNAL_ERROR -> INTERNAL_SERVER_ERROR
          HttpURLConnection.HTTP_UNAVAILABLE -> TOO_MANY_REQUESTS
          else -> GENERIC_ERROR
        }
      }
      return byStatusCode ?: when (errorCode) {
        null, 0 -> null
        1 -> MISSING_PARAMETER
        2 -> ILLEGAL_PARAMETER
        4 -> TOKEN_NOT_FOUND
        13 -> SUBSCRIBER_DEACTIVATED
        99 -> INTERNAL_SERVER_ERROR
        else -> GENERIC_ERROR
      }
    }
  }
}
