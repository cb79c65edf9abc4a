/*
 * Implements the ad control for the proxy, choosing on each call between local state and the
 * current player's own AdvertisementControl. When useLocalControl is true, this class keeps the ad
 * flag, presenter listener and obstruction views itself. Otherwise each call is forwarded,
 * returning a default such as 0 or false when there is no player or control. pause and resume
 * always act on the proxy's scheduler wait and ads manager, whatever the mode.
 */
package tv.mirada.iris.android.player

import android.view.View
import java.util.WeakHashMap
import tv.mirada.iris.android.player.adverts.FriendlyObstructionViewProvider

class PlayerProxyAdvertisementControlClosure(private val proxy: PlayerProxy) : AdvertisementControl,
    FriendlyObstructionViewProvider {

    internal var listener: AdvertisementControl.Listener? = null
    internal var playingAd: Boolean = false
    internal var playerPaused: Boolean = false
    internal var useLocalControl = false

    /**
     * Weak keys let a view drop out once nothing else refers to it; the value is just the view's
     * string form.
     */
    private val friendlyObstructionViews = WeakHashMap<View, String>()

    override fun getAdIndex(): Int {
        return if (useLocalControl)
            proxy.adsManager.playedCount
        else (proxy.currentPlayer?.getControl(AdvertisementControl::class) as AdvertisementControl?)?.getAdIndex() ?: 0
    }

    override fun getObstructionViews(): List<View> {
        return friendlyObstructionViews.keys.toList()
    }

    /**
     * In local mode, payloads that are not a View are ignored; a View is stored as an obstruction
     * view.
     */
    override fun setAdPayload(payload: Any?) {
        if (useLocalControl)
            (payload as? View)?.let {
                friendlyObstructionViews.put(it, "$payload")
            }
        else proxy.currentPlayer?.let { player ->
            (player.getControl(AdvertisementControl::class) as AdvertisementControl?)?.setAdPayload(payload)
        }
    }

    override fun attachPresenter(listener: AdvertisementControl.Listener?) {
        if (useLocalControl)
            this.listener = listener
        else proxy.currentPlayer?.let { player ->
            (player.getControl(AdvertisementControl::class) as AdvertisementControl?)?.attachPresenter(listener)
        }
    }

    override fun isPlayingAd(): Boolean {
        return if (useLocalControl)
            playingAd
        else
            proxy.currentPlayer?.let { player ->
                (player.getControl(AdvertisementControl::class) as AdvertisementControl?)?.isPlayingAd()
            } ?: false
    }

    override fun pause() {
        proxy.adsScheduler.waitCondition?.pause()
        proxy.adsManager.pause()
    }

    override fun release() {
        if (useLocalControl) {
            friendlyObstructionViews.clear()
            listener = null
        } else proxy.currentPlayer?.let { player ->
            (player.getControl(AdvertisementControl::class) as AdvertisementControl?)?.release()
        }
    }

    override fun resume() {
        proxy.adsScheduler.waitCondition?.resume()
        proxy.adsManager.resume()
    }
}
