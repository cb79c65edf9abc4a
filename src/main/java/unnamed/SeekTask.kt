package unnamed

import tv.mirada.iris.android.androidcomponents.player.PlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.PlayerUIPresenter

/**
 * kind 2: [owner] is the player fragment and [value] the drawable of the play/pause button, which
 * is set on it. kind 3 and 4: [owner] is a seekable presenter and [value] a position (ms) that its
 * player seeks to.
 */
class SeekTask(private val value: Int, @JvmField val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (owner as PlayerUIFragment).playPauseButton?.setBackgroundResource(value)
            else -> (owner as PlayerUIPresenter).presenter?.seek(value.toLong())
        }
    }
}
