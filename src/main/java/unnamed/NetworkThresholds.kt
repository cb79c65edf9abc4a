/*
 * Gson model wrapping the Wi-Fi thresholds under the key wifiThresholds.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class NetworkThresholds(
    @SerializedName("wifiThresholds") var wifiThresholds: WifiThresholds
)
