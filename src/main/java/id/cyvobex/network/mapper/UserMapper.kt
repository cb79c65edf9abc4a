/*
 * Maps a user token response into a UserToken, using an empty string when the token is missing.
 */
package id.cyvobex.network.mapper

import id.cyvobex.network.datasource.remote.response.user.UserTokenResponse
import id.cyvobex.network.models.user.UserToken

object UserMapper {

    fun UserTokenResponse.toUserToken(): UserToken {
        return UserToken(token = token.orEmpty())
    }

}
