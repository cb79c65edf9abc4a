/*
 * Closed set of wishlist failures, with a helper that maps HTTP status codes to four of them.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

sealed class WishlistError {
    object MissingProfileHeader: WishlistError()
    object Unauthorized: WishlistError()
    object Forbidden: WishlistError()
    object NotFound: WishlistError()
    object InternalServerError: WishlistError()
    object GenericError: WishlistError()
    data class WishlistFull(val max: Int): WishlistError()

    companion object {
        /**
         * Maps only 401, 403, 404 and 500; any other code, including success codes, yields null.
         */
        fun fromStatusCode(code: Int): WishlistError? = when(code) {
            401 -> Unauthorized
            403 -> Forbidden
            404 -> NotFound
            500 -> InternalServerError
            else -> null
        }
    }
}
