/*
 * Shows a handheld page component made of several horizontal strips of cells, with text buttons
 * for each strip's link and delete cells. bindComponent builds a MultistripModel and a new
 * MultistripPresenter, resets the views and starts the presenter. The presenter returns data
 * through showNodeList, which calls updateStrips. updateStrips trims each strip, turns its plain
 * cells into cards for multistripAdapter, restores the scroll position and rebuilds the link
 * buttons. A strip whose population is most-watched also schedules another render through
 * refreshJob, and reset clears presenter and elementsLink so that later updates return early.
 */
package tv.mirada.iris.screens.elements.multistrip

import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogFromResId
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.ElementsAssemblerImpl
import tv.mirada.iris.assembler.ElementsProviderFactoryDefault
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.ExecuteSelectNodeActionUseCase
import tv.mirada.iris.presenters.MultiStripContract
import tv.mirada.iris.presenters.MultistripPresenter
import tv.mirada.iris.presenters.model.ElementsMultistrip
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.presenters.model.MultistripModel
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.components.pagecomponent.MultistripComponent
import tv.mirada.iris.uiframework.utils.isTablet
import unnamed.DimensionUtils
import unnamed.ListUtils
import unnamed.StripGroup
import unnamed.BindingUtils

class MultistripHandheldComponentView(context: ContextThemeWrapper) :
    ComponentViewHandheld(context, null, 0, 0), MultiStripContract.View {

    /**
     * The delay before a most-watched strip is rendered again; 300000 ms is five minutes.
     */
    @JvmField
    val timeoutMillis: Long = 300000L

    /**
     * Each required child is looked up in turn, and id always holds the one currently being looked
     * up, so the exception at the end names the first view that is missing.
     */
    @JvmField
    val binding: MultistripBinding = LayoutInflater.from(context)
        .inflate(R.layout.elements_multistrip_layout, this, false)
        .run {
            // With attachToRoot false, inflate returns the inflated root rather than this
            // component, so it has to be added here by hand, and this inside run refers to that
            // root.
            addView(this)

            // Remember the last looked-up id so a missing view can be reported
            var id = R.id.errorCodeTextView
            // Each result is cast to a nullable type, so a missing view gives null and falls
            // through to the throw below; a view of the wrong class would throw ClassCastException
            // instead.
            val errorCodeTextView = BindingUtils.findChildViewById(R.id.errorCodeTextView, this) as TextView?
            if (errorCodeTextView != null) {
                id = R.id.errorTextView
                val errorTextView = BindingUtils.findChildViewById(R.id.errorTextView, this) as TextView?
                if (errorTextView != null) {
                    id = R.id.groupTitle
                    val groupTitle = BindingUtils.findChildViewById(R.id.groupTitle, this) as AppCompatTextView?
                    if (groupTitle != null) {
                        id = R.id.stripProgressBar
                        val stripProgressBar = BindingUtils.findChildViewById(R.id.stripProgressBar, this) as ProgressBar?
                        if (stripProgressBar != null) {
                            id = R.id.stripRecyclerView
                            val stripRecyclerView =
                                BindingUtils.findChildViewById(R.id.stripRecyclerView, this) as RecyclerView?
                            if (stripRecyclerView != null) {
                                id = R.id.viewMoreContainer
                                val viewMoreContainer =
                                    BindingUtils.findChildViewById(R.id.viewMoreContainer, this) as FrameLayout?
                                if (viewMoreContainer != null) {
                                    // Reached only when all six children were found; the inflated
                                    // root itself must be a ConstraintLayout.
                                    return@run MultistripBinding(
                                        this as ConstraintLayout,
                                        errorCodeTextView,
                                        errorTextView,
                                        groupTitle,
                                        stripProgressBar,
                                        stripRecyclerView,
                                        viewMoreContainer
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // For example, if groupTitle is missing, id is still R.id.groupTitle at this point and
            // its resource name goes into the message.
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    /**
     * Null before bindComponent and after reset; callbacks use safe calls, so they do nothing
     * while it is null.
     */
    override var presenter: MultistripPresenter<MultistripHandheldComponentView>? = null
    lateinit var multistripAdapter: MultistripAdapter

    /**
     * Set in bindComponent and cleared in reset; updateStrips renders nothing while it is null.
     */
    @JvmField
    var elementsLink: MultistripModel? = null
    /**
     * The pending delayed render for a most-watched strip; each new one cancels the previous job.
     */
    @JvmField
    var refreshJob: Job? = null
    /**
     * Layout-manager state handed to bindComponent; updateStrips applies it once and then sets it
     * back to null.
     */
    @JvmField
    var savedState: Parcelable? = null

    /**
     * Shows a warning dialog with the delete-item error code and text; its OK button only closes
     * the dialog.
     */
    override fun showPopUp() {
        showAlertDialogFromResId(
            context,
            R.string.alert_dialog_warning_title,
            getContext().getString(R.string.iris_error_cw_delete_item_code),
            getContext().getString(R.string.iris_error_cw_delete_item),
            R.string.iris_dialog_ok,
            { _, _ -> },
            null,
            null
        )
    }

    /**
     * Rebuilds the link and delete buttons from scratch, so repeated updates do not pile up views.
     */
    private fun setViewMoreViews(groups: ArrayList<StripGroup>) {
        (binding.viewMoreContainer as FrameLayout).removeAllViews()
        // On tablets with a scaled density above 1.5, the container's bottom margin becomes -34 dp
        // converted to pixels.
        if (isTablet() && resources.displayMetrics.scaledDensity > 1.5) {
            (binding.viewMoreContainer as FrameLayout).layoutParams.apply {
                val params = this as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    DimensionUtils.dpToPx(-34, resources)
            }
        }
        // index counts every cell across all groups and linkIndex counts the buttons made so far,
        // so each tag is the button's position minus the buttons before it. For example, with
        // groups [CELL, CELL, LINK] and [LINK, CELL], both buttons get tag 2.
        var index = 0
        var linkIndex = 0
        for (group in groups) {
            for (cell in group.cells as Iterable<ElementsNode>) {
                if (cell.cell.type == ElementsCell.Type.LINK || cell.cell.type == ElementsCell.Type.DELETE) {
                    val elementNodeView = TextView(context)
                    // A cell with no title is labelled with the view_all string.
                    elementNodeView.text = cell.cell.title ?: context.getString(R.string.view_all)
                    elementNodeView.tag = index - linkIndex
                    // The group title is passed on, or an empty string when it is null.
                    elementNodeView.setOnClickListener { presenter?.onNodeSelected(cell, group.title.orEmpty()) }
                    (binding.viewMoreContainer as FrameLayout).addView(elementNodeView)
                    linkIndex++
                }
                index++
            }
        }
    }

    override fun showNodeList(nodeList: ElementsNodeList) = updateStrips(nodeList)

    override fun clearItems() = multistripAdapter.setVisibleItems(listOf<Cell>())

    /**
     * Order matters: trim the strips, filter most-watched groups, map the cards, fill the adapter,
     * schedule the refresh, write back to the state, restore the scroll position, then set the
     * title and link buttons.
     */
    fun updateStrips(state: ElementsNodeList) {
        // The adapter is cleared even when the method returns early because elementsLink is null.
        multistripAdapter.setVisibleItems(listOf<Cell>())
        val elementsLink = elementsLink ?: return

        // The presenter must be set whenever elementsLink is set, otherwise this throws
        // NullPointerException.
        val currentPresenter = presenter!!
        // The link of a strip leads it; no transparent mode is set on this device family.
        val transparentMode = false
        val newStripGroups = ArrayList<StripGroup>()
        val currentState = state
        if (currentState != null) {
            val strips = currentState.multistripNodes
            if (strips != null) {
                for (strip in strips as List<ElementsMultistrip>) {
                    // count is the smaller of position and the list size, or the size when
                    // position is null. For example, position 10 with 6 cells gives 6.
                    val maxItems = strip.position
                    var count: Int
                    if (maxItems != null) {
                        count = maxItems.toInt()
                        if (strip.contentList.size < count) {
                            count = strip.contentList.size
                        }
                    } else {
                        count = strip.contentList.size
                    }
                    val isMostWatched = strip.population == "MOST_WATCHED_CHANNELS"
                    // The index of the first LINK cell, or -1 when the strip has none.
                    val linkPosition = strip.contentList.indexOfFirst { (it as ElementsNode).cell.type == ElementsCell.Type.LINK }
                    // Limit the strip to its maximum size while keeping its link cell
                    val cells = if (linkPosition != -1) {
                        // A link that is not at the front is moved to the front and takes one of
                        // the count slots. For example, with 8 cells, the link at index 3 and
                        // count 5, the result is the link plus regular cells 0 to 3, so 5 in all.
                        if (linkPosition != 0) {
                            val link = strip.contentList[linkPosition]
                            val regularCells = strip.contentList.filterIndexed { i, _ -> i != linkPosition }
                            count--
                            ListUtils.combine(link, regularCells.subList(0, count))
                        } else if (count == 1) {
                            ArrayList<ElementsNode>()
                        } else {
                            // A most-watched strip gets one extra slot for its leading link,
                            // clamped to the list size. For example, with 10 cells and position 6,
                            // it gets the link plus six regular cells, while other strips get the
                            // link plus five.
                            if (isMostWatched) {
                                count++
                            }
                            val link = strip.contentList[linkPosition]
                            if (strip.contentList.size < count) {
                                count = strip.contentList.size
                            }
                            // transparentMode is false here, so the link is always put first.
                            if (transparentMode) {
                                val linkOnly = ListUtils.combine(link, emptyList<ElementsNode>())
                                ListUtils.combineAll(strip.contentList.subList(1, count), linkOnly)
                            } else {
                                ListUtils.combine(link, strip.contentList.subList(1, count))
                            }
                        }
                    } else {
                        // Without a link, the strip simply keeps its first count cells.
                        strip.contentList.subList(0, count)
                    }
                    newStripGroups.add(StripGroup(strip.stripTitle, cells, isMostWatched))
                }
            }
        }

        val titleCellList = ArrayList<Any?>()
        for ((i, group) in newStripGroups.withIndex()) {
            // Most-watched groups keep only their enabled cells and their link cell.
            if (group.isMostWatched as Boolean) {
                // isEnabled must be exactly true, so both null and false are dropped, and DELETE
                // cells are removed from most-watched groups.
                newStripGroups[i] = StripGroup(group.title, (group.cells as Iterable<*>).filter {
                    val cell = it as ElementsNode
                    cell.cell.isEnabled == true || cell.cell.type == ElementsCell.Type.LINK
                }.map { it as ElementsNode }, true)
            }
        }

        // cellIndex keeps counting across groups, so posInMultistrip is a position over all
        // strips. For example, three cards in the first strip get 0 to 2 and the next strip starts
        // at 3.
        var cellIndex = 0
        for (group in newStripGroups) {
            // Only CELL nodes become cards; LINK and DELETE nodes are shown as buttons by
            // setViewMoreViews.
            val cellNodes = (group.cells as Iterable<*>).filter { (it as ElementsNode).cell.type == ElementsCell.Type.CELL }
            val cards = dataModelMapper.mapNodes(cellNodes)
            for (card in cards) {
                (card as Cell).posInMultistrip = cellIndex
                cellIndex++
            }
            // An empty strip adds no cards, and a strip with a single card marks that card as both
            // first and last.
            if (cards.isNotEmpty()) {
                (ListUtils.first(cards) as Cell).isFirstCellInStrip = true
                (ListUtils.last(cards) as Cell).isLastCellInStrip = true
                titleCellList.addAll(cards)
            }
        }

        multistripAdapter.setVisibleItems(titleCellList)
        multistripAdapter.items = newStripGroups

        (state.multistripNodes as List<ElementsMultistrip>?)?.forEachIndexed { index, channelStrip ->
            if (channelStrip.population == "MOST_WATCHED_CHANNELS") {
                refreshJob?.cancel(null)
                refreshJob = componentScope?.launch {
                    // The strips are shown again from the presenter's list every five minutes.
                    delay(timeoutMillis)
                    // The render uses whatever list the presenter holds when the delay ends, which
                    // is the state stored below unless it has been replaced since.
                    presenter?.nodeList?.let { updateStrips(it) }
                }
            }
            // The state is changed in place, so the list kept by the presenter holds the trimmed
            // cells, and a delayed render trims those again.
            channelStrip.contentList = newStripGroups[index].cells as List<ElementsNode>
        }
        presenter?.nodeList = state
        // The state from bindComponent is used once; otherwise the current scroll state is
        // captured before being applied again, so changing the items keeps the scroll position.
        savedState = savedState ?: ((binding.stripRecyclerView as RecyclerView).layoutManager?.onSaveInstanceState())
        (binding.stripRecyclerView as RecyclerView).layoutManager?.onRestoreInstanceState(savedState)
        savedState = null

        DimensionUtils.setVisible(binding.stripProgressBar as ProgressBar, false)
        val groupTitle = binding.groupTitle as AppCompatTextView
        // The title from the node list wins over the group title of the link, and the view is
        // hidden when the text is empty.
        groupTitle.text = state.title ?: elementsLink.groupTitle
        DimensionUtils.setVisible(groupTitle, !groupTitle.text.isNullOrEmpty())

        setViewMoreViews(newStripGroups)
    }

    /**
     * Throws ClassCastException unless model is a MultistripComponent whose extra is an
     * ElementsLink.
     */
    override fun bindComponent(model: Component, parcelable: Parcelable?, position: Int) {
        super.bindComponent(model, parcelable, position)

        val component = model as MultistripComponent
        val elementsLink = component.extra as ElementsLink
        val multistripContent = MultistripModel(component.groupTitle, component.query, elementsLink)
        this.elementsLink = multistripContent
        // Kept until the first updateStrips so that the scroll position can be restored once data
        // arrives.
        savedState = parcelable
        val nodeActionHandler = LaunchContentHelper.View(context, lifecycle)
        val listener = componentListener
        val fragmentReference = fragmentRef
        // Requires componentScope to be set; it is used here and again for the adapter's
        // presenter.
        val scope = componentScope!!
        val backgroundTasksService = AndroidIrisInterface.getBackgroundTasksService()
        val elementsLoader = UseCaseAssembler.createGetElementsComponentUseCase()
        val recordingService = UseCaseAssembler.createSelectDeliveryToBeShownUseCase()
        val purchaseService = UseCaseAssembler.createResolveCoverProductImageUseCase()
        val parentalControl = AndroidIrisInterface.getParentalControl()
        val elementsService = AndroidIrisInterface.getElementsService()
        val elementsServiceLoader = ExecuteSelectNodeActionUseCase(elementsService)
        val contentService = UseCaseAssembler.createExcludeBookmarkUseCase()
        val channelService = UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService")
        val profileService = UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService")
        val navigation = ElementsAssemblerImpl().provideSelectActionPresenter(this, fragmentReference, nodeActionHandler)
        val config = AndroidIrisInterface.getPlatform().connectionSettings
        val artworkLoaderFactory = ElementsProviderFactoryDefault()
        val nodeData = emptyList<Nothing>()
        val stateBuilder = ElementsAssemblerImpl.createRefreshScheduler(scope)
        // False when there is no fragment reference or the fragment is gone.
        val isFragmentResumed = fragmentReference?.get()?.isResumed == true
        // A new presenter is built on every bind; reset is where a presenter is released.
        presenter = MultistripPresenter(
            this,
            listener,
            backgroundTasksService,
            elementsLoader,
            recordingService,
            purchaseService,
            parentalControl,
            elementsServiceLoader,
            contentService,
            channelService,
            profileService,
            navigation,
            config,
            artworkLoaderFactory,
            nodeData,
            stateBuilder,
            isFragmentResumed
        )

        // A tapped card selects its node; the index counts the plain cells of all strips.
        multistripAdapter.viewBinder = { _, index, _ -> presenter?.onCellClick(index, null); Unit }
        multistripAdapter.presenter = artworkLoaderFactory.createChannelNodesPresenter(componentScope!!)

        // The old cards and error texts are cleared, and the spinner is shown until updateStrips
        // hides it.
        multistripAdapter.setVisibleItems(listOf<Cell>())
        (binding.errorCodeTextView as TextView).text = null
        binding.errorTextView.text = null
        DimensionUtils.setVisible(binding.stripProgressBar as ProgressBar, true)

        // A cached component is shown at once and refreshed later; otherwise it is loaded in the
        // background and shown through showNodeList.
        presenter?.start(multistripContent)
    }

    /**
     * A component counts as resumed only when its lifecycle is resumed and it has a presenter.
     */
    override fun isResumed(): Boolean {
        return lifecycle.isResumed && presenter != null
    }

    /**
     * State that has not been applied yet is returned as it is, so it is not lost if the component
     * is saved before data arrives.
     */
    override fun saveState(): Parcelable? {
        return if (savedState == null) {
            (binding.stripRecyclerView as RecyclerView).layoutManager?.onSaveInstanceState()
        } else {
            savedState
        }
    }

    override fun showDialog(message: String, action: () -> Unit) = showRemoveStripDialog(message, action)

    /**
     * With a null title the dialog has no message text; OK runs the listener and Cancel only
     * closes the dialog.
     */
    fun showRemoveStripDialog(stripTitle: String?, listener: () -> Unit) {
        showAlertDialogFromResId(
            context,
            R.string.container_magazine_remove_strip_popup_title,
            null,
            stripTitle?.let { getContext().getString(R.string.container_magazine_remove_strip_popup_text, it) },
            R.string.iris_dialog_ok,
            { _, _ -> listener() },
            R.string.GENERIC_CANCEL,
            { _, _ -> }
        )
    }

    /**
     * The adapter's refresh runs only while the view is attached, starting on attach and stopping
     * in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        multistripAdapter.scheduleRefresh(binding.stripRecyclerView as RecyclerView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multistripAdapter.cancelRefresh()
    }

    override fun reset() {
        super.reset()
        // The presenter is released before its reference is cleared. After this call,
        // updateStrips returns early because elementsLink is null.
        presenter?.release()
        presenter = null
        elementsLink = null
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }

    /**
     * The views of elements_multistrip_layout.
     */
    class MultistripBinding(
        val root: ConstraintLayout,
        val errorCodeTextView: TextView,
        val errorTextView: TextView,
        val groupTitle: AppCompatTextView,
        val stripProgressBar: ProgressBar,
        val stripRecyclerView: RecyclerView,
        val viewMoreContainer: FrameLayout
    )

}
