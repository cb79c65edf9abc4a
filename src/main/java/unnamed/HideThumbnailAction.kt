package unnamed

import android.view.View
import tv.mirada.iris.android.androidcomponents.player.SeekeablePlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.SeekeablePlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.player.StartoverPlayerUIContract

/**
 * kind 23: hides the seek thumbnail preview of the fragment. kind 24: the presenter's player skips to
 * live (the live position of a start-over, else the end of the content).
 */
class HideThumbnailAction(private val owner: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 23) {
            (owner as SeekeablePlayerUIFragment).thumbnailContainer?.visibility = View.GONE
            return
        }
        val presenter = owner as SeekeablePlayerUIPresenter
        val player = presenter.presenter ?: return
        player.seek(if (presenter is StartoverPlayerUIContract.Presenter) presenter.getLivePosition() else player.getDuration())
    }
}
