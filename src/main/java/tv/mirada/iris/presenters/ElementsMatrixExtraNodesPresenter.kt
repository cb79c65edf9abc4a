/*
 * Presents a paged matrix of elements nodes that can be extended with nodes from another source,
 * building on the base matrix presenter and overriding its start, paging, selection, notification
 * and release steps. start records the model's link and hides the content when the model and all
 * its other sources are empty. Otherwise it either calls startRequest straight away or, when the
 * view reports search active and a NETFLIX_SEARCH source exists, queues a background request.
 * startRequest builds the paging adapter, and that adapter's page loader leads either to
 * onPageResult or to requestPage. Notification listening is switched off by requestPage and back
 * on by showNodeList.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.NetflixCell
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ResolveCoverProductImageUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.presenters.model.MatrixModel
import unnamed.ActionTask
import unnamed.ErrorDialogCallback
import unnamed.ErrorDialogFactory
import unnamed.ExtraPageRequestTask
import unnamed.ExtraPresenterTask

class ElementsMatrixExtraNodesPresenter(view: ElementsMatrixContract.View, listener: ComponentListener, executor: BackgroundTasksService,
        componentUseCase: GetElementsComponentUseCase, selectDeliveryToBeShownUseCase: SelectDeliveryToBeShownUseCase,
        resolveCoverProductImageUseCase: ResolveCoverProductImageUseCase, parentalControl: ParentalControl,
        listenerRegistration: SingleServiceListenerRegistrationUseCase, secondListenerRegistration: SingleServiceListenerRegistrationUseCase,
        selectActionPresenter: SelectActionPresenter, connectionSettings: PlatformConnectionSettings,
        refreshScheduler: ElementsRefreshSchedulerImpl, acquireWakeLock: Boolean)
    : ElementsMatrixPresenter(view, listener, executor, componentUseCase, selectDeliveryToBeShownUseCase,
        resolveCoverProductImageUseCase, parentalControl, listenerRegistration, secondListenerRegistration,
        selectActionPresenter, connectionSettings, refreshScheduler, acquireWakeLock), ElementsMatrixExtraNodesSearchContract.Presenter {

    /**
     * Link of the last started model; the page loader reads it only when a page is loaded, so once
     * release sets it to null the loader requests nothing.
     */
    var link2: ElementsLink? = null

    /**
     * Like pageSize2, set to the combined count of model nodes and extra cells in startRequest,
     * then compared with the model's own count and page size to decide whether a new adapter is
     * needed.
     */
    var offset2 = 0

    var pageSize2 = 0

    /**
     * Result most recently handed to startRequest.
     */
    var lastResult: Result<*, ElementsComponentData?>? = null

    /**
     * Reacts only to the profile and personal channel list notification types by queuing a request
     * on the executor; every other type is ignored.
     */
    override fun onNotification(serviceName: String, type: String) {
        if (type == NotificationTypes.Profiles.profileService100 || type == NotificationTypes.Channels.personalChannelListsService) {
            executor.executeRequest(ExtraPresenterTask(this, 1), ErrorDialogFactory(17), ErrorDialogCallback(this, 6))
        }
    }

    /**
     * Unlike the base version, the page is placed into the adapter whatever the stored count, and
     * the view gets the visible range that setPage returns. Listening resumes here, pairing with
     * the unregister calls in requestPage.
     */
    override fun showNodeList(list: ElementsNodeList, destOffset: Int) {
        if (pagingAdapter != null) {
            view?.setVisibleRange(pagingAdapter!!.setPage(destOffset, list.nodes))
        }
        listenerRegistration.register(this)
        secondListenerRegistration.register(this)
    }

    /**
     * Positions with no adapter or no node are ignored. NetflixCell nodes go through the parental
     * check, and an ADULT_DISABLED status dismisses the view; every other cell type goes to the
     * base handler with confirmation forced to false.
     */
    override fun onItemSelected(offset: Int, action: ElementsSelectAction, confirmation: Boolean) {
        pagingAdapter?.let { nonNullAdapter ->
            val node = nonNullAdapter.getItem(offset) as ElementsNode?
            if (node != null) {
                when (node.cell) {
                    is NetflixCell -> {
                        val blockingStatus = parentalControl.checkAsset(node)
                        if (blockingStatus == BlockingStatus.ADULT_DISABLED) {
                            view?.dismiss()
                        } else {
                            if (!blockingStatus.blocking) {
                                throw NullPointerException()
                            }
                            view?.showNodeAction({ throw NullPointerException() }, node)
                        }
                    }
                    else -> {
                        super.onItemSelected(offset, action, false)
                    }
                }
            }
        }
    }

    /**
     * Listening is stopped before the request is queued, so a notification cannot start a reload
     * while the page is pending.
     */
    override fun requestPage(link: ElementsLink, offset: Int, model: MatrixModel) {
        listenerRegistration.unregister(this)
        secondListenerRegistration.unregister(this)
        executor.executeRequest(ExtraPresenterTask(this, 0), ActionTask(this, link, REQUEST_PAGE_DATA_EXTRA_NODES), ExtraPageRequestTask(this, offset, model))
    }

    /**
     * model must be non-null, as the !! throws otherwise.
     */
    override fun start(model: MatrixModel?) {
        link2 = model!!.link
        val nodesCount = model.nodesCount
        val otherSources = model.otherSources
        // A null otherSources list counts as empty, so a model with zero nodes and no sources is
        // hidden.
        if (nodesCount == 0) {
            // Nothing to show when no other source has nodes either
            val emptySources = otherSources?.all { it.nodesCount == 0 } ?: true
            if (emptySources) {
                view?.hideContent()
                return
            }
        }
        // Without a source whose population contains NETFLIX_SEARCH, paging is set up at once with
        // a failed result that carries no data, so no extra cells are counted.
        val notNullNetFlixSearch: ElementsOtherSource = otherSources
            ?.find { it.population.contains("NETFLIX_SEARCH") }
            ?: return startRequest(Result(ElementsError.GenericError, null), model)

        // The view is cast to the search contract view, so a view of any other type throws here.
        // The source's nodesCount must be non-null while search is active; otherwise paging is set
        // up as when no such source exists.
        if ((view as ElementsMatrixExtraNodesSearchContract.View).isSearchActive) {
            val size = notNullNetFlixSearch.nodesCount!!
            executor.executeRequest(ExtraPresenterTask(this, 2), ExtraPageRequestTask(model, this, size), ActionTask(this, model, REQUEST_EXTRA_MODEL))
        } else {
            startRequest(Result(ElementsError.GenericError, null), model)
        }
    }

    /**
     * The error path runs only when both results failed: the view shows an error, the adapter is
     * emptied, and the error of the first result (GenericError if it has none) is reported. If
     * either succeeded, a null node list hides the content.
     */
    fun onPageResult(result1: Result<*, ElementsComponentData?>, result2: Result<*, ElementsNodeList?>, pageNumber: Int, componentId: String) {
        if (!result2.isSuccess && !result1.isSuccess) {
            view?.showError()
            pagingAdapter?.clear()
            onComponentError(componentId, result1.error ?: ElementsError.GenericError)
        } else {
            val nodeList = result2.data
            val data = result1.data
            if (data?.cells != null) {
                throw NullPointerException()
            }
            if (nodeList == null) {
                view?.hideContent()
            } else {
                showNodeList(nodeList, pageNumber)
            }
        }
    }

    /**
     * A new adapter is built only when none exists or the stored values differ from the model's
     * count or page size; otherwise the existing adapter is just cleared. The same total is passed
     * in both places where the base class passes count and nodes per page.
     */
    fun startRequest(u: Result<*, ElementsComponentData?>, model: MatrixModel) {
        lastResult = u
        val npp = model.nodesPerPage
        val nCount = model.nodesCount
        if (pagingAdapter == null || (offset2 != nCount || pageSize2 != npp)) {
            val extraData = u.data
            val extraNodesCount = extraData?.cells?.size ?: 0
            // With 10 model nodes and 3 extra cells, fullSize is 13 and both stored fields become
            // 13; since 13 differs from the model count of 10, the next start with the same model
            // builds a new adapter again.
            val fullSize = extraNodesCount + nCount
            offset2 = fullSize
            pageSize2 = fullSize
            when {
                // No nodes at all hides the content and leaves any existing adapter in place.
                fullSize == 0 -> view?.hideContent()
                // With extra cells only, the loader hands onPageResult a failed node list result,
                // so the view shows an error whenever the data result failed too.
                nCount == 0 -> {
                    pagingAdapter = PaginatedAdapterController(fullSize, fullSize, { pageNumber -> onPageResult(u, Result(ElementsError.GenericError, null), pageNumber, model.componentId) })
                    view?.showEmpty()
                }
                else -> {
                    // The pagination id is one-based, so page index 0 requests id 1. Nothing loads
                    // once link2 is null or the view is gone, and requestPage runs only when no
                    // cached component data exists for that link.
                    pagingAdapter = PaginatedAdapterController(fullSize, fullSize, { pageNumber ->
                        val elmLink = link2
                        if (elmLink != null) {
                            val requestLink = elmLink.withPaginationId((pageNumber + 1).toString())
                            view?.let {
                                val componentData = componentUseCase.getComponentData(requestLink)
                                if (componentData != null) {
                                    throw NullPointerException()
                                }
                                requestPage(requestLink, pageNumber, model)
                            }
                        }
                    })
                    view?.showEmpty()
                }
            }
        } else {
            // Same count and page size: the adapter is kept and cleared.
            pagingAdapter!!.clear()
        }
    }

    /**
     * Base release runs first; this class then drops its adapter and link2, so a loader still held
     * finds no link, and stops notification listening.
     */
    override fun release() {
        super.release()
        pagingAdapter = null
        link2 = null
        listenerRegistration.unregister(this)
        secondListenerRegistration.unregister(this)
    }

    companion object {

        /**
         * Codes handed to ActionTask, the first for a page request of extra nodes and the second
         * for the extra-model request.
         */
        private const val REQUEST_PAGE_DATA_EXTRA_NODES = 24

        private const val REQUEST_EXTRA_MODEL = 25
    }
}
