/*
 * Shows a matrix component as a three-column grid whose cells are loaded a page at a time through
 * the presenter's paging controller. bindComponent builds a new ElementsMatrixPresenter and
 * MatrixAdapter for each bound component. It shows the progress bar, starts the presenter with the
 * matrix's id, counts, link and query, gives the adapter the presenter's paging controller and
 * restores the saved scroll state. The presenter then drives the view through the contract: the
 * loading, error and empty calls switch between the progress bar and the message. showFocusedIndex
 * swaps in a new paging controller, and setVisibleRange shows the grid and redraws the given
 * cells. reset releases the presenter and drops the adapter, and saveState returns the layout
 * manager state that a later bind gets back.
 */
package tv.mirada.iris.screens.elements.matrix

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.ElementsAssemblerImpl
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.ElementsMatrixContract
import tv.mirada.iris.presenters.ElementsMatrixPresenter
import tv.mirada.iris.presenters.PaginatedAdapterController
import tv.mirada.iris.presenters.model.MatrixModel
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.components.pagecomponent.MatrixComponent
import tv.mirada.iris.uiframework.utils.setVisible

/**
 * A matrix component: a grid of the component's cells, fetched a page at a time as the grid reads
 * them.
 */
class MatrixHandheldComponentView(context: Context) : ComponentViewHandheld(context, null, 0, 0),
    ElementsMatrixContract.View {

    override var presenter: ElementsMatrixPresenter? = null

    private val progressBar = ProgressBar(context)
    private val messageView = TextView(context)
    /**
     * The grid, the progress bar and the message are added in that order, so in the default
     * drawing order the later views are drawn over the grid.
     */
    val recyclerView = RecyclerView(context).also {
        it.layoutManager = GridLayoutManager(context, COLUMNS)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
    private var matrixAdapter: MatrixAdapter? = null

    override fun bindComponent(component: Component, state: Parcelable?, position: Int) {
        super.bindComponent(component, state, position)
        val matrix = component as MatrixComponent
        // A local copy is used for both the select-action presenter and the resumed flag; a
        // missing or released fragment gives false for the flag.
        val fragmentRef = fragmentRef
        presenter = ElementsMatrixPresenter(
            this,
            componentListener,
            AndroidIrisInterface.getBackgroundTasksService(),
            UseCaseAssembler.createGetElementsComponentUseCase(),
            UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            UseCaseAssembler.createResolveCoverProductImageUseCase(),
            AndroidIrisInterface.getParentalControl(),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService"),
            ElementsAssemblerImpl().provideSelectActionPresenter(this, fragmentRef, LaunchContentHelper.View(context, lifecycle)),
            AndroidIrisInterface.getPlatform().connectionSettings,
            ElementsAssemblerImpl.createRefreshScheduler(componentScope!!),
            fragmentRef?.get()?.isResumed == true
        )
        // When the view has not been laid out yet, its width is 0 and the screen width is used,
        // for example 1080 pixels with 3 columns.
        val adapter = MatrixAdapter(dataModelMapper).also {
            it.updateCellSize(matrix.imageType, width.takeIf { w -> w > 0 } ?: resources.displayMetrics.widthPixels, COLUMNS)
            // A tapped cell runs its select action.
            it.viewBinder = { _, index, _ ->
                presenter?.pagingAdapter?.getItem(index)?.cell?.select?.let { action ->
                    presenter?.onItemSelected(index, action, false)
                }
                Unit
            }
        }
        // Kept so that showFocusedIndex and setVisibleRange can reach the adapter; reset clears
        // it.
        matrixAdapter = adapter
        showLoading()
        // extra must be an ElementsLink: anything else, null included, makes the cast throw.
        presenter?.start(MatrixModel(matrix.id, matrix.nodesCount, matrix.nodesPerPage, matrix.extra as ElementsLink,
            null, matrix.query, null))
        // The controller is read after start, so the adapter gets the one the presenter holds at
        // that point.
        adapter.paginatedController = presenter?.pagingAdapter
        recyclerView.adapter = adapter
        // The adapter is set first, so the restored scroll position has cells to apply to.
        recyclerView.layoutManager?.onRestoreInstanceState(state)
    }

    /**
     * Releases the presenter before dropping it, and detaches the adapter so the grid keeps no
     * cells from the previous component.
     */
    override fun reset() {
        super.reset()
        presenter?.release()
        presenter = null
        recyclerView.adapter = null
        matrixAdapter = null
    }

    /**
     * Null when no layout manager is set; otherwise it is the value that comes back as state in
     * bindComponent.
     */
    override fun saveState(): Parcelable? = recyclerView.layoutManager?.onSaveInstanceState()

    override fun showLoading() {
        progressBar.setVisible(true)
        messageView.setVisible(false)
    }

    override fun showError() {
        progressBar.setVisible(false)
        messageView.setText(R.string.page_loading_error_message)
        messageView.setVisible(true)
    }

    override fun showEmpty() {
        progressBar.setVisible(false)
        messageView.setText(R.string.page_empty_error_message)
        messageView.setVisible(true)
    }

    /**
     * The message view is left as it is; only the progress bar and the grid are hidden.
     */
    override fun hideContent() {
        progressBar.setVisible(false)
        recyclerView.setVisible(false)
    }

    // The count of the matrix's nodes that the middleware's answer gives (the what's-on matrix
    // starts with one page of 24): the grid pages over that many cells.
    override fun showFocusedIndex(index: Int) {
        // A new controller is built from index with the old page size and loader; without a
        // current controller, the result is null.
        presenter?.pagingAdapter = presenter?.pagingAdapter?.let { PaginatedAdapterController(index, it.pageSize, it.pageLoader) }
        matrixAdapter?.paginatedController = presenter?.pagingAdapter
        // A full rebind, because every position may map to a different page under the new
        // controller.
        matrixAdapter?.notifyDataSetChanged()
    }

    override fun setVisibleRange(range: IntRange) {
        progressBar.setVisible(false)
        recyclerView.setVisible(true)
        // The count covers both ends: 0..23 redraws 24 cells from position 0.
        matrixAdapter?.notifyItemRangeChanged(range.first, range.last - range.first + 1)
    }

    private companion object {
        /**
         * Used both for the grid's span count and for the cell size the adapter computes.
         */
        const val COLUMNS = 3
    }
}
