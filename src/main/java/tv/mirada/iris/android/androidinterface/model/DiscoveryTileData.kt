/*
 * One discovery tile: optional title, deep link and URL, plus integer width and height.
 */
package tv.mirada.iris.android.androidinterface.model

data class DiscoveryTileData(val title: String?, val deeplink: String?, val url: String?,
                             val width: Int, val height: Int)
