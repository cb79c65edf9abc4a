/*
 * Caps on how many continue-watching and watch-list nodes to enrich for one app.
 */
package tv.mirada.iris.android.androidinterface.comms.devicecontent

data class ExternalAppElementsConfig(
    val maxNodesToEnrichForContinueWatching: Int,
    val maxNodesToEnrichForWatchList: Int
)
