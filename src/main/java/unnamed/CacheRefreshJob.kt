package unnamed

import tv.mirada.iris.uiframework.components.ads.BannerItem
import kotlinx.coroutines.delay

/**
 * Clears [BannerViewHolder.retryScheduled] for the item's delay, then sets it and refreshes.
 */
suspend fun BannerViewHolder.refreshAfterDelay(uri: BannerItem) {
  // The flag stays false while the delay is pending.
  retryScheduled = false

  delay(uri.refreshDelay)

  retryScheduled = true

  // The flag is set again before refresh runs.
  refresh()
}
