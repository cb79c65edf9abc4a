/*
 * Fetch response: the GenericResponseDto fields plus the wsh entry array, which the client reduces
 * to content ids.
 */
package tv.mirada.iris.android.androidinterface.comms.wishlist

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class WishlistResponseDto(
    @SerializedName(value = "wsh")
    val wishlist: List<WishDto>
) : GenericResponseDto()
