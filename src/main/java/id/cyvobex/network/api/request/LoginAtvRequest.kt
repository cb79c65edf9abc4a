/*
 * Both ids default to null, so either may be omitted; deviceIdTv is sent as device_id.
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

data class LoginAtvRequest(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("device_id") val deviceIdTv: String? = null,
)
