/*
 * Base presenter for a paged matrix of elements nodes. start creates a paging adapter whose loader
 * takes a page from the component cache or fetches it in the background. Either way,
 * nodeListBuilder turns the component data into a node list, and showNodeList places it into the
 * adapter. offset holds the node count last taken from the model or from fetched data, and
 * pageSize the nodes per page; together they decide whether start rebuilds the adapter. Service
 * notifications are listened to only while no page request is pending, and certain notification
 * types trigger a reload.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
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
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.presenters.model.MatrixModel
import unnamed.PresenterTask

open class ElementsMatrixPresenter(view: ElementsMatrixContract.View,
                                   listener: ComponentListener,
                                   executor: BackgroundTasksService,
                                   val componentUseCase: GetElementsComponentUseCase,
                                   selectDeliveryToBeShownUseCase: SelectDeliveryToBeShownUseCase,
                                   resolveCoverProductImageUseCase: ResolveCoverProductImageUseCase,
                                   val parentalControl: ParentalControl,
                                   val listenerRegistration: SingleServiceListenerRegistrationUseCase,
                                   val secondListenerRegistration: SingleServiceListenerRegistrationUseCase,
                                   selectActionPresenter: SelectActionPresenter,
                                   connectionSettings: PlatformConnectionSettings,
                                   refreshScheduler: ElementsRefreshSchedulerImpl,
                                   acquireWakeLock: Boolean)
        : BaseElementsPresenter<ElementsMatrixContract.View, MatrixModel>(view, listener, refreshScheduler, acquireWakeLock), ElementsMatrixContract.Presenter, ServiceNotificationListener {

    /**
     * The background tasks service is held through its MiradaExecutor type; subclasses queue their
     * requests on it.
     */
    val executor: MiradaExecutor = executor

    val selectActionPresenter: SelectActionContract.Presenter = selectActionPresenter

    /**
     * Built once from the delivery, cover image, parental and connection dependencies, then reused
     * for every page turned into a node list.
     */
    val nodeListBuilder: NodeListBuilder = NodeListBuilder(selectDeliveryToBeShownUseCase, resolveCoverProductImageUseCase, parentalControl, connectionSettings)

    /**
     * Read at call time by the loader and the notification reload, both of which do nothing once
     * release sets it to null.
     */
    var link: ElementsLink? = null

    var pagingAdapter: PaginatedAdapterController<ElementsNode>? = null

    /**
     * Node count of the matrix, set by start and updated from fetched data; showNodeList hides the
     * content while it is 0.
     */
    var offset = 0

    /**
     * Nodes per page from the model; it starts at 1 and changes only in start.
     */
    var pageSize = 1

    /**
     * The fetch yields nothing when link is null, and the callback shows a list only when the
     * result carries component data.
     */
    override fun onNotification(serviceName: String, type: String) {
        if (type == NotificationTypes.Profiles.profileService100 || type == NotificationTypes.Channels.personalChannelListsService) {
            // The first page is fetched again and shown in place of the one held.
            executor.executeRequest(PresenterTask(this, 1), MiradaRequest<Any?, Any?> { link?.let { componentUseCase.fetchComponent(it.withPaginationId("1")) } },
                MiradaCallback<Any?, Any?> { result -> (result?.data as ElementsComponentData?)?.let { showNodeList(nodeListBuilder.buildNodeList(it, true), 0) } })
        }
    }

    /**
     * Affects the view only when an adapter exists: with a stored count of 0 the content is hidden
     * instead, otherwise the nodes go in at destOffset and the view gets the returned visible
     * range. Registration runs on every call, which ends the pause begun in requestPage.
     */
    open fun showNodeList(list: ElementsNodeList, destOffset: Int) {
        if (pagingAdapter != null) {
            if (offset == 0) {
                attachedView()?.hideContent()
            } else {
                attachedView()?.setVisibleRange(pagingAdapter!!.setPage(destOffset, list.nodes))
            }
        }
        listenerRegistration.register(this)
        secondListenerRegistration.register(this)
    }

    /**
     * A null value leaves the count and focus unchanged; otherwise the view focuses the index
     * equal to the new count.
     */
    fun updateOffset(integer: Int?) {
        if (integer != null) {
            offset = integer
            attachedView()?.showFocusedIndex(offset)
        }
    }

    /**
     * Passes the node at the position to selectActionPresenter with the confirmation flag and
     * action; a missing adapter or unloaded node means nothing happens.
     */
    open fun onItemSelected(offset: Int, action: ElementsSelectAction, confirmation: Boolean) {
        if (pagingAdapter != null) {
            val node = pagingAdapter!!.getItem(offset) as ElementsNode?
            if (node != null) {
                selectActionPresenter.selectAction(confirmation, node, null, action)
            }
        }
    }

    /**
     * Notifications are unregistered while a page request is in flight and registered again once
     * the request completes, so a reload cannot start during a fetch.
     */
    open fun requestPage(link: ElementsLink, offset: Int, model: MatrixModel) {
        listenerRegistration.unregister(this)
        secondListenerRegistration.unregister(this)
        // The fetched page is shown as a cached one would be; a failed fetch shows the error.
        executor.executeRequest(PresenterTask(this, 0), MiradaRequest<Any?, Any?> { componentUseCase.fetchComponent(link) },
            MiradaCallback<Any?, Any?> { result ->
                val componentData = result?.data as ElementsComponentData?
                if (componentData == null) {
                    // Listening resumes here because showNodeList, which would otherwise do it, is
                    // not reached after a failed fetch.
                    attachedView()?.showError()
                    listenerRegistration.register(this)
                    secondListenerRegistration.register(this)
                } else {
                    // When the fetched count differs from the stored one, for example 12 against
                    // 10, the count becomes 12 and the view focuses index 12 before the list is
                    // shown; a null count keeps the stored value.
                    componentData.nodesCount?.takeIf { it != this.offset }?.let { updateOffset(it) }
                    // Here offset is the page index from the parameter, not the stored count,
                    // which the shadowing leaves reachable only as this.offset.
                    showNodeList(nodeListBuilder.buildNodeList(componentData, true), offset)
                }
            })
    }

    /**
     * model must be non-null. A model with zero nodes hides the content and leaves any existing
     * adapter untouched.
     */
    override fun start(model: MatrixModel?) {
        link = model!!.link
        val nCount = model.nodesCount
        if (nCount == 0) {
            attachedView()?.hideContent()
            return
        }
        val npp = model.nodesPerPage
        // A new adapter is built only when none exists or the model's count or page size changed;
        // otherwise the current one is cleared.
        if (pagingAdapter == null || (offset != nCount || pageSize != npp)) {
            pageSize = npp
            offset = nCount
            // The loader's page index is zero-based and the pagination id one-based, so index 0
            // requests id 1. A cached component is shown at once, a cache miss falls back to
            // requestPage, and nothing loads once link is null or the view is detached.
            pagingAdapter = PaginatedAdapterController(nCount, npp, { intOffset: Int ->
                link?.let { lnk ->
                    val requestLink = lnk.withPaginationId((intOffset + 1).toString())
                    attachedView()?.let {
                        val componentData = componentUseCase.getComponentData(requestLink)
                        if (componentData != null) {
                            val nodesCount = componentData.nodesCount
                            if (nodesCount != null && nodesCount != offset) {
                                updateOffset(nodesCount)
                            }
                            showNodeList(nodeListBuilder.buildNodeList(componentData, true), intOffset)
                        } else {
                            requestPage(requestLink, intOffset, model)
                        }
                    }
                }
            })
        } else {
            pagingAdapter!!.clear()
        }
    }

    /**
     * Base release runs first. Then the adapter and link are dropped, so a loader still held finds
     * no link, and notification listening stops.
     */
    override fun release() {
        super.release()
        pagingAdapter = null
        link = null
        listenerRegistration.unregister(this)
        secondListenerRegistration.unregister(this)
    }
}
