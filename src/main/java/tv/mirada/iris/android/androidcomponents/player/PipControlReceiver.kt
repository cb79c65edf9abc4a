package tv.mirada.iris.android.androidcomponents.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Runs the picture-in-picture buttons ("media_control" broadcasts, see
 * PlayerUIFragment.createRemoteAction): 1 play and 2 pause toggle playback, 3 rewinds and 4 goes
 * forward 10 seconds on a seekable player. The buttons are rebuilt afterwards.
 */
class PipControlReceiver(private val fragment: PlayerUIFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val presenter = fragment.presenter
        when (intent.getIntExtra("control_type", 0)) {
            1, 2 -> fragment.basicPlayerFragment?.presenter?.togglePlayPause()
            3 -> if (presenter is SeekeablePlayerUIPresenter) SeekeablePlayerUIPresenter.seekBackward(presenter)
            4 -> if (presenter is SeekeablePlayerUIPresenter) SeekeablePlayerUIPresenter.seekForward(presenter, presenter.getDuration())
        }
        fragment.updatePipActions()
    }
}
