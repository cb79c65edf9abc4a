/*
 * Add-wish response: the GenericResponseDto fields plus wshMax, which becomes the limit in
 * WishlistFull errors.
 */
package tv.mirada.iris.android.androidinterface.comms.wishlist

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class WishlistAddResponseDto(
    @SerializedName(value = "wshMax")
    val max: Int
) : GenericResponseDto()
