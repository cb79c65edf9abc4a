/*
 * Shows one season's episodes in a list that grows by ten as the user scrolls, and turns taps on a
 * row into either playback or an offline download. A tap resets nothing until the presenter
 * answers. getPlayerSuccess then either starts SeriesPlayerActivity, sends a finished download
 * through checkDownloadPlayable to DownloadPlayerActivity, or, for downloads, runs checkUser,
 * downloadEpisode, onTrackSelected, startDownload and finally downloadTracker.sendStartDownload.
 * The flags isListClicked, isPlayClicked, isFromDownload and playOnline, together with mEpisode,
 * mPlayer and mAdapterPosition, carry state between a request and its callback. onResume and
 * getPlayerFailed clear these flags so that later taps are accepted.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.scheduler.Requirements
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.base.IPresenterContentPrivilege
import com.talletia.iptvclient.android.idmnc.base.IViewContentPrivilage
import com.talletia.iptvclient.android.idmnc.custom.customdialog.downloadsheet.DownloadSheetFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialogDismissable
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.storagedialog.StorageDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.storagedialog.StorageDialogListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.OnWifiDialogClickListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.WIfiDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.CacheSeriesManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesDao
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesDataBase
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySeeMoreEpisodeBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigConstant
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentMetadataMapper
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.download.DownloadActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.DownloadPlayerActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.ExoPlayerActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.seriesplayer.SeriesPlayerActivity
import id.brisaza.exoplayer.helper.PlayerUtil
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.brisaza.exoplayer.utils.PositionUtils
import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.request.DownloadRequest
import id.cyvobex.network.api.response.ResponseCheckUser
import id.cyvobex.network.api.response.ResponseDownloadDelete
import id.cyvobex.network.api.response.ResponseDownloadPlayable
import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.legacy.contentdetail.Series
import id.cyvobex.network.models.legacy.player.Player
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays

class SeeMoreEpisodeActivity : BaseAppCompatActivity(), SeriesRecyclerViewAdapter.SeriesRecyclerViewListener,
    SeriesSeasonContract.View, IViewContentPrivilage, DownloadTracker.Listener{

    /**
     * Log tag used only for the analytics failure message in playContent.
     */
    private val TAG = "SeriesSeason"
    private lateinit var recyclerViewSeriesSeason: RecyclerView
    /**
     * Number of ten-item pages in episodes, set in initRecyclerView. page counts how many have
     * been handed to the adapter so far, starting at 1 for the first ten.
     */
    private var totalPage: Int = 0
    private var page: Int = 1
    private var isLoading: Boolean = false
    private lateinit var popupMessageView: PopupMessageView
    private var mSeries: Series? = null
    private var episodes: Array<Episode>? = null
    private lateinit var binding: ActivitySeeMoreEpisodeBinding

    private var mPlayer: Player? = null
    private lateinit var presenter: SeriesSeasonPresenter
    /**
     * Size of the last partial page (episodes.size % 10). The scroll listener adds it to the final
     * page's limit.
     */
    private var modulusItem: Int = 0
    private var mIPresenterContentPrivilege: IPresenterContentPrivilege? = null
    private var isContentPremium: Boolean = false
    private var errorCodePlaying: Int = 0

    private var stateNetwork: Int = 0
    private var isTrailerAvailable: Boolean = false
    private var errorMessage: String? = null
    /**
     * Set while a player request is in flight so a second tap cannot start another. Cleared by
     * success, failure and the content-privilege callbacks.
     */
    private var isPlayClicked: Boolean = false
    private var episodePosition: Int? = null
    /**
     * Blocks further play taps once playContent has run. It is reset in onResume, in
     * getPlayerFailed, when content privilege fails, and by the streaming fallbacks in
     * onContentNotPlayable.
     */
    private var isListClicked: Boolean = false
    private lateinit var mAdapter: SeriesRecyclerViewAdapter
    /**
     * Row position of the latest player request. The download error paths use it to hide that
     * row's progress indicator.
     */
    private var mAdapterPosition: Int? = null
    private var seriesDao: SeriesDao? = null
    private var cacheSeriesManagement: CacheSeriesManagement? = null
    private var seasonTitle: String? = "Season 1"
    /**
     * Keeps more than one download bottom sheet from opening. The sheet's onDismiss clears it.
     */
    private var isBottomSheetShow: Boolean = false
    private var mEpisode: Episode? = null
    /**
     * Chooses the branch in getPlayerSuccess and getPlayerFailed: true for a download request,
     * false for playback.
     */
    private var isFromDownload: Boolean = false
    /**
     * When true, getPlayerSuccess streams the episode even if a finished download exists. It is
     * set by the "watch streaming" fallbacks and cleared in onResume.
     */
    private var playOnline: Boolean = false
    private var seasonIndex: Int? = null
    private var seriesId: String? = null

    private lateinit var downloadTracker: DownloadTracker

    private var seriesDataBase : SeriesDataBase? = null

    /**
     * Starts this screen from any Context. The extra keys must match the ones read in
     * getIntentData. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    fun newIntent(context: Context, series: Series, episodes: Array<Episode>, seriesId: String, seasonTitle: String, seasonIndex: Int) {
        val intent = Intent(context, SeeMoreEpisodeActivity::class.java)
        intent.putExtra("SERIES", series)
        intent.putExtra("EPISODE", episodes)
        intent.putExtra("SERIES_ID", seriesId)
        intent.putExtra("SEASON_TITLE", seasonTitle)
        intent.putExtra("SEASON_INDEX", seasonIndex)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Reads the launch extras into fields. getParcelableArray returns Parcelable[], so
     * Arrays.copyOf with Array<Episode> re-types it, and it fails if an element is not an Episode.
     * getInt gives 0 when SEASON_INDEX is absent. It is also called again before playing or
     * downloading if mSeries is still null.
     */
    private fun getIntentData() {
        intent.extras?.let {
            mSeries = it.getParcelable("SERIES")
            episodes = it.getParcelableArray("EPISODE")?.run {
                Arrays.copyOf(this, size, Array<Episode>::class.java)
            }
            seriesId = it.getString("SERIES_ID")
            seasonTitle = it.getString("SEASON_TITLE")
            seasonIndex = it.getInt("SEASON_INDEX")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySeeMoreEpisodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        recyclerViewSeriesSeason = binding.recyclerViewSeriesSeason
        popupMessageView = binding.popupMessageView

        // The presenter receives seriesDao here, before seriesDao is assigned a few lines below.
        presenter = SeriesSeasonPresenter(authSession.token, this, getLanguage(this), seriesDao)
        setPresenter(presenter)

        mIPresenterContentPrivilege = IPresenterContentPrivilege(
            this,
            authSession.token, getLanguage(this),
            authSession.deviceId
        )
        isListClicked = false

        seriesDataBase = SeriesDataBase.getDatabase(this)
        val cacheDao = seriesDataBase!!.cacheDao
        seriesDao = cacheDao
        cacheSeriesManagement = CacheSeriesManagement(seriesDao)
        downloadTracker = DownloadUtil.getDownloadTracker(this)

        // Must run before setupToolbar and initRecyclerView, which read seasonTitle and episodes.
        getIntentData()

        setupToolbar()

        initRecyclerView()
    }

    /**
     * Shows the default toolbar with the season title instead of the action bar title, and sends
     * the navigation icon to onBackPressed.
     */
    private fun setupToolbar() {
        binding.defaultToolbar.defaultToolbar.visibility = View.VISIBLE
        binding.defaultToolbar.tvTitleToolbar.text = seasonTitle
        setSupportActionBar(binding.defaultToolbar.defaultToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.defaultToolbar.defaultToolbar.setBackgroundColor(ContextCompat.getColor(this,
            R.color.base_color
        ))
        binding.defaultToolbar.defaultToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Loads the first ten episodes into the adapter and adds more as the user scrolls. episodes
     * must be set already, because a null array throws at the size lookups.
     */
    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        // This local tracker is the one passed to the adapter. The field of the same name is set
        // separately in onCreate and onResume.
        val downloadTracker = DownloadUtil.getDownloadTracker(this)

        val pagingList = mutableListOf<Episode>()

        episodes?.forEachIndexed { index, episode ->
            if (index < 10) {
                pagingList.add(episode)
            }
        }

        // pages of 10 episodes, rounded up so a trailing partial page is still loaded
        totalPage = (episodes?.size!! + 9) / 10
        // Example: 25 episodes give totalPage = 3 and modulusItem = 5; 20 episodes give totalPage
        // = 2 and modulusItem = 0.
        modulusItem = episodes?.size!! % 10

        recyclerViewSeriesSeason.layoutManager = linearLayoutManager
        mAdapter = SeriesRecyclerViewAdapter(
            this, pagingList.toTypedArray(),
            this, downloadTracker
        )
        recyclerViewSeriesSeason.adapter = mAdapter

        recyclerViewSeriesSeason.isNestedScrollingEnabled = false
        recyclerViewSeriesSeason.layoutManager!!.setMeasurementCacheEnabled(false)
        recyclerViewSeriesSeason.setHasFixedSize(true)
        recyclerViewSeriesSeason.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // childCount plus the first visible position reaching itemCount means the last
                // loaded row is on screen, so the next page is appended.
                var currentItems = recyclerViewSeriesSeason.childCount
                val scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()

                val total = mAdapter.itemCount
                if (!isLoading) {
                    if (page < totalPage && currentItems + scrollOutItems >= total) {
                        page++
                        val pagingList = mutableListOf<Episode>()

                        var totalItems = 10
                        // On the last page the limit grows by the remainder. With 25 episodes,
                        // page 2 takes indices 10–19 (limit 20), and page 3 gets limit (10 + 5) ×
                        // 3 = 45, so it takes indices 20–24.
                        if (page == totalPage) {
                            totalItems += modulusItem
                        }

                        // Starting from the current adapter count keeps episodes that were already
                        // added from being added twice. totalItems × page caps the batch.
                        episodes!!.forEachIndexed { index, episode ->
                            if (index >= total && (index < (totalItems * page))) {
                                pagingList.add(episode)
                            }
                        }

                        mAdapter.addData(pagingList)
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Adapter callback for tapping an episode's play control. It stores the episode and row for
     * the later callbacks and only requests the player when the device is online and no request is
     * in flight. Otherwise it shows the no-internet popup.
     */
    override fun OnClickPlaySeriesListener(episode: Episode?, position: Int) {
        if(!isListClicked) {
            mEpisode = episode
            episodePosition = position
            if (authSession.isLoggedIn()) {
                //user sudah login

                if (NetUtils.isNetworkAvailable(this)) {
                    if (!isPlayClicked) {
                        // mSeries can be null here, so the extras are read again before
                        // playContent dereferences it.
                        if (mSeries == null) {
                            getIntentData()
                        }
                        playContent()
                        isListClicked = true
                    }
                } else {
                    popupMessageView.showPopupMessage(
                        PopupViewType.ERROR,
                        getString(R.string.msg_error_desc_no_internet),
                        true
                    )
                }
            } else {
                if (NetUtils.isNetworkAvailable(this)) {
                    if (!isPlayClicked) {
                        if (mSeries == null) {
                            getIntentData()
                        }
                        playContent()
                        isListClicked = true
                    }
                } else {
                    popupMessageView.showPopupMessage(
                        PopupViewType.ERROR,
                        getString(R.string.msg_error_desc_no_internet),
                        true
                    )
                }
            }
        }
    }

    /**
     * Used when the player request fails with code 50. It plays the series trailer in
     * ExoPlayerActivity and passes isContentPremium. When there is no trailer path, it shows
     * NoPacketDialog with the stored error message and code instead.
     */
    private fun startPlayingTrailer() {
        if (mSeries!!.pathTrailer.isNotEmpty()) {
            isTrailerAvailable = true
            ExoPlayerActivity.newIntent(
                this,
                PlayerUtils.mappingPlayerData(getPlayerConfigTrailer()),
                0,
                isContentPremium,
                isTrailerAvailable,
                mSeries?.type
            )
        } else {
            val noPacketDialog = NoPacketDialog.newInstance(
                errorMessage,
                errorCodePlaying.toString(),
                false,
            )
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.add(noPacketDialog, null)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Builds the trailer player config: episode id as content id, start at position 0, series
     * metadata without an episode, the trailer path as the URL, and a DRM key from the Widevine id
     * via the application.
     */
    private fun getPlayerConfigTrailer(): PlayerConfig {

        val widevineID = DownloadUtil.getWideVineId()
        val id = mEpisode!!.id
        val keyPlain = (application as CyvoBexApplication).getKeyPlain(widevineID)


        // The ad URL is chosen by the series ads tag, content type, and the series category and
        // subcategory.
        val urlVastAds = remoteConfigHelper.getAdsConfig(RemoteConfigConstant.TAG_ADS_SERIES, ContentType.Series, mSeries!!.categoryId, mSeries!!.subcategoryId)

        return PlayerConfig.Companion.Builder()
            .withUserId(UserSession(this).userId)
            .withContentCoreId(id)
            .withTitle("Trailer ${mSeries!!.title}")
            .withCustomPos(0)
            .withContentMetaData(
                ContentMetadataMapper.seriesToContentMetadata(
                    mSeries,
                    null
                )
            )
            .withUrlContent(mSeries!!.pathTrailer)
            .withPlayerMode(PlayerContentType.VOD_SERIES)
            .withDrmUrl(keyPlain)
            .withUrlVast(urlVastAds)
            .build()
    }

    /**
     * On a mobile network it asks through WIfiDialog whether to download now on any network or
     * wait for Wi-Fi, and sets the tracker requirement to match before processDownload. On other
     * networks it sets the Wi-Fi requirement and downloads straight away.
     */
    override fun OnClickDownloadButton(episode: Episode?, position: Int) {
        mEpisode = episode
        if (NetUtils.isConnectMobileNetwork(this)) {
            val wifiDialog = WIfiDialog(object : OnWifiDialogClickListener {
                override fun onDownloadNowClicked() {
                    downloadTracker.sendSetRequirementAllNetwork()
                    processDownload(episode!!, position)
                }

                override fun onConfirmClicked() {
                    downloadTracker.sendSetRequirementWifi()
                    processDownload(episode!!, position)
                }

            })
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.add(wifiDialog, null)
            ft.commitAllowingStateLoss()
        } else {
            downloadTracker.sendSetRequirementWifi()
            processDownload(episode!!, position)
        }
    }

    /**
     * Opens the download action sheet for a row that already has a download, unless one is already
     * showing.
     */
    override fun OnPlayOrPauseDownloadClicked(
        episode: Episode?,
        isPaused: Boolean,
        isAlreadyDownloaded: Boolean,
        isDownloading: Boolean,
        position: Int
    ) {
        if(!isBottomSheetShow) openBottomSheet(episode, isPaused, isAlreadyDownloaded, isDownloading, position)
    }

    /**
     * The sheet acts on the state passed in. Play/pause plays a finished download or toggles pause
     * and resume on an unfinished one. Delete/cancel asks for confirmation with text that depends
     * on isAlreadyDownloaded. A third option opens the download list.
     */
    private fun openBottomSheet(
        episode: Episode?,
        isPaused: Boolean, isAlreadyDownloaded: Boolean, isDownloading: Boolean, position:
        Int
    ) {
        isBottomSheetShow = true
        val downloadSheetFragment =
            DownloadSheetFragment(true, isDownloading, isPaused,false, object :
                DownloadSheetFragment.OnDownloadSheetSelectedListener {
                override fun onPlayOrPauseSelected() {
                    if (isAlreadyDownloaded) {
                        playDownloadClicked(episode, position)
                    } else {
                        if (isPaused) downloadTracker.sendResumeDownloads() else
                            downloadTracker.sendPauseDownloads()
                    }
                }

                override fun onDeleteOrCancelSelected() {
                    val message = if (isAlreadyDownloaded)
                        getString(R.string.text_download_confirmation_delete)
                    else
                        getString(R.string.text_download_confirmation_cancel)

                    showConfirmationDialog(
                        message,
                        episode!!.id
                    )
                }

                override fun onDownloadListSelected() {
                    goToDownloadList()
                }

                override fun onDismiss() {
                    isBottomSheetShow = false
                }

            })
        // Not cancelable, so back and outside taps do not close it. Dismissal comes through the
        // listener, which clears isBottomSheetShow.
        downloadSheetFragment.isCancelable = false
        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.add(downloadSheetFragment, null)
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun goToDownloadList() {
        val intent = Intent(this, DownloadActivity::class.java)
        startActivity(intent)
    }

    /**
     * On "yes" it logs the cancel event and asks the presenter to delete the download. id must
     * parse as an Int or toInt throws. Success arrives in onDeleteDownloadSuccess, which removes
     * the local download.
     */
    private fun showConfirmationDialog(message : String, id: String) {
        showConfirmationTwoButtonDialog(null, null, null, message,
            object : ConfirmationDialog.OnClickConfirmationTwoButton {
                override fun onConfirmationYes() {
                    analyticsManager.logEventDownload(id, ParamValue.CANCEL_DOWNLOAD)
                    val listDownloads: MutableList<Int?> = ArrayList()
                    listDownloads.add(id.toInt())
                    val deleteDownloadRequest = DeleteDownloadRequest(listDownloads)
                    presenter.deleteDownloads(authSession.token,
                        deleteDownloadRequest, userSession.userId, id)
                }

                override fun onConfirmationNo() {

                }

                override fun onBackPressed() {

                }

            })
    }

    /**
     * Same flow as the list play tap, but only for logged-in users; guests get no action. Called
     * from the bottom sheet for finished downloads and from onContentNotPlayable after playOnline
     * is set, to stream instead.
     */
    private fun playDownloadClicked(episode: Episode?, position: Int) {
        if(!isListClicked) {
            mEpisode = episode
            episodePosition = position
            if (authSession.isLoggedIn()) {
                //user sudah login

                if (isNetworkAvailable(this)) {
                    if (!isPlayClicked) {
                        if (mSeries == null) {
                            getIntentData()
                        }
                        playContent()
                        isListClicked = true
                    }
                } else {
                    popupMessageView.showPopupMessage(
                        PopupViewType.ERROR,
                        getString(R.string.msg_error_desc_no_internet),
                        true
                    )
                }
            }
        }
    }

    /**
     * Starts a playback request: isFromDownload = false makes getPlayerSuccess take the playback
     * branch. Position 0 is passed because playback does not use the row position. Then it records
     * the open-series and play-content analytics.
     */
    private fun playContent() {
        isPlayClicked = true
        isFromDownload = false
        presenter.getPlayerSeries(mEpisode!!.id, isFromDownload, mEpisode, 0)
        nowAnalyticsImpl.trackOpenSeries(
            mSeries!!.id, seasonTitle,
            mEpisode!!.title, mSeries!!.title
        )
        try {
            // Builds e.g. "Alpha | Season 1 | Ep 3". A NullPointerException here is only logged,
            // so the playback request above still proceeds.
            val contentName = (mSeries!!.title + " | " + seasonTitle + " | " + (mEpisode!!.title ?: ""))
            AnalyticsManager.getInstance().logEventPlayContent(
                "series",
                contentName
            )
        } catch (npe: NullPointerException) {
            Log.d(TAG, "OnClickPlaySeriesListener: " + npe.message)
        }
    }

    /**
     * Repeats the last player request with the current mEpisode and isFromDownload after the
     * session token is refreshed.
     */
    override fun onRefreshTokenSuccess() {
        presenter.getPlayerSeries(mEpisode!!.id, isFromDownload, mEpisode, 0)
    }

    /**
     * Requests player data for a download, for logged-in users only. Offline, it hides the row's
     * progress indicator and shows the no-internet popup.
     */
    private fun processDownload(episode: Episode, itemPosition: Int) {
        if (authSession.isLoggedIn()) {

            if (isNetworkAvailable(this)) {
                if (mSeries == null) {
                    getIntentData()
                }
                isFromDownload = true

                presenter.getPlayerSeries(
                    episode.id,
                    isFromDownload,
                    episode,
                    itemPosition
                )
            } else {
                mAdapter.dismissProgressDownload(itemPosition)
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.msg_error_desc_no_internet), autoDismiss = true
                )
            }
        }
    }

    /**
     * The branch is chosen by the field isFromDownload. Downloads continue to checkUser. For
     * playback, a finished local download (key "<episodeId>_<userId>", e.g. "123_u9") is checked
     * with checkDownloadPlayable unless playOnline is set. Otherwise the series is cached and
     * SeriesPlayerActivity opens at episodePosition within seasonIndex.
     */
    override fun getPlayerSuccess(player: Player?, fromDownload: Boolean, episode: Episode?, position: Int) {
        mAdapterPosition = position
        mPlayer = player
        if (isFromDownload) {
            presenter.checkUser(authSession.token, userSession.userId, player, episode, position)
        } else {
            val mDownload = downloadTracker.getDownload(episode!!.id + "_" + userSession.userId)
            if (mDownload != null && !playOnline) {
                if (mDownload.state == Download.STATE_COMPLETED) {
                    presenter.checkDownloadPlayable(
                        authSession.token,
                        userSession.userId,
                        episode.id
                    )
                    // Returning here leaves isPlayClicked set until onContentPlayable or
                    // onContentNotPlayable handles the result.
                    return
                }
            }
            cacheSeriesManagement!!.addCache(mSeries!!)
            SeriesPlayerActivity.newIntent(
                this,
                episodePosition!!, seasonIndex!!)
            isPlayClicked = false
        }
    }

    /**
     * Code 1017 does nothing, which leaves isPlayClicked and isListClicked set. Any other code
     * refreshes the row and re-enables taps. For playback, 50 tries the trailer, and 49 and 99
     * show NoPacketDialog. Every download failure shows NoPacketDialog. The failure is then logged
     * against the player endpoint.
     */
    override fun getPlayerFailed(message: String?, errorCode: Int, positionItem: Int) {
        errorCodePlaying = errorCode
        errorMessage = message
        when {
            errorCode == 1017 -> {
                // no op
            }
            else -> {
                mAdapter.notifyItemChanged(positionItem)
                isListClicked = false
                if (errorCode == 50 && !isFromDownload) {
                    Log.d("player-get", "on50")
                    isContentPremium = true
                    isFromDownload = false
                    startPlayingTrailer()
                }
                if (errorCode == 49 && !isFromDownload) {
                    Log.d("player-get", "on50")
                    isFromDownload = false
                    val noPacketDialog = NoPacketDialog.newInstance(message, errorCode.toString(), false, )
                    val fm = supportFragmentManager
                    val ft = fm.beginTransaction()
                    ft.add(noPacketDialog, null)
                    ft.commitAllowingStateLoss()
                }
                if (errorCode == 99 && !isFromDownload) {
                    Log.d("player-get", "on50")
                    isFromDownload = false
                    val noPacketDialog = NoPacketDialog.newInstance(message, errorCode.toString(), false, )
                    val fm = supportFragmentManager
                    val ft = fm.beginTransaction()
                    ft.add(noPacketDialog, null)
                    ft.commitAllowingStateLoss()
                }
                if (isFromDownload) {
                    val noPacketDialog = NoPacketDialog.newInstance(message, errorCode.toString(), false, )
                    val fm = supportFragmentManager
                    val ft = fm.beginTransaction()
                    ft.add(noPacketDialog, null)
                    ft.commitAllowingStateLoss()
                }
                isPlayClicked = false
                analyticsManager.logEventServerBusy(authSession.token, "api/v4/player/{id}",
                    errorCode)
            }
        }
    }

    /**
     * Content-privilege check passed: open the series player at the stored episode and season.
     */
    override fun validContentPrivilege() {
        SeriesPlayerActivity.newIntent(this,
            episodePosition!!, seasonIndex!!)
        isPlayClicked = false
    }

    /**
     * An empty message is replaced by the server-busy text, while a null message is passed through
     * unchanged. The analytics event is logged only when mSeries is set, and it then needs
     * mEpisode.
     */
    override fun showFailLoadContentPrivilege(message: String?, code: Int) {
        isListClicked = false
        mSeries?.let { analyticsManager.logEventWatchSeriesFailed(getSeriesTitleAndEpisode(mEpisode!!)) }

        val msg = if (message == "") {
            getString(R.string.msg_err_server_busy)
        } else message

        isPlayClicked = false
        val noPacketDialog = NoPacketDialog.newInstance(msg, code.toString())
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.add(noPacketDialog, null)
        ft.commitAllowingStateLoss()
    }

    /**
     * A finished download may be played: opens DownloadPlayerActivity with a config built from the
     * mPlayer and mEpisode stored by getPlayerSuccess. getPlayerConfig returns null when the
     * player has no mpd.
     */
    override fun onContentPlayable(responseDownloadPlayable: ResponseDownloadPlayable?) {
        isPlayClicked = false
        DownloadPlayerActivity.newIntent(
            this, PlayerUtils.mappingPlayerData(
                getPlayerConfig(mPlayer!!, mEpisode!!)
            ),
            0
        )
    }

    /**
     * The server accepted the download. The track index from onTrackSelected comes back as
     * position and is handed to the tracker to start it.
     */
    override fun onStartDownloadSuccess(
        responseDownloadList: ResponseStartDownload?,
        player: Player?, episode: Episode?, position: Int
    ) {
        analyticsManager.logEventDownload(episode!!.id, ParamValue.START_DOWNLOAD)
        downloadTracker.sendStartDownload(position)
    }

    override fun onCheckUserSuccess(
        responseCheckUser: ResponseCheckUser?,
        player: Player?,
        episode: Episode?, adapterPosition: Int
    ) {
        // The user check passed, so the download is prepared from the player data carried through
        // the presenter.
        downloadEpisode(player, episode)
    }

    override fun onCheckUserFailed(message: String?, errorCode: Int) {
        mAdapter.dismissProgressDownload(mAdapterPosition!!)
        handlingErrorDownload(message!!, errorCode)
    }

    /**
     * Code 4031 offers a dismissable dialog whose cancel action streams the episode. Codes 500 and
     * above offer a two-button choice to stream or go back. Both streaming paths set playOnline
     * and call playDownloadClicked again, so getPlayerSuccess skips the local file. Other codes go
     * to handlingErrorDownload.
     */
    override fun onContentNotPlayable(message: String?, errorCode: Int) {
        mAdapter.dismissProgressDownload(mAdapterPosition!!)
        if (errorCode == 4031) {
            val noPacketDialogDismissable =
                NoPacketDialogDismissable.newInstance(message,
                    "50", object : OnNoPacketClickEventListener{
                        override fun onCancelClicked() {
                            isListClicked = false
                            isPlayClicked = false
                            mAdapter.dismissProgressDownload(mAdapterPosition!!)
                            playOnline = true
                            playDownloadClicked(mEpisode, mAdapterPosition!!)
                        }

                        override fun onConfirmClicked() {

                        }

                    })
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.add(noPacketDialogDismissable, null)
            ft.commitAllowingStateLoss()
        } else if(errorCode >= 500){
            showConfirmationTwoButtonDialog(null,
                getString(R.string.text_download_watch_streaming),
                getString(R.string.back),
                getString(R.string.text_download_file_problem),
                object : ConfirmationDialog.OnClickConfirmationTwoButton {
                    override fun onConfirmationYes() {
                        isListClicked = false
                        isPlayClicked = false
                        mAdapter.dismissProgressDownload(mAdapterPosition!!)
                        playOnline = true
                        playDownloadClicked(mEpisode, mAdapterPosition!!)
                    }

                    override fun onConfirmationNo() {
                        isListClicked = false
                        isPlayClicked = false
                    }

                    override fun onBackPressed() {

                    }

                })
        } else {
            handlingErrorDownload(message!!, errorCode)
        }
    }

    /**
     * Prepares an offline download. Nothing happens when getPlayerConfig returns null, i.e. the
     * player has no mpd. The ad URL is cleared. The media item is built with DRM and the offline
     * URL prefix, and the model stores its URI. An unsupported item shows the matching string
     * resource as a toast; otherwise the tracker takes over, with track choice reported to
     * onTrackSelected.
     */
    private fun downloadEpisode(player: Player?, episode: Episode?) {
        val config = getPlayerConfig(player!!, episode!!)
        if (config != null) {
            config.urlVast = ""

            val urlPrefix = ConfigurationPreference(this).configuration.playUrlPrefixOffline

            val mediaItem = PlayerUtil().generateMediaItem(config, userSession.userId,
                withDrm = true,
                hlsDrmUrl = urlPrefix)

            val seriesTitle = getSeriesTitleAndEpisode(episode)
            val downloadModel = DownloadModel(
                userSession.userId,
                episode.id,
                mSeries!!.type,
                episode.imageUrl,
                seriesTitle,
                "0",
                0,
                "",
                mediaItem.playbackProperties!!.uri.toString()
            )

            val downloadUnsupportedStringId : Int =
                DownloadUtil.getDownloadUnsupportedStringId(mediaItem)

            if (downloadUnsupportedStringId != 0) {
                Toast.makeText(
                    this,
                    downloadUnsupportedStringId,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                val renderersFactory = DownloadUtil.buildRenderersFactory(
                    this,
                    true
                )
                downloadTracker.toggleDownload(
                    null,
                    supportFragmentManager,
                    mediaItem,
                    renderersFactory,
                    "0",
                    downloadModel,
                    stateNetwork)
            }
        }
    }

    /**
     * Null titles and tags become empty. Example: series "Alpha", episode "Ep 1", tag "E01" give
     * "Alpha \n (Ep 1 - E01)", with the line break inside.
     */
    private fun getSeriesTitleAndEpisode(eps: Episode): String {
        val titleSeries = mSeries!!.title ?: ""
        val titleEps = eps.title ?: ""
        val tagEps = eps.tag ?: ""
        return String.format("%s \n (%s - %s)", titleSeries, titleEps, tagEps)
    }

    /**
     * Returns null when the player config has no mpd URL. This writes the episode id into
     * player.config before reading it back. Visitor users start at 0, while others resume from
     * lastDuration converted by PositionUtils. The DRM URL is set only when the config's drm flag
     * is true.
     */
    private fun getPlayerConfig(player: Player, episode: Episode): PlayerConfig? {
        var config: PlayerConfig? = null
        val playerConfig = player.config
        playerConfig.contentCoreId = episode.id
        if (playerConfig.mpd.isNotEmpty()) {
            val title =
                getSeriesTitleAndEpisode(episode)

            val keyPlain =
                (application as CyvoBexApplication).getKeyPlain(
                    player.config.key
                )
            val urlVastAds = remoteConfigHelper.getAdsConfig(RemoteConfigConstant.TAG_ADS_SERIES, ContentType.Series, mSeries!!.categoryId, mSeries!!.subcategoryId)
            config = PlayerConfig.Companion.Builder()
                .withUserId(UserSession(this).userId)
                .withTitle(title)
                .withContentCoreId(playerConfig.contentCoreId)
                .withCustomPos(
                    if (authSession.isVisitorUser())
                        0
                    else
                        PositionUtils.getMsFromSec(playerConfig.lastDuration)
                )
                .withUrlContent(playerConfig.mpd)
                .withContentMetaData(
                    ContentMetadataMapper.seriesToContentMetadata(
                        mSeries,
                        episode
                    )
                )
                .withPlayerMode(PlayerContentType.VOD_SERIES)
                .withDrmUrl(if (player.config.drm) keyPlain else null)
                .withUrlVast(urlVastAds)
                .build()
        }
        return config
    }

    /**
     * Hides the row's progress indicator and routes the code through handlingErrorDownload.
     */
    override fun onStartDownloadFailed(errorCode: Int, message: String?) {
        mAdapter.dismissProgressDownload(mAdapterPosition!!)
        handlingErrorDownload(message!!, errorCode)
    }

    /**
     * Shows a fixed toast text whatever the message or code.
     */
    override fun onDeleteDownloadFailed(message: String?, errorCode: Int) {
        Toast.makeText(this, "Gagal hapus data.", Toast.LENGTH_LONG).show()
    }

    override fun onDeleteDownloadSuccess(
        responseDownloadDelete: ResponseDownloadDelete?,
        id: String?
    ) {
        // The server delete succeeded, so the local download for this id and user is removed
        // through the tracker.
        downloadTracker.sendRemoveDownload(id, userSession.userId)
    }

    /**
     * Receives the chosen track's duration and size and registers the download with the server.
     * The download URL is the offline prefix plus URL.file, i.e. the HLS path and query: a path
     * /a/b.m3u8 with query x=1 gives prefix + "/a/b.m3u8?x=1". A malformed HLS URL gives "". index
     * is carried through to onStartDownloadSuccess.
     */
    override fun onTrackSelected(videoDuration: String?, videoSize: String?, index : Int) {
        val urlPrefix = ConfigurationPreference(this).configuration.playUrlPrefixOffline
        val downloadUrl = try {
            urlPrefix + URL(mPlayer!!.config.hls).file
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            ""
        }

        if (mEpisode != null) {
            // Example: "42 <minutes text> | 300 MB", built from the values passed in and the
            // R.string.string_menit text.
            val duration = "$videoDuration ${getString(R.string.string_menit)} | $videoSize"
            val deviceName = DownloadUtil.getDeviceName()
            presenter.startDownload(authSession.token,
                DownloadRequest(mSeries!!.id, mEpisode!!.id, "series",
                    mEpisode!!.tag, duration, mEpisode!!.imageUrl, downloadUrl,
                    "", deviceName, mSeries!!.title, "", seasonTitle!!, mSeries!!.imageUrl),
                userSession.userId, mEpisode!!.id, mPlayer, mEpisode, index)
        }
    }

    /**
     * Track selection was closed, so the row's progress indicator is hidden if a request row is
     * known.
     */
    override fun onSelectionTrackDismissed() {
        if (mAdapterPosition != null) {
            mAdapter.dismissProgressDownload(mAdapterPosition!!)
        }
    }

    override fun onStorageFull() {
        val storageDialog = StorageDialog(object : StorageDialogListener{
            override fun onDeleteFilesClicked() {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "file/*"
                startActivityForResult(intent, 541)
            }

            override fun onBtnBackClicked() {
            }

        })
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.add(storageDialog, null)
        ft.commitAllowingStateLoss()
    }

    /**
     * Coming back, for example from a player, re-enables taps and the offline-first choice, resets
     * the adapter's download-availability state and registers again with the tracker.
     */
    override fun onResume() {
        super.onResume()
        isListClicked = false
        playOnline = false
        mAdapter.resetIsDownloadAvailable()
        downloadTracker = DownloadUtil.getDownloadTracker(this)
        downloadTracker.addListener(this)
    }

    /**
     * Pairs with addListener in onResume so tracker callbacks stop while the screen is not
     * visible.
     */
    override fun onStop() {
        super.onStop()
        downloadTracker.removeListener(this)
    }

    override fun onDownloadRemoved(download: Download?) {

    }

    override fun onDownloadsChanged(download: Download?) {
    }

    override fun onRequirementStateChanged(requirements: Requirements?) {
    }

    /**
     * 4031 shows NoPacketDialog with code "50". 4032 shows a one-button dialog with the server
     * message. 4041 and 4042 show that message as a toast. Any other code shows the generic
     * download-failed popup.
     */
    private fun handlingErrorDownload(message: String, errorCode: Int) {
        when (errorCode) {
            4031 -> {
                val noPacketDialog = NoPacketDialog.newInstance(message, "50")
                val fm = supportFragmentManager
                val ft = fm.beginTransaction()
                ft.add(noPacketDialog, null)
                ft.commitAllowingStateLoss()
            }
            4032 -> {
                showConfirmationOneButtonPrimaryDialog(
                    null, getString(R.string.ya), message,
                    SeeMoreEpisodeActivityHandlingErrorDownloadClosure(),
                )
            }
            4041, 4042 -> {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
            else -> {
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.text_download_failed_desc),
                    autoDismiss = true
                )
            }
        }
    }

}
