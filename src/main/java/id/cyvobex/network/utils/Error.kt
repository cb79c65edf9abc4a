package id.cyvobex.network.utils

/**
 * Failures a repository reports in [TaskResult.Failure]; ApiResponseCodeMapper picks the kind
 * from the HTTP status and the response code of the body.
 */
sealed class Error {
    abstract val message: String
}

data class NoInternet(override val message: String) : Error()

data class TokenExpired(override val message: String) : Error()

data class TokenInvalid(override val message: String) : Error()

data class Unauthorized(override val message: String) : Error()

data class Forbidden(override val message: String) : Error()

data class NotFound(override val message: String) : Error()

data class ServerError(override val message: String) : Error()

/**
 * Any other failure; [exception] is the throwable that caused it.
 */
class GeneralError(throwable: Throwable, override val message: String) : Error() {
    val exception: Throwable = throwable
}

/**
 * Thrown-away cause of a GeneralError built from a response the mapper does not know.
 */
class UnknownException(message: String) : Exception(message)

/**
 * Code reported for an error (analytics and dialogs): the HTTP status for HTTP errors, the
 * next-gen token codes for token errors, -1 when no response came and 0 for anything else.
 */
fun Error.toCode(): Int = when (this) {
    is NoInternet -> -1
    is TokenExpired -> 4012
    is TokenInvalid -> 4010
    is Unauthorized -> 401
    is Forbidden -> 403
    is NotFound -> 404
    is ServerError -> 500
    is GeneralError -> 0
}
