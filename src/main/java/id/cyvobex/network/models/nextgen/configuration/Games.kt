/*
 * Gson model for a game entry, holding its URL, a status flag and an Android deeplink.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

data class Games(
    @SerializedName("url_game") var urlGame: String? = "",
    @SerializedName("status") var status: Boolean? = false,
    @SerializedName("games_deeplink_android") var gamesDeeplink: String? = "",
)
