/*
 * Player control exposing thumbnails by index and size, an availability check and a presenter
 * Listener with one update callback.
 */
package tv.mirada.iris.android.player

import tv.mirada.iris.android.player.model.Thumbnail

interface ThumbnailsControl: PlayerControl {
    fun getThumbnailAt(index: Int, width: Long, height: Int): Thumbnail?

    fun setPresenter(presenter: Listener)

    fun isAvailable(): Boolean

    interface Listener {
        fun onThumbnailsUpdated()
    }
}
