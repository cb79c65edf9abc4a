/*
 * Keeps the advertisement state that the stream player callbacks update, such as the listener, ad
 * period count, playing flag and obstruction views. attachSurface connects this object to the
 * dynamic ad insertion manager as its container owner and listener, and release undoes that. A
 * failed ad load clears the ad manifest URL and stops playback if it is running. It then restarts
 * the license check.
 */
package tv.mirada.iris.android.player.exoplayer

import android.view.View
import java.util.WeakHashMap
import tv.mirada.iris.android.player.AdvertisementControl
import tv.mirada.iris.android.player.AdvertisementControlInternal
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.adverts.AdVideoSurfaceView
import tv.mirada.iris.android.player.adverts.AdVideoView
import tv.mirada.iris.android.player.adverts.AdvertisementManager
import tv.mirada.iris.android.player.adverts.FriendlyObstructionViewProvider
import tv.mirada.iris.android.player.model.StreamingPlayerAsset

class ExoPlayerMAdvertisementControlClosure(private val player: ExoPlayer) :
    AdvertisementControl, AdvertisementControlInternal, AdvertisementManager.AdvertisementListener,
    FriendlyObstructionViewProvider {

    var listener: AdvertisementControl.Listener? = null

    var adPeriodCount: Int = 0

    var playingAd: Boolean = false

    /**
     * Views are held as weak keys, so an entry goes away once its view is no longer referenced
     * elsewhere.
     */
    val friendlyObstructionViews: WeakHashMap<View, String> = WeakHashMap()

    var adVideoView: AdVideoView? = null

    override fun getAdIndex(): Int = adPeriodCount

    override fun getObstructionViews(): List<View> {
        return friendlyObstructionViews.keys.toList()
    }

    override fun attachSurface(adsContainer: AdVideoSurfaceView?) {
        PlayerLogger.debug("ExoPlayer", "Setting advertisement container")
        adVideoView = adsContainer
        // A null container also clears the manager's ad container.
        player.daiAdManager.adContainer = adsContainer?.overlay
        player.daiAdManager.advertisementListener = this
    }

    override fun setAdPayload(any: Any?) {
        // Payloads that are not views are ignored, and the same view added twice keeps one entry.
        val view = any as? View
        if (view != null) {
            friendlyObstructionViews[view] = "" + any
        }
    }

    override fun onAdvertisementError() {
        PlayerLogger.debug("ExoPlayer", "onAdvertisementLoadingError")
        (player.currentAsset as? StreamingPlayerAsset)?.manifestUrl = null
        PlayerLogger.debug("ExoPlayer", "Re-starting the player")
        player.cancelAdvertisementRequest()
        if (player.state == Player.State.STARTED) {
            player.stopInternal(true)
        }
        player.checkOfflineLicense()
    }

    override fun attachPresenter(listener: AdvertisementControl.Listener?) {
        this.listener = listener
    }

    override fun isPlayingAd(): Boolean {
        // The flag set at ad break start wins, and the media player is asked only when it is
        // false.
        if (playingAd) {
            return true
        } else {
            player.mediaPlayer?.let { mediaPlayer ->
                // 16 is ExoPlayer's COMMAND_GET_CURRENT_MEDIA_ITEM
                return mediaPlayer.isCommandAvailable(16) && mediaPlayer.isPlayingAd
            }
        }
        return false
    }

    override fun pause() {
    }

    override fun release() {
        // The ad period count and playing flag are not reset here.
        listener = null

        player.daiAdManager.adContainer = null
        player.daiAdManager.advertisementListener = null

        friendlyObstructionViews.clear()

        adVideoView = null
    }

    override fun resume() {
    }

}
