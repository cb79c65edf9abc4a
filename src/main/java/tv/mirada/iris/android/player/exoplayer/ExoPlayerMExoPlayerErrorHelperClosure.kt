/*
 * Adapts an ExoPlayer to the error helper's PlayerInterface: it answers state queries from the
 * underlying media player and turns a categorized error code into a NO_VIDEO signal status plus a
 * recovery action. reportError takes one of three paths. For a DRM error on an offline streaming
 * asset, it clears the stored license and restarts, unless the same URL was already retried.
 * Otherwise, if a manifest URL is set, it drops that URL and restarts. Otherwise it only publishes
 * the status.
 */
package tv.mirada.iris.android.player.exoplayer

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.Player.SignalStatus.Reason
import tv.mirada.iris.android.player.Player.State
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.exoplayer.ExoPlayerError.ErrorCategory
import tv.mirada.iris.android.player.exoplayer.ManageExoPlayerErrorHelper.PlayerInterface
import tv.mirada.iris.android.player.model.StreamingPlayerAsset

class ExoPlayerMExoPlayerErrorHelperClosure(private val player: ExoPlayer) : PlayerInterface {

    /**
     * True only while a media player exists and reports STATE_IDLE; with no media player the
     * comparison against null yields false.
     */
    override fun isActive(): Boolean =
        player.mediaPlayer?.playbackState == com.google.android.exoplayer2.Player.STATE_IDLE

    override fun isReset(): Boolean =
        player.mediaPlayer?.run { this@ExoPlayerMExoPlayerErrorHelperClosure.player.sessionId == 3 && playWhenReady } ?: false

    override fun getStatusObservable(): ExoPlayerMPlayerStatusObservableClosure =
        player.statusObservable

    override fun reportError(category: ErrorCategory, errorCode: Int) {
        // Starts with reason UNKNOWN and code 0; the apply block overwrites both before the status
        // is used.
        val signalStatus = Player.SignalStatus(
            Player.SignalStatus.Status.NO_VIDEO,
            Reason.UNKNOWN,
            0,
            null
        ).apply {
            reason = when (category) {
                ErrorCategory.NETWORK -> Reason.NETWORK
                ErrorCategory.DRM -> Reason.DRM
                ErrorCategory.CONTENT -> Reason.CONTENT
            }
            this.errorCode = errorCode
        }

        var switchedToNoDAIChannel = false
        // The safe cast makes any non-streaming or null asset count as not offline.
        val isOfflineDRMError =
            player.currentAsset?.run { this as? StreamingPlayerAsset }?.offline == true && category == ErrorCategory.DRM

        if(isOfflineDRMError) {
            PlayerLogger.debug("ExoPlayer", "DRM session exception detected for an offline license session. Removing the offline license...")
            val currentStreamingAsset = player.currentAsset as StreamingPlayerAsset

            // License clearing runs in a coroutine under the player's mutex, so the restart below
            // does not wait for it.
            player.launch {
                player.mutex.withLock {
                    val offlineLicenseManager = player.licenseManager
                    offlineLicenseManager.initialize(currentStreamingAsset.license!!, currentStreamingAsset.attributes)
                    player.licenseManager.use { it.clearLicense(currentStreamingAsset.url) }
                }
            }

            val newAssetId = currentStreamingAsset.url
            val currentId = player.lastUri

            // Only restart once per asset: a repeated failure on the same asset is not retried
            val fallbackInitiated = currentId == null || newAssetId != currentId
            PlayerLogger.debug("ExoPlayer", "Last assetId on DRM retry:  ${player.lastUri}")
            PlayerLogger.debug("ExoPlayer", "Player restart allowed? $fallbackInitiated")

            if(fallbackInitiated) {
                player.lastUri = newAssetId

                player.updateSignalStatus(signalStatus, true)
                PlayerLogger.debug("ExoPlayer", "Re-starting the player")

                player.cancelAdvertisementRequest()

                if (player.state == State.STARTED) {
                    player.stopInternal(true)
                }

                player.checkOfflineLicense()
                // Keeps the DAI fallback below from restarting the player a second time.
                switchedToNoDAIChannel = true
            }
        }

        if(! switchedToNoDAIChannel) {
            if ((player.currentAsset as? StreamingPlayerAsset?)?.manifestUrl != null) {
                PlayerLogger.warn("ExoPlayer", "An error has occurred during DAI channel playback, re-starting the player with a non-DAI url")

                player.updateSignalStatus(signalStatus, true);
                (player.currentAsset as? StreamingPlayerAsset?)?.manifestUrl = null
                PlayerLogger.debug("ExoPlayer", "Re-starting the player");

                player.cancelAdvertisementRequest()

                if (player.state == State.STARTED) {
                    player.stopInternal(true)
                }

                player.checkOfflineLicense()
            }  else {
                player.updateSignalStatus(signalStatus, false)
            }
        }
    }
}
