package unnamed

import android.view.View
import tv.mirada.iris.android.androidcomponents.player.PlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.PlayerUIPresenter

/**
 * Clicks on the player controls: 0 the play/pause button toggles playback, 1 the send-to-TV button
 * hands the content to the TV, 2 the language button opens the audio and subtitle choice.
 */
class ControlClickListener(private val fragment: PlayerUIFragment, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter as? PlayerUIPresenter ?: return
        when (kind) {
            0 -> presenter.togglePlayback()
            1 -> presenter.notifyWatchOnTvClicked()
            else -> fragment.showLanguagePopup()
        }
        fragment.scheduleAutoHide()
    }
}
