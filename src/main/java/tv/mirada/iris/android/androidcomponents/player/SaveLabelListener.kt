package tv.mirada.iris.android.androidcomponents.player

import android.view.View

/**
 * Clicks on the seek controls of a seekable player: mode 0 (the reload button) reloads the content,
 * 1 goes forward and 2 back 10 seconds. The controls' auto-hide restarts.
 */
class SaveLabelListener(private val fragment: SeekeablePlayerUIFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.basicPlayerFragment?.presenter?.enableMetrix()
            else -> {
                val presenter = fragment.presenter as? SeekeablePlayerUIPresenter ?: return
                if (mode == 1) {
                    SeekeablePlayerUIPresenter.seekForward(presenter, presenter.getDuration())
                } else {
                    SeekeablePlayerUIPresenter.seekBackward(presenter)
                }
            }
        }
        fragment.scheduleAutoHide()
    }
}
