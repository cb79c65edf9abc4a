/*
 * Holds games config from JSON: a game URL, a status flag, and games_deeplink_android read into
 * gamesDeeplink.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

data class GamesResponse(
    @SerializedName("url_game") var urlGame: String?,
    @SerializedName("status")  var status: Boolean?,
    @SerializedName("games_deeplink_android")  var gamesDeeplink: String?
)
