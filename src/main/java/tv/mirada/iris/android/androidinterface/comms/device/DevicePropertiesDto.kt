/*
 * Carries a device's recording storage figures in minutes and in bytes, together with a nested
 * DeviceConfigurationDto and a drm string, all bound to JSON keys through @SerializedName.
 */
package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName

/**
 * The eight storage counts are non-null Long, while configuration and drm may be null.
 */
data class DevicePropertiesDto(
    @SerializedName("freeMinutes") val freeMinutes: Long,
    @SerializedName("scheduledMinutes") val scheduledMinutes: Long,
    @SerializedName("recordedBytes") val recordedBytes: Long,
    @SerializedName("capacityBytes") val capacityBytes: Long,
    @SerializedName("capacityMinutes") val capacityMinutes: Long,
    @SerializedName("freeBytes") val freeBytes: Long,
    @SerializedName("scheduledBytes") val scheduledBytes: Long,
    @SerializedName("recordedMinutes") val recordedMinutes: Long,
    @SerializedName("deviceConfiguration") val configuration: DeviceConfigurationDto?,
    @SerializedName("drm") val drm: String?
)
