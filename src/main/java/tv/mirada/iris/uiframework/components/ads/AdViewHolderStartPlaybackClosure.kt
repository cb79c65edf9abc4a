/*
 * Waits the video's delayToPlay, then plays the banner if the holder may take playback. Otherwise
 * it calls showBannerState(true).
 */
package tv.mirada.iris.uiframework.components.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AdViewHolderStartPlaybackClosure(
    private val video: BannerVideoItem,
    private val holder: AdViewHolder,
    private val item: BannerItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(video.delayToPlay.toLong())

        // The check runs after the delay, so it sees the state at the end of the wait.
        if (AdViewHolder.canTakePlayback(holder)) {
            holder.playBanner(item)
        } else {
            holder.showBannerState(true)
        }
    }
}
