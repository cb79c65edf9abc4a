/*
 * Gson model of the compatibility response body, read from the short JSON keys err, mes, ver and
 * enabled.
 */
package tv.mirada.iris.android.androidinterface.comms.compatibility

import com.google.gson.annotations.SerializedName

data class CompatibilityResponseDto(
    @SerializedName("err") val error: Short,
    @SerializedName("mes") val message: String?,
    @SerializedName("ver") val version: String?,
    @SerializedName("enabled") val enabled: Boolean
)
