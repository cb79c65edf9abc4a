/*
 * Starts a download for one delivery. It first works out from the delivery's products whether the
 * purchase counts as a rental, a subscription, or both. It then passes both flags and the
 * playable's playback-session URL to the download manager, which returns a limit status and an
 * optional Short.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadLimitResult
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.shared.consumable.ConsumableModule

internal class ExtendedInfoPresenterStartDownloadClosure(
    private val delivery: ContentDelivery,
    private val presenter: ExtendedInfoPresenter,
    private val playable: Playable,
) : () -> Result<*, Pair<DownloadLimitResult, Short?>> {
    override fun invoke(): Result<*, Pair<DownloadLimitResult, Short?>> {
        // True if any product is a purchased RENTAL VOD, or if ConsumableModule reports it
        // consumable; null entries still reach isConsumable.
        val useTVOD = (delivery.products as List<Product?>).any {
            (it != null && it.currency == "RENTAL" && it.description == "VOD" && it.purchased) || ConsumableModule.isConsumable(
                it
            )
        }
        // Needs a purchased SUBSCRIPTION VOD product with a non-null coreService; both flags can
        // be true at once.
        val useSVOD =
            (delivery.products as List<Product?>).any { it != null && it.currency == "SUBSCRIPTION" && it.description == "VOD" && it.coreService != null && it.purchased }
        return presenter.downloadManager.startDownload(delivery, playable.urlPlaybackSession, useTVOD, useSVOD)
    }
}
