/*
 * Turns IMA ad events into PlayerEventListener callbacks, passing the ad tag URI as a string with
 * each one so the receiver can tell which tag fired.
 */
package id.brisaza.exoplayer.listener

import android.net.Uri
import com.google.ads.interactivemedia.v3.api.AdEvent

class AdEventListener(
    private val playerEventListener: PlayerEventListener?,
    private val tagUri: Uri
) : AdEvent.AdEventListener {
    override fun onAdEvent(adEvent: AdEvent?) {
        playerEventListener?.let { event ->
            when (adEvent?.type) {
                AdEvent.AdEventType.STARTED -> event.onAdsStarted(tagUri.toString())
                AdEvent.AdEventType.PAUSED -> event.onAdsPause(tagUri.toString())
                AdEvent.AdEventType.COMPLETED -> event.onAdsCompleted(tagUri.toString())
                AdEvent.AdEventType.CLICKED -> event.onAdsClicked(tagUri.toString())
                AdEvent.AdEventType.SKIPPED -> event.onAdsSkipped(tagUri.toString())
                AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> event.onAdsError(
                    tagUri.toString(),
                    "Fetch Error"
                )
                else -> {}
            }
        }
    }
}
