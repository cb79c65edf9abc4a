package unnamed

import tv.mirada.iris.android.androidcomponents.player.PlayerUIPresenter

/**
 * Seeks the player of [owner] to [position] (ms). kind tells the caller apart: 2 a seek to a
 * fixed point (start, a recording's end, the next position), 3 the seek to the end of the content.
 */
class PositionTask(private val owner: PlayerUIPresenter, private val position: Long, @JvmField val kind: Int) : Runnable {
    override fun run() {
        owner.presenter?.seek(position)
    }
}
