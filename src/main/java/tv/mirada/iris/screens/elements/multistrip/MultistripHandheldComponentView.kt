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
import tv.mirada.iris.screens.elements.ComponentViewHandheld
import unnamed.ActionBuilder
import unnamed.BackgroundTasksService
import unnamed.CardItem
import unnamed.CardMapper
import unnamed.CellType2
import unnamed.ChannelListAdapter
import unnamed.ChannelState
import unnamed.ChannelStrip
import unnamed.Checks
import unnamed.ClickHandler2
import unnamed.ComponentModel
import unnamed.ComponentPresenter
import unnamed.ConfirmAction
import unnamed.DimensionUtils
import unnamed.CoreHolder
import unnamed.Coroutines
import unnamed.DialogActionListener
import unnamed.DialogClickListener
import unnamed.ElementNodeView
import unnamed.ElementsLink
import unnamed.ElementsLoader
import unnamed.ElementsNode
import unnamed.ItemActionListener
import unnamed.JobHandle
import unnamed.ListUtils
import unnamed.MultistripModel
import unnamed.MultistripPresenter
import unnamed.MultistripRefreshJob
import unnamed.MultistripView
import unnamed.NodeActionHandler
import unnamed.NodeHandlers
import unnamed.PresenterAction
import unnamed.PresenterTask
import unnamed.RefreshCallback
import unnamed.ServiceLocator
import unnamed.StripGroup
import unnamed.ValueChecks
import unnamed.ViewBindings
import unnamed.BindingUtils
import unnamed.AppContext

class MultistripHandheldComponentView(context: ContextThemeWrapper) :
    ComponentViewHandheld(context, null, 0, 0), MultistripView {

    @JvmField
    val timeoutMillis: Long = 300000L

    @JvmField
    val binding: ViewBindings = LayoutInflater.from(context)
        .inflate(R.layout.elements_multistrip_layout, this, false)
        .run {
            addView(this)

            // Remember the last looked-up id so a missing view can be reported
            var id = R.id.errorCodeTextView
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
                                    return@run ViewBindings(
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
            // Reached only when one of the required child views is missing.
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    @JvmField
    var presenter: MultistripPresenter? = null
    lateinit var multistripAdapter: ChannelListAdapter

    @JvmField
    var elementsLink: MultistripModel? = null
    @JvmField
    var refreshJob: JobHandle? = null
    @JvmField
    var savedState: Parcelable? = null

    override fun showDeleteError() {
        Checks.showAlertDialog(
            context,
            R.string.alert_dialog_warning_title,
            getContext().getString(R.string.iris_error_cw_delete_item_code),
            getContext().getString(R.string.iris_error_cw_delete_item),
            R.string.iris_dialog_ok,
            DialogClickListener(7),
            null,
            null
        )
    }

    private fun setViewMoreViews(groups: ArrayList<StripGroup>) {
        (binding.viewMoreContainer as FrameLayout).removeAllViews()
        // On tablets with scaled density above 1.5, the container is pulled up by 34 dp via a
        // negative bottom margin.
        if (ActionBuilder.isTablet() && resources.displayMetrics.scaledDensity > 1.5) {
            (binding.viewMoreContainer as FrameLayout).layoutParams.apply {
                val params = this as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    DimensionUtils.dpToPx(-34, resources)
            }
        }
        var index = 0
        var linkIndex = 0
        for (group in groups) {
            for (cell in group.cells as Iterable<ElementsNode>) {
                if (cell.kind.type() == CellType2.LINK || cell.kind.type() == CellType2.DELETE) {
                    val elementNodeView = ElementNodeView(context)
                    elementNodeView.setElementsNode(cell)
                    // Index minus linkIndex counts the regular cells seen before this entry.
                    elementNodeView.setIndex(index - linkIndex)
                    elementNodeView.setOnClickListener(ClickHandler2(2, this, cell, group))
                    (binding.viewMoreContainer as FrameLayout).addView(elementNodeView)
                    linkIndex++
                }
                index++
            }
        }
    }

    fun updateStrips(state: ChannelState) {
        // The adapter is cleared first, so a missing model leaves an empty strip rather than stale
        // items.
        multistripAdapter.setVisibleItems(listOf())
        val elementsLink = elementsLink ?: return

        val currentPresenter = presenter!!
        val transparentMode = ActionBuilder.isTransparentMode()
        val newStripGroups = ArrayList<StripGroup>()
        val currentState = currentPresenter.state
        if (currentState != null) {
            val strips = currentState.strips
            if (strips != null) {
                for (strip in strips as List<ChannelStrip>) {
                    // Count is the smaller of maxItems and the number of cells, or all cells when
                    // maxItems is absent.
                    val maxItems = strip.maxItems
                    var count: Int
                    if (maxItems != null) {
                        count = maxItems.toInt()
                        if (strip.cells.size < count) {
                            count = strip.cells.size
                        }
                    } else {
                        count = strip.cells.size
                    }
                    val isMostWatched = strip.stripType == "MOST_WATCHED_CHANNELS"
                    val linkPosition = strip.cells.indexOfFirst { (it as ElementsNode).kind.type() == CellType2.LINK }
                    // Limit the strip to its maximum size while keeping its link cell
                    val cells = if (linkPosition != -1) {
                        // When the link is not first, it takes one of the count slots and is moved
                        // to the front, so the strip shows count-1 regular cells plus the link.
                        // Example: maxItems 5, link at position 7 gives the link followed by cells
                        // 0..3.
                        if (linkPosition != 0) {
                            val link = strip.cells[linkPosition]
                            count--
                            ListUtils.combine(link, strip.cells.subList(0, count))
                        } else if (count == 1) {
                            ArrayList<Any?>()
                        } else {
                            // Most-watched strips get one extra slot here, so the leading link
                            // does not use up one of their regular cells.
                            if (isMostWatched) {
                                count++
                            }
                            val link = strip.cells[linkPosition]
                            // The limit is clamped again because the increment above can push it
                            // past the number of cells.
                            if (strip.cells.size < count) {
                                count = strip.cells.size
                            }
                            // In transparent mode the link goes after the regular cells instead of
                            // before them. Both branches skip index 0, the link itself, so it
                            // appears only once.
                            if (transparentMode) {
                                val linkOnly = ListUtils.combine(link, emptyList<Any?>())
                                ListUtils.combineAll(strip.cells.subList(1, count), linkOnly)
                            } else {
                                ListUtils.combine(link, strip.cells.subList(1, count))
                            }
                        }
                    } else {
                        // With no link cell, the strip is simply truncated to count. Count never
                        // exceeds the cell count, because it was clamped above.
                        strip.cells.subList(0, count)
                    }
                    newStripGroups.add(StripGroup(strip.title, cells, isMostWatched))
                }
            }
        }

        val titleCellList = ArrayList<Any?>()
        for (group in newStripGroups) {
            // The filtered list is discarded, so group cells are not changed by this loop.
            if (group.isMostWatched as Boolean) {
                (group.cells as Iterable<*>).filter {
                    val cell = it as ElementsNode
                    ValueChecks.hasValue(cell.details?.extra) || cell.kind.type() == CellType2.LINK
                }
            }
        }

        // The position counter runs across all groups, so every card gets a unique index in the
        // whole multistrip. Example: groups of 3 and 2 cards give indices 0..2 and 3..4.
        var cellIndex = 0
        for (group in newStripGroups) {
            // Only regular cells become cards; link and delete cells are shown separately as
            // view-more entries.
            val cellNodes = (group.cells as Iterable<*>).filter { (it as ElementsNode).kind.type() == CellType2.CELL }
            val cards = (dataModelMapper as CardMapper).map(cellNodes)
            for (card in cards) {
                (card as CardItem).posInMultistrip = cellIndex
                cellIndex++
            }
            // Empty groups add nothing to the flat list and get no first or last flags.
            if (cards.isNotEmpty()) {
                (ListUtils.first(cards) as CardItem).isFirstCellInStrip = true
                (ListUtils.last(cards) as CardItem).isLastCellInStrip = true
                titleCellList.addAll(cards)
            }
        }

        multistripAdapter.setVisibleItems(titleCellList)
        multistripAdapter.items = newStripGroups

        (state.strips as List<ChannelStrip>?)?.forEachIndexed { index, channelStrip ->
            if (channelStrip.stripType == "MOST_WATCHED_CHANNELS") {
                // The previous refresh job is cancelled before starting a new one, so at most one
                // most-watched refresh runs for this view.
                refreshJob?.cancel(null)
                refreshJob = componentScope?.let {
                    Coroutines.launch(it, null, 0, MultistripRefreshJob(this, null), 3)
                }
            }
            channelStrip.cells = newStripGroups[index].cells as List<ElementsNode>
        }
        presenter?.state = state
        // A state restored in bind takes priority. Otherwise the current scroll position is
        // captured before the layout manager is reset. It is then cleared so later updates capture
        // fresh positions.
        savedState = savedState ?: ((binding.stripRecyclerView as RecyclerView).layoutManager?.onSaveInstanceState())
        (binding.stripRecyclerView as RecyclerView).layoutManager?.onRestoreInstanceState(savedState)
        savedState = null

        DimensionUtils.setVisible(binding.stripProgressBar as ProgressBar, false)
        val groupTitle = binding.groupTitle as AppCompatTextView
        groupTitle.text = state.title ?: elementsLink.title
        DimensionUtils.setVisible(groupTitle, !groupTitle.text.isNullOrEmpty())

        setViewMoreViews(newStripGroups)
    }

    override fun getPresenter(): ComponentPresenter? {
        return presenter
    }

    override fun bind(model: ComponentModel?, parcelable: Parcelable?, position: Int) {
        super.bind(model, parcelable, position)

        val multistripContent = model as MultistripModel
        val elementsLink = multistripContent.link as ElementsLink
        this.elementsLink = multistripContent
        // The restored scroll state is kept until updateStrips applies it.
        savedState = parcelable
        val appContext = CoreHolder.applicationContext
        val nodeHandlers = NodeHandlers()
        val nodeActionHandler = NodeActionHandler(context, this)
        val listener = componentListener
        val fragmentReference = fragmentRef
        // bind requires componentScope to be set; otherwise this throws.
        val scope = componentScope!!
        val backgroundTasksService = AppContext.backgroundTasksService
        val elementsLoader = ServiceLocator.createElementsLoader()
        val recordingService = ServiceLocator.createRecordingService()
        val purchaseService = ServiceLocator.createPurchaseService()
        val parentalControl = AppContext.parentalControl
        val elementsService = AppContext.elementsService
        val elementsServiceLoader = ElementsLoader(elementsService, 0)
        val contentService = ServiceLocator.createElementsService()
        val channelService = ServiceLocator.getService("ChannelService")
        val profileService = ServiceLocator.getService("ProfileService")
        val navigation = nodeHandlers.createNavigation(this, fragmentReference, nodeActionHandler)
        val config = AppContext.settings.config
        val artworkLoaderFactory = CoreHolder.artworkLoaderFactory
        val nodeData = NodeHandlers.createNodeData()
        val stateBuilder = NodeHandlers.createStateBuilder(scope)
        val isFragmentResumed = fragmentReference?.get()?.isResumed == true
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
            isFragmentResumed,
            PresenterAction(4)
        )

        multistripAdapter.onItemClick = ItemActionListener(this, 10)
        multistripAdapter.imageLoader = artworkLoaderFactory.create(componentScope!!)

        multistripAdapter.setVisibleItems(listOf())
        (binding.errorCodeTextView as TextView).text = null
        binding.errorTextView.text = null
        DimensionUtils.setVisible(binding.stripProgressBar as ProgressBar, true)

        val presenter = this.presenter
        if (presenter != null) {
            // A cached entry is shown immediately and then refreshed in the background. Only a
            // cache miss goes through a full background load.
            val cacheEntry = presenter.elementsCache.find(elementsLink)
            if (cacheEntry != null) {
                val channelState = presenter.stateMapper.toState(cacheEntry, true)
                presenter.showState(channelState, elementsLink)
                val key = channelState.key
                if (key != null) {
                    presenter.refresh(key, cacheEntry)
                }
            } else {
                // Before a fresh load, existing service subscriptions are dropped so the presenter
                // is not subscribed twice.
                if (presenter.isSubscribed) {
                    presenter.channelService.unsubscribe(presenter)
                    presenter.profileService.unsubscribe(presenter)
                    presenter.isSubscribed = false
                }
                val task = PresenterTask(presenter, 0)
                val resultCallback = RefreshCallback(presenter, elementsLink)
                val errorCallback = RefreshCallback(presenter, elementsLink)
                (presenter.backgroundTasks as BackgroundTasksService).execute(task, resultCallback, errorCallback)
            }
        }
    }

    override fun isResumed(): Boolean {
        // The view counts as resumed only while it is bound to a presenter, which destroy clears.
        return lifecycle.isResumed && presenter != null
    }

    override fun getSavedState(): Parcelable? {
        // A pending restored state is returned as is, so it is not overwritten by the current, not
        // yet restored, position.
        return if (savedState == null) {
            (binding.stripRecyclerView as RecyclerView).layoutManager?.onSaveInstanceState()
        } else {
            savedState
        }
    }

    fun showRemoveStripDialog(stripTitle: String?, listener: ConfirmAction) {
        Checks.showAlertDialog(
            context,
            R.string.container_magazine_remove_strip_popup_title,
            null,
            stripTitle?.let { getContext().getString(R.string.container_magazine_remove_strip_popup_text, it) },
            R.string.iris_dialog_ok,
            DialogActionListener(1, listener),
            R.string.GENERIC_CANCEL,
            DialogClickListener(6)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        multistripAdapter.attach(binding.stripRecyclerView as RecyclerView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        multistripAdapter.detach()
    }

    override fun destroy() {
        super.destroy()
        // The presenter is destroyed before its reference is cleared. After this call,
        // updateStrips returns early because elementsLink is null.
        presenter?.destroy()
        presenter = null
        elementsLink = null
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }

}
