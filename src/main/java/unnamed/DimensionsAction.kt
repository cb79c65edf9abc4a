package unnamed

import android.view.View
import tv.mirada.iris.android.androidcomponents.utility.InitialPadding

/**
 * Status bar height action for doWhenStatusBarHeightChanges: the player screens (kind 2 for the
 * start-over player, 3 for the VOD player) size their status bar rectangle to the status bar
 * height, 0 while the bar is hidden.
 */
class DimensionsAction(@JvmField val kind: Int) : (View, Int?, InitialPadding) -> Unit {
    override fun invoke(view: View, statusBarHeight: Int?, padding: InitialPadding) {
        val params = view.layoutParams ?: return
        params.height = statusBarHeight ?: 0
        view.layoutParams = params
    }
}
