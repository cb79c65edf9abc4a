/*
 * Classifies the outcome of a personal recommendations request from its HTTP status and, for 200
 * or 201, from the error code in the response body. A result of null stands for success.
 */
package tv.mirada.iris.android.androidinterface.comms.personalrecommendations

import java.net.HttpURLConnection

enum class PersonalRecommendationsError {
    GENERIC_ERROR,
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,
    BAD_METHOD,
    UNHANDLED_ERROR,
    NETWORK_ERROR;

    companion object {
        /**
         * A null statusCode falls to else and gives GENERIC_ERROR, as does any status not listed
         * here, such as 302 or 503.
         */
        fun fromStatusCode(statusCode: Int?, error: Short? = null): PersonalRecommendationsError? {
            return when (statusCode) {
                // Both 200 and 201 need an explicit error of 0; for example, 201 with error null
                // gives UNHANDLED_ERROR, not success.
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_CREATED -> {
                    // A successful status still carries an error code in the body; 0 means no error
                    if (error != null && error == 0.toShort()) null else UNHANDLED_ERROR
                }
                HttpURLConnection.HTTP_BAD_REQUEST -> BAD_REQUEST
                HttpURLConnection.HTTP_UNAUTHORIZED -> UNAUTHORIZED
                HttpURLConnection.HTTP_FORBIDDEN -> FORBIDDEN
                HttpURLConnection.HTTP_NOT_FOUND -> NOT_FOUND
                HttpURLConnection.HTTP_BAD_METHOD -> BAD_METHOD
                HttpURLConnection.HTTP_INTERNAL_ERROR -> INTERNAL_SERVER_ERROR
                else -> GENERIC_ERROR
            }
        }
    }
}
