/*
 * Suspends for the banner item's delay, then fires the holder's callback.
 */
package unnamed

import tv.mirada.iris.uiframework.components.ads.BannerItem
import kotlinx.coroutines.delay

suspend fun BannerViewHolder.waitAndInvoke(item: BannerItem) {
    delay(item.delayMillis)
    invokeCallback()
}
