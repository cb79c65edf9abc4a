/*
 * Clears the pending-reload flag, waits the banner's duration, then sets the flag again and asks
 * the holder to refresh focus.
 */
package tv.mirada.iris.uiframework.components.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AdViewHolderStartRotationClosure(
    private val holder: AdViewHolder,
    private val item: BannerItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is cleared before waiting, so it becomes true only after the full duration.
        holder.reloadPending = false

        delay(item.duration.toLong())

        holder.reloadPending = true
        holder.refreshFocus()
    }
}
