/*
 * Holds per-package limits, read from JSON by Gson, on how many continue-watching and watch-list
 * nodes to enrich.
 */
package tv.mirada.iris.android.androidinterface.comms.devicecontent

import com.google.gson.annotations.SerializedName

data class ExternalAppElementsConfigDto(
    @SerializedName("id")
    val packageId: String,
    @SerializedName("maxCW")
    val maxNodesToEnrichForContinueWatching: Int,
    @SerializedName("maxWISH")
    val maxNodesToEnrichForWatchList: Int
)
