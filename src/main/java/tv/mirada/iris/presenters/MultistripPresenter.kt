/*
 * Drives a multistrip view from an elements component: start builds a node list from cached
 * component data, or fetches the component in the background and starts again once that succeeds.
 * handleNodeList creates one provider per strip population, and each provider's changes replace
 * the contents of the matching strips. Every list, whether initial or changed, passes through
 * applyFilters, which stores it in nodeList, hands it to the component listener or shows it, and
 * subscribes once to profile and channel notifications. The maps keyed by population are filled
 * together, read during provider callbacks and cleared by release, which also undoes listeners and
 * subscriptions.
 */
package tv.mirada.iris.presenters

import java.util.concurrent.atomic.AtomicReference

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsMultistripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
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
import tv.mirada.iris.presenters.model.MultistripModel

import unnamed.PresenterTask

/**
 * Acts as both the presenter for the view and the listener for the two service registrations,
 * which is why it registers and unregisters itself.
 */
class MultistripPresenter<V : MultiStripContract.View>(
    view: V,
    componentListener: ComponentListener,
    executor: BackgroundTasksService,
    private val componentUseCase: GetElementsComponentUseCase,
    selectDeliveryToBeShownUseCase: SelectDeliveryToBeShownUseCase,
    resolveCoverProductImageUseCase: ResolveCoverProductImageUseCase,
    parentalControl: ParentalControl,
    private val selectNodeActionUseCase: ExecuteSelectNodeActionUseCase,
    private val excludeBookmarkUseCase: ExcludeBookmarkUseCase,
    private val profilesRegistration: SingleServiceListenerRegistrationUseCase,
    private val channelsRegistration: SingleServiceListenerRegistrationUseCase,
    selectActionPresenter: SelectActionPresenter,
    connectionSettings: PlatformConnectionSettings,
    providerFactory: ElementsProviderFactory?,
    private val filters: Collection<ElementsNodeFilter>,
    refreshScheduler: ElementsRefreshSchedulerImpl,
    resumed: Boolean,
) : BaseElementsPresenter<V, MultistripModel>(view, componentListener, refreshScheduler, resumed),
    MultiStripContract.Presenter,
    ServiceNotificationListener {
    /**
     * The BackgroundTasksService argument is kept through its MiradaExecutor type, so it must be
     * one; each request runs its work in the background and then its callback.
     */
    private val executor: MiradaExecutor = executor
    private val selectActionPresenter: SelectActionContract.Presenter = selectActionPresenter
    private val providerFactory: ElementsProviderFactory? = providerFactory
    /**
     * Holds the last filtered list stored by applyFilters; the click, notification and
     * strip-building paths read it, and release clears it.
     */
    internal var nodeList: ElementsNodeList? = null
    private val nodeListBuilder =
        NodeListBuilder(
            selectDeliveryToBeShownUseCase,
            resolveCoverProductImageUseCase,
            parentalControl,
            connectionSettings
        )
    /**
     * Providers and their listeners share the same population keys; release looks up a listener
     * for every provider with a non-null assertion.
     */
    private val providers = mutableMapOf<String, ElementsProvider>()
    private val listeners = mutableMapOf<String, ElementsProvider.Listener>()
    /**
     * Holds the first non-null strip position per population, passed to the provider as its
     * position and used to cut provider images.
     */
    private val cellLimits = mutableMapOf<String, Int>()
    /**
     * Set false when a provider is created, and true when it reports size zero or any change;
     * applyFilters drops the component only when every flag is true.
     */
    private val emptyFlags = mutableMapOf<String, Boolean>()
    /**
     * Guards against registering twice and against unregistering when not registered.
     */
    private var subscribed = false

    override fun start(viewModel: MultistripModel?) {
        // A null model throws here.
        with(viewModel!!) {
            componentUseCase.getComponentData(link)?.let { data ->
                nodeListBuilder.buildNodeList(data, true).also { list ->
                    handleNodeList(list, link)
                    // An update is scheduled only for a list with an id.
                    list.id?.let { id -> scheduleUpdate(id, data) }
                }
            } ?: run {
                // Reached only when no component data is cached; the registrations are dropped
                // until a later applyFilters subscribes again.
                if (subscribed) {
                    profilesRegistration.unregister(this@MultistripPresenter)
                    channelsRegistration.unregister(this@MultistripPresenter)
                    subscribed = false
                }
                executor.executeRequest(
                    PresenterTask(this@MultistripPresenter, 0),
                    MiradaRequest<Any?, Any?> { componentUseCase.fetchComponent(link) },
                    // The fetched component is cached, so starting again shows it.
                    MiradaCallback<Any?, Any?> { result -> if (result.isSuccess) start(viewModel) }
                )
            }
        }
    }

    override fun onNotification(serviceName: String, type: String) {
        // Without a stored list there is nothing to refresh, so notifications before the first
        // applyFilters are ignored.
        val nodeList = nodeList ?: return
        when (type) {
            NotificationTypes.Profiles.profileService100 -> {
                // profile changes always refresh the strips
            }
            NotificationTypes.Channels.personalChannelListsService -> {
                // channel changes only matter when a cell selects a channel
                if (!nodeList.multistripNodes!!.any { strip ->
                        strip.contentList.any { it.cell.select?.channelId != null }
                    }) return
            }
            else -> return
        }
        // Runs through the executor so that showing happens in the callback, like the other
        // background paths.
        executor.executeRequest(
            PresenterTask(this, 3),
            // Nothing is fetched: the held list is filtered again and shown.
            MiradaRequest<Any?, Any?> { null },
            MiradaCallback<Any?, Any?> { attachedView()?.showNodeList(nodeList.filterNodes(filters)) }
        )
    }

    /**
     * Builds per strip its title, the nodes to show and whether it is the most watched channels strip.
     * A link cell is moved behind the shown nodes unless [linkFirst] keeps a leading link in front.
     */
    fun buildStripContents(linkFirst: Boolean): ArrayList<Triple<String?, List<ElementsNode>, Boolean>> {
        // Each strip yields one triple, in strip order, including strips that end up empty.
        val result = ArrayList<Triple<String?, List<ElementsNode>, Boolean>>()
        nodeList?.multistripNodes?.forEach { strip ->
            var limit = strip.position?.let { minOf(it, strip.contentList.size) } ?: strip.contentList.size
            // The same population test marks the strip in onCellClick.
            val mostWatched = strip.population == "MOST_WATCHED_CHANNELS"
            // Only the first link cell is moved; any later link stays among the ordinary nodes.
            val linkIndex = strip.contentList.indexOfFirst { it.cell.type == ElementsCell.Type.LINK }
            val nodes: List<ElementsNode> = when (linkIndex) {
                -1 -> strip.contentList.subList(0, limit)
                // With a limit of one and a leading link, the strip shows nothing, not even the
                // link.
                0 -> if (limit == 1) {
                    ArrayList()
                } else {
                    // For example, with five nodes, position 3 and the link first: limit is 3 and
                    // gives nodes 1 and 2 plus the link; with the most watched strip, limit
                    // becomes 4 and gives nodes 1 to 3 plus the link.
                    if (mostWatched) limit++
                    val link = strip.contentList[linkIndex]
                    // The clamp after the increment keeps subList within the list when position
                    // already equals the size.
                    limit = minOf(limit, strip.contentList.size)
                    if (linkFirst) {
                        emptyList<ElementsNode>() + link + strip.contentList.subList(1, limit)
                    } else {
                        strip.contentList.subList(1, limit) + link
                    }
                }
                else -> {
                    val link = strip.contentList[linkIndex]
                    // The link uses one of the limit slots, so for five nodes, position 3 and a
                    // link at index 2, two other nodes (0 and 1) are kept and then the link.
                    limit--
                    strip.contentList.filterIndexed { i, _ -> i != linkIndex }.take(limit) + link
                }
            }
            result.add(Triple(strip.stripTitle, nodes, mostWatched))
        }
        return result
    }

    /**
     * Clicks come by index, so the strip and the most watched flag are found again from the stored
     * list.
     */
    fun onCellClick(index: Int, select: ElementsSelectAction?) {
        // index counts only the plain cells over all strips
        val node = nodeList?.multistripNodes?.flatMap { strip ->
            strip.contentList.map { it to (strip.population == "MOST_WATCHED_CHANNELS") }
        }?.filter { it.first.cell.type == ElementsCell.Type.CELL }?.getOrNull(index) ?: return
        // The most watched flag of the clicked node's strip goes as the first argument.
        val actionResolved =
            selectActionPresenter.selectAction(node.second, node.first, null, select)
        // The title is picked by counting only the plain cells of every strip, as index does.
        var stripTitle = ""
        // Counts plain cells across strips until the clicked index to find its strip's title for
        // the dialog.
        var position = 0
        nodeList?.multistripNodes?.forEach { strip ->
            strip.contentList.filter { it.cell.type == ElementsCell.Type.CELL }.forEach { _ ->
                if (position == index) {
                    stripTitle = strip.stripTitle.toString()
                }
                position++
            }
        }
        // Only when the select action presenter did not handle the click does the presenter pick a
        // dialog or a delivery, preferring the passed action over the cell's own.
        if (!actionResolved) {
            val action = select ?: node.first.cell.select
            // action types are matched by their ordinal
            when (action?.type?.ordinal) {
                3 -> attachedView()?.showDialog(stripTitle, MultistripPresenterNodeSelectedClosure2(this, action))
                8 -> showNodeDelivery(node.first)
            }
        }
    }

    /**
     * Tries to exclude the node's delivery bookmark in the background; the popup shows when there
     * is no bookmark id or when excluding fails.
     */
    private fun showNodeDelivery(node: ElementsNode) {
        node.deliveryToBeShown?.bookmarkId?.let {
            executor.executeRequest(
                PresenterTask(this, 1),
                MiradaRequest<Any?, Any?> { excludeBookmarkUseCase.excludeBookmark(it) },
                MiradaCallback<Any?, Any?> { result -> if (!result.isSuccess) attachedView()?.showPopUp() }
            )
            // Returning here keeps the popup for the failure callback only.
            return
        }
        attachedView()?.showPopUp()
    }

    /**
     * Creates providers before the first filtering so emptyFlags already holds their false flags
     * when applyFilters checks them.
     */
    private fun handleNodeList(nodeList: ElementsNodeList, link: ElementsLink) {
        nodeList.multistripNodes?.mapNotNull { it.population }?.distinct()?.forEach { population ->
            providerFactory?.createProvider(population)?.let {
                providers[population] = it
                emptyFlags[population] = false
            }
            // A limit is stored even when no provider was created for the population.
            nodeList.multistripNodes?.filter { it.population == population }?.mapNotNull {
                it.position
            }?.firstOrNull()?.let { cellLimits[population] = it }
        }
        // Shows the component's own nodes first; provider contents replace them later through the
        // listener.
        applyFilters(nodeList, link)
        var total = nodeList.multistripNodes?.sumOf { it.contentList.size } ?: 0
        for ((population, provider) in providers) {
            val listener = object : ElementsProvider.Listener {
                // Rebuilds the list from the stored nodeList, so strips of other populations keep
                // their filtered contents.
                override fun onChanged() {
                    emptyFlags[population] = true
                    // Nothing changes when the link has no image type or the provider gives no
                    // images.
                    val images = link.imageType?.let { providers[population]?.getImages(it) } as List<ElementsNode>? ?: return
                    val current = this@MultistripPresenter.nodeList
                    val multistrips = current?.multistripNodes?.map {
                        if (it.population == population) {
                            // Images are cut to the strip position, e.g. eight images with
                            // position 5 leave five.
                            val limited = it.position?.let { position ->
                                images.subList(0, minOf(images.size, position))
                            } ?: images
                            it.copy(contentList = limited)
                        } else {
                            it
                        }
                    }
                    // Keeps the id and title, but empties the flat nodes and keeps only the
                    // strips.
                    applyFilters(
                        ElementsNodeList(
                            current?.id,
                            this@MultistripPresenter.nodeList?.title,
                            emptyList(),
                            multistrips
                        ),
                        link
                    )
                }
            }
            listeners[population] = listener
            provider.addListener(listener)
            // Set after the listener is added, so a change caused by the position reaches it.
            provider.setPosition(cellLimits[population])
            if (provider.size() == 0) emptyFlags[population] = true
            // The total adds provider sizes to the component's own node count.
            total += provider.size()
        }
        // Drops the component only when at least one provider exists and neither the nodes nor any
        // provider have content.
        if (emptyFlags.isNotEmpty() && total == 0) onComponentRemoved(link.componentId)
    }

    private fun applyFilters(nodeList: ElementsNodeList, link: ElementsLink) {
        // With no attached view the list is neither stored nor shown.
        val view = attachedView() ?: return
        val filtered = nodeList.copy(
            nodes = nodeList.nodes.filter { node ->
                filters.all { it.accepts(node) }
            },
            multistripNodes = nodeList.multistripNodes?.map { multistrip ->
                multistrip.copy(contentList = multistrip.contentList.filter { node ->
                    filters.all { it.accepts(node) }
                })
            }
        )
        // With no providers the flag map is empty and the all-true test passes, so an empty
        // filtered list always removes the component.
        if (filtered.hasNoNodes() && emptyFlags.values.all { it }) {
            onComponentRemoved(link.componentId)
            return
        }
        // An empty list is still stored when some provider may yet fill it.
        this.nodeList = filtered
        if (!filtered.hasNoNodes()) {
            // the component listener may answer right away; the list is only shown when it did not
            val loaded = AtomicReference<ElementsMultistripComponent?>()
            filtered.id?.let {
                componentListener.onComponentLoaded(
                    it,
                    MultistripPresenterHandleNodeListResolvedClosure2x1(loaded, this)
                )
            }
            // The view is shown only when the listener callback left the reference empty, so a
            // component answered through the listener is not also shown here.
            if (loaded.get() == null) {
                view.showNodeList(filtered.filterNodes(filters))
            }
        }
        // Subscribes even when the filtered list is empty, so later notifications can refresh it.
        if (!subscribed) {
            profilesRegistration.register(this)
            channelsRegistration.register(this)
            subscribed = true
        }
    }

    /**
     * Like onCellClick, but the strip title is given and the node's own select action is used,
     * with the most watched flag always false.
     */
    fun onNodeSelected(node: ElementsNode, stripTitle: String) {
        val actionResolved =
            selectActionPresenter.selectAction(false, node, null, null)
        if (!actionResolved) {
            val select = node.cell.select
            // action types are matched by their ordinal
            when (select?.type?.ordinal) {
                3 -> attachedView()?.showDialog(stripTitle, MultistripPresenterNodeSelectedClosure3(this, select))
                8 -> showNodeDelivery(node)
            }
        }
    }

    override fun release() {
        super.release()
        nodeList = null
        providers.forEach { (population, provider) ->
            provider.removeListener(listeners[population]!!)
            provider.refresh()
        }
        providers.clear()
        listeners.clear()
        cellLimits.clear()
        emptyFlags.clear()
        if (subscribed) {
            profilesRegistration.unregister(this)
            channelsRegistration.unregister(this)
            subscribed = false
        }
    }

    /**
     * Keeps link cells, nodes without deliveries, and nodes whose first delivery has not yet
     * ended.
     */
    fun removeUnavailableNodes() {
        val view = attachedView() ?: return
        val current = nodeList ?: return
        // The strips are changed in place, so the stored nodeList itself loses the ended nodes.
        current.multistripNodes?.forEach { strip ->
            strip.contentList = strip.contentList.filter { node ->
                node.cell.type == ElementsCell.Type.LINK ||
                    (node.cell.deliveries?.getOrNull(0)?.let { !EventUtil.isInPast(it.broadcastEnd) } ?: true)
            }
        }
        current.multistripNodes = this.nodeList?.multistripNodes
        // This list is shown as it is, without the filterNodes step that the other display paths
        // apply.
        view.showNodeList(current)
    }

    companion object {
        /**
         * Static, so it can be called with a presenter instance; it runs the select action in the
         * background only for a non-null action and ignores the result.
         */
        @JvmStatic
        fun executeAsyncOnCellClick(
            presenter: MultistripPresenter<*>,
            select: ElementsSelectAction?
        ) = with(presenter) {
            executor.executeRequest(
                PresenterTask(this, 2),
                MiradaRequest<Any?, Any?> { select?.let { selectNodeActionUseCase.execute(it) } },
                MiradaCallback<Any?, Any?> { }
            )
        }
    }
}
