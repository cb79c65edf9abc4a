/*
 * Waits for the ad's configured start delay, then starts playback of the banner item if the view
 * holder is still attached to the window; otherwise it only switches the holder's UI to its
 * playing state.
 */
package unnamed

import tv.mirada.iris.uiframework.components.ads.BannerItem

class DelayedStateCheck(
    private val owner: AdInfo,
    private val target: BannerViewHolder,
    private val callback: BannerItem,
) {
    suspend operator fun invoke() {
        delay(owner.startDelayMillis)
        val isViewAttachedToWindow = BannerViewHolder.isViewAttachedToWindow(target)
        if (isViewAttachedToWindow) {
            target.startPlayback(callback)
        } else {
            target.applyPlaybackUi(isPlaying = true)
        }
    }
}
