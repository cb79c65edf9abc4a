/*
 * Shows one template component on handheld screens: a title, a progress bar, a grid of snapshot
 * cards placed at absolute positions, and an optional action button for a link cell. bindComponent
 * builds an ElementsTemplatePresenter and a page loader, then starts the presenter with the
 * component's link. The presenter then calls back showNodeList or clearNodes. populateGrid scales
 * template coordinates to the usable screen width and adds one SnapshotViewHolder per non-link
 * node, keeping them in itemViews. reset releases the presenter, and a main-thread handler
 * schedules a redraw after attach that is cancelled on detach.
 */
package tv.mirada.iris.screens.elements.template

import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.screens.elements.ComponentViewHandheld

import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.ElementsAssemblerImpl
import tv.mirada.iris.assembler.ElementsProviderFactoryDefault
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.ElementsPresenter
import tv.mirada.iris.presenters.ElementsTemplateContract
import tv.mirada.iris.presenters.ElementsTemplatePresenter
import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.screens.elements.cell.SnapshotViewHolder
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.components.pagecomponent.TemplateComponent
import tv.mirada.iris.uiframework.utils.ChannelNodesPresenter
import tv.mirada.iris.uiframework.utils.getScreenWidth
import tv.mirada.iris.uiframework.utils.isCompactScreen
import tv.mirada.iris.uiframework.utils.isTablet
import unnamed.DimensionUtils
import unnamed.TemplateLayoutBinding
import unnamed.BindingUtils

class TemplateHandheldComponentView(
    context: ContextThemeWrapper
) : ComponentViewHandheld(context, null, 0, 0), ElementsTemplateContract.View {

    /**
     * The margin is applied on both sides: 64dp on tablets, 10dp otherwise.
     */
    private val sideMargin = DimensionUtils.dpToPx(
        if (isTablet()) 64 else 10,
        resources
    )
    /**
     * A fixed height is held while loading or empty; populateGrid switches the grid to
     * wrap_content.
     */
    private val gridHeight = DimensionUtils.dpToPx(
        if (isTablet()) 324 else 404,
        resources
    )
    /**
     * Width available to cards. For example, a 1080 px screen with a 30 px margin leaves 1020 px.
     */
    private val contentWidth = getScreenWidth(context) - sideMargin * 2

    private val binding: TemplateLayoutBinding
    /**
     * Filled by populateGrid, emptied by resetGridHeight, and read by the delayed redraw.
     */
    private val itemViews = ArrayList<SnapshotViewHolder>()
    /**
     * Created in bindComponent, then released and nulled in reset.
     */
    override var presenter: ElementsTemplatePresenter? = null
    private var pageLoader: ChannelNodesPresenter? = null
    /**
     * Bound to the main looper, so the posted redraw runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Inflates without attaching, adds the root to this view, then wraps its children; a
        // missing child id throws during construction.
        binding = with(
            LayoutInflater.from(context).inflate(R.layout.elements_template_layout, this, false)
        ) {
            addView(this)
            TemplateLayoutBinding(
                this as ConstraintLayout,
                requireChild(R.id.templateActionButton) as TextView,
                requireChild(R.id.templateErrorCodeTextView) as TextView,
                requireChild(R.id.templateErrorTextView) as TextView,
                requireChild(R.id.templateGrid) as FrameLayout,
                requireChild(R.id.templateProgressBar) as ProgressBar,
                requireChild(R.id.templateTitle) as TextView
            )
        }
    }

    // Finds a required child of the inflated layout, failing when the layout lacks it
    private fun View.requireChild(id: Int): View =
        BindingUtils.findChildViewById(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun reset() {
        super.reset()
        // Released before being dropped so it stops its work; the grid is then emptied too.
        presenter?.release()
        presenter = null
        resetGridHeight()
    }

    override fun bindComponent(model: Component, viewState: Parcelable?, position: Int) {
        super.bindComponent(model, viewState, position)

        val navigator = LaunchContentHelper.View(context, lifecycle)
        val fragmentReference = fragmentRef
        // A component scope must already exist when binding; a null scope throws here.
        val scope = componentScope!!
        // A new presenter is built on every bind. The last argument is whether the owning fragment
        // is resumed, and false when there is no fragment.
        presenter = ElementsTemplatePresenter(
            this,
            componentListener,
            AndroidIrisInterface.getBackgroundTasksService(),
            UseCaseAssembler.createGetElementsComponentUseCase(),
            UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            UseCaseAssembler.createResolveCoverProductImageUseCase(),
            AndroidIrisInterface.getParentalControl(),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService"),
            ElementsAssemblerImpl().provideSelectActionPresenter(this, fragmentReference, navigator),
            AndroidIrisInterface.getPlatform().connectionSettings,
            emptyList(),
            ElementsAssemblerImpl.createRefreshScheduler(scope),
            fragmentReference?.get()?.isResumed ?: false
        )

        // The model must be a TemplateComponent whose extra is an ElementsLink, or the casts
        // throw.
        val elementData = model as TemplateComponent
        // One page loader per bind, shared by every card created in populateGrid.
        pageLoader = ElementsProviderFactoryDefault().createChannelNodesPresenter(componentScope!!)
        (binding.templateTitle as TextView).text = elementData.title
        (binding.templateErrorTextView as TextView).text = null
        (binding.templateErrorCodeTextView as TextView).text = null
        // The spinner stays until populateGrid hides it; the error texts were cleared just above.
        DimensionUtils.setVisible(binding.templateProgressBar as ProgressBar, true)
        resetGridHeight()

        // A cached template is shown at once; otherwise the presenter clears the grid and loads
        // the link in the background.
        presenter?.start(elementData.extra as ElementsLink)
    }


    /**
     * Reports false after reset, because the presenter is then null.
     */
    override fun isResumed() = lifecycle.isResumed && presenter != null


    override fun showNodeList(nodeList: ElementsNodeList, notionalWidth: Int) = populateGrid(nodeList, notionalWidth)

    override fun clearNodes() = resetGridHeight()

    fun populateGrid(content: ElementsNodeList, templateWidth: Int) {
        DimensionUtils.setVisible(binding.templateProgressBar as ProgressBar, false)
        // Removes the cards of any earlier call so repeated results do not stack up.
        resetGridHeight()

        content.title?.let { (binding.templateTitle as TextView).text = it }

        val grid = binding.templateGrid as FrameLayout
        // Wrap content lets the grid grow to fit the absolutely placed cards.
        grid.layoutParams = grid.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }

        // The first list holds link nodes and the second holds all the others; only the others
        // become cards.
        val size = content.nodes.partition { it.cell.type == ElementsCell.Type.LINK }
        // The index of the first link node in the full list; it is -1 when there is none, and then
        // the button is hidden.
        val indexOfSection = content.nodes.indexOf(size.first.firstOrNull())
        val cells = dataModelMapper.mapNodes(size.second) as List<Cell>
        val linkSection = dataModelMapper.mapNodes(size.first).firstOrNull()
        val actionButton = binding.templateActionButton
        DimensionUtils.setVisible(actionButton, linkSection != null)
        // The button selects the link node by its position in the whole node list.
        actionButton.setOnClickListener { presenter?.selectNodeAt(indexOfSection, null, false) }

        // calculate card|grid dimensions
        val physicElementSize = contentWidth.toFloat() / templateWidth
        cells.forEachIndexed { index, cell ->
            SnapshotViewHolder(this, null).also {
                it.presenter = pageLoader
                itemViews.add(it)
            }.also { itemView ->

                val layoutWidth = when (cell.size!!.width) {
                    240 -> (240 * physicElementSize - DimensionUtils.dpToPx(
                        if (isCompactScreen()) 8 else 8,
                        resources
                    )).toInt()
                    480 -> (480 * physicElementSize - DimensionUtils.dpToPx(
                        if (isCompactScreen()) 0 else 12,
                        resources
                    )).toInt()
                    960 -> (960 * physicElementSize - DimensionUtils.dpToPx(
                        if (isCompactScreen()) 0 else 8,
                        resources
                    )).toInt()
                    else -> 0
                }

                // Heights 135 and 270 lose a gap; 540 is scaled with no gap; any other height
                // gives 0.
                val layoutHeight = when (cell.size!!.height) {
                    135 -> (135 * physicElementSize - DimensionUtils.dpToPx(
                        if (isCompactScreen()) 8 else 8,
                        resources
                    )).toInt()
                    270 -> (270 * physicElementSize - DimensionUtils.dpToPx(
                        if (isCompactScreen()) 8 else 8,
                        resources
                    )).toInt()
                    540 -> (540 * physicElementSize).toInt()
                    else -> 0
                }

                // Positions at x 240, 960 and 1440 are scaled plus a gap; any other x, including
                // 0, starts at the left edge.
                val marginStart = when (cell.position!!.x) {
                    240 -> (240 * physicElementSize + DimensionUtils.dpToPx(
                        if (isCompactScreen()) 8 else 8,
                        resources
                    )).toInt()
                    960 -> (960 * physicElementSize + DimensionUtils.dpToPx(
                        if (isCompactScreen()) 0 else 8,
                        resources
                    )).toInt()
                    1440 -> (1440 * physicElementSize + DimensionUtils.dpToPx(
                        if (isCompactScreen()) 0 else 12,
                        resources
                    )).toInt()
                    else -> 0
                }

                // Only y values 270 and 405 move a card down; all others sit at the top.
                val marginTop = when (cell.position!!.y) {
                    270 -> (270 * physicElementSize + DimensionUtils.dpToPx(
                        if (isCompactScreen()) 8 else 8,
                        resources
                    )).toInt()
                    405 -> (405 * physicElementSize + DimensionUtils.dpToPx(
                        if (isCompactScreen()) 15 else 0,
                        resources
                    )).toInt()
                    else -> 0
                }

                val layoutParams = FrameLayout.LayoutParams(layoutWidth, layoutHeight).apply {
                    // Only the start margin adds sideMargin, so cards sit inside the content area;
                    // top margins do not.
                    this.marginStart = marginStart + sideMargin
                    topMargin = marginTop
                }
                // The view is added to the grid before bind fills it.
                grid.addView(itemView.view, layoutParams)
                // A card's index counts cells only; the presenter selects in the whole list.
                itemView.bind(index, { _, _, _ -> presenter?.selectNodeAt(content.nodes.indexOf(size.second[index]), null, false) }, cell)
            }
        }
    }

    fun resetGridHeight() {
        // The holders are dropped from the list, but nothing is unbound.
        itemViews.clear()
        val grid = binding.templateGrid as FrameLayout
        grid.removeAllViews()
        // Restores the fixed height used while loading or empty.
        grid.layoutParams = grid.layoutParams.apply { height = gridHeight }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handler.run {
            // Drops any pending redraw, so each attach restarts the 60-second wait.
            removeCallbacksAndMessages(null)
            // Schedules one redraw of the cards 60 seconds after the view is attached.
            postDelayed({ itemViews.forEach { it.view.invalidate() } }, 60000L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending redraw so it never runs while the view is detached.
        handler.removeCallbacksAndMessages(null)
    }
}
