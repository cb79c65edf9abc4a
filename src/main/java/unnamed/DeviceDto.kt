/*
 * Describes one device record as Gson reads it from JSON, mapping short keys such as "cla", "did"
 * and "tun" onto readable property names. Every property is nullable and defaults to null, so a
 * key missing from the payload stays null and callers must check each value before use. Because
 * every constructor parameter has a default, Kotlin also generates a no-argument constructor,
 * which Gson can use.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DeviceDto(
    @SerializedName("cla") var deviceClass: String? = null,
    @SerializedName("did") var deviceId: String? = null,
    @SerializedName("enableRemote") var enableRemote: Boolean? = null,
    @SerializedName("hid") var hardwareId: String? = null,
    @SerializedName("identityToken") var identityToken: String? = null,
    @SerializedName("ipAddress") var ipAddress: String? = null,
    @SerializedName("lab") var label: String? = null,
    @SerializedName("lastModified") var lastModified: String? = null,
    @SerializedName("pro") var lastOttChanged: String? = null,
    @SerializedName("props") var properties: DeviceProperties? = null,
    @SerializedName("provisioningData") var provisioningData: String? = null,
    @SerializedName("region") var region: String? = null,
    @SerializedName("rem") var allowChangesOtt: Boolean? = null,
    @SerializedName("timezone") var timezone: String? = null,
    @SerializedName("tun") var tunnerCount: Int? = null,
    @SerializedName("typ") var deviceType: String? = null,
    @SerializedName("usage") var usage: String? = null,
    @SerializedName("groupType") var groupType: String? = null,
    @SerializedName("broadcastType") var broadcastType: String? = null,
)
