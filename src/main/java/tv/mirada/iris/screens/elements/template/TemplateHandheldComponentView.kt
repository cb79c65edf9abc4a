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

import unnamed.BackgroundTasksService
import unnamed.ButtonClickHandler
import unnamed.CardMapper
import unnamed.CellType2
import unnamed.ChannelState
import unnamed.ComponentModel
import unnamed.DataFetchCallback
import unnamed.DeliverySelector
import unnamed.DimensionUtils
import unnamed.ElementData
import unnamed.ElementItemView
import unnamed.ElementsLink
import unnamed.ElementsTemplateView
import unnamed.FetchTask
import unnamed.FilteredSectionPresenter
import unnamed.FragmentNavigator
import unnamed.IrisRuntime
import unnamed.ItemClickAction
import unnamed.PresenterContract
import unnamed.RefreshRunnable
import unnamed.ServiceFactory
import unnamed.ServiceHolder2
import unnamed.ServiceLocator
import unnamed.TemplateLayoutBinding
import unnamed.BindingUtils
import unnamed.ViewUtils2

class TemplateHandheldComponentView(
    context: ContextThemeWrapper
) : ComponentViewHandheld(context, null, 0, 0), ElementsTemplateView {

    private val sideMargin = DimensionUtils.dpToPx(
        if (ViewUtils2.isTablet()) 64 else 10,
        resources
    )
    private val gridHeight = DimensionUtils.dpToPx(
        if (ViewUtils2.isTablet()) 324 else 404,
        resources
    )
    private val contentWidth = ViewUtils2.getScreenWidth(context) - sideMargin * 2

    private val binding: TemplateLayoutBinding
    private val itemViews = ArrayList<ElementItemView>()
    private var presenter: FilteredSectionPresenter? = null
    private var pageLoader: DeliverySelector? = null
    private val handler = Handler(Looper.getMainLooper())

    init {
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

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.stopRefresh()
        presenter = null
        resetGridHeight()
    }

    override fun bindElement(model: ComponentModel, viewState: Parcelable?, position: Int) {
        super.bindElement(model, viewState, position)

        val serviceFactory = ServiceFactory()
        val navigator = FragmentNavigator(context, this)
        val fragmentReference = fragmentRef
        // Throws if the component has no scope at bind time.
        val scope = componentScope!!
        presenter = FilteredSectionPresenter(
            this,
            componentListener,
            IrisRuntime.getBackgroundTasksService(),
            ServiceHolder2.getContentService(),
            ServiceHolder2.getDeliverySelector(),
            ServiceHolder2.getPlaybackService(),
            IrisRuntime.getParentalControl(),
            ServiceHolder2.getService("ChannelService"),
            ServiceHolder2.getService("ProfileService"),
            serviceFactory.createActionHandler(this, fragmentReference, navigator),
            IrisRuntime.configuration.platformSettings,
            ServiceFactory.createActionList(),
            ServiceFactory.createSectionLoader(scope),
            fragmentReference?.get()?.isResumed ?: false
        )

        val elementData = model as ElementData
        pageLoader = ServiceLocator.deliverySelectorFactory.create(componentScope!!)
        (binding.templateTitle as TextView).text = elementData.title
        (binding.templateErrorTextView as TextView).text = null
        (binding.templateErrorCodeTextView as TextView).text = null
        DimensionUtils.setVisible(binding.templateProgressBar as ProgressBar, true)
        resetGridHeight()

        presenter?.let { sectionPresenter ->
            val link = elementData.link as ElementsLink
            // Show the cached section right away, otherwise load it in the background
            val section = sectionPresenter.sectionCache.find(link)
            if (section != null) {
                val content = sectionPresenter.contentMapper.map(section, true)
                val pagination = section.pagination
                // With no pagination the page falls back to 0.
                sectionPresenter.currentPage = pagination?.page ?: 0
                sectionPresenter.showContent(content)
                // A cached section is shown at once, and its data is loaded only when the mapped
                // content has a data URL.
                content.dataUrl?.let { sectionPresenter.loadData(it, section) }
            } else {
                // Listeners are added only on the uncached path, before the background fetch
                // starts.
                sectionPresenter.channelService.addListener(sectionPresenter)
                sectionPresenter.profileService.addListener(sectionPresenter)
                (sectionPresenter.backgroundTasksService as BackgroundTasksService).execute(
                    FetchTask(sectionPresenter, 3),
                    DataFetchCallback(sectionPresenter, link),
                    DataFetchCallback(sectionPresenter, link)
                )
            }
        }
    }

    override fun getPresenter(): PresenterContract? = presenter

    /**
     * Resumed requires a bound presenter as well as a resumed lifecycle.
     */
    override fun isResumed() = lifecycle.isResumed && presenter != null


    fun populateGrid(content: ChannelState, templateWidth: Int) {
        DimensionUtils.setVisible(binding.templateProgressBar as ProgressBar, false)
        resetGridHeight()

        content.title?.let { (binding.templateTitle as TextView).text = it }

        val grid = binding.templateGrid as FrameLayout
        // The grid drops its fixed placeholder height so it can wrap the cards that are about to
        // be added.
        grid.layoutParams = grid.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }

        // LINK cells drive the action button; every other cell becomes a card. Only the first link
        // is used.
        val size = content.elements.partition { it.element.type == CellType2.LINK }
        // Is -1 when there is no link cell, because indexOf(null) is not found in the list.
        val indexOfSection = content.elements.indexOf(size.first.firstOrNull())
        val cells = (dataModelMapper as CardMapper).mapElements(size.second)
        val linkSection = (dataModelMapper as CardMapper).mapElements(size.first).firstOrNull()
        val actionButton = binding.templateActionButton
        DimensionUtils.setVisible(actionButton, linkSection != null)
        actionButton.setOnClickListener(ButtonClickHandler(this, indexOfSection, linkSection, 2))

        // calculate card|grid dimensions
        val physicElementSize = contentWidth.toFloat() / templateWidth
        cells.forEachIndexed { index, cell ->
            ElementItemView(this, null).also {
                it.loader = pageLoader
                itemViews.add(it)
            }.also { itemView ->

                val layoutWidth = when (cell.size!!.width) {
                    // Each width is the cell's design width scaled to screen pixels, less a dp gap
                    // so neighbouring cards do not touch. For example, with contentWidth 1080 and
                    // templateWidth 1920 the scale is 0.5625, so 480 becomes 270px less the 12dp
                    // gap on non-compact screens.
                    240 -> (240 * physicElementSize - DimensionUtils.dpToPx(
                        if (ViewUtils2.isCompact()) 8 else 8,
                        resources
                    )).toInt()
                    480 -> (480 * physicElementSize - DimensionUtils.dpToPx(
                        if (ViewUtils2.isCompact()) 0 else 12,
                        resources
                    )).toInt()
                    960 -> (960 * physicElementSize - DimensionUtils.dpToPx(
                        if (ViewUtils2.isCompact()) 0 else 8,
                        resources
                    )).toInt()
                    else -> 0
                }

                // Heights follow the same rule: 135 and 270 lose 8dp, 540 is scaled with no gap,
                // and any other height gives 0.
                val layoutHeight = when (cell.size!!.height) {
                    135 -> (135 * physicElementSize - DimensionUtils.dpToPx(
                        if (ViewUtils2.isCompact()) 8 else 8,
                        resources
                    )).toInt()
                    270 -> (270 * physicElementSize - DimensionUtils.dpToPx(
                        if (ViewUtils2.isCompact()) 8 else 8,
                        resources
                    )).toInt()
                    540 -> (540 * physicElementSize).toInt()
                    else -> 0
                }

                // Offsets add the dp gap rather than subtract it, so a card moves past the gap of
                // the card before it. Any other x gives 0, placing the card at the left edge.
                val marginStart = when (cell.position!!.x) {
                    240 -> (240 * physicElementSize + DimensionUtils.dpToPx(
                        if (ViewUtils2.isCompact()) 8 else 8,
                        resources
                    )).toInt()
                    960 -> (960 * physicElementSize + DimensionUtils.dpToPx(
                        if (ViewUtils2.isCompact()) 0 else 8,
                        resources
                    )).toInt()
                    1440 -> (1440 * physicElementSize + DimensionUtils.dpToPx(
                        if (ViewUtils2.isCompact()) 0 else 12,
                        resources
                    )).toInt()
                    else -> 0
                }

                // A y of 405 adds 15dp only on compact screens; any other y except 270 gives top
                // margin 0.
                val marginTop = when (cell.position!!.y) {
                    270 -> (270 * physicElementSize + DimensionUtils.dpToPx(
                        if (ViewUtils2.isCompact()) 8 else 8,
                        resources
                    )).toInt()
                    405 -> (405 * physicElementSize + DimensionUtils.dpToPx(
                        if (ViewUtils2.isCompact()) 15 else 0,
                        resources
                    )).toInt()
                    else -> 0
                }

                val layoutParams = FrameLayout.LayoutParams(layoutWidth, layoutHeight).apply {
                    // sideMargin is added here because the offsets are measured from the content
                    // area, not from the grid's edge.
                    this.marginStart = marginStart + sideMargin
                    topMargin = marginTop
                }
                grid.addView(itemView.view, layoutParams)
                itemView.bind(index, ItemClickAction(this, 11), cell)
            }
        }
    }

    /**
     * Clears the old cards and restores the fixed height, so the space stays reserved while
     * loading. Called on bind, on release and before each population, so cards never pile up.
     */
    fun resetGridHeight() {
        itemViews.clear()
        val grid = binding.templateGrid as FrameLayout
        grid.removeAllViews()
        grid.layoutParams = grid.layoutParams.apply { height = gridHeight }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handler.run {
            // Clears any pending refresh first so that reattaching does not queue a second one.
            removeCallbacksAndMessages(null)
            // Schedules one refresh 60 seconds after the view is attached.
            postDelayed(RefreshRunnable(this@TemplateHandheldComponentView, 2), 60000L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending refresh so it cannot run after the view has left the window.
        handler.removeCallbacksAndMessages(null)
    }
}
