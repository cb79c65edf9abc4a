/*
 * Gson model holding a single integer signalStrength read from the JSON.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.annotations.SerializedName

data class WifiThresholds(
    @SerializedName("signalStrength") private val signalStrength: Int
)
