/*
 * Holds device details read by Gson, where each field's SerializedName gives its JSON key, so
 * fwVersion fills firmwareVersion.
 */
package tv.mirada.iris.android.bluetooth

import com.google.gson.annotations.SerializedName

data class BluetoothDeviceInfoDto(
    @SerializedName("success") private var success: Boolean = false,
    @SerializedName("manufacturer") private var manufacturer: String? = null,
    @SerializedName("fwVersion") private var firmwareVersion: Int? = null,
    @SerializedName("model") private var model: String? = null,
    @SerializedName("hardwareRevision") private var hardwareRevision: String? = null,
) {
}
