/*
 * Gson model of an emergency-mode flag with optional emergency details.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class VPlusConfigDto(@SerializedName("emergency_mode") val emergencyMode: Boolean, @SerializedName("emergency") val emergency: EmergencyInfo?)
