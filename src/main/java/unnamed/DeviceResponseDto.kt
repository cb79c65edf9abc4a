/*
 * Holds the envelope of a device response: an error code, message and version, plus the list of
 * devices parsed as DeviceDto entries under "dev".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DeviceResponseDto(
    @SerializedName("err") var error: Short = 0,
    @SerializedName("mes") var message: String? = null,
    @SerializedName("ver") var version: Int = 0,
    @SerializedName("vie") var view: String? = null,
    @SerializedName("maxOTTDevices") var maxOTTDevices: String? = null,
    @SerializedName("cooldown") var cooldown: String? = null,
    @SerializedName("remaining") var remaining: String? = null,
    @SerializedName("dev") var deviceDto: List<DeviceDto>? = null,
    @SerializedName("nonCacheable") var nonCacheable: Boolean? = null,
    @SerializedName("provisioningData") var provisioningData: String? = null,
)
