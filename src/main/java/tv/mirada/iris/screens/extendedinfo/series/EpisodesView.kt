/*
 * Shows a series' episodes as a grid of snapshot cards, with a season picker popup, a loading
 * indicator and a view-more link. showSeasons fills the popup with one item per season, using the
 * list index as the item's order. It then selects the remembered or the initial season.
 * selectSeason passes that season to the presenter, which answers through showNodes, and the
 * chosen index is saved and restored with the view state. The presenter is created lazily and is
 * started and stopped by the hosting fragment's view lifecycle once showSeasons has registered the
 * view as an observer.
 */
package tv.mirada.iris.screens.extendedinfo.series

import tv.mirada.iris.android.androidinterface.model.ImageType

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.GetSeriesEpisodesUseCase
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.extendedinfo.series.EpisodesContract
import tv.mirada.iris.presenters.extendedinfo.series.EpisodesPresenter
import tv.mirada.iris.presenters.parental.SeriesEpisodeParentalControlOverride
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.utils.getScreenWidth
import tv.mirada.iris.uiframework.utils.isPhone
import tv.mirada.iris.uiframework.utils.isTablet
import tv.mirada.iris.uiframework.view.mappings.DefaultElementsDataModelMapper
import unnamed.AppContext
import unnamed.BindingUtils
import unnamed.CardAdapter
import unnamed.DimensionUtils
import unnamed.EpisodesSavedState
import unnamed.RecordingTitleBinding

class EpisodesView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 0), EpisodesContract.View, DefaultLifecycleObserver {
    /**
     * Receives the episode at the tapped position; while null, taps are ignored.
     */
    var onEpisodeClicked: ((Content) -> Unit)? = null
    /**
     * Replaced in showSeasons by a mapper using the series' parental override, so cells are mapped
     * against that series.
     */
    var dataSource = DefaultElementsDataModelMapper(
        AppContext.parentalControl,
        UseCaseAssembler.createGetGenreImageUseCase(),
        UseCaseAssembler.createGetElementsRecordingIconUseCase(),
        Assemblers.systemCurrentTime
    )
    /**
     * Built on first access, which comes from the first season selection, bookmark update,
     * lifecycle event or tap, not from construction; its node builder uses the app-wide parental
     * control.
     */
    private val presenter: EpisodesContract.Presenter by lazy {
        EpisodesPresenter(
            this,
            Assemblers.miradaExecutor(),
            NodeListBuilder(
                UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                UseCaseAssembler.createResolveCoverProductImageUseCase(),
                AppContext.parentalControl,
                AndroidIrisInterface.getPlatform().connectionSettings
            ),
            GetSeriesEpisodesUseCase(AndroidIrisInterface.getContentService()!!, AndroidIrisInterface.getUserService()),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService")
        )
    }
    /**
     * -1 means no season chosen yet, and showSeasons then takes initialSeasonIndex; a restored
     * state may set it beforehand.
     */
    var selectedSeasonIndex = -1
    /**
     * Reports resumed only when the fragment's view lifecycle exists and is at least STARTED.
     * Before the fragment view exists it reports false.
     */
    private val miradaLifecycle: MiradaLifecycle by lazy {
        MiradaLifecycle { fragmentLifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true }
    }
    val binding: RecordingTitleBinding
    val episodesAdapter: CardAdapter
    /**
     * Anchored to the season spinner; each item's order equals its season's index in the list
     * passed to showSeasons.
     */
    val seasonMenu: PopupMenu

    /**
     * FragmentManager.findFragment throws when this view is not inside a fragment; the LiveData
     * value is null while the fragment has no view.
     */
    private val lifecycleOwner: LifecycleOwner?
        get() = FragmentManager.findFragment<Fragment>(this).viewLifecycleOwnerLiveData.value

    private val fragmentLifecycle: Lifecycle?
        get() {
            val lifecycleOwner = lifecycleOwner
            return lifecycleOwner?.lifecycle
        }

    fun setBookmarks(bookmarks: List<*>) {
        // Rebuilds the current episodes with the new list and keeps the current hasMore flag.
        presenter.updateBookmarks(bookmarks)
    }

    /**
     * Alias of setBookmarks.
     */
    fun bindBookmarks(bookmarks: List<*>) = setBookmarks(bookmarks)

    /** The extended info screen's season list: see showSeasons. */
    fun showEpisodes(series: Content, seasons: List<Content>, hasMore: Boolean, initialSeasonIndex: Int) =
        showSeasons(series, seasons, hasMore, initialSeasonIndex)

    /** Empties the list while a new one loads. */
    fun resetEpisodes() {
        // Clearing before showing the spinner leaves an empty grid with the loading indicator
        // until the next showEpisodes.
        episodesAdapter.clear()
        showLoading()
    }

    fun showSeasons(
        series: Content,
        seasons: List<Content>,
        hasMore: Boolean,
        initialSeasonIndex: Int
    ) {
        // Episodes of this series are mapped with an override built from the series itself rather
        // than the plain app-wide control.
        dataSource = DefaultElementsDataModelMapper(
            SeriesEpisodeParentalControlOverride(AppContext.parentalControl, series),
            UseCaseAssembler.createGetGenreImageUseCase(),
            UseCaseAssembler.createGetElementsRecordingIconUseCase(),
            Assemblers.systemCurrentTime
        )
        val seasonSpinner = binding.seasonSpinner as TextView
        DimensionUtils.setVisible(seasonSpinner, true)
        val lifecycle = fragmentLifecycle
        // An androidx lifecycle brings a new observer up to its current state, so calling this
        // while the fragment view is STARTED runs onStart and starts the presenter at once; with
        // no fragment view nothing is registered.
        lifecycle?.addObserver(this)
        // Clearing first keeps repeated calls from stacking duplicate season items.
        seasonMenu.getMenu().clear()
        // With zero or one season the spinner gets no click listener here and loses its compound
        // drawables.
        val clickable = seasons.size > 1
        if (clickable) {
            seasonSpinner.setOnClickListener { seasonMenu.show() }
        } else {
            seasonSpinner.setCompoundDrawables(null, null, null, null)
        }
        for ((index, season) in seasons.withIndex()) {
            // A season without a number gets the generic label instead of a numbered one.
            val seasonTitle = if (season.seasonNumber != null) context.getString(
                R.string.extendedinfo_season_episodes,
                season.seasonNumber
            ) else context.getString(R.string.extendedinfo_season_episodes_other)
            // The order argument carries the index, which the click listener reads back through
            // getOrder to pick the season.
            seasonMenu.getMenu().add(
                Menu.NONE, Menu.NONE,
                index, seasonTitle
            )
        }
        seasonMenu.setOnMenuItemClickListener { menuItem ->
            selectSeason(menuItem.getOrder(), seasons, hasMore)
            true
        }
        // A restored or earlier choice wins over the initial index; for example, a restored 2 with
        // initialSeasonIndex 0 selects season 2.
        if (selectedSeasonIndex < 0) {
            selectedSeasonIndex = initialSeasonIndex
        }
        selectSeason(selectedSeasonIndex, seasons, hasMore)
    }

    fun selectSeason(index: Int, seasons: List<Content>, hasMore: Boolean) {
        if (seasons.isEmpty()) {
            return
        }
        // Indexes past the end are clamped, so 5 with three seasons becomes 2; a negative index is
        // left as is and getOrNull then stops the selection.
        selectedSeasonIndex = index.coerceAtMost(seasons.lastIndex)
        val season = seasons.getOrNull(selectedSeasonIndex) ?: return
        // Menu position matches the list index because items were added in index order.
        val seasonItem = seasonMenu.getMenu().getItem(selectedSeasonIndex)
        (binding.seasonSpinner as TextView).text = seasonItem.title
        // Re-selecting the season already in the presenter shows its cached episodes instead of
        // issuing a new request; a new season first clears the list, then loads.
        presenter.onSeasonSelected(season, hasMore)
    }

    override fun showNodes(nodes: List<*>, bookmarkUpdate: Boolean) = showEpisodes(nodes, bookmarkUpdate)

    override fun showLoading() {
        DimensionUtils.setVisible(binding.loading, true)
    }

    fun showEpisodes(nodes: List<*>, hasMore: Boolean) {
        // Only Cell results are kept, and each is shown with its subtitle removed.
        val items = dataSource.mapNodes(nodes)
        val cells = items.filterIsInstance<Cell>().map { item ->
            item.newEpisodeLabelVisible = true
            item.copy(cellSubtitle = null)
        }
        episodesAdapter.items = cells
        episodesAdapter.notifyDataSetChanged()
        // The view-more link is visible only while more episodes are reported; the loading
        // indicator is hidden once cells are shown.
        DimensionUtils.setVisible(binding.viewMoreTextView as TextView, hasMore)
        DimensionUtils.setVisible(binding.loading as ProgressBar, false)
    }

    /**
     * Presenter start and stop follow the fragment view lifecycle through the observer added in
     * showSeasons.
     */
    override fun onStart(owner: LifecycleOwner) {
        presenter.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        presenter.stop()
    }

    /**
     * Returns the wrapper that checks the fragment view lifecycle on every call.
     */
    override fun getLifecycle(): MiradaLifecycle {
        return miradaLifecycle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A null state is ignored entirely, including the superclass restore.
        val savedState = state as EpisodesSavedState?
        if (savedState != null) {
            super.onRestoreInstanceState(savedState.getSuperState())
            selectedSeasonIndex = savedState.selectedIndex
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The index is saved as is, including -1 when no season was chosen.
        val savedState = EpisodesSavedState(super.onSaveInstanceState())
        savedState.selectedIndex = selectedSeasonIndex
        return savedState
    }

    init {
        val content =
            LayoutInflater.from(context).inflate(R.layout.extended_info_episodes_layout, this, false)
        addView(content)
        // Each lookup runs only if the one before it succeeded, so missingId names the first view
        // that is absent.
        val episodesRecyclerView = BindingUtils.findChildViewById(R.id.episodesRecyclerView, content) as RecyclerView?
        val loading =
            if (episodesRecyclerView != null) BindingUtils.findChildViewById(R.id.loading, content) as ProgressBar? else null
        val seasonSpinner = if (loading != null) BindingUtils.findChildViewById(
            R.id.seasonSpinner,
            content
        ) as TextView? else null
        val viewMore = if (seasonSpinner != null) BindingUtils.findChildViewById(R.id.viewMoreTextView, content) as TextView? else null
        if (episodesRecyclerView == null || loading == null || seasonSpinner == null || viewMore == null) {
            val missingId: Int =
                if (episodesRecyclerView == null) R.id.episodesRecyclerView else if (loading == null) R.id.loading else if (seasonSpinner == null) R.id.seasonSpinner else R.id.viewMoreTextView
            throw NullPointerException(
                "Missing required view with ID: " + content.getResources().getResourceName(
                    missingId
                )
            )
        }
        binding = RecordingTitleBinding(
            content as ConstraintLayout,
            episodesRecyclerView,
            loading,
            seasonSpinner,
            viewMore
        )
        // Side padding is 0 on phones, 64dp on tablets and 80dp otherwise; contentWidth is the
        // screen width minus that padding on both sides.
        val padding: Int = if (isPhone()) {
            0
        } else {
            DimensionUtils.dpToPx(
                if (isTablet()) 64 else 80,
                getResources()
            )
        }
        val contentWidth: Int = getScreenWidth(context) - padding * 2
        // The last argument is 2, 4 or 3 by device type, the same values as the grid's span count
        // set below.
        episodesAdapter = CardAdapter(
            ImageType.SNAPSHOT,
            contentWidth, if (isPhone()) 2 else if (isTablet()
            ) 4 else 3
        )
        // The tapped position is turned into an episode by the presenter; no episode at that
        // position means no callback.
        episodesAdapter.callback = { position -> presenter.getEpisode(position)?.let { onEpisodeClicked?.invoke(it) } }
        // The layout manager is cast to GridLayoutManager, so the inflated layout must supply one
        // for the span count to be set.
        episodesRecyclerView.setAdapter(episodesAdapter)
        (episodesRecyclerView.getLayoutManager() as GridLayoutManager).spanCount =
            if (!isPhone()) if (isTablet()) 4 else 3 else 2
        // Requests the next episodes and hides the link until showEpisodes reports more again.
        viewMore.setOnClickListener {
            presenter.loadEpisodes()
            DimensionUtils.setVisible(binding.viewMoreTextView as TextView, false)
        }
        // The spinner stays hidden until showSeasons makes it visible.
        DimensionUtils.setVisible(seasonSpinner, false)
        seasonMenu = PopupMenu(context, seasonSpinner)
    }
}
