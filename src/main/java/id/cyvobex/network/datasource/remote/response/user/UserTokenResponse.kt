/*
 * Gson model carrying one nullable access token, read from the JSON key access_token.
 */
package id.cyvobex.network.datasource.remote.response.user

import com.google.gson.annotations.SerializedName

data class UserTokenResponse(
    @SerializedName(value = "access_token")
    val token: String?
)
