package unnamed

import android.view.View
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIContract
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIFragment

/**
 * The episode buttons of the VOD player: kind 0 starts the episode the continuity helper keeps as
 * previousEpisode (the button shown while the presenter's isMuted is true), kind 1 the one it keeps
 * as nextEpisode (shown while isReady is true). When the episode can't be started, the player tells
 * so.
 */
class EpisodeButtonClickListener(private val fragment: VODPlayerUIFragment, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = fragment.presenter as? VODPlayerUIContract.Presenter ?: return
        val listener = ContentListener { started -> if (!started) fragment.onPlaybackReady() }
        if (kind == 0) presenter.removeContentListener(listener) else presenter.setContentListener(listener)
    }
}
