/*
 * Gives the ad framework its view group and overlay list from the player's advertisement control.
 * Every obstruction view is declared as an overlay that is not visible, followed by the
 * interface's default overlays.
 */
package tv.mirada.iris.android.player.exoplayer

import android.view.ViewGroup
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import tv.mirada.iris.android.player.PlayerLogger

class ExoPlayerStartInternalClosure2(private val player: ExoPlayer) : AdViewProvider {

    override fun getAdOverlayInfos(): MutableList<AdOverlayInfo> {
        val adOverlayInfos: MutableList<AdOverlayInfo> = ArrayList()
        for (overlayView in player.advertisementControl.getObstructionViews()) {
            adOverlayInfos.add(AdOverlayInfo.Builder(overlayView, AdOverlayInfo.PURPOSE_NOT_VISIBLE)
                .setDetailedReason("This overlay does not impact viewability")
                .build())
        }
        // super is the AdViewProvider default method, and its entries are appended after the
        // obstruction entries.
        adOverlayInfos.addAll(super.getAdOverlayInfos())
        return adOverlayInfos
    }

    override fun getAdViewGroup(): ViewGroup? {
        PlayerLogger.debug("ExoPlayer", "Getting the ad view group")
        // Returns null when the control has no ad video view, and otherwise that view's overlay.
        return player.advertisementControl.adVideoView?.overlay
    }
}
