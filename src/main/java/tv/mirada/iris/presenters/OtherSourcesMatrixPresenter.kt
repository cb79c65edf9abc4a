/*
 * Matrix presenter that adds other-source results to an elements matrix and loads further pages on
 * demand. start stores the model's link, fetches other sources on the IO dispatcher, merges the
 * successful ones into nodes and passes them to startRequest, which builds the paging adapter
 * whose loader derives page links from link3. nodeSelected puts NetflixCell nodes through the
 * parental check. Profile and channel notifications queue a reload, and release clears the adapter
 * and link and unregisters both listeners.
 */
package tv.mirada.iris.presenters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.NetflixCell
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.OtherSourcesComponentData
import tv.mirada.iris.domain.ResolveCoverProductImageUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.MatrixModel
import unnamed.ContentLaunchCallback
import unnamed.ErrorDialogCallback
import unnamed.PagingResultHandler
import unnamed.PresenterTask
import unnamed.RefreshResultHandler

/**
 *  Netflix Category Presenter
 */
class OtherSourcesMatrixPresenter(view: ElementsMatrixContract.View, listener: ComponentListener, executor: BackgroundTasksService,
        componentUseCase: GetElementsComponentUseCase, selectDeliveryToBeShownUseCase: SelectDeliveryToBeShownUseCase,
        resolveCoverProductImageUseCase: ResolveCoverProductImageUseCase, parentalControl: ParentalControl,
        listenerRegistration: SingleServiceListenerRegistrationUseCase, secondListenerRegistration: SingleServiceListenerRegistrationUseCase,
        selectActionPresenter: SelectActionPresenter, connectionSettings: PlatformConnectionSettings,
        refreshScheduler: ElementsRefreshSchedulerImpl, acquireWakeLock: Boolean)
    : ElementsMatrixPresenter(view, listener, executor, componentUseCase, selectDeliveryToBeShownUseCase,
        resolveCoverProductImageUseCase, parentalControl, listenerRegistration, secondListenerRegistration,
        selectActionPresenter, connectionSettings, refreshScheduler, acquireWakeLock), OtherSourcesMatrixContract.Presenter {

    /**
     * Base link for paging, set by start; the loader reads it at call time and does nothing once
     * release nulls it.
     */
    var link3: ElementsLink? = null
    /**
     * Set when the adapter is created; every page load passes it to updateOffset.
     */
    var pageSize3 = 0

    override fun onNotification(serviceName: String, type: String) {
        // profile or channel changes require the matrix content to be reloaded
        if (type == NotificationTypes.Profiles.updated || type == NotificationTypes.Channels.updated) {
            // The reload runs on the background executor; no other notification type is handled or
            // forwarded to super.
            executor.execute(PresenterTask(this, 0), ErrorDialogCallback(21), RefreshResultHandler(this, 11))
        }
    }

    override fun start(model: MatrixModel) {
        link3 = model.link
        // launch returns without waiting for the fetch, so super.start below does not wait for the
        // merged nodes.
        launch {
            //our otherDets
            val otherSourcesResult = withContext(Dispatchers.IO) {
                // A model without otherSources skips the fetch; a null from either side yields an
                // empty list.
                model.otherSources?.let { fetchOtherSources(model.contentKey) } ?: emptyList()
            }
            // A failure while merging or building the adapter shows the error, empties any adapter
            // and reports a generic error for the model's component.
            try {
                val mergedResults = mergeResults(otherSourcesResult)
                // Initial size is the model's nodes plus merged ones, e.g. nodesCount 20 and 5
                // merged nodes give 25; a total of 0 hides the content.
                startRequest(model.nodesCount + mergedResults.size, mergedResults, this@OtherSourcesMatrixPresenter, model)
            } catch (exception: Throwable) {
                view?.showError()
                pagingAdapter?.clear()
                onComponentError(model.componentId, ElementsError.GenericError)
            }
        }
        super.start(model)
    }

    override fun nodeSelected(position: Int, action: ElementsSelectAction?, showSpecific: Boolean) {
        // Without an adapter or an item at the position, the selection is ignored.
        val nodes = pagingAdapter?.getItem(position) ?: return
        nodes.cell.also {
            when (it) {
                is NetflixCell -> {
                    //should show the parental component for the cell
                    val blockingStatus = parentalControl.getBlockingStatus(nodes)
                    // ADULT_DISABLED dismisses the view, an unblocked status opens the details
                    // page at once, and any other blocked status shows the node action whose
                    // callback opens that page.
                    when {
                        blockingStatus == BlockingStatus.ADULT_DISABLED -> {
                            view?.dismiss()
                            return@also
                        }
                        !blockingStatus.isBlocked -> {
                            showNetflixDETDetailsPage(it)
                            return@also
                        }
                        else -> {
                            //show parental control
                            view?.showNodeAction({ showNetflixDETDetailsPage(nodes.cell as NetflixCell) }, nodes)
                            return@also
                        }
                    }

                }
                else -> super.nodeSelected(position, action, showSpecific)
            }
        }
    }

    /**
     * Clearing link3 after super.release makes any later loader call a no-op.
     */
    override fun release() {
        super.release()
        pagingAdapter = null
        link3 = null
        listenerRegistration.unregister(this)
        secondListenerRegistration.unregister(this)
    }

    /**
     * State is read and written through the presenter argument, which start passes as this.
     */
    private fun startRequest(
        initialSize: Int,
        orderedResults: ArrayList<ElementsNode>,
        otherSourcesMatrixPresenter: OtherSourcesMatrixPresenter,
        model: MatrixModel
    ) {
        // The adapter is created once; if one exists it is only cleared, and pageSize3 and the
        // loader stay unchanged.
        if (otherSourcesMatrixPresenter.pagingAdapter == null) {
            otherSourcesMatrixPresenter.pageSize3 = initialSize
            // With zero items no adapter is made, so pagingAdapter stays null and a later start
            // tries again.
            if (initialSize == 0) {
                otherSourcesMatrixPresenter.view?.hideContent()
            } else {
                // The loader asks for page nextIndex + 1, e.g. nextIndex 2 gives pagination id
                // "3", and runs only while link3 and view are non-null.
                otherSourcesMatrixPresenter.pagingAdapter = PaginatedAdapterController(
                    initialSize, initialSize
                ) { nextIndex ->
                    otherSourcesMatrixPresenter.link3?.let { link ->
                        val nextLink =
                            link.withPaginationId("${nextIndex + 1}")
                        otherSourcesMatrixPresenter.view?.let { view ->
                            val pagedResult = otherSourcesMatrixPresenter.componentUseCase.fetch(nextLink)
                            // The offset is updated before the result is checked, so it happens
                            // whether or not fetch returned a page.
                            otherSourcesMatrixPresenter.updateOffset(otherSourcesMatrixPresenter.pageSize3)
                            if (pagedResult != null) {
                                // the page is already available, show it without a new request
                                otherSourcesMatrixPresenter.pagingAdapter?.addAll(
                                    NodeListBuilder.createNodeList(null, pagedResult, false)
                                )
                                return@PaginatedAdapterController
                            }
                            // When fetch returns nothing, both registrations drop this presenter
                            // and the page is queued on the executor; PagingResultHandler gets the
                            // index, model and merged nodes.
                            otherSourcesMatrixPresenter.listenerRegistration.unregister(otherSourcesMatrixPresenter)
                            otherSourcesMatrixPresenter.secondListenerRegistration.unregister(
                                otherSourcesMatrixPresenter
                            )
                            otherSourcesMatrixPresenter.executor.execute(
                                PresenterTask(otherSourcesMatrixPresenter, 1),
                                ContentLaunchCallback(otherSourcesMatrixPresenter, nextLink, 2),
                                PagingResultHandler(
                                    otherSourcesMatrixPresenter,
                                    nextIndex,
                                    model,
                                    orderedResults
                                )
                            )
                        }
                    }
                }
                otherSourcesMatrixPresenter.view?.showEmpty()
            }
        } else {
            otherSourcesMatrixPresenter.pagingAdapter?.clear()
        }
    }

    /**
     * Pairs without data are dropped; the rest become node lists appended in input order.
     */
    private fun mergeResults(ourOtherDets: List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>)
    : ArrayList<ElementsNode> {
        return ourOtherDets.filter { (_, result) ->
            //if not null
            result.data != null
        }.flatMapTo(ArrayList()) { (otherSource, result) ->
            val data = result.data!!
            val isNetflixLabel = data.label == "Netflix"
            val isNetflixContinueWatching = otherSource.population == "NETFLIX_CW"
            // Continue watching means a NETFLIX_CW population or an ANDROID_TVPROVIDER_CW label.
            val isContinueWatching = isNetflixContinueWatching || data.label == "ANDROID_TVPROVIDER_CW"
            //show only if it has cw enabled otherwise don't create a relevant position for it in the grid
            if (isNetflixContinueWatching && (view as? OtherSourcesMatrixContract.View)?.isAvailable() != true) {
                // A NETFLIX_CW source yields no nodes unless the view is an
                // OtherSourcesMatrixContract.View whose isAvailable is true; other view types
                // count as unavailable.
                emptyList()
            } else {
                NodeListBuilder.createNodeList(
                    null,
                    result.data!!.getComponentData(),
                    isContinueWatching
                )
            }
        }
    }

}
