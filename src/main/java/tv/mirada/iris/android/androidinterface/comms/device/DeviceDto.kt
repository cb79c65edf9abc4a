/*
 * Holds one device record as JSON, mapping short wire keys to descriptive property names and
 * nesting a DevicePropertiesDto under "props".
 */
package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so code reading a DeviceDto has to handle null for each field; note
 * the renamed keys, such as "pro" for lastOttChanged and "rem" for allowChangesOtt.
 */
data class DeviceDto(
    @SerializedName("cla") val deviceClass: String?,
    @SerializedName("did") val deviceId: String?,
    @SerializedName("enableRemote") val enableRemote: Boolean?,
    @SerializedName("hid") val hardwareId: String?,
    @SerializedName("identityToken") val identityToken: String?,
    @SerializedName("ipAddress") val ipAddress: String?,
    @SerializedName("lab") val label: String?,
    @SerializedName("lastModified") val lastModified: String?,
    @SerializedName("pro") val lastOttChanged: String?,
    @SerializedName("props") val properties: DevicePropertiesDto?,
    @SerializedName("provisioningData") val provisioningData: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("rem") val allowChangesOtt: Boolean?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("tun") val tunnerCount: Int?,
    @SerializedName("typ") val deviceType: String?,
    @SerializedName("usage") val usage: String?,
    @SerializedName("groupType") val groupType: String?,
    @SerializedName("broadcastType") val broadcastType: String?
    )
