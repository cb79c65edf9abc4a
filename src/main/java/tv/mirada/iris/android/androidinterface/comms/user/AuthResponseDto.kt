package tv.mirada.iris.android.androidinterface.comms.user

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * Token answer of the session (OAuth2) endpoints; the error code comes from GenericResponseDto.
 */
class AuthResponseDto : GenericResponseDto() {
    @SerializedName("access_token")
    var accessToken: String = ""

    @SerializedName("refresh_token")
    var refreshToken: String = ""

    @SerializedName("token_type")
    var tokenType: String? = null

    @SerializedName("expires_in")
    var expiresIn: Long = 0
}
