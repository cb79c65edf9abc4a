/*
 * Holds one signal strength value, read by Gson from "signalStrength" and defaulting to 0.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class WifiThresholds(

    @SerializedName("signalStrength")
    val signalStrength: Int = 0,
)
