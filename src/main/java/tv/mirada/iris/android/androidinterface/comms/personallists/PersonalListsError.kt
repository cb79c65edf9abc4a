/*
 * Lists the outcomes that personal list calls can report, and fromCodes picks one from the HTTP
 * status and the body's error code.
 */
package tv.mirada.iris.android.androidinterface.comms.personallists

enum class PersonalListsError {
    GENERIC_ERROR,

    // HTTP errors
    UNAUTHORIZED,
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR,

    // Errors returned on 200 responses
    CONCURRENT_MODIFICATION,
    ALREADY_EXISTS,
    LIST_DOESNT_EXISTS,

    BAD_METHOD,
    DISK_ERROR,
    MISSING_LIST_ID,
    MISSING_PROFILE_HEADER;

    companion object {
        /**
         * For status 200 the body code decides: 0 gives null, meaning success, and 7, 287 and 9
         * are named errors. For example, (200, 5) gives GENERIC_ERROR, (404, 0) gives NOT_FOUND,
         * and an unlisted status such as 409 gives GENERIC_ERROR.
         */
        fun fromCodes(httpCode: Int, dtoError: Int) : PersonalListsError? = when (httpCode) {
            200 -> when(dtoError) {
                0 -> null // return null for no error
                7 -> CONCURRENT_MODIFICATION
                287 -> ALREADY_EXISTS
                9 -> LIST_DOESNT_EXISTS
                else -> GENERIC_ERROR
            }
            400 -> BAD_REQUEST
            403 -> FORBIDDEN
            401 -> UNAUTHORIZED
            404 -> NOT_FOUND
            500 -> INTERNAL_SERVER_ERROR
            405 -> BAD_METHOD
            else -> GENERIC_ERROR
        }
    }
}
