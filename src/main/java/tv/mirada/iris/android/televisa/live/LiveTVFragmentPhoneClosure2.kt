/*
 * Keeps the phone player's system bars in step with its on-screen controls, acting only in
 * landscape. When the controls hide, it hides the system bars, cancels the player's hideTimer and
 * makes its swipeableLayout invisible. When they show, it enters fullscreen. In portrait, or with
 * no attached activity, both callbacks do nothing.
 */
package tv.mirada.iris.android.televisa.live

import android.content.res.Configuration
import android.view.View
import tv.mirada.iris.android.androidcomponents.player.PlayerUIFragment
import tv.mirada.iris.android.androidcomponents.utility.enterFullscreen
import tv.mirada.iris.android.androidcomponents.utility.hideSystemBars

class LiveTVFragmentPhoneClosure2(
    private val fragment: LiveTVFragment_Phone
) : PlayerUIFragment.OnControlsVisibilityChangedListener {

    override fun onControlsHidden() {
        if (fragment.activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragment.activity?.hideSystemBars()
            fragment.playerFragment?.run {
                hideTimer?.cancel()
                swipeableLayout.visibility = View.INVISIBLE
            }
        }
    }

    override fun onControlsShown() {
        if (fragment.activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragment.activity?.enterFullscreen()
        }
    }
}
