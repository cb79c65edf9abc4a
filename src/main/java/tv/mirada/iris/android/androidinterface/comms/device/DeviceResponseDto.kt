/*
 * Holds a device response parsed from JSON by Gson, with each short JSON key such as err, mes or
 * dev mapped onto a readable Kotlin property name.
 */
package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName

/**
 * maxOTTDevices, cooldown and remaining are typed as strings, so callers must parse them before
 * any numeric use.
 */
data class DeviceResponseDto(
    @SerializedName("err") val error: Short,
    @SerializedName("mes") val message: String?,
    @SerializedName("ver") val version: Int,
    @SerializedName("vie") val view: String?,
    @SerializedName("maxOTTDevices") val maxOTTDevices: String?,
    @SerializedName("cooldown") val cooldown: String?,
    @SerializedName("remaining") val remaining: String?,
    @SerializedName("dev") val deviceDto: List<DeviceDto>?,
    @SerializedName("nonCacheable") val nonCacheable: Boolean?,
    @SerializedName("provisioningData") val provisioningData: String?
)
