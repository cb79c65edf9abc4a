package tv.mirada.iris.android.androidinterface.comms.genre

/**
 * CategoryError
 *
 * The errors that may arise from the client communications with Iris's [GenreService]
 *
 * @property GENERIC_ERROR there has been an non-specific error
 * @property BAD_REQUEST the request has not been parsed or understood
 * @property UNAUTHORIZED the persona does not have authorisation for the query
 * @property NOT_FOUND the server could not find the resource for this query
 * @property INTERNAL_SERVER_ERROR an internal iris/server error
 * @property FORBIDDEN the client is not authorized to perform this action
 */
enum class CategoryError {
    /**
     * Used both for non-zero service errors in successful responses and for unmapped HTTP statuses
     * or thrown exceptions.
     */
    GENERIC_ERROR,
    UNAUTHORIZED,
    /**
     * Set only from an HTTP 400 status, never from a service error code.
     */
    BAD_REQUEST,
    FORBIDDEN,
    NOT_FOUND,
    INTERNAL_SERVER_ERROR
}
