/*
 * Plays a series one episode at a time, driven by three shared fields: series, seasonIndex and
 * episodeIndex. onCreate reads the indices from the intent and asks SeriesPlayerPresenter for the
 * cached series. onSeriesLoadSuccess stores that series, and playEpisode asks PlayerPresenter for
 * the episode's player data, which onPlayerSuccess turns into a PlayerConfig for PlayerManager.
 * The player's next, previous and countdown callbacks and the episode picker change the indices
 * and call playEpisode again, so every move repeats the same fetch. Failures from either presenter
 * show the full-screen message view.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.seriesplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesDataBase
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySeriesPlayerBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentMetadataMapper
import com.talletia.iptvclient.android.idmnc.helpers.window.WindowUtils
import com.talletia.iptvclient.android.idmnc.ui.detailseries.EpisodeBingeAdapter
import com.talletia.iptvclient.android.idmnc.ui.player.PlayerContract
import com.talletia.iptvclient.android.idmnc.ui.player.PlayerPresenter

import id.brisaza.exoplayer.listener.PlayerSeriesListener
import id.brisaza.exoplayer.manager.PlayerManager
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.brisaza.exoplayer.utils.AgentUtils
import id.brisaza.exoplayer.utils.PositionUtils
import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.legacy.contentdetail.Series
import id.cyvobex.network.models.legacy.player.Player

/**
 * Full-screen series player. The detail, season and see-more screens cache the series before
 * opening it with the episode and season positions; it reads the series from that cache, asks
 * the player data of the episode and plays it, and moves to the next or previous episode across
 * seasons on the player's controls and at the end of an episode.
 */
class SeriesPlayerActivity : BaseAppCompatActivity(), SeriesPlayerContract.View, PlayerContract.View,
    PlayerSeriesListener, EpisodeBingeAdapter.OnEpisodesClickListener {

    private lateinit var binding: ActivitySeriesPlayerBinding
    private lateinit var playerManager: PlayerManager
    private lateinit var seriesPresenter: SeriesPlayerContract.Presenter
    private lateinit var playerPresenter: PlayerContract.Presenter
    /**
     * Holds the episodes of the current season only; playEpisode refills it on every call.
     */
    private val episodeAdapter = EpisodeBingeAdapter()

    private var series: Series? = null
    /**
     * Both indices point into series.seasons. They start from the intent, default to 0, and are
     * not range-checked until currentEpisode reads them.
     */
    private var episodeIndex: Int = 0
    private var seasonIndex: Int = 0

    companion object {
        private const val ARG_EPISODE_INDEX = "ARG_EPISODE_INDEX"
        private const val ARG_SEASON_INDEX = "ARG_SEASON_INDEX"

        /**
         * Starts the activity directly, and a null context does nothing. Only the two indices
         * travel in the intent; the series itself is read from the cache.
         */
        @JvmStatic
        fun newIntent(context: Context?, episodeIndex: Int, seasonIndex: Int) {
            context ?: return
            val intent = Intent(context, SeriesPlayerActivity::class.java)
            intent.putExtra(ARG_EPISODE_INDEX, episodeIndex)
            intent.putExtra(ARG_SEASON_INDEX, seasonIndex)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.secureViewFromScreenshot(window)
        binding = ActivitySeriesPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        episodeIndex = intent.getIntExtra(ARG_EPISODE_INDEX, 0)
        seasonIndex = intent.getIntExtra(ARG_SEASON_INDEX, 0)
        binding.layoutShowcase.visibility = View.GONE
        // The view pager, showcase and episode picker start hidden; the picker opens through
        // onEpisodesClicked.
        binding.llViewPager.visibility = View.GONE
        binding.viewSelectEpisode.visibility = View.GONE
        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.icCloseThing.setOnClickListener { binding.viewSelectEpisode.visibility = View.GONE }
        // A horizontal list of the current season's episodes for the picker.
        binding.rvBingeEpisode.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvBingeEpisode.adapter = episodeAdapter
        episodeAdapter.setListener(this)

        // PlayerManager and PlayerPresenter are set up before getSeriesData, since its success
        // leads to playerPresenter and then to playerManager, both lateinit.
        playerManager = PlayerManager(this, authSession.isLoggedIn, authSession.userType, "")
        playerManager.setDataSourceFactory(buildDataSourceFactory())
        playerManager.init(binding.playerSeriesView, binding.seriesPlayer)
        playerManager.setPlayerSeriesListener(this)

        playerPresenter = PlayerPresenter(this, userSession.userId, LocaleHelper.getLanguage(this))
        seriesPresenter = SeriesPlayerPresenter(SeriesDataBase.getDatabase(this)!!.getCacheDao(), this)
        seriesPresenter.getSeriesData(false)
    }

    private fun buildDataSourceFactory(): DataSource.Factory {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(AgentUtils.getUserAgent(this))
            .setConnectTimeoutMs(8000)
            .setReadTimeoutMs(8000)
            .setAllowCrossProtocolRedirects(false)
        return DefaultDataSourceFactory(this, httpDataSourceFactory)
    }

    override fun onSeriesLoadSuccess(series: Series) {
        this.series = series
        playEpisode()
    }

    override fun onSeriesLoadFailed(message: String) {
        binding.negativeSeriesPlayer.visibility = View.VISIBLE
        binding.negativeSeriesPlayer.showFullScreenViewMessage(message)
    }

    private fun currentEpisode(): Episode? =
        series?.seasons?.getOrNull(seasonIndex)?.episodes?.getOrNull(episodeIndex)

    private fun playEpisode() {
        // Returns silently when the series is missing or either index is out of range, leaving the
        // views as they were.
        val season = series?.seasons?.getOrNull(seasonIndex) ?: return
        val episode = currentEpisode() ?: return
        // The label joins season and episode titles, e.g. "Season 2" and "Ep 5" give "Season 2 -
        // Ep 5"; a null episode title leaves "Season 2 - ".
        binding.tvTitle.text = series?.title
        binding.tvSeasonEpisode.text = String.format("%s - %s", season.title, episode.title ?: "")
        episodeAdapter.updateEpisodes(season.episodes)
        // Playback starts only when onPlayerSuccess answers this request.
        playerPresenter.getPlayerSeries(episode.id)
    }

    override fun onPlayerSuccess(player: Player) {
        // The indices are read when the answer arrives, so the config is built for the episode
        // that is current then.
        val episode = currentEpisode() ?: return
        // The manager gets a one-item list; the following episode is not queued but fetched later
        // through nextEpisode.
        getPlayerConfig(player, episode)?.let { config ->
            playerManager.setContents(listOf(config), 0)
            playerManager.setTitlePlayer()
        }
    }

    private fun getPlayerConfig(player: Player, episode: Episode): PlayerConfig? {
        // The response's own config is changed: its contentCoreId becomes the episode id.
        val playerConfig = player.config
        playerConfig.contentCoreId = episode.id
        // An empty mpd url gives no config, so onPlayerSuccess plays nothing.
        if (playerConfig.mpd.isEmpty()) return null
        // Computed from the config key even when drm is false, but used as the DRM url only when
        // drm is true.
        val keyPlain = (application as CyvoBexApplication).getKeyPlain(player.config.key)
        // The title puts the series on one line and the episode and tag in brackets on the next,
        // e.g. series "S", episode "E1" and tag "T" give "S ", a line break, then " (E1 - T)".
        // Visitors always start at position 0; other users resume from lastDuration passed through
        // PositionUtils.getMsFromSec.
        return PlayerConfig.Companion.Builder()
            .withUserId(userSession.userId)
            .withTitle(String.format("%s \n (%s - %s)", series?.title ?: "", episode.title ?: "", episode.tag ?: ""))
            .withContentCoreId(playerConfig.contentCoreId)
            .withCustomPos(
                if (authSession.isVisitorUser()) 0 else PositionUtils.getMsFromSec(playerConfig.lastDuration)
            )
            .withUrlContent(playerConfig.mpd)
            .withContentMetaData(ContentMetadataMapper.seriesToContentMetadata(series, episode))
            .withPlayerMode(PlayerContentType.VOD_SERIES)
            .withDrmUrl(if (player.config.drm) keyPlain else null)
            .build()
    }

    override fun onPlayerFailed(message: String?, code: Int) {
        binding.negativeSeriesPlayer.visibility = View.VISIBLE
        binding.negativeSeriesPlayer.showFullScreenViewMessage(message)
    }

    /** Moves to the next episode, or the first episode of the next season; false at the last one. */
    private fun moveNext(): Boolean {
        val seasons = series?.seasons ?: return false
        // Take seasons of 3 and 2 episodes: from season 0, episode 2 there is no next episode in
        // the season, so it moves to season 1, episode 0. At season 1, episode 1 both checks fail
        // and it returns false. A season index with no season counts as 0 episodes.
        if (episodeIndex + 1 < (seasons.getOrNull(seasonIndex)?.episodes?.size ?: 0)) {
            episodeIndex++
        } else if (seasonIndex + 1 < seasons.size) {
            seasonIndex++
            episodeIndex = 0
        } else {
            return false
        }
        return true
    }

    /** Moves to the previous episode, or the last episode of the previous season. */
    private fun movePrevious(): Boolean {
        val seasons = series?.seasons ?: return false
        // Take seasons of 3 and 2 episodes: from season 1, episode 0 it goes to season 0, episode
        // 2. An empty previous season gives episode 0, which currentEpisode then finds missing, so
        // playEpisode does nothing.
        if (episodeIndex > 0) {
            episodeIndex--
        } else if (seasonIndex > 0) {
            seasonIndex--
            episodeIndex = (seasons[seasonIndex].episodes.size - 1).coerceAtLeast(0)
        } else {
            return false
        }
        return true
    }

    override fun nextEpisode() {
        // Past the last episode of the last season the player closes.
        if (moveNext()) playEpisode() else finish()
    }

    override fun previousEpisode() {
        // At the first episode of the first season nothing happens.
        if (movePrevious()) playEpisode()
    }

    /**
     * The next button and the end of the countdown take the same path.
     */
    override fun onNextClicked() {
        nextEpisode()
    }

    override fun onCountdownEnded() {
        nextEpisode()
    }

    override fun onPreviousClicked() {
        previousEpisode()
    }

    override fun onCancelAutoPlayClicked() {

    }

    override fun onEpisodesClicked() {
        binding.viewSelectEpisode.visibility = View.VISIBLE
    }

    override fun onEpisodeClick(content: Episode) {
        binding.viewSelectEpisode.visibility = View.GONE
        // The clicked episode is looked up by id in the current season only; if it is not found,
        // the picker still closes and playback stays as it is.
        val index = series?.seasons?.getOrNull(seasonIndex)?.episodes?.indexOfFirst { it.id == content.id } ?: -1
        if (index >= 0) {
            episodeIndex = index
            playEpisode()
        }
    }

    override fun getLastPositionSuccess(lastDuration: Long) {

    }

    override fun getLastPositionFailed() {

    }

    /**
     * Lifecycle steps go to the manager so playback follows the activity.
     */
    override fun onResume() {
        super.onResume()
        playerManager.onContextResume()
    }

    override fun onPause() {
        super.onPause()
        playerManager.onContextPause()
    }

    override fun onStop() {
        super.onStop()
        playerManager.onContextStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerManager.onContextDestroy()
    }

    override fun onBackPressed() {
        // Back first closes an open episode picker and stops there; only a second back leaves the
        // player.
        if (binding.viewSelectEpisode.visibility == View.VISIBLE) {
            binding.viewSelectEpisode.visibility = View.GONE
            return
        }
        playerManager.onBackPressedActivity()
        super.onBackPressed()
    }

    override fun onRefreshTokenSuccess() {
        // After a token refresh the current episode's player data is fetched and played again.
        playEpisode()
    }
}
