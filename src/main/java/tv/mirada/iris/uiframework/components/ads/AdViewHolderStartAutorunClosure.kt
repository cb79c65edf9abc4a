/*
 * Waits the banner's preRunTime in milliseconds, then reports the banner as selected to the
 * holder.
 */
package tv.mirada.iris.uiframework.components.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AdViewHolderStartAutorunClosure(
    private val holder: AdViewHolder,
    private val item: BannerItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, a preRunTime of 3000 waits three seconds.
        delay(item.preRunTime.toLong())

        holder.notifyBannerSelected()
    }
}
