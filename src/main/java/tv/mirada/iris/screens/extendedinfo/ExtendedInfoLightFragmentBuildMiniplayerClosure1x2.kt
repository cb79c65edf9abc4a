/*
 * Clears the trailer state: restores the background image to full opacity, hides the mini player's
 * container while keeping its layout space, and flags that a trailer launch is pending.
 */
package tv.mirada.iris.screens.extendedinfo

import android.view.View

internal class ExtendedInfoLightFragmentBuildMiniplayerClosure1x2(private val fragment: ExtendedInfoLightFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.lightBinding?.backgroundImage?.alpha = 1f
        fragment.miniPlayer?.let { it.parent.findViewById<View>(it.containerId)?.visibility = View.INVISIBLE }
        fragment.showingTrailer = false
        fragment.trailerLaunchPending = true
    }

}
