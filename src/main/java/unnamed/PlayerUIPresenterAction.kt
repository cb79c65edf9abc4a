package unnamed

import tv.mirada.iris.android.androidcomponents.player.PlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.PlayerUIPresenter

/**
 * Deferred actions of the player presenter: 0 re-checks the playback state and updates the
 * play/pause button, 1 refreshes the picture-in-picture actions, 2 pauses the player.
 */
class PlayerUIPresenterAction(private val owner: PlayerUIPresenter, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.reloadContent()
            1 -> (owner.playerView as? PlayerUIFragment)?.updatePipActions()
            else -> owner.presenter?.pausePlayback()
        }
    }
}
