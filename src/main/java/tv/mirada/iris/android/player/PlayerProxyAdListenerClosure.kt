/*
 * Reacts to ad events from the ads manager by switching the proxy's content renderers off or back
 * on, locking them while ads own the output, and reporting signal-status changes to the proxy's
 * listener. onAdsStarted and onAdsFinished form a pair: the first turns audio off and reports OK,
 * and the second restores audio from the stored renderer states. onAdsPaused and onAdsResumed
 * handle content blackouts; when deviceCapabilities.maxAvcInstances is below 2, the content player
 * is stopped and started instead of having its renderers toggled.
 */
package tv.mirada.iris.android.player

import android.os.Looper
import tv.mirada.iris.android.player.adverts.AdsManager

/**
 * Manages the behavior of the current player implementation depending on the status of ads play.
 */
@Suppress("DEPRECATION")
internal class PlayerProxyAdListenerClosure(private val proxy: PlayerProxy) : AdsManager.AdListener {

    /**
     * The previous status is read before anything changes, so the reported old status describes
     * the content signal, not the ad.
     */
    override fun onAdsStarted() {
        Looper.myLooper() == Looper.getMainLooper()
        PlayerLogger.debug("PlayerProxy", "onContentPauseRequested")

        proxy.apply {
            val previousStatus = getSignalStatus()
            advertisementControl.apply {
                playingAd = true
                listener?.onAdStarted()
            }
            applyRendererEnabled(Player.TrackType.AUDIO, false)
            // rendererLocked stays true until onAdsFinished, or onAdsResumed on the two-instance
            // path, clears it.
            rendererLocked = true

            val newStatus = Player.SignalStatus(Player.SignalStatus.Status.OK, Player.SignalStatus.Reason.UNKNOWN, 0, null)
            playerListener.onSignalStatusChanged(previousStatus, newStatus)
        }
    }

    override fun onAdsFinished() {
        Looper.myLooper() == Looper.getMainLooper()
        PlayerLogger.debug("PlayerProxy", "onContentResumeRequested")

        proxy.apply {

            // Content is restarted only from READY; for example, a player that onAdsPaused stopped
            // from STARTED is left in READY and is started here.
            if (deviceCapabilities.maxAvcInstances < 2) {
                PlayerLogger.debug("PlayerProxy", "Only one decoder available: starting content player, player state: ${currentPlayer?.getState()}")
                if (currentPlayer?.getState() == Player.State.READY) {
                    currentPlayer?.start()
                }
            }

            advertisementControl.playingAd = false
            advertisementControl.listener?.onAdFinished()

            // A missing entry counts as enabled, since null != false is true; only a stored false
            // keeps audio off.
            val rendererEnabled = rendererStates[Player.TrackType.AUDIO]
            applyRendererEnabled(Player.TrackType.AUDIO, rendererEnabled != false)
            rendererLocked = false

            // Mirrors onAdsStarted: a fixed OK status is reported as old, and the content player's
            // current status as new.
            val previousStatus = Player.SignalStatus(
                Player.SignalStatus.Status.OK,
                Player.SignalStatus.Reason.UNKNOWN, 0, null
            )

            val newStatus = getSignalStatus()
            playerListener.onSignalStatusChanged(previousStatus, newStatus)
        }
    }

    override fun onAdsPaused() {
        PlayerLogger.debug("PlayerProxy", "onContentBlackoutStarted")
        proxy.apply {

            // With two or more instances, content keeps running with its renderers off; with
            // fewer, the content player is stopped, but only if it is STARTED.
            if (deviceCapabilities.maxAvcInstances > 1) {
                applyRendererEnabled(Player.TrackType.VIDEO, false)
                applyRendererEnabled(Player.TrackType.AUDIO, false)
                rendererLocked = true
            } else {
                PlayerLogger.debug("PlayerProxy", "Only one decoder available: stopping content player, player state: ${currentPlayer?.getState()}")
                if (currentPlayer?.getState() == Player.State.STARTED) {
                    currentPlayer?.stop()
                }
            }
        }
    }

    override fun onAdsResumed() {
        PlayerLogger.debug("PlayerProxy", "onContentBlackoutEnded")
        proxy.apply {

            if (deviceCapabilities.maxAvcInstances > 1) {
                // During an ad only video is restored, because audio stays off until
                // onAdsFinished; otherwise both renderers return to their stored states, where a
                // missing entry means enabled.
                if (advertisementControl.isPlayingAd()) {
                    val videoRendererEnabled = rendererStates[Player.TrackType.VIDEO]
                    applyRendererEnabled(Player.TrackType.VIDEO, videoRendererEnabled != false)
                } else {
                    val videoRendererEnabled = rendererStates[Player.TrackType.VIDEO]
                    applyRendererEnabled(Player.TrackType.VIDEO, videoRendererEnabled != false)

                    val audioRendererEnabled = rendererStates[Player.TrackType.AUDIO]
                    applyRendererEnabled(Player.TrackType.AUDIO, audioRendererEnabled != false)
                }
                rendererLocked = false
            } else {
                // Restarts content only when no ad is playing and the player is READY, undoing the
                // stop done in onAdsPaused.
                if (!advertisementControl.isPlayingAd() &&
                    deviceCapabilities.maxAvcInstances < 2
                ) {
                    PlayerLogger.debug("PlayerProxy", "Only one decoder available: starting content player, player state: ${currentPlayer?.getState()}")
                    if (currentPlayer?.getState() == Player.State.READY) {
                        currentPlayer?.start()
                    }
                }
            }
        }
    }
}
