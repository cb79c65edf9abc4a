/*
 * Describes a device's configuration block as JSON, with @SerializedName binding wire keys to
 * Kotlin properties, for example "ssu_url" to requestSsuUrl and "usage" to usageId; it nests lists
 * of DeviceSSUDto and one SondaStatusDeviceDTO.
 */
package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName
import tv.iris.logger.comms.SondaStatusDeviceDTO

data class DeviceConfigurationDto(
    @SerializedName("ssu_version") val version: String?,
    @SerializedName("ssu_url") val requestSsuUrl: String?,
    @SerializedName("ssu_url_request_period") val requestPeriod: Int,
    @SerializedName("ssu_trigger_level") val triggerLevel: Int,
    @SerializedName("usage") val usageId: String?,
    @SerializedName("deactivationLevel") val deactivationLevel: Int,
    @SerializedName("ssu") val ssu: List<DeviceSSUDto>?,
    @SerializedName("sondaStatus") val sondaStatus: SondaStatusDeviceDTO?,
    @SerializedName("firmwareSsu") val firmwareSsu: List<DeviceSSUDto>?

)
