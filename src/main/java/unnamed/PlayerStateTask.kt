package unnamed

import tv.mirada.iris.android.androidcomponents.player.PlayerUIFragment

/**
 * Control and progress updates of the player fragment, run on the main thread: 0, 2 and 3 hide the
 * controls (2 is the five-second auto-hide), 1, 5 and 6 show them, 7 refreshes the time labels and
 * runs again a second later while the content plays.
 */
class PlayerStateTask(private val fragment: PlayerUIFragment, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0, 2, 3 -> fragment.setControlsVisible(false)
            1, 5, 6 -> fragment.setControlsVisible(true)
            7 -> {
                val presenter = fragment.presenter ?: return
                fragment.currentTimeView?.text = PlayerUIFragment.formatTime(presenter.getCurrentPosition())
                fragment.durationView?.text = PlayerUIFragment.formatTime(presenter.getDuration())
                fragment.onPlayerReset()
                if (fragment.basicPlayerFragment?.presenter?.isPlaying() == true) {
                    fragment.mainHandler?.postDelayed(this, 1000L)
                }
            }
        }
    }
}
