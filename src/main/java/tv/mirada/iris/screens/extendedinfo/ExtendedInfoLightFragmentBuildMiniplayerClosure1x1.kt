/*
 * Runs as a no-argument callback for the fragment and marks a trailer as showing. It shows the
 * mini player and hides the background image only when the header is not collapsed enough and the
 * network check passes. Every other path pauses the player.
 */
package tv.mirada.iris.screens.extendedinfo

import tv.mirada.iris.domain.network.NetworkMonitor

internal class ExtendedInfoLightFragmentBuildMiniplayerClosure1x1(private val fragment: ExtendedInfoLightFragment) : () -> Unit {
    override fun invoke() {
        fragment.showingTrailer = true

        // A missing binding or header counts as fully opaque. Alpha 1 passes 0 to the check, and
        // alpha 0.25 passes 0.75.
        val alpha = fragment.lightBinding?.foregroundHeader?.alpha ?: 1f
        if (!fragment.isCollapsedEnough(1f - alpha)) {
            val presenter = fragment.presenter
            // Shown when there is no presenter or the device is connected over wifi or ethernet
            if (presenter == null || presenter.connectivityPresenter.networkMonitor?.let {
                    it.isConnected() && setOf(
                        NetworkMonitor.InterfaceType.TYPE_ETHERNET,
                        NetworkMonitor.InterfaceType.TYPE_WIFI
                    ).contains(it.getInterfaceType())
                } == true) {
                fragment.lightBinding?.backgroundImage?.alpha = 0f
                fragment.miniPlayer?.show()
                return
            }
        }
        fragment.miniPlayer?.pause(false)
    }

}
