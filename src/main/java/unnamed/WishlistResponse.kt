package unnamed

/**
 * The wishlist is read from the JSON field "wsh".
 */
data class WishlistResponseDto(@field:i98("wsh") val wishlist: List<WishlistItem>) : ApiResponseBody()
