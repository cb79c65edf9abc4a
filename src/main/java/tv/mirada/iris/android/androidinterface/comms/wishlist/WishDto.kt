/*
 * Gson-mapped wishlist entry holding the JSON fields ordinal and cid.
 */
package tv.mirada.iris.android.androidinterface.comms.wishlist

import com.google.gson.annotations.SerializedName

data class WishDto(
    @SerializedName(value = "ordinal")
    val ordinal: Int,
    @SerializedName(value = "cid")
    val contentId: String
)
