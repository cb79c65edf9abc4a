/*
 * Response body whose JSON field "wsh" deserializes into the wishlist items.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class WishlistResponseDto(@field:SerializedName("wsh") val wishlist: List<WishlistItem>) : ApiResponseBody()
