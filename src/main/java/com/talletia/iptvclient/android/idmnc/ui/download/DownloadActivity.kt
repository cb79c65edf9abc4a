/*
 * Lists downloads and lets the user play, pause, resume or delete them. onCreate reads the extras,
 * sets up the toolbar, then creates the tracker and view model, which both must exist before the
 * observers and the first load. View-model LiveData drives the screen. Playing an online download
 * is a chain of steps: player data, then user privilege, then playable check, then the player.
 * mDataDownloadList and mPlayer carry the state between these steps. A deleted id is taken off the
 * local tracker only after the server confirms the delete. The tracker listener is registered in
 * initialize and removed in onDestroy.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.scheduler.Requirements
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.download.DownloadListAdapter
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.downloadsheet.DownloadSheetFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.WIfiDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadDatabase
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDownloadBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.DownloadPlayerActivity

import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.brisaza.exoplayer.utils.PositionUtils
import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.response.DataDownloadList
import id.cyvobex.network.api.response.ResponseDownloadList
import id.cyvobex.network.models.legacy.player.Config
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.Status
import id.cyvobex.network.repository.AppRatingRepository
import id.cyvobex.network.repository.DownloadRepository

/**
 * Downloads screen. Three ways in: the downloaded episodes of one series season, opened from the
 * download list with "id", "title" and "season"; the offline mode the splash screen opens when
 * there is no network ("key_offline_mode"), which lists the downloads stored on the device and
 * plays them with their stored license; and the deeplink, with no extras, which lists every
 * download of the user.
 */
class DownloadActivity : BaseAppCompatActivity(), DownloadListAdapter.DownloadListListener,
    DownloadOfflineAdapter.DownloadListListener, DownloadTracker.Listener {

    private lateinit var binding: ActivityDownloadBinding
    private lateinit var viewModel: DownloadViewModel
    /**
     * Public; this activity is one of its listeners and calls it to remove, pause and resume
     * downloads.
     */
    lateinit var downloadTracker: DownloadTracker

    /**
     * Public; set when a sheet opens so that a second tap cannot open another, and cleared by the
     * online sheet's onDismiss.
     */
    var isBottomSheetShow: Boolean = false

    private var isOfflineMode: Boolean = false
    /**
     * When present, only this series' downloads are listed, and the list adapter gets true for its
     * series flag.
     */
    private var contentIdSeries: String? = null
    private var title: String? = null
    private var seasonTitle: String? = null

    /**
     * Holds only the online list adapter; the offline adapter is not kept, so tracker callbacks
     * refresh only the online list.
     */
    private var mAdapter: DownloadListAdapter? = null
    /**
     * The download chosen for playback; set in onPlayOrPauseSelected and read by the player and
     * privilege observers and for the title.
     */
    private var mDataDownloadList: DataDownloadList? = null
    /**
     * The player response kept from the player step until the playable check succeeds.
     */
    private var mPlayer: Player? = null
    /**
     * Ids waiting for the server to confirm a delete; cleared on both success and error.
     */
    private val contentDeletes: MutableList<String> = mutableListOf()

    /**
     * initialize must run before observeViewModel and getDownloadList, because viewModel is
     * lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        setupToolbar()
        initialize()
        observeViewModel()
        getDownloadList()
    }

    private fun getIntentData() {
        isOfflineMode = intent.getBooleanExtra("key_offline_mode", false)
        contentIdSeries = intent.getStringExtra("id")
        title = intent.getStringExtra("title")
        seasonTitle = intent.getStringExtra("season")
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.defaultToolbar.defaultToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.defaultToolbar.tvTitleToolbar.text = title ?: ""
        binding.defaultToolbar.defaultToolbar.setNavigationOnClickListener { onBackPressed() }
        if (seasonTitle != null) {
            binding.tvSeasonTitle.visibility = View.VISIBLE
            binding.tvSeasonTitle.text = seasonTitle
        } else {
            binding.tvSeasonTitle.visibility = View.GONE
        }
    }

    private fun initialize() {
        downloadTracker = DownloadUtil.getDownloadTracker(this)
        downloadTracker.addListener(this)
        binding.rvDownload.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvDownload.setHasFixedSize(true)
        binding.swipeRefresh.setOnRefreshListener { getDownloadList() }
        binding.scenarioView.setOnRetryClickListener { getDownloadList() }
        val downloadDao = DownloadDatabase.getDatabase(this)!!.getCacheDao()
        viewModel = DownloadViewModel(
            DownloadRepository(authSession.token, getLanguage(this), authSession.deviceId),
            AppRatingRepository(authSession.token, getLanguage(this), authSession.deviceId),
            downloadDao, authSession.deviceId, this
        )
    }

    /**
     * Offline mode reads the database by user id without any network check, and the result arrives
     * through viewModel.downloads. Online, a series id selects the series list; otherwise the full
     * list is loaded. Without network the content is hidden and the refresh indicator stops.
     */
    private fun getDownloadList() {
        if (isOfflineMode) {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.getDownloadListFromDB(userSession.userId)
            return
        }
        if (isNetworkAvailable()) {
            binding.progressBar.visibility = View.VISIBLE
            binding.scenarioView.clearFullScreenView()
            val seriesId = contentIdSeries
            if (seriesId != null) {
                viewModel.getDownloadSeriesData(authSession.token, userSession.userId, seriesId)
            } else {
                viewModel.getDownloadList(authSession.token, userSession.userId)
            }
        } else {
            binding.progressBar.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            binding.contenLayout.visibility = View.GONE
            binding.scenarioView.showFullScreenViewNoInternet()
        }
    }

    private fun observeViewModel() {
        // Offline results build a new adapter each time, on a copy of the list.
        viewModel.downloads.observe(this) { downloads ->
            binding.progressBar.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            showEmpty(downloads.isEmpty())
            binding.rvDownload.adapter = DownloadOfflineAdapter(ArrayList(downloads), this)
        }
        viewModel.downloadList.observe(this) {
            when (it.status) {
                // Success asserts that data is present; other statuses are ignored.
                Status.SUCCESS -> onGetDownloadListSuccess(it.data!!)
                Status.ERROR -> onGetDownloadListFailed(it.message)
                else -> {}
            }
        }
        // Step one of playback: with player data stored, the privilege of the chosen download is
        // checked next.
        viewModel.player.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    mPlayer = it.data
                    mDataDownloadList?.let { item ->
                        viewModel.checkUserPrivilege(
                            item.contentId.toString(), item.contentCoreId.toString()
                        )
                    }
                }
                // A missing code is shown as 0.
                Status.ERROR -> showNoPacket(it.message, it.code ?: 0)
                else -> {}
            }
        }
        viewModel.userPrivilege.observe(this) {
            when (it.status) {
                // Step two: the privilege passed, so the playable check runs for the same content
                // core id.
                Status.SUCCESS -> mDataDownloadList?.let { item ->
                    viewModel.checkPlayable(authSession.token, userSession.userId, item.contentCoreId.toString())
                }
                Status.ERROR -> showNoPacket(it.message, it.code ?: 0)
                else -> {}
            }
        }
        // The progress bar is hidden for every status. Without a config only a toast appears;
        // otherwise the online config is built and the player starts.
        viewModel.isPlayable.observe(this) {
            binding.progressBar.visibility = View.GONE
            when (it.status) {
                Status.SUCCESS -> {
                    val config = mPlayer?.config
                    if (config == null) {
                        Toast.makeText(this, "Data source not found", Toast.LENGTH_SHORT).show()
                    } else {
                        DownloadPlayerActivity.newIntent(
                            this, PlayerUtils.mappingPlayerData(getPlayerConfig(config, false)), 0
                        )
                    }
                }
                Status.ERROR -> showNoPacket(it.message, it.code ?: 0)
                else -> {}
            }
        }
        viewModel.deleteDownload.observe(this) {
            binding.progressBar.visibility = View.GONE
            when (it.status) {
                // Each confirmed id is removed from the tracker for this user. RESULT_OK tells the
                // caller that the list changed, and the list is then loaded again.
                Status.SUCCESS -> {
                    for (currentId in contentDeletes) {
                        downloadTracker.sendRemoveDownload(currentId, userSession.userId)
                    }
                    contentDeletes.clear()
                    setResult(RESULT_OK)
                    getDownloadList()
                }
                // On error the ids are dropped and nothing is removed locally.
                Status.ERROR -> {
                    contentDeletes.clear()
                    showPopupMessage(PopupMessageView.PopupType.ERROR, getString(R.string.text_download_failed_desc))
                }
                else -> {}
            }
        }
    }

    private fun showEmpty(isEmpty: Boolean) {
        binding.layoutNoDownload.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.contenLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * The adapter is rebuilt on every success; its last argument is true only when listing one
     * series.
     */
    private fun onGetDownloadListSuccess(downloadList: ResponseDownloadList) {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        showEmpty(downloadList.data.isEmpty())
        mAdapter = DownloadListAdapter(
            this, downloadTracker, downloadList.data, this, userSession.userId, contentIdSeries != null
        )
        binding.rvDownload.adapter = mAdapter
    }

    /**
     * A null message falls back to the server-busy text.
     */
    private fun onGetDownloadListFailed(message: String?) {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        binding.contenLayout.visibility = View.GONE
        binding.scenarioView.showFullScreenViewMessage(message ?: getString(R.string.msg_err_server_busy))
    }

    private fun showNoPacket(message: String?, code: Int) {
        binding.progressBar.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .add(NoPacketDialog.newInstance(message, code.toString()), null)
            .commitAllowingStateLoss()
    }

    /**
     * The player data of a download: played from the stored file and license when offline, and
     * resumed from the last position of the user otherwise.
     */
    fun getPlayerConfig(config: Config, isOffline: Boolean): PlayerConfig {
        // Online, the title joins the screen title and the download title and skips nulls: "Show"
        // and "Episode 3" give "Show Episode 3", and two nulls give "".
        val builder = PlayerConfig.Companion.Builder()
            .withUserId(userSession.userId)
            .withUserType(authSession.userTypeLabel)
            .withTitle(
                if (isOffline) config.title
                else listOfNotNull(title, mDataDownloadList?.title).joinToString(" ")
            )
            .withUrlContent(config.mpd)
            .withPlayerMode(PlayerContentType.VOD_MOVIE)
        // Offline, the stored license URL is used as it is.
        if (isOffline) {
            builder.withDrmUrl(config.drm_license_url)
        } else {
            // The application turns config.key into the DRM value, which is used only when
            // config.drm is true and is null otherwise.
            val key = (application as CyvoBexApplication).getKeyPlain(config.key)
            // Visitors start at 0; everyone else resumes at lastDuration, passed through
            // PositionUtils.getMsFromSec.
            builder.withContentId(config.contentId)
                .withContentCoreId(config.contentCoreId)
                .withCustomPos(
                    if (authSession.isVisitorUser()) 0 else PositionUtils.getMsFromSec(config.lastDuration)
                )
                .withDrmUrl(if (config.drm) key else null)
        }
        return builder.build()
    }

    // Offline list: the stored download opens the offline sheet.
    override fun onItemClick(downloadModel: DownloadModel, pos: Int) {
        // The flag is set before the sheet shows, and the sheet cannot be cancelled by tapping
        // outside it.
        if (!isBottomSheetShow) {
            isBottomSheetShow = true
            val dialog = DownloadSheetFragment(
                false, false, false, false,
                DownloadActivityShowBottomSheetOfflineDownloadSheetFragmentClosure(downloadModel, this)
            )
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, null)
        }
    }

    // Online list: play, pause or resume, or delete the tapped download.
    override fun onItemClick(downloadModel: DataDownloadList, download: Download?, pos: Int) {
        if (isBottomSheetShow) return
        isBottomSheetShow = true
        val id = downloadModel.contentCoreId.toString()
        // Tracker ids join the content core id and the user id, so core id 123 and user 45 give
        // "123_45".
        val current = downloadTracker.getDownload(id + "_" + userSession.userId)
        val isDownloading = current?.state == Download.STATE_DOWNLOADING
        // A queued download counts as paused. The states are read once, when the sheet opens, and
        // do not change while it is open.
        val isPaused = current?.state == Download.STATE_QUEUED
        val isAlreadyDownloaded = current?.state == Download.STATE_COMPLETED
        // The sheet gets whether the item is downloading or paused, whether it is paused, and
        // whether no download exists.
        val dialog = DownloadSheetFragment(false, isDownloading || isPaused, isPaused, current == null,
            object : DownloadSheetFragment.OnDownloadSheetSelectedListener {
                override fun onDeleteOrCancelSelected() {
                    // The delete text is used for a completed or missing download, and the cancel
                    // text for one still in progress.
                    showDeleteConfirmation(
                        getString(if (isAlreadyDownloaded || current == null) R.string.text_download_confirmation_delete else R.string.text_download_confirmation_cancel),
                        id
                    )
                }

                override fun onDownloadListSelected() {
                }

                override fun onPlayOrPauseSelected() {
                    mDataDownloadList = downloadModel
                    // Only a completed download can play, and it needs network because the chain
                    // starts with the player request.
                    if (isAlreadyDownloaded) {
                        if (isNetworkAvailable()) {
                            binding.progressBar.visibility = View.VISIBLE
                            viewModel.getPlayer(authSession.token, id)
                        } else {
                            showPopupMessage(PopupMessageView.PopupType.ERROR, getString(R.string.no_network))
                        }
                    } else if (isPaused) {
                        // On mobile data the WIfiDialog is shown instead of resuming; otherwise a
                        // Wi-Fi requirement is set before all downloads resume.
                        if (NetUtils.isConnectMobileNetwork(this@DownloadActivity)) {
                            supportFragmentManager.beginTransaction()
                                .add(WIfiDialog(DownloadActivityShowBottomSheetDownloadSheetFragmentOnPlayOrPauseSelectedWIfiDialogClosure1x1(this@DownloadActivity)), null)
                                .commitAllowingStateLoss()
                        } else {
                            downloadTracker.sendSetRequirementWifi()
                            downloadTracker.sendResumeDownloads()
                        }
                    } else if (isDownloading) {
                        // Pauses every download, not only this one, and redraws the list.
                        downloadTracker.sendPauseDownloads()
                        mAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onDismiss() {
                    isBottomSheetShow = false
                }
            })
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, null)
    }

    /**
     * A long press goes straight to the delete confirmation, without the sheet.
     */
    override fun onItemLongClicked(downloadModel: DataDownloadList, pos: Int) {
        showDeleteConfirmation(getString(R.string.text_download_confirmation_delete), downloadModel.contentCoreId.toString())
    }

    override fun onSeriesClicked(downloadModel: DataDownloadList, pos: Int) {
        // A series row opens the same sheet with no Download; the tracker lookup inside finds the
        // current state anyway.
        onItemClick(downloadModel, null, pos)
    }

    private fun showDeleteConfirmation(message: String, id: String) {
        showConfirmationTwoButtonDialog(null, null, null, message,
            object : ConfirmationDialog.OnClickConfirmationTwoButton {
                override fun onBackPressed() {
                }

                // The id is recorded before the request so that the success observer can remove it
                // from the tracker. The id must parse as an Int, and each request carries one id.
                override fun onConfirmationYes() {
                    if (isNetworkAvailable()) {
                        binding.progressBar.visibility = View.VISIBLE
                        contentDeletes.add(id)
                        viewModel.deleteDownloads(
                            authSession.token, DeleteDownloadRequest(mutableListOf(id.toInt())), userSession.userId
                        )
                    } else {
                        showPopupMessage(PopupMessageView.PopupType.ERROR, getString(R.string.no_network))
                    }
                }

                override fun onConfirmationNo() {
                }
            })
    }

    fun showNoLicenseDialog() {
        showConfirmationOneButtonDialog(
            getString(R.string.text_download_failed_title), null,
            getString(R.string.text_download_failed_desc),
            DownloadActivityShowNoLicenseDialogClosure1x1()
        )
    }

    fun showPopupMessage(popupType: PopupMessageView.PopupType, message: String?) {
        val popupMessageView = binding.popupMessageView
        when (popupType) {
            PopupMessageView.PopupType.PRIMARY -> popupMessageView.showPrimaryMessage(message, true)
            PopupMessageView.PopupType.ERROR -> popupMessageView.showErrorMessage(message, true)
            else -> popupMessageView.showMessage(message, true)
        }
        // Each call posts its own dismissal 4000 ms later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({ popupMessageView.dismiss(true) }, 4000)
    }

    override fun onSelectionTrackDismissed() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onTrackSelected(videoDuration: String, videoSize: String, position: Int) {
    }

    override fun onStorageFull() {
    }

    /**
     * Any change reported by the tracker redraws the whole online list.
     */
    override fun onDownloadsChanged(download: Download) {
        mAdapter?.notifyDataSetChanged()
    }

    override fun onDownloadRemoved(download: Download) {
        mAdapter?.notifyDataSetChanged()
    }

    override fun onRequirementStateChanged(requirements: Requirements) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the tracker from calling back into this destroyed activity.
        downloadTracker.removeListener(this)
    }

    override fun onRefreshTokenSuccess() {
        // After a token refresh the current mode's list is loaded again.
        getDownloadList()
    }
}
