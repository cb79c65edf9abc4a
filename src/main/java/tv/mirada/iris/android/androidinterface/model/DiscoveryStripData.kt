/*
 * A titled strip of discovery tiles; both title and tile list may be null.
 */
package tv.mirada.iris.android.androidinterface.model

data class DiscoveryStripData(val title: String?, val tiles: MutableList<DiscoveryTileData>?)
