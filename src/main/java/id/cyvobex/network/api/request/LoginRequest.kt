package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

/**
 * Body of an email login, with the device it is made from.
 */
class LoginRequest {
    @SerializedName("username")
    var username: String? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("device_id")
    var deviceId: String? = null

    @SerializedName("platform")
    var platform: String? = null

    @SerializedName("device_name")
    var deviceName: String? = null
}
