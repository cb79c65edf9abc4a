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
import unnamed.ActionBuilder
import unnamed.AppContext
import unnamed.BindingUtils
import unnamed.CardAdapter
import unnamed.CardMapper
import unnamed.ContentItem
import unnamed.DimensionUtils
import unnamed.EpisodesLifecycleProvider
import unnamed.EpisodesPresenter
import unnamed.EpisodesSavedState
import unnamed.ParentalContext
import unnamed.PresenterContract
import unnamed.RecordingTitleBinding
import unnamed.ResumedChecker
import unnamed.ServiceHolder
import unnamed.ServiceLocator

class EpisodesView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 0), EpisodesLifecycleProvider, DefaultLifecycleObserver {
    var onEpisodeClicked: ((ContentItem?) -> Unit)? = null
    var dataSource = CardMapper(
        AppContext.parentalControl,
        ServiceHolder.getGenreService(),
        ServiceHolder.getRecordingSyncService(),
        ServiceLocator.epochStart
    )
    private val presenter: PresenterContract by lazy { EpisodesPresenter(this) }
    var selectedSeasonIndex = -1
    /**
     * Reports resumed only when the fragment's view lifecycle exists and is at least RESUMED.
     * Before the fragment view exists it reports false.
     */
    private val miradaLifecycle: ResumedChecker by lazy {
        ResumedChecker { fragmentLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true }
    }
    val binding: RecordingTitleBinding
    val episodesAdapter: CardAdapter
    val seasonMenu: PopupMenu

    /**
     * FragmentManager.findFragment throws if this view is not inside a fragment, so this is valid
     * only once attached to one.
     */
    private val lifecycleOwner: LifecycleOwner?
        get() = FragmentManager.findFragment<Fragment>(this).viewLifecycleOwnerLiveData.value

    private val fragmentLifecycle: Lifecycle?
        get() {
            val lifecycleOwner = lifecycleOwner
            return lifecycleOwner?.lifecycle
        }

    fun setBookmarks(bookmarks: List<*>) {
        val presenter = presenter as EpisodesPresenter
        // Reloads the current bookmarks with the new list and keeps the current hasMore flag.
        presenter.loadEpisodes(presenter.currentBookmarks, bookmarks, {}, presenter.hasMore)
    }

    fun showSeasons(
        series: ContentItem,
        seasons: List<ContentItem>,
        hasMore: Boolean,
        initialSeasonIndex: Int
    ) {
        // Rebuilds the mapper so parental control is evaluated against this series.
        dataSource = CardMapper(
            ParentalContext(AppContext.parentalControl, series),
            ServiceHolder.getGenreService(),
            ServiceHolder.getRecordingSyncService(),
            ServiceLocator.epochStart
        )
        val seasonSpinner = binding.seasonSpinner as TextView
        DimensionUtils.setVisible(seasonSpinner, true)
        val lifecycle = fragmentLifecycle
        // Registers for start and stop on the fragment's view lifecycle so the presenter's
        // observer registration follows it. Nothing is registered if the fragment has no view yet.
        lifecycle?.addObserver(this)
        // The menu is rebuilt on every call so a repeated call does not duplicate season entries.
        seasonMenu.getMenu().clear()
        // With a single season the spinner gets no click listener and its drawables are removed.
        val clickable = seasons.size > 1
        if (clickable) {
            seasonSpinner.setOnClickListener { seasonMenu.show() }
        } else {
            seasonSpinner.setCompoundDrawables(null, null, null, null)
        }
        for ((index, season) in seasons.withIndex()) {
            val seasonTitle = if (season.seasonTitle != null) context.getString(
                R.string.extendedinfo_season_episodes,
                season.seasonTitle
            ) else context.getString(R.string.extendedinfo_season_episodes_other)
            // The menu order is the season's index, and the click listener passes getOrder back to
            // selectSeason as an index into seasons.
            seasonMenu.getMenu().add(
                Menu.NONE, Menu.NONE,
                index, seasonTitle
            )
        }
        seasonMenu.setOnMenuItemClickListener { menuItem ->
            selectSeason(menuItem.getOrder(), seasons, hasMore)
            true
        }
        // A saved or earlier selection takes priority over initialSeasonIndex. Only the initial
        // value -1 lets the caller's index apply.
        if (selectedSeasonIndex < 0) {
            selectedSeasonIndex = initialSeasonIndex
        }
        selectSeason(selectedSeasonIndex, seasons, hasMore)
    }

    fun selectSeason(index: Int, seasons: List<ContentItem>, hasMore: Boolean) {
        if (seasons.isEmpty()) {
            return
        }
        // The index is clamped to the last season, e.g. index 5 with 3 seasons selects index 2. A
        // negative index still yields no season and returns early.
        selectedSeasonIndex = index.coerceAtMost(seasons.lastIndex)
        val season = seasons.getOrNull(selectedSeasonIndex) ?: return
        // The menu items share the order of seasons because both were filled from the same list in
        // showSeasons.
        val seasonItem = seasonMenu.getMenu().getItem(selectedSeasonIndex)
        (binding.seasonSpinner as TextView).text = seasonItem.title
        val presenter = presenter as EpisodesPresenter
        // Re-selecting the season already in the presenter shows its cached episodes instead of
        // issuing a new request.
        val currentRequestedWithSameSeason = presenter.selectedSeason?.id == season.id
        if (currentRequestedWithSameSeason) {
            (presenter.view as EpisodesView).showEpisodes(presenter.episodes, presenter.hasMore)
        } else {
            presenter.selectedSeason = season
            // A new season first clears the list, then starts loadSeason through the callback.
            presenter.loadEpisodes(
                emptyList(),
                presenter.cachedEpisodes,
                { presenter.loadSeason(season, hasMore) },
                false
            )
        }
    }

    fun showEpisodes(nodes: List<*>, hasMore: Boolean) {
        val items = dataSource.mapElements(nodes)
        val cells = items.map { item ->
            item.newEpisodeLabelVisible = true
            item.copy(subtitle = null, showProgress = false)
        }
        episodesAdapter.items = cells
        // The whole list is replaced, so the full data set is refreshed.
        episodesAdapter.notifyDataSetChanged()
        DimensionUtils.setVisible(binding.viewMoreTextView as TextView, hasMore)
        // Any result, including an empty one, hides the loading indicator.
        DimensionUtils.setVisible(binding.loading as ProgressBar, false)
    }

    override fun onStart(owner: LifecycleOwner) {
        val presenter = presenter as EpisodesPresenter
        presenter.observers.register(presenter)
    }

    override fun onStop(owner: LifecycleOwner) {
        val presenter = presenter as EpisodesPresenter
        presenter.observers.unregister(presenter)
    }

    override fun getLifecycle(): ResumedChecker {
        return miradaLifecycle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A null state leaves the super state unrestored and selectedSeasonIndex unchanged.
        val savedState = state as EpisodesSavedState?
        if (savedState != null) {
            super.onRestoreInstanceState(savedState.getSuperState())
            selectedSeasonIndex = savedState.selectedIndex
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = EpisodesSavedState(super.onSaveInstanceState())
        savedState.selectedIndex = selectedSeasonIndex
        return savedState
    }

    init {
        val content =
            LayoutInflater.from(context).inflate(R.layout.extended_info_episodes_layout, this, false)
        addView(content)
        // The lookups are chained so the error names the first missing view, in layout order.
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
            viewMore,
            2
        )
        // Padding uses the same device rules as the width below: zero on phones, 64dp on tablets
        // and 80dp otherwise.
        val padding: Int = if (ActionBuilder.isPhone()) {
            0
        } else {
            DimensionUtils.dpToPx(
                if (ActionBuilder.isTablet(context)) 64 else 80,
                getResources()
            )
        }
        val contentWidth: Int = ActionBuilder.getScreenWidth(context) - padding * 2
        // The adapter's column argument matches the grid span set below: 2 on phones, 4 on tablets
        // and 3 otherwise. Both must change together.
        episodesAdapter = CardAdapter(
            ImageType.SNAPSHOT,
            contentWidth, if (ActionBuilder.isPhone()) 2 else if (ActionBuilder.isTablet(
                    context
                )
            ) 4 else 3
        )
        episodesAdapter.callback = { onEpisodeClicked?.invoke(it) }
        episodesRecyclerView.setAdapter(episodesAdapter)
        (episodesRecyclerView.getLayoutManager() as GridLayoutManager).spanCount =
            if (!ActionBuilder.isPhone()) if (ActionBuilder.isTablet(context)) 4 else 3 else 2
        viewMore.setOnClickListener {
            val presenter = presenter as EpisodesPresenter
            val selectedSeason = presenter.selectedSeason
            // Loads further pages only when a season is selected and more are reported. The button
            // hides either way until showEpisodes sets it again.
            if (selectedSeason != null && presenter.hasMore) {
                presenter.loadSeason(selectedSeason, true)
            }
            DimensionUtils.setVisible(binding.viewMoreTextView as TextView, false)
        }
        // The spinner stays hidden until showSeasons makes it visible.
        DimensionUtils.setVisible(seasonSpinner, false)
        seasonMenu = PopupMenu(context, seasonSpinner)
    }
}
