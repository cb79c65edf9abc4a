/*
 * Gson model pairing a current value ("val") with its maximum ("max"), both Short.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DownloadLimitsInfoDto(
    @SerializedName("val") val currentValue: Short,
    @SerializedName("max") val maxValue: Short
)
