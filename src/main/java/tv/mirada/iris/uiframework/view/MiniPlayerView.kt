/*
 * Sets out what callers can do with a mini player: start playback of either a live channel or a
 * playable item, control it through pause, resume, stop and release, switch sound on or off, and
 * hear back through a state listener, a close listener and queries for video size and position.
 * The interface itself imposes no order of calls.
 */
package tv.mirada.iris.uiframework.view

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Playable

interface MiniPlayerView {
    fun setOnStateChangeListener(listener: (stateToNotify: Any) -> Unit)

    fun resume()

    fun stop(hide: Boolean)

    fun unmute()

    fun release()

    fun playChannel(
        channel: Channel,
        entryPoint: String?,
        muted: Boolean,
        silently: Boolean
    )

    fun pause(hide: Boolean)

    fun playItem(
        playable: Playable,
        isSoundActive: Boolean,
        promotionalItem: Boolean,
        isOutsideScreen: Boolean,
        resultMillis: Long
    )

    /**
     * Set the callback to be executed when the player closes
     */
    fun setOnCloseListener(listener: () -> Unit)

    fun mute()

    fun show()

    fun getVideoSize():Pair<Int, Int>
    /**
     * Null when no position is known.
     */
    fun getPosition(): Long?
}
