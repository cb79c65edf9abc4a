/*
 * Gson model for one device entry in the device-limit data: token id, username, image, platform,
 * device id, name and model, and browser name and version.
 */
package id.cyvobex.network.models.nextgen.limitdevice

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LimitDevice(
    @SerializedName("id_token")
    val tokenId: Int = 0,
    @SerializedName("username")
    val username: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("platform")
    val platform: String = "",
    @SerializedName("device_id")
    val deviceId: String = "",
    @SerializedName("device_name")
    val deviceName: String = "",
    @SerializedName("device_model")
    val deviceModel: String = "",
    @SerializedName("browser_name")
    val browserName: String = "",
    @SerializedName("browser_version")
    val browserVersion: String = ""
)
