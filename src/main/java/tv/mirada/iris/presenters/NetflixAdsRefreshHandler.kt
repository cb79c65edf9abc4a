/*
 * Fetches Netflix promotions when a node list holds a banner with an external reference, then
 * passes that same node list to callback if the fetch succeeds. The callback starts as a no-op, so
 * the owner must assign it before data arrives. Release puts the no-op back.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.android.androidinterface.service.UIPublisher
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.domain.NetflixPromotionsUseCase
import tv.mirada.iris.presenters.model.ElementsNodeList

class NetflixAdsRefreshHandler(
    publisher: UIPublisherImpl,
    clock: SystemCurrentTime,
    assetInfoSender: AdsContract.View?,
    promotionsUseCase: NetflixPromotionsUseCase,
    lifecycle: MiradaLifecycle,
    executor: BackgroundTasksService
) {
    val publisher: UIPublisher = publisher
    val clock: Clock = clock
    val assetInfoSender: NetflixProviderAssetInfoSender? = assetInfoSender
    val promotionsUseCase: NetflixPromotionsUseCase = promotionsUseCase
    val lifecycle: MiradaLifecycle = lifecycle
    val executor: MiradaExecutor = executor
    var callback: (ElementsNodeList) -> Unit = { }
    fun refreshIfBannerFound(data: ElementsNodeList) {
        // Only the first matching node matters, so there is one fetch per call whatever the banner
        // count. A null banner, null reference or empty reference never matches.
        data.nodes.find { it.cell.banner?.externalRef.isNullOrEmpty().not() }?.let {
            fetchPromotions(data)
        }
    }

    fun fetchPromotions(data: ElementsNodeList) {
        // The request runs on the executor, tied to lifecycle. A failed result skips the callback
        // and is otherwise ignored.
        executor.executeRequest(lifecycle,
            MiradaRequest<Any?, Any?> { promotionsUseCase.fetchPromotions() },
            MiradaCallback<Any?, Any?> { result -> if (result.isSuccess) callback(data) })
    }

    /**
     * After release, a fetch still running no longer reaches the presenter.
     */
    fun release() {
        callback = { }
    }
}
