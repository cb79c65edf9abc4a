/*
 * Decides whether to autoplay a trailer on the extended-info light screen and, if so, schedules
 * playback on the fragment's lifecycle scope. The scope passed to invoke is not used. The launched
 * job is stored in the fragment's trailerJob, so the next call can cancel it before starting
 * another.
 */
package tv.mirada.iris.screens.extendedinfo

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.uiframework.utils.applyVisibility

internal class ExtendedInfoLightFragmentLaunchPlayTrailerJobClosure(
    private val fragment: ExtendedInfoLightFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When live TV is in the back stack, nothing is scheduled and any existing trailerJob is
        // left running.
        if (fragment.isLiveTvInBackStack()) {
            // no op
        } else {
            fragment.trailerPlayable?.let { trailerPlayable ->
                // Trailers only autoplay on ethernet or wifi
                val trailerNetworkAllowed = fragment.presenter?.let { presenter ->
                    val networkMonitor = presenter.connectivityPresenter.networkMonitor
                    // With no presenter, no monitor or no connection the result is false; a
                    // connected monitor reporting TYPE_WIFI gives true.
                    networkMonitor != null && networkMonitor.isConnected() &&
                            setOf(
                                NetworkMonitor.InterfaceType.TYPE_ETHERNET,
                                NetworkMonitor.InterfaceType.TYPE_WIFI
                            ).contains(
                                networkMonitor.getInterfaceType()
                            )
                } ?: false
                if (trailerNetworkAllowed) {
                    // Cancelling the previous job before launching means repeated calls leave only
                    // the newest delayed playback pending.
                    fragment.trailerJob?.cancel()
                    fragment.miniPlayer?.pause(false)
                    fragment.buildMiniplayer()
                    fragment.trailerJob = fragment.lifecycleScope.launch {
                        fragment.trailerOffset?.let {
                            // The offset is converted to Long and passed to delay, which counts
                            // milliseconds; with a null offset playback starts at once.
                            delay(it.toLong())
                        }
                        fragment.lightBinding?.contentImage?.applyVisibility(true)
                        fragment.lightBinding?.backgroundImage?.applyVisibility(true)
                        // A null elapsedTime starts the trailer from position 0.
                        fragment.miniPlayer?.playItem(trailerPlayable, false, true, false, fragment.elapsedTime ?: 0)
                    }
                }
            }
        }
    }
}
