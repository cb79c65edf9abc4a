/*
 * Caches thumbnail tiles keyed by their uri string and keeps a running total of their image bytes,
 * evicting tiles in insertion order.
 */
package tv.mirada.iris.android.player

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import tv.mirada.iris.android.player.model.DashThumbnailsTile

class DashThumbnailsManager(
    internal val thumbnailPlayer: ThumbnailPlayer,
    private val listener: Listener
) {

    interface Listener {
        fun onTileLoaded()
    }

    interface ThumbnailPlayer {
        fun getTile(trackIndex: Int, timeMs: Long, tileIndex: Int): DashThumbnailsTile?
    }

    internal var totalBytes = 0L
    /**
     * Insertion-ordered, so the first key is the oldest tile added.
     */
    internal val tileMap = LinkedHashMap<String, DashThumbnailsTile>()
    internal val pendingKeys = mutableListOf<String>()
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * Work is handed to the pool only when the tile's uri string is not already in pendingKeys.
     */
    fun requestThumbnail(tile: DashThumbnailsTile) {
        if (!pendingKeys.contains(tile.uri.toString())) {
            executor.execute {
            }
        }
    }

    fun evictOldestTile() {
        tileMap.keys.iterator().run {
            if (hasNext()) {
                val oldestTile = tileMap[next()]!!
                tileMap.remove(oldestTile.uri.toString())
                // Throws a NullPointerException if the evicted tile has no imageData; on an empty
                // map nothing changes.
                totalBytes -= oldestTile.imageData!!.byteCount
            }
        }
    }

    companion object
}
