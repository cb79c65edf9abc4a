/*
 * Presents the ads component. start stores the model, subscribes to channel zaps and loads.
 * Loading reads the component data for the model's link. With data, it builds a node list, lets
 * the refresh handler inspect the banners, publishes the list through the base class and schedules
 * the next refresh. Without data, it fetches in the background and loads again on success. release
 * unsubscribes and clears the model so that late callbacks stop.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.service.BackgroundTask
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase
import tv.mirada.iris.presenters.model.AdsModel
import tv.mirada.iris.presenters.model.ElementsNodeList
import unnamed.LifecycleProvider

class AdsPresenter(
    view: AdsContract.View,
    componentListener: ComponentListener,
    refreshScheduler: ElementsRefreshSchedulerImpl,
    uiPublisher: UIPublisherImpl,
    netflixPresenter: NetflixPresenter,
    impressionSender: ImpressionSender,
    dispatcherIsResumed: Boolean,
    private val selectionHandler: AdsSelectionHandler,
    private val refreshHandler: NetflixAdsRefreshHandler,
    private val nodeListBuilder: NodeListBuilder,
    executor: BackgroundTasksService,
    private val getComponentDataUseCase: GetElementsComponentUseCase,
    private val lastZappedChannelUseCase: LastZappedChannelUseCase?
) : BaseAdsPresenter(
    view,
    componentListener,
    refreshScheduler,
    netflixPresenter,
    impressionSender,
    uiPublisher,
    dispatcherIsResumed
) {
    private var model: AdsModel? = null
    private val executor: MiradaExecutor = executor
    // A zap to another channel may change the banners built for the last zapped channel.
    private val zappedListener = object : LastZappedChannelUseCase.Listener {
        override fun onZappedChannelChanged() = loadAds()
    }

    override fun start(model: AdsModel?) {
        this.model = model
        lastZappedChannelUseCase?.addListener(zappedListener)
        loadAds()
    }

    override fun selectNode(index: Int) {
        // The index wraps around the list: with 5 nodes, index 7 picks node 2. With 0 or 1 nodes
        // the divisor is 1, so index 0 is used, and an empty list yields null. A negative index
        // keeps its sign (-1 % 5 = -1), so getOrNull returns null and nothing is selected.
        val selectedNode = nodeList?.nodes?.let { nodes -> nodes.getOrNull(index%(if (nodes.size > 1) nodes.size else 1)) }
        if (selectedNode != null) {
            selectionHandler.selected(selectedNode)
        }
    }

    private val refreshTask: BackgroundTask = object : BackgroundTask() {
        override fun run() {
            loadAds()
        }
    }

    private fun loadAds() {
        // Returns when start has not been called or after release, which clears the model.
        val model = model ?: return
        val link = model.link ?: return
        val cachedComponentData = getComponentDataUseCase.getComponentData(link)

        if (cachedComponentData != null) {
            val newNodeList = nodeListBuilder.buildNodeList(cachedComponentData, true)
            refreshHandler.refreshIfBannerFound(newNodeList)
            publishNodes(newNodeList)
            // A refresh is scheduled only when the built list has an id, and that id is used as
            // the component id.
            newNodeList.id?.let { scheduleUpdate(it, cachedComponentData) }
        } else {
            // No data yet: fetch it in the background and, on success, run loadAds again so the
            // data is read back through getComponentData. A failed fetch is dropped, with no retry
            // here.
            executor.executeRequest(
                LifecycleProvider(this, 2),
                MiradaRequest<Any?, Any?> { getComponentDataUseCase.fetchComponent(link) },
                MiradaCallback<Any?, Any?> { result -> if (result.isSuccess) loadAds() }
            )
        }
    }

    /**
     * Shows the node list once its Netflix promotions have been fetched.
     */
    fun onBannersUpdated(nodeList: ElementsNodeList) {
        // Unlike loadAds, this only publishes the list and schedules no refresh.
        publishNodes(nodeList)
    }

    override fun release() {
        super.release()
        // Clearing the model makes any zap or fetch callback that still arrives return at the
        // first guard in loadAds.
        model = null
        lastZappedChannelUseCase?.removeListener(zappedListener)
        refreshHandler.release()
        refreshTask.cancelFuture(true)
    }
}
