/*
 * Shows one series and starts playback of its episodes. onCreate reads the intent extras, wires
 * the views, creates the presenter and the series cache, and then asks for the data, so the
 * presenter must exist before requestData runs. The presenter answers through the
 * SeriesContract.View callbacks: getSeriesSuccess fills the page, builds one pager tab per season
 * and loads season 0 into the horizontal binge list. Season switches and paged episodes keep
 * seasons, selectedSeasonIndex and isEndPaging in step. Every play path ends in openPlayer, which
 * writes the series to the cache and passes only a season index and an episode index to the
 * player.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.sharedialog.ShareDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.CacheSeriesManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesDataBase
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailSeriesBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason.SeriesSeasonFragment
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.seriesplayer.SeriesPlayerActivity

import id.cyvobex.network.api.response.ResponseContentProps
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.api.response.ResponseSubtitlesFailed
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.legacy.Season
import id.cyvobex.network.models.legacy.contentdetail.Series
import id.cyvobex.network.models.nextgen.ShareData

/**
 * Detail page of a series: poster, title, synopsis, view count, watchlist and share, and one tab
 * per season listing its episodes (SeriesSeasonFragment), plus the horizontal episode list of the
 * selected season that pages in more episodes as it scrolls. Playing an episode caches the series
 * and opens the series player at that season and episode.
 */
class DetailSeriesActivity : BaseAppCompatActivity(), SeriesContract.View,
    NegativeScenarioView.OnRetryClickListener, EpisodeBingeAdapter.OnEpisodesClickListener {

    private lateinit var binding: ActivityDetailSeriesBinding
    /**
     * Public and lateinit; it is assigned in onCreate before requestData sends the first request.
     */
    lateinit var presenterSeries: SeriesContract.Presenter
    /**
     * Nullable, so every addCache call goes through ?.; it is created in onCreate after the
     * presenter.
     */
    private var cacheSeriesManagement: CacheSeriesManagement? = null
    /**
     * The same adapter serves every season; updateBingeList swaps its contents and
     * onGetEpisodesSuccess appends to them.
     */
    private val episodeBingeAdapter = EpisodeBingeAdapter()

    /**
     * Stays null until getSeriesSuccess runs; playEpisode uses this null to hold back a request
     * until the series is loaded.
     */
    var series: Series? = null
    /**
     * The same list object as series.seasons, so episodes appended by paging are also part of
     * series when it is cached again.
     */
    var seasons: List<Season>? = null
    /**
     * The season whose episodes fill the binge list; onScrollEpisodes ignores pages from any other
     * season.
     */
    var selectedSeasonIndex: Int = 0
    /**
     * Set to true after an empty page of episodes; reset to false on every season switch and after
     * a failed page.
     */
    var isEndPaging: Boolean = false

    /**
     * Stays "" when the intent has no id, and is sent to the presenter as it is.
     */
    private var seriesId: String = ""
    private var contentCoreId: String? = null
    private var thematic: String? = null
    private var titleCluster: String? = null
    private var source: String? = null
    private var isAutoPlay: Boolean = false
    private var isFromAppLink: Boolean = false
    private var isPlayFirstTime: Boolean = false
    private var isInWatchlist: Boolean = false
    /**
     * Notified on each scroll change of the nested scroll view while it is set.
     */
    private var scrollListener: SeriesListener.Activity? = null
    /**
     * An episode id requested before the series loaded; getSeriesSuccess plays it once and then
     * clears it.
     */
    private var pendingEpisodeId: String? = null

    companion object {
        private const val ID_SERIES = "ID_SERIES"
        private const val KEY_CONTENT_CORE_ID = "KEY_CONTENT_CORE_ID"
        private const val KEY_THEMATIC = "KEY_THEMATIC"
        private const val KEY_TITLE_CLUSTER = "KEY_TITLE_CLUSTER"
        private const val KEY_AUTOPLAY = "KEY_AUTOPLAY"
        private const val KEY_SOURCE = "KEY_SOURCE"
        private const val KEY_IS_FROM_APP_LINK = "KEY_IS_FROM_APP_LINK"
        /**
         * onActivityResult reloads the page only for this request code with RESULT_OK.
         */
        private const val REQUEST_LOGIN = 321

        @JvmStatic
        @JvmOverloads
        fun intentDetailSeries(
            context: Context?, id: String?, contentCoreId: String?, thematic: String? = null,
            titleCluster: String? = null, isAutoPlay: Boolean = false, source: String? = null
        ): Intent = Intent(context, DetailSeriesActivity::class.java).apply {
            putExtra(ID_SERIES, id)
            putExtra(KEY_CONTENT_CORE_ID, contentCoreId)
            putExtra(KEY_THEMATIC, thematic)
            putExtra(KEY_TITLE_CLUSTER, titleCluster)
            putExtra(KEY_AUTOPLAY, isAutoPlay)
            putExtra(KEY_SOURCE, source)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        /**
         * Starts the activity and returns nothing; a null context does nothing.
         */
        @JvmStatic
        fun newIntent(context: Context?, id: String?, contentCoreId: String?) {
            context?.startActivity(intentDetailSeries(context, id, contentCoreId))
        }

        @JvmStatic
        fun newIntent(context: Context?, id: String?, contentCoreId: String?, source: String?) {
            context?.startActivity(intentDetailSeries(context, id, contentCoreId, source = source))
        }

        /**
         * isAutoPlay is passed by name because titleCluster is skipped.
         */
        @JvmStatic
        fun newIntent(context: Context?, id: String?, contentCoreId: String?, thematic: String?, isAutoPlay: Boolean) {
            context?.startActivity(intentDetailSeries(context, id, contentCoreId, thematic, isAutoPlay = isAutoPlay))
        }

        @JvmStatic
        fun newIntent(
            context: Context?, id: String?, contentCoreId: String?, thematic: String?,
            titleCluster: String?, isAutoPlay: Boolean
        ) {
            context?.startActivity(intentDetailSeries(context, id, contentCoreId, thematic, titleCluster, isAutoPlay))
        }
    }

    /**
     * Order matters: the binding exists before initView, seriesId is read before requestData, and
     * the presenter and cache exist before any callback can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailSeriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        initView()
        presenterSeries = SeriesPresenter(this, LocaleHelper.getLanguage(this), authSession.token, authSession.deviceId)
        setPresenter(presenterSeries)
        // getDatabase can return null, and then the DAO handed to the cache is null too.
        cacheSeriesManagement = CacheSeriesManagement(SeriesDataBase.getDatabase(this)?.getCacheDao())
        requestData()
    }

    private fun getIntentData() {
        seriesId = intent.getStringExtra(ID_SERIES) ?: ""
        contentCoreId = intent.getStringExtra(KEY_CONTENT_CORE_ID)
        thematic = intent.getStringExtra(KEY_THEMATIC)
        titleCluster = intent.getStringExtra(KEY_TITLE_CLUSTER)
        source = intent.getStringExtra(KEY_SOURCE)
        isAutoPlay = intent.getBooleanExtra(KEY_AUTOPLAY, false)
        isFromAppLink = intent.getBooleanExtra(KEY_IS_FROM_APP_LINK, false)
    }

    /**
     * The select-episode overlay starts hidden; the button opens it, and the close icon, an
     * episode tap or back closes it.
     */
    private fun initView() {
        binding.scenarioView.setOnRetryClickListener(this)
        binding.transparentToolbar.root.visibility = View.VISIBLE
        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.viewSelectEpisode.visibility = View.GONE
        // icCloseThing is nullable in the binding, so this view exists only in some layout
        // variants.
        binding.icCloseThing?.setOnClickListener { binding.viewSelectEpisode.visibility = View.GONE }
        binding.btnSelectEpisode.setOnClickListener { binding.viewSelectEpisode.visibility = View.VISIBLE }
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvBingeEpisode.layoutManager = layoutManager
        binding.rvBingeEpisode.adapter = episodeBingeAdapter
        // Paging on horizontal scroll is done by this listener, which gets both the layout manager
        // and this activity.
        binding.rvBingeEpisode.addOnScrollListener(DetailSeriesActivityInitEpisodesBingeClosure3(layoutManager, this))
        episodeBingeAdapter.setListener(this)
        binding.nestedScroll?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            scrollListener?.onScroll()
        })
        binding.btnPlay.setOnClickListener { playFirstEpisode() }
        binding.btnWatchlist.setOnClickListener { onWatchlistClicked() }
        binding.btnShare.setOnClickListener { onShareClicked() }
    }

    /**
     * Called from onCreate, retry, a successful login and a token refresh. The watchlist status is
     * asked for only when logged in. Without network, nothing is requested and the no-internet
     * screen is shown.
     */
    private fun requestData() {
        if (isNetworkAvailable()) {
            binding.relativeProgressView.visibility = View.VISIBLE
            binding.scenarioView.visibility = View.GONE
            presenterSeries.getSeriesData(seriesId)
            if (authSession.isLoggedIn) presenterSeries.getWatchlistStatus(seriesId)
        } else {
            binding.relativeProgressView.visibility = View.GONE
            binding.scenarioView.visibility = View.VISIBLE
            binding.scenarioView.showFullScreenViewNoInternet()
        }
    }

    fun setPlayFirstTime(isPlayFirstTime: Boolean) {
        this.isPlayFirstTime = isPlayFirstTime
    }

    fun setScrollListener(listener: SeriesListener.Activity) {
        this.scrollListener = listener
    }

    /**
     * Both title views get the title. View counts are asked for only when contentCoreId is
     * non-null. The series is cached on every load.
     */
    override fun getSeriesSuccess(series: Series) {
        this.series = series
        this.seasons = series.seasons
        binding.relativeProgressView.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
        binding.textTitle.text = series.title
        binding.tvTitle.text = series.title
        binding.textBodySynopsis.text = series.synopsis
        binding.textTag.text = series.tag
        Glide.with(this).load(series.thumbUrl).into(binding.imagePoster)
        series.contentCoreId?.let { presenterSeries.getViewCounts(it) }
        cacheSeriesManagement?.addCache(series)
        setupSeasons(series.seasons)
        // playEpisode returns Unit, which is not null, so the run branch is taken only when no
        // pending id was set. A pending id therefore wins over autoplay.
        pendingEpisodeId?.let {
            pendingEpisodeId = null
            playEpisode(it)
        } ?: run {
            if (isAutoPlay) {
                // Cleared before playing, so a later reload through retry or login does not
                // autoplay again.
                isAutoPlay = false
                playFirstEpisode()
            }
        }
    }

    /**
     * A new adapter is built on each load.
     */
    private fun setupSeasons(seasons: List<Season>?) {
        val list = seasons ?: listOf()
        binding.viewPagerSeries.adapter = SeasonPagerAdapter(supportFragmentManager, list)
        // Keeps every season page alive; for example 3 seasons give a limit of 3, and 0 seasons
        // give 1.
        binding.viewPagerSeries.offscreenPageLimit = list.size.coerceAtLeast(1)
        // With no seasons the tabs are not bound and the binge list keeps what it showed before.
        if (list.isNotEmpty()) {
            binding.slidingTabLayoutSeries.setViewPager(binding.viewPagerSeries)
            updateBingeList(0)
        }
    }

    /**
     * The index and paging flag are set before the range check, so an index of 5 with 2 seasons
     * stores 5 and leaves the list unchanged.
     */
    private fun updateBingeList(seasonIndex: Int) {
        selectedSeasonIndex = seasonIndex
        isEndPaging = false
        val season = seasons?.getOrNull(seasonIndex) ?: return
        binding.tvSeasonEpisode.text = season.title
        episodeBingeAdapter.updateEpisodes(season.episodes)
    }

    /** Called by a season page when it loaded another page of episodes of its season. */
    fun onScrollEpisodes(episodes: List<Episode>, seasonIndex: Int) {
        if (seasonIndex == selectedSeasonIndex) episodeBingeAdapter.updateEpisodes(episodes)
    }

    /**
     * Appends to the season's own episode list so that onClickEpisode and playEpisode can find
     * paged episodes by id. Null data counts as an empty page.
     */
    override fun onGetEpisodesSuccess(data: List<Episode>?) {
        val newEpisodes = data ?: listOf()
        seasons?.getOrNull(selectedSeasonIndex)?.episodes?.addAll(newEpisodes)
        episodeBingeAdapter.addEpisodes(newEpisodes)
        // Another page can be asked only when this one was not empty.
        isEndPaging = newEpisodes.isEmpty()
    }

    /**
     * A failure does not end paging.
     */
    override fun onGetEpisodesFailed() {
        isEndPaging = false
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity state was saved.
     */
    override fun getSeriesFailed(message: String?, code: Int) {
        binding.relativeProgressView.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .add(NoPacketDialog.newInstance(message, code.toString(), true), null)
            .commitAllowingStateLoss()
    }

    /**
     * Does nothing when there is no season or the first season has no episodes.
     */
    private fun playFirstEpisode() {
        val episode = seasons?.firstOrNull()?.episodes?.firstOrNull() ?: return
        onClickEpisode(episode, seasons?.firstOrNull()?.title)
    }

    /** Plays the episode with this id, once the series is loaded. */
    fun playEpisode(episodeId: String?) {
        if (episodeId == null) return
        if (series == null) {
            pendingEpisodeId = episodeId
            return
        }
        // Seasons are searched in order and the first match wins; an unknown id does nothing. The
        // return exits playEpisode from inside the inline forEachIndexed.
        seasons?.forEachIndexed { seasonIndex, season ->
            val episodeIndex = season.episodes.indexOfFirst { it.id == episodeId }
            if (episodeIndex >= 0) {
                openPlayer(episodeIndex, seasonIndex)
                return
            }
        }
    }

    /**
     * The season is found by title, and if no title matches (-1) the selected season is used. The
     * episode is then found by id within that season only, and nothing happens when it is absent.
     */
    fun onClickEpisode(episode: Episode, seasonTitle: String?) {
        val seasonIndex = seasons?.indexOfFirst { it.title == seasonTitle }?.takeIf { it >= 0 } ?: selectedSeasonIndex
        val episodeIndex = seasons?.getOrNull(seasonIndex)?.episodes?.indexOfFirst { it.id == episode.id } ?: -1
        if (episodeIndex >= 0) openPlayer(episodeIndex, seasonIndex)
    }

    /**
     * Plays in the selected season after closing the overlay.
     */
    override fun onEpisodeClick(content: Episode) {
        binding.viewSelectEpisode.visibility = View.GONE
        onClickEpisode(content, seasons?.getOrNull(selectedSeasonIndex)?.title)
    }

    /**
     * Without network only a popup is shown. The series is cached again right before the player
     * starts, so the stored copy includes episodes added by paging.
     */
    private fun openPlayer(episodeIndex: Int, seasonIndex: Int) {
        if (!isNetworkAvailable()) {
            binding.popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(com.talletia.iptvclient.android.idmnc.R.string.msg_error_desc_no_internet), true)
            return
        }
        series?.let { cacheSeriesManagement?.addCache(it) }
        SeriesPlayerActivity.newIntent(this, episodeIndex, seasonIndex)
        isPlayFirstTime = false
    }

    /**
     * Visitors and logged-out users go to login, and a successful result reloads through
     * onActivityResult. Otherwise the spinner shows and the current flag picks add or delete.
     */
    private fun onWatchlistClicked() {
        if (!authSession.isLoggedIn || authSession.isVisitorUser()) {
            val intent = Intent(this, IntroductionAuthActivity::class.java)
            intent.putExtra("KEY_SHOULD_FINISH", true)
            startActivityForResult(intent, REQUEST_LOGIN)
            return
        }
        binding.progressBarWatchlist.visibility = View.VISIBLE
        if (isInWatchlist) presenterSeries.deleteWatchlist(seriesId) else presenterSeries.addWatchlist(seriesId)
    }

    /**
     * Does nothing before the series loads; newInstance may return null, and then nothing is
     * shown.
     */
    private fun onShareClicked() {
        val series = series ?: return
        ShareDialog.newInstance(
            ShareData(series.thumbUrl, series.contentCoreId, series.title, ContentType.Series)
        )?.show(supportFragmentManager, null)
    }

    override fun getWatchlistStatusSuccess(isInWatchlist: Boolean) {
        this.isInWatchlist = isInWatchlist
        binding.progressBarWatchlist.visibility = View.GONE
        binding.ivChecklistWatchlist.isSelected = isInWatchlist
    }

    /**
     * State is set locally without fetching the status again; the popup shows only when a message
     * came back.
     */
    override fun addWatchlistResult(message: String?) {
        binding.progressBarWatchlist.visibility = View.GONE
        isInWatchlist = true
        binding.ivChecklistWatchlist.isSelected = true
        message?.let { binding.popupMessageView.showPopupMessage(PopupViewType.PRIMARY, it, true) }
    }

    override fun deleteWatchlistResult(message: String?) {
        binding.progressBarWatchlist.visibility = View.GONE
        isInWatchlist = false
        binding.ivChecklistWatchlist.isSelected = false
        message?.let { binding.popupMessageView.showPopupMessage(PopupViewType.PRIMARY, it, true) }
    }

    override fun getViewCountsSuccess(viewCount: String?) {
        binding.textViewCounts.visibility = View.VISIBLE
        binding.textViewCounts.text = viewCount
    }

    override fun getViewCountsFailed() {
        binding.textViewCounts.visibility = View.GONE
    }

    override fun getNextSeriesSuccess(nextSeriesId: String?) {
    }

    override fun getNextSeriesFailed() {
    }

    override fun getLastPositionSuccess(position: Long) {
    }

    override fun getLastPositionFailed() {
    }

    /**
     * Both spinners are hidden; the retry button on the busy screen calls requestData through
     * onRetry.
     */
    override fun failServer() {
        binding.relativeProgressView.visibility = View.GONE
        binding.progressBarWatchlist.visibility = View.GONE
        binding.scenarioView.visibility = View.VISIBLE
        binding.scenarioView.showFullScreenViewServerBusy()
    }

    override fun onGetShowRatingSuccess(response: ResponseShowRating?) {
    }

    override fun onGetShowRatingFailed(code: Int, message: String?) {
    }

    override fun onSaveRatingSuccess(response: ResponseSaveRating?) {
    }

    override fun onSaveRatingFailed(code: Int, message: String?) {
    }

    fun onContentPropsSuccess(response: ResponseContentProps) {
    }

    fun onContentPropsFailed(response: ResponseSubtitlesFailed) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) requestData()
    }

    override fun onRetry() {
        requestData()
    }

    override fun onRefreshTokenSuccess() {
        requestData()
    }

    /**
     * While the overlay is open, the first back press only closes it.
     */
    override fun onBackPressed() {
        if (binding.viewSelectEpisode.visibility == View.VISIBLE) {
            binding.viewSelectEpisode.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    /** One season page per season, titled with the season. */
    private inner class SeasonPagerAdapter(fm: FragmentManager, private val seasons: List<Season>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = seasons.size

        /**
         * Each page gets a copy of the season's episodes as they were at that moment, its title
         * and its index; episodes appended later are not in these arguments.
         */
        override fun getItem(position: Int): Fragment = SeriesSeasonFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("EPISODE", ArrayList(seasons[position].episodes))
                putString("SEASON_TITLE", seasons[position].title)
                putInt("SEASON_INDEX", position)
            }
        }

        override fun getPageTitle(position: Int): CharSequence = seasons[position].title

        /**
         * The pager calls this whenever a page is current, and often more than once. The check
         * switches the binge list only on a real change, so repeated calls do not reset paging.
         */
        override fun setPrimaryItem(container: android.view.ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            if (position != selectedSeasonIndex) updateBingeList(position)
        }
    }
}
