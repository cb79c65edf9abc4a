/*
 * Top-level config response: the emergency_mode flag plus an emergency popup block that may be
 * absent.
 */
package tv.mirada.iris.android.androidinterface.comms.emergency

import com.google.gson.annotations.SerializedName

data class VPlusConfigDto(
    @SerializedName("emergency_mode")
    val emergencyMode: Boolean,
    @SerializedName("emergency")
    val emergency: EmergencyDataDto?
)
