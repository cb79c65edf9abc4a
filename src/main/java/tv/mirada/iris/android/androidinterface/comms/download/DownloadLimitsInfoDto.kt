/*
 * Holds one current and maximum counter pair, read from the JSON keys val and max.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both values are Short and default to 0, so a missing key reads as zero.
 */
data class DownloadLimitsInfoDto (
    @field:Expose
    @field:SerializedName("val")
    val currentValue: Short = 0,

    @field:Expose
    @field:SerializedName("max")
    val maxValue: Short = 0
)
