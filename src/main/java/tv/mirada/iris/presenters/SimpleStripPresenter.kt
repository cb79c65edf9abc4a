/*
 * Presents one strip component: it loads the strip's nodes, filters them, hands them to the
 * attached view and keeps them current. start picks one source in turn: a provider built from the
 * link's population, cached component data, or a background fetch through fetchElements. The
 * cached and fetched paths end in handleNodeList, and a provider reaches it through its listener.
 * handleNodeList drops the component when filtering leaves no nodes; otherwise it stores the
 * filtered list, may correct the component's image type and registers both service listeners once.
 * The stored nodeList and link are shared by notification handling, node selection, ended-node
 * pruning and the provider listener, which act only after start has set them. release clears the
 * list, unregisters the listeners and detaches from the provider.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.ElementsStripComponent
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.domain.ExcludeBookmarkUseCase
import tv.mirada.iris.domain.ExecuteSelectNodeActionUseCase
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ResolveCoverProductImageUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.filter.ElementsNodeFilter
import tv.mirada.iris.presenters.filter.filterNodes
import tv.mirada.iris.presenters.filter.hasNoNodes
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.presenters.model.StripModel

open class SimpleStripPresenter<V : SimpleStripContract.View>(
    view: V,
    listener: ComponentListener,
    val executor: MiradaExecutor,
    private val getElementsComponentUseCase: GetElementsComponentUseCase,
    selectDelivery: SelectDeliveryToBeShownUseCase,
    resolveProductImage: ResolveCoverProductImageUseCase,
    parentalControl: ParentalControl,
    private val executeSelectNodeActionUseCase: ExecuteSelectNodeActionUseCase,
    private val excludeBookmarkUseCase: ExcludeBookmarkUseCase,
    private val primaryListenerRegistration: SingleServiceListenerRegistrationUseCase,
    private val secondaryListenerRegistration: SingleServiceListenerRegistrationUseCase,
    selectActionPresenter: SelectActionPresenter,
    connectionSettings: PlatformConnectionSettings,
    providerFactory: ElementsProviderFactory?,
    private val filters: Collection<ElementsNodeFilter>,
    refreshScheduler: ElementsRefreshSchedulerImpl,
    resumed: Boolean
) : BaseElementsPresenter<V, StripModel>(view, listener, refreshScheduler, resumed), SimpleStripContract.Presenter,
    ServiceNotificationListener {

    private val selectActionPresenter: SelectActionContract.Presenter = selectActionPresenter
    private val providerFactory: ElementsProviderFactory? = providerFactory
    /**
     * Built once from the delivery, image, parental and connection helpers; start and
     * fetchElements both use it to turn component data into node lists.
     */
    private val nodeListBuilder = NodeListBuilder(selectDelivery, resolveProductImage, parentalControl, connectionSettings)
    /**
     * Set by start and read by the notification callback and the provider listener when they
     * re-run handleNodeList.
     */
    private var link: ElementsLink? = null
    /**
     * Holds the last filtered list; null before loading, during a fetch and after release, and
     * onNotification, selectNode and removeEndedNodes do nothing while it is null.
     */
    var nodeList: ElementsNodeList? = null
    private var provider: ElementsProvider? = null
    /**
     * True while both registrations hold this presenter; it stops a second registration and skips
     * unregistering when nothing is registered.
     */
    private var listening = false

    /**
     * Reacts to the profile notification, and to the personal channel lists notification only when
     * some node selects a channel; any other type is ignored. The reload goes through the executor
     * with an empty request, so the list captured here is reapplied from the callback and only
     * while a view is attached.
     */
    override fun onNotification(serviceName: String, type: String) {
        val nodeList = nodeList ?: return
        when (type) {
            NotificationTypes.Profiles.profileService100 -> Unit
            NotificationTypes.Channels.personalChannelListsService ->
                if (nodeList.nodes.none { it.cell.select?.channelId != null }) return
            else -> return
        }
        executor.executeRequest(
            MiradaLifecycle { attachedView() != null },
            MiradaRequest<Any?, Any?> { null },
            MiradaCallback<Any?, Any?> { link?.let { handleNodeList(nodeList, it) } }
        )
    }

    /**
     * Does nothing without an attached view. Example: if the filters remove every node, the
     * component is reported removed by its componentId and the stored list stays as it was;
     * otherwise the filtered list replaces it.
     */
    fun handleNodeList(nodeList: ElementsNodeList, link: ElementsLink) {
        attachedView()?.run {
            val filteredList = nodeList.filterNodes(filters)

            if (filteredList.hasNoNodes()) {
                onComponentRemoved(link.componentId)
            } else {
                this@SimpleStripPresenter.nodeList = filteredList

                // Only lists with an id report the load; lists built by the provider listener have
                // a null id and skip this.
                filteredList.id?.let { id ->
                    componentListener.onComponentLoaded(id) { component ->
                        if (component is ElementsStripComponent) {
                            // The first node's image type wins: if it differs from the
                            // component's, a copy with the same fields and that image type is
                            // returned in place of the component.
                            val imageType = this@SimpleStripPresenter.nodeList?.nodes?.firstOrNull()?.cell?.imageType
                            if (imageType != null && imageType != component.imageType) {
                                ElementsStripComponent(
                                    component.id,
                                    component.analyticsRef,
                                    imageType,
                                    component.linkPosition,
                                    component.loadInfo,
                                    component.title,
                                    component.nodesCount,
                                    component.query,
                                    component.otherSources,
                                    component.displayCondition
                                )
                            } else component
                        } else component
                    }
                }

                showElements(filteredList)

                // Registration happens once per listening period; start clears the flag before a
                // fetch and release clears it, so a later load registers again.
                if (!listening) {
                    primaryListenerRegistration.register(this@SimpleStripPresenter)
                    secondaryListenerRegistration.register(this@SimpleStripPresenter)
                    listening = true
                }
            }
        }
    }

    /**
     * model must be non-null. A provider takes precedence, then cached component data, then a
     * background fetch.
     */
    override fun start(model: StripModel?) {
        val link = model!!.link
        this.link = link
        val provider = link.population?.let { providerFactory?.createProvider(it) }
        if (provider != null) {
            this.provider = provider
            provider.addListener(elementsProviderListener)
            // The provider delivers its nodes through elementsProviderListener; if its size is
            // zero, the component is removed at once.
            provider.setPosition(model.nodesCount)

            if (provider.size() == 0) this.link?.componentId?.let { onComponentRemoved(it) }
        } else {
            val componentData = getElementsComponentUseCase.getComponentData(link)
            if (componentData != null) {
                // Cached data is built with true, where fetchElements passes false; a list with an
                // id also gets an update scheduled from the same data.
                nodeListBuilder.buildNodeList(componentData, true).run {
                    handleNodeList(this, link)
                    id?.let { scheduleUpdate(it, componentData) }
                }
            } else {
                // Listeners are dropped before fetching, and handleNodeList registers them again
                // when the fetched list is handled.
                if (listening) {
                    primaryListenerRegistration.unregister(this)
                    secondaryListenerRegistration.unregister(this)
                    listening = false
                }
                // Runs fetchElements through the executor; the callback handles only a non-null
                // node list and only while a view is attached.
                executor.executeRequest(
                    MiradaLifecycle { attachedView() != null },
                    MiradaRequest<Any?, Any?> { fetchElements(link) },
                    MiradaCallback<Any?, Any?> { result -> (result.data as ElementsNodeList?)?.let { handleNodeList(it, link) } }
                )
            }
        }
    }

    /**
     * Clears nodeList first so handlers ignore the stale list during the fetch. The fetch outcome
     * goes to onResult before building; an exception while building the list becomes a
     * GenericError with no data, while the fetch's own error is passed through.
     */
    fun fetchElements(link: ElementsLink): Result<*, ElementsNodeList?> {
        nodeList = null

        val componentResult = getElementsComponentUseCase.fetchComponent(link)
        onResult(link.componentId, componentResult)

        return try {
            Result(
                componentResult.error,
                componentResult.data?.let { componentData ->
                    nodeListBuilder.buildNodeList(componentData, false)
                }
            )
        } catch (exp: Throwable) {
            Result(ElementsError.GenericError, null)
        }
    }

    /**
     * Example: with nodes [LINK, CELL, CELL] and nodeIndex 0, the first CELL is chosen, but with
     * forceDeliverySelection the LINK node is. The select action presenter gets the first chance;
     * only when it declines does BYW ask for confirmation in a dialog titled by the list, and
     * DELETE_NODE excludes the node's bookmark.
     */
    open fun selectNode(userInitiated: Boolean, nodeIndex: Int, selectAction: ElementsSelectAction?, forceDeliverySelection: Boolean, isContinueWatching: Boolean) {
        val filtered = nodeList?.nodes?.filter { node -> node.cell.type == ElementsCell.Type.CELL }
        val node = if (forceDeliverySelection) nodeList?.nodes?.getOrNull(nodeIndex) else filtered?.getOrNull(nodeIndex)
        node ?: return

        if (!selectActionPresenter.selectAction(userInitiated, node, null, selectAction, resumePlay = isContinueWatching)) {
            val action = selectAction ?: node.cell.select
            when (action?.type) {
                ElementsSelectAction.Type.BYW ->
                    attachedView()?.showDialog(nodeList?.title.orEmpty()) { executeAction(action) }
                ElementsSelectAction.Type.DELETE_NODE ->
                    playDelivery(node)
                else ->
                    Unit // do nothing
            }
        }
    }

    // Drops nodes whose first delivery has ended and redraws the strip if anything was removed.
    fun removeEndedNodes() {
        val view = attachedView() ?: return
        nodeList?.let { nodeList ->
            val size = nodeList.nodes.size
            // LINK nodes and nodes without a first delivery are always kept.
            val nodes = nodeList.nodes.filter { node ->
                node.cell.type == ElementsCell.Type.LINK ||
                    node.cell.deliveries?.getOrNull(0)?.let { delivery -> !EventUtil.hasEnded(delivery.broadcastEnd) } ?: true
            }
            // The stored list is changed in place, even when nothing was removed.
            nodeList.nodes = nodes
            if (nodes.size != size) view.showElements(nodeList)
        }
    }

    /**
     * After release the provider no longer calls back into this presenter, and it is asked to
     * refresh.
     */
    override fun release() {
        super.release()
        nodeList = null

        if (listening) {
            primaryListenerRegistration.unregister(this)
            secondaryListenerRegistration.unregister(this)
            listening = false
        }

        provider?.removeListener(elementsProviderListener)
        provider?.refresh()
    }

    /**
     * Same fallback as selectNode, but the node is passed directly, the selection is never user
     * initiated and no resume-play flag is passed.
     */
    fun selectViewMore(node: ElementsNode, action: ElementsSelectAction?) {
        if (!selectActionPresenter.selectAction(false, node, null, action)) {
            val selectAction = action ?: node.cell.select
            when (selectAction?.type) {
                ElementsSelectAction.Type.BYW ->
                    attachedView()?.showDialog(nodeList?.title.orEmpty()) { executeAction(selectAction) }
                ElementsSelectAction.Type.DELETE_NODE -> playDelivery(node)
                else -> Unit // do nothing
            }
        }
    }

    private fun playDelivery(node: ElementsNode) {
        // Without a bookmark id there is nothing to take out of continue watching, so a pop-up is
        // shown.
        when (val bookmarkId = node.deliveryToBeShown?.bookmarkId) {
            null -> attachedView()?.showPopUp()

            else -> executor.executeRequest(
                MiradaLifecycle { attachedView() != null },
                MiradaRequest<Any?, Any?> { excludeBookmarkUseCase.excludeBookmark(bookmarkId) },
                MiradaCallback<Any?, Any?> { result ->
                    when (result.error) {
                        // Once excluded, the Elements service's notification refreshes the page.
                        null -> Unit
                        else -> attachedView()?.showPopUp()
                    }
                }
            )
        }
    }

    /**
     * The result is ignored, and a null action sends nothing to the use case.
     */
    private fun executeAction(selectAction: ElementsSelectAction?) = executor.executeRequest(
        MiradaLifecycle { attachedView() != null },
        MiradaRequest<Any?, Any?> { selectAction?.let { executeSelectNodeActionUseCase.execute(it) } },
        MiradaCallback<Any?, Any?> { }
    )

    /**
     * Needs an image type on the link; the provider's images become an id-less list, so
     * handleNodeList filters and shows them without reporting a component load.
     */
    private val elementsProviderListener = object : ElementsProvider.Listener {
        override fun onChanged() {
            link?.imageType?.let { provider?.getImages(it) }?.let { nodes ->
                handleNodeList(ElementsNodeList(null, null, nodes as List<ElementsNode>, null), link!!)
            }
        }
    }
}
