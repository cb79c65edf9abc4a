/*
 * Presents a template page. start loads the component data for a link, builds a node list and
 * passes it to handleNodeList. When no data is available yet, it clears the view, fetches the
 * component in the background and calls start again. handleNodeList keeps the unfiltered list in
 * sourceNodeList, shows a filtered copy in nodeList and registers for profile and channel
 * notifications. onNotification rebuilds from the stored list, selectNodeAt reads the filtered
 * list, and release unregisters and resets all of this state.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ResolveCoverProductImageUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.filter.ElementsNodeFilter
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.ElementsNodeList

/**
 * Presents content using a flexible template design based on nodes and cells.
 */
class ElementsTemplatePresenter(
        view: ElementsTemplateContract.View,
        componentListener: ComponentListener,
        executor: BackgroundTasksService,
        val getComponentUseCase: GetElementsComponentUseCase,
        selectDeliveryToBeShownUseCase: SelectDeliveryToBeShownUseCase,
        resolveCoverProductImageUseCase: ResolveCoverProductImageUseCase,
        parentalControl: ParentalControl,
        val profileListenerRegistration: SingleServiceListenerRegistrationUseCase,
        val channelListenerRegistration: SingleServiceListenerRegistrationUseCase,
        selectActionPresenter: SelectActionPresenter,
        connectionSettings: PlatformConnectionSettings,
        val filters: Collection<ElementsNodeFilter>,
        refreshScheduler: ElementsRefreshSchedulerImpl,
        resumed: Boolean
) : BaseElementsPresenter<ElementsTemplateContract.View, ElementsLink>(
        view,
        componentListener,
        refreshScheduler,
        resumed
), ElementsTemplateContract.Presenter, ServiceNotificationListener {

    val executor: MiradaExecutor = executor
    val selectActionPresenter: SelectActionContract.Presenter = selectActionPresenter
    val nodeListBuilder = NodeListBuilder(
            selectDeliveryToBeShownUseCase,
            resolveCoverProductImageUseCase,
            parentalControl,
            connectionSettings
    )
    /**
     * This is the filtered list as it is shown on the view. It is null before the first
     * handleNodeList and after release.
     */
    var nodeList: ElementsNodeList? = null
    /**
     * The unfiltered list is kept so that notifications can rebuild and refilter from the original
     * nodes.
     */
    private var sourceNodeList: ElementsNodeList? = null
    /**
     * Notional width passed to showNodeList, taken from the component's size width, or 0 when that
     * is absent.
     */
    var size: Int = 0

    override fun start(model: ElementsLink?) {
        // A null model throws here, so callers must pass a link.
        val link = model!!
        val data = getComponentUseCase.getComponentData(link)
        if (data != null) {
            val nodeList = nodeListBuilder.buildNodeList(data, true)
            size = data.size?.width ?: 0
            handleNodeList(nodeList)
            // An update is scheduled only when the built list has an id.
            nodeList.id?.let {
                scheduleUpdate(it, data)
            }
        } else {
            // Listeners stay unregistered while data is missing. handleNodeList registers them
            // again once a list is shown.
            profileListenerRegistration.unregister(this)
            channelListenerRegistration.unregister(this)
            (attachedView() as ElementsTemplateContract.View?)?.clearNodes()
            // The lifecycle check drops the callback once the view has detached. On success, start
            // runs again with the same link. On failure, nothing more happens.
            executor.executeRequest(
                    MiradaLifecycle { attachedView() != null },
                    MiradaRequest<Any?, Any?> { getComponentUseCase.fetchComponent(link) },
                    MiradaCallback<Any?, Any?> { result -> if (result.isSuccess) start(link) }
            )
        }
    }

    fun handleNodeList(nodeList: ElementsNodeList) {
        // Without an attached view, nothing changes: sourceNodeList, nodeList and the listener
        // registrations all keep their previous state.
        val view = attachedView() as ElementsTemplateContract.View? ?: return
        sourceNodeList = nodeList
        // Nodes rejected by a filter are replaced by a bare cell that keeps only its layout
        val transformer = { node: ElementsNode ->
            val cell = node.cell.let { cell ->
                ElementsCell(
                        type = cell.type,
                        ordinalValue = cell.ordinalValue,
                        imageLocator = null,
                        imageFormat = cell.imageFormat,
                        imageType = cell.imageType,
                        size = cell.size,
                        position = cell.position,
                        up = cell.up,
                        down = cell.down,
                        left = cell.left,
                        right = cell.right
                )
            }
            ElementsNode(
                    cell = cell
            )
        }
        // The plain nodes and each multistrip's content list go through the same filter check. The
        // copy keeps every other field of the list.
        this.nodeList = nodeList.copy(
                nodes = nodeList.nodes.map {
                    // A node is replaced as soon as any filter rejects it, and kept only when all
                    // filters accept it. With an empty filter collection, every node is kept.
                    var applyTransformer = false
                    for (filter in filters) {
                        if (!filter.accepts(it)) {
                            applyTransformer = true
                            break
                        }
                    }
                    if (applyTransformer) {
                        transformer(it)
                    } else {
                        it
                    }
                },
                multistripNodes = nodeList.multistripNodes?.map { multistrip ->
                    multistrip.copy(
                            contentList = multistrip.contentList.map {
                                var applyTransformer = false
                                for (filter in filters) {
                                    if (!filter.accepts(it)) {
                                        applyTransformer = true
                                        break
                                    }
                                }
                                if (applyTransformer) {
                                    transformer(it)
                                } else {
                                    it
                                }
                            }
                    )
                }
        )

        view.showNodeList(this.nodeList!!, size)
        profileListenerRegistration.register(this)
        channelListenerRegistration.register(this)
    }

    override fun onNotification(serviceName: String, type: String) {
        // Notifications that arrive before a list has been shown, or after release, are ignored.
        val nodeList = this.sourceNodeList ?: return
        // Only the personal channel list and profile notification types trigger a rebuild. Any
        // other type is ignored.
        when (type) {
            NotificationTypes.Channels.personalChannelListsService -> {
                // Only refresh when some node selects a channel.
                var hasChannel = false
                // Only top-level nodes are checked, not multistrip content. return@forEach moves
                // on to the next node rather than ending the loop, so every node is visited.
                nodeList.nodes.forEach { node ->
                    val channelId = node.cell.select?.channelId
                    if (channelId != null) {
                        hasChannel = true
                        return@forEach
                    }
                }
                if (hasChannel) {
                    // The rebuild is posted through the executor rather than run in the
                    // notification callback. It reuses the stored unfiltered list, so the
                    // filters run again on it.
                    executor.post {
                        handleNodeList(nodeList)
                    }
                }
            }
            NotificationTypes.Profiles.profileService100 -> {
                // Profile changes rebuild the list whether or not any node selects a channel.
                executor.post {
                    handleNodeList(nodeList)
                }
            }
        }
    }

    fun selectNodeAt(index: Int, secondarySelect: ElementsSelectAction?, autoPlay: Boolean) {
        // The index refers to positions in the filtered list, including replaced nodes, and
        // multistrip content cannot be reached through it. An index out of range does nothing.
        nodeList?.nodes?.let { nodes ->
            val node = nodes.getOrNull(index)
            // The select action presenter is called first, so it runs even for a node without its
            // own select. Failure is shown only when it returns false and neither the node's
            // select nor a secondary action exists.
            if (node != null &&
                    !selectActionPresenter.selectAction(
                            fromSecondary = false,
                            node = node,
                            origin = null,
                            fromSpecificAction = secondarySelect,
                            resumePlay = autoPlay
                    ) &&
                    node.cell.select == null &&
                    secondarySelect == null
            ) {
                // If nothing could handle the selection, report a failure on the view.
                (attachedView() as ElementsTemplateContract.View?)?.showFailure()
            }
        }
    }

    override fun release() {
        // After release, onNotification and selectNodeAt find no list and do nothing until start
        // shows a new one.
        super.release()
        profileListenerRegistration.unregister(this)
        channelListenerRegistration.unregister(this)
        nodeList = null
        sourceNodeList = null
        size = 0
    }
}
