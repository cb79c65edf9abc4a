package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.android.androidinterface.service.UIPublisher
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.domain.NetflixPromotionsUseCase
import tv.mirada.iris.presenters.model.ElementsNodeList
import unnamed.ContentLaunchCallback
import unnamed.ErrorDialogCallback
import unnamed.MiradaLifecycleImpl

class NetflixAdsRefreshHandler(
    publisher: UIPublisherImpl,
    clock: SystemCurrentTime,
    assetInfoSender: AdsContract.View,
    promotionsUseCase: NetflixPromotionsUseCase,
    lifecycle: MiradaLifecycleImpl,
    executor: BackgroundTasksService
) {
    /**
     * The constructor takes concrete types but stores them as interfaces, so only interface
     * members are used.
     */
    val publisher: UIPublisher = publisher
    val clock: Clock = clock
    val assetInfoSender: NetflixProviderAssetInfoSender = assetInfoSender
    val promotionsUseCase: NetflixPromotionsUseCase = promotionsUseCase
    val lifecycle: MiradaLifecycle = lifecycle
    val executor: MiradaExecutor = executor
    /**
     * Defaults to a no-op so the handler can run before anyone assigns a listener.
     */
    var callback: (ElementsNodeList) -> Unit = { }
    /**
     * Fetches only when some node has a banner whose externalRef is neither null nor empty; one
     * such node is enough.
     */
    fun refreshIfBannerFound(data: ElementsNodeList) {
        data.nodes.find { it.cell.banner?.externalRef.isNullOrEmpty().not() }?.let {
            fetchPromotions(data)
        }
    }

    fun fetchPromotions(data: ElementsNodeList) {
        // The integer arguments pick which callback branch handles the result; they must stay
        // matched with those callback classes.
        executor.executeRequest(lifecycle, ErrorDialogCallback(this, 9), ContentLaunchCallback(this, data, 0))
    }
}
