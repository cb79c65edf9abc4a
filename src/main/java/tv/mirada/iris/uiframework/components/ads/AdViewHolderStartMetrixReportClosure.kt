package tv.mirada.iris.uiframework.components.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Envía la métrica del banner tras un segundo, solo si la vista sigue visible y arrancada
internal class AdViewHolderStartMetrixReportClosure(
    private val holder: AdViewHolder,
    private val item: BannerItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is fixed at one second, whatever the banner.
        val delayInMs = 1000L

        delay(delayInMs)

        item.analyticsRef?.let {
            // Checked after the delay, so a view hidden or stopped in the meantime sends nothing.
            if (holder.visibilityState != AdViewHolder.VisibilityState.HIDDEN &&
                holder.innerState == AdViewHolder.InnerState.STARTED
            ) {
                holder.tvAdsAnalyticsUseCase.trackBannerShown(it)
            }
        }

        // Set whether or not the metric was sent, including when there is no analytics ref.
        holder.metrixDisabled = true
    }
}
