/*
 * Gson model wrapping the WifiThresholds read from the wifiThresholds key.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.annotations.SerializedName

data class NetworkThresholds(
    @SerializedName("wifiThresholds") private val wifiThresholds: WifiThresholds
)
