/*
 * Shows one film's detail page and runs its play, watchlist, share, rent and download actions.
 * onCreate reads the intent extras, builds the presenter, license view model, download tracker and
 * watchlist repository, then asks for the film. The presenter answers through
 * onDetailMovieSuccess, which fills the page and stores the film that almost every later action
 * reads. Play and download both call presenter.getPlayer, and the forDownload flag steers
 * getPlayerSuccess either to the player or down the download chain (license, processDownload,
 * quality choice in onTrackSelected, server registration, then queueing). The tracker listener is
 * added in onCreate and removed in onDestroy.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.scheduler.Requirements
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.downloadsheet.DownloadSheetFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.sharedialog.ShareDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.WIfiDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailMovieBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VODAdsParam
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VmapImpl
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.download.LicenseViewModel
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.ExoPlayerActivity

import id.brisaza.exoplayer.helper.PlayerUtil
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.brisaza.exoplayer.utils.PositionUtils
import id.cyvobex.network.api.request.DownloadRequest
import id.cyvobex.network.api.response.ResponseContentProps
import id.cyvobex.network.api.response.ResponseSubtitlesFailed
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.contentdetail.Film
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.ShareData
import id.cyvobex.network.repository.DownloadRepository
import id.cyvobex.network.repository.LicenseRepository
import id.cyvobex.network.repository.WatchlistRepository

import kotlinx.coroutines.launch

/**
 * Detail page of a film: poster, title, synopsis, cast and director, play, "My list" (the
 * watchlist), share, download and, for a film to rent (TVOD), the rent button that leads to
 * payment after a confirmation (DetailMovieActivitySetTvodLayoutClosure2x1). Play asks the player
 * data of the film and opens the player with the film's ads; download asks it too, fetches the
 * offline license of a film with DRM (LicenseViewModel, observed by
 * DetailMovieActivityObserveLicenseClosure1x1), offers the qualities and, once the server has
 * registered the chosen one, queues the download.
 */
class DetailMovieActivity : BaseAppCompatActivity(), DetailMovieContract.View,
    NegativeScenarioView.OnRetryClickListener, DownloadTracker.Listener {

    /**
     * Inflated first in onCreate; every view access below goes through it.
     */
    private lateinit var binding: ActivityDetailMovieBinding
    lateinit var presenter: DetailMovieContract.Presenter
    lateinit var licenseViewModel: LicenseViewModel
    lateinit var downloadTracker: DownloadTracker
    private lateinit var watchlistRepository: WatchlistRepository
    /**
     * Set only by onDetailMovieSuccess, so each action that reads it checks isInitialized first or
     * is reached only once the film has loaded.
     */
    lateinit var film: Film
    var mFilm: Film? = null
    /**
     * From the KEY_ID extra, or from the app-link extra when KEY_ID is absent; it is the id for
     * the detail and watchlist calls.
     */
    var movieId: String? = null

    private var thematic: String? = null
    private var titleCluster: String? = null
    private var source: String? = null
    private var isAutoPlay: Boolean = false
    private var isFromAppLink: Boolean = false
    /**
     * Handed from getPlayerSuccess to getLicense and processDownload; processDownload clears it,
     * so a second call returns at once until a new player response sets it again.
     */
    private var downloadMediaItem: MediaItem? = null
    /**
     * The play URL of the media item being downloaded, kept so that onTrackSelected can send it to
     * the server after processDownload has cleared the media item.
     */
    private var downloadPlayUrl: String = ""
    /**
     * 1 after the user picks "download now" on mobile data, otherwise 0; passed to toggleDownload
     * and set back to 0 once the server has registered the download.
     */
    private var stateNetwork: Int = 0
    /**
     * Mirrors the server's watchlist state for this film; it decides whether the My list button
     * removes the film or adds it.
     */
    private var isInWatchlist: Boolean = false
    /**
     * Created on the first rent tap and then reused; its title, text and buttons are set again on
     * every show.
     */
    private var confirmationDialog: ConfirmationDialog? = null

    companion object {
        /**
         * KEY_ID is written by intentDetailMovie; KEY_ID_APP_LINK and KEY_IS_FROM_APP_LINK are
         * only read here, from intents built elsewhere.
         */
        private const val KEY_ID = "IDMOVIE"
        private const val KEY_ID_APP_LINK = "ID_MOVIE"
        private const val KEY_THEMATIC = "KEY_THEMATIC"
        private const val KEY_AUTOPLAY = "KEY_AUTOPLAY"
        private const val KEY_TITLE_CLUSTER = "KEY_TITLE_CLUSTER"
        private const val KEY_SOURCE = "KEY_SOURCE"
        private const val KEY_IS_FROM_APP_LINK = "KEY_IS_FROM_APP_LINK"
        /**
         * Request code of the sign-in screen opened by the watchlist and download buttons;
         * onActivityResult reloads the page when sign-in returns RESULT_OK.
         */
        private const val REQUEST_LOGIN = 321

        /** True while the film on screen is rented alone ("single rent"), not in a bundle. */
        var TVOD_IS_SINGLE: Boolean = true

        /**
         * Builds the launch intent that every newIntent overload uses. FLAG_ACTIVITY_NEW_TASK lets
         * a non-Activity context, such as the application, start the screen.
         */
        @JvmStatic
        @JvmOverloads
        fun intentDetailMovie(
            context: Context?, id: String?, thematic: String?, isAutoPlay: Boolean = false,
            titleCluster: String? = null, source: String? = null
        ): Intent = Intent(context, DetailMovieActivity::class.java).apply {
            putExtra(KEY_ID, id)
            putExtra(KEY_THEMATIC, thematic)
            putExtra(KEY_AUTOPLAY, isAutoPlay)
            putExtra(KEY_TITLE_CLUSTER, titleCluster)
            putExtra(KEY_SOURCE, source)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        /**
         * All four overloads do nothing when the context is null, because of the safe call on
         * startActivity.
         */
        @JvmStatic
        fun newIntent(context: Context?, id: String?, thematic: String?) {
            context?.startActivity(intentDetailMovie(context, id, thematic))
        }

        @JvmStatic
        fun newIntent(context: Context?, id: String?, thematic: String?, isAutoPlay: Boolean) {
            context?.startActivity(intentDetailMovie(context, id, thematic, isAutoPlay))
        }

        @JvmStatic
        fun newIntent(context: Context?, id: String?, thematic: String?, isAutoPlay: Boolean, source: String?) {
            context?.startActivity(intentDetailMovie(context, id, thematic, isAutoPlay, source = source))
        }

        /**
         * The only overload that passes titleCluster; it is given by position, after isAutoPlay.
         */
        @JvmStatic
        fun newIntent(context: Context?, id: String?, thematic: String?, titleCluster: String?, isAutoPlay: Boolean) {
            context?.startActivity(intentDetailMovie(context, id, thematic, isAutoPlay, titleCluster))
        }
    }

    /**
     * The steps run in order: the intent extras come first because requestData needs movieId, and
     * the presenter, view model, tracker and repository must exist before initView, observeLicense
     * and requestData can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailMovieBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        // The presenter keeps the sign-in token of this moment; the watchlist repository built
        // below shares the presenter's apiService.
        val moviePresenter = DetailMoviePresenter(authSession.token, this, LocaleHelper.getLanguage(this))
        presenter = moviePresenter
        setPresenter(presenter)
        licenseViewModel = LicenseViewModel(LicenseRepository(LocaleHelper.getLanguage(this), authSession.deviceId))
        downloadTracker = DownloadUtil.getDownloadTracker(this)
        // Registered here so download changes refresh the button; onDestroy removes the listener
        // again.
        downloadTracker.addListener(this)
        watchlistRepository = WatchlistRepository(moviePresenter.apiService, authSession.token, LocaleHelper.getLanguage(this), authSession.deviceId)
        initView()
        observeLicense()
        requestData()
    }

    private fun getIntentData() {
        movieId = intent.getStringExtra(KEY_ID) ?: intent.getStringExtra(KEY_ID_APP_LINK)
        thematic = intent.getStringExtra(KEY_THEMATIC)
        titleCluster = intent.getStringExtra(KEY_TITLE_CLUSTER)
        source = intent.getStringExtra(KEY_SOURCE)
        isAutoPlay = intent.getBooleanExtra(KEY_AUTOPLAY, false)
        isFromAppLink = intent.getBooleanExtra(KEY_IS_FROM_APP_LINK, false)
    }

    /**
     * Hides the rent, expired-rent, recommendation and download-progress views until data arrives;
     * both play buttons lead to the same playMovie.
     */
    private fun initView() {
        binding.scenarioView.setOnRetryClickListener(this)
        binding.layoutTvod.visibility = View.GONE
        binding.layoutTvodExpired.visibility = View.GONE
        binding.layoutRecommendation.visibility = View.GONE
        binding.progressBarDownload.visibility = View.GONE
        binding.btnPlay.setOnClickListener { playMovie() }
        binding.btnPlayMovie.setOnClickListener { playMovie() }
        binding.btnShare.setOnClickListener { onShareClicked() }
        binding.btnWatchlist.setOnClickListener { onWatchlistClicked() }
        binding.btnDownload.setOnClickListener { btnDownloadClicked() }
        binding.btnRent.setOnClickListener { showRentConfirmation() }
        binding.btnCloseExpired.setOnClickListener { binding.layoutTvodExpired.visibility = View.GONE }
    }

    /**
     * Collects the license results in lifecycleScope, so collection stops when the activity is
     * destroyed.
     */
    private fun observeLicense() {
        lifecycleScope.launch {
            DetailMovieActivityObserveLicenseClosure1x1(this@DetailMovieActivity).invoke(this)
        }
    }

    /**
     * Also called on retry, after a refreshed token and after a successful sign-in. With no
     * network it shows the full-screen no-internet view, whose retry button calls onRetry and so
     * comes back here.
     */
    private fun requestData() {
        if (isNetworkAvailable()) {
            binding.relativeProgressView.visibility = View.VISIBLE
            binding.scenarioView.visibility = View.GONE
            presenter.fetchDetailMovie(movieId)
            // The watchlist status is asked only for a signed-in user with a non-null id. It sets
            // the check mark with no popup message, and a null reply leaves the state as it was.
            if (authSession.isLoggedIn) movieId?.let { id ->
                watchlistRepository.getWatchlistStatus(id) { it?.let { setWatchlist(it.watchlistStatus.isRegistered, null) } }
            }
        } else {
            binding.relativeProgressView.visibility = View.GONE
            binding.scenarioView.visibility = View.VISIBLE
            binding.scenarioView.showFullScreenViewNoInternet()
        }
    }

    /**
     * Runs on every successful load, including reloads after retry or sign-in, and fills the page
     * again each time.
     */
    override fun onDetailMovieSuccess(film: Film) {
        this.film = film
        this.mFilm = film
        binding.relativeProgressView.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
        binding.textTitle.text = film.title
        binding.textBodySynopsis.text = film.synopsis
        binding.textTag.text = film.tag
        binding.tvYear.text = film.year?.toString()
        binding.textCast.text = film.actor
        binding.textDirector.text = film.director
        // The cast and director rows are hidden when their text is null or empty.
        binding.layoutCaster.visibility = if (film.actor.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.layoutDirector.visibility = if (film.director.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Falls back to imageUrl when there is no thumbnail.
        Glide.with(this).load(film.thumbUrl ?: film.imageUrl).into(binding.imagePoster)
        setTvodLayout(film)
        updateDownloadButton()
        // The flag is cleared before playMovie, so autoplay happens only once even when a later
        // reload succeeds again.
        if (isAutoPlay) {
            isAutoPlay = false
            playMovie()
        }
    }

    /** A film to rent shows the rent button instead of play and download until it is rented. */
    private fun setTvodLayout(film: Film) {
        // For example, a TVOD film with price 0 shows the TVOD badge but keeps the play and
        // download buttons and hides the rent layout.
        val mustRent = film.isTvod && film.price > 0
        binding.layoutTvod.visibility = if (mustRent) View.VISIBLE else View.GONE
        binding.imgBadgeTvod.visibility = if (film.isTvod) View.VISIBLE else View.GONE
        binding.layoutButtonVodMovie.visibility = if (mustRent) View.GONE else View.VISIBLE
    }

    private fun showRentConfirmation() {
        if (confirmationDialog == null) {
            confirmationDialog = ConfirmationDialog(this, R.style.DialogThemeForCustomBackground)
        }
        confirmationDialog?.let {
            it.setTitle(film.title)
            it.setInformationConfirmation(film.title)
            it.setConfirmationTwoButton(DetailMovieActivitySetTvodLayoutClosure2x1(this))
            it.show()
        }
    }

    fun dismissConfirmationDialog() {
        confirmationDialog?.dismiss()
    }

    /**
     * commitAllowingStateLoss lets this dialog be added even when the response arrives after the
     * activity has saved its state, which a plain commit would reject with an exception.
     */
    override fun onDetailMovieFailed(message: String?, errorCode: Int) {
        binding.relativeProgressView.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .add(NoPacketDialog.newInstance(message, errorCode.toString(), true), null)
            .commitAllowingStateLoss()
    }

    /**
     * Does nothing until the film has loaded. Offline it shows a popup; otherwise it shows the
     * spinner and asks for player data with forDownload false, and getPlayerSuccess then opens the
     * player.
     */
    private fun playMovie() {
        if (!this::film.isInitialized) return
        if (!isNetworkAvailable()) {
            binding.popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet), true)
            return
        }
        binding.relativeProgressView.visibility = View.VISIBLE
        presenter.getPlayer(film.contentCoreId, false)
    }

    /**
     * One handler for both paths. When getPlayerConfig returns null, both progress views are
     * hidden and a toast is shown, whichever path started the request.
     */
    override fun getPlayerSuccess(player: Player, forDownload: Boolean) {
        binding.relativeProgressView.visibility = View.GONE
        val config = getPlayerConfig(player) ?: run {
            Toast.makeText(this, "Data source not found", Toast.LENGTH_SHORT).show()
            hideProgressDownload()
            return
        }
        // The offline media item is built with the configured offline URL prefix.
        if (forDownload) {
            val mediaItem = PlayerUtil().generateMediaItem(
                config, userSession.userId, true,
                ConfigurationPreference(this).configuration.playUrlPrefixOffline
            )
            downloadMediaItem = mediaItem
            // A film without DRM has no licence to fetch.
            if (player.config.drm) getLicense() else processDownload()
        } else {
            ExoPlayerActivity.newIntent(this, PlayerUtils.mappingPlayerData(config), 0)
        }
    }

    /**
     * Returns null when the player gives no mpd URL. The DRM key goes through the application's
     * getKeyPlain only for DRM content. A visitor always starts at position 0; any other user
     * resumes from lastDuration, which getMsFromSec converts from seconds.
     */
    private fun getPlayerConfig(player: Player): PlayerConfig? {
        val config = player.config
        if (config.mpd.isEmpty()) return null
        val keyPlain = if (config.drm) (application as CyvoBexApplication).getKeyPlain(config.key) else null
        return PlayerConfig.Companion.Builder()
            .withUserId(userSession.userId)
            .withUserType(authSession.userTypeLabel)
            .withContentId(config.contentId)
            .withContentCoreId(config.contentCoreId)
            .withTitle(film.title)
            .withCustomPos(if (authSession.isVisitorUser()) 0 else PositionUtils.getMsFromSec(config.lastDuration))
            .withUrlContent(config.mpd)
            .withPlayerMode(PlayerContentType.VOD_MOVIE)
            .withDrmUrl(if (config.drm) keyPlain else null)
            .withUrlVast(VmapImpl.vastUrlVod(VODAdsParam(authSession, film, null, null)))
            .build()
    }

    /**
     * Hides both the play spinner and the download progress, because the same request serves both
     * paths.
     */
    override fun getPlayerFailed(message: String?, errorCode: Int) {
        binding.relativeProgressView.visibility = View.GONE
        hideProgressDownload()
        supportFragmentManager.beginTransaction()
            .add(NoPacketDialog.newInstance(message, errorCode.toString()), null)
            .commitAllowingStateLoss()
    }

    /**
     * Ignored until the film has loaded; the share image falls back from thumbUrl to imageUrl.
     */
    private fun onShareClicked() {
        if (!this::film.isInitialized) return
        ShareDialog.newInstance(
            ShareData(film.thumbUrl ?: film.imageUrl, film.contentCoreId, film.title, ContentType.Movies)
        )?.show(supportFragmentManager, null)
    }

    /** "My list": sign in first, then adds the film to the watchlist or takes it off. */
    private fun onWatchlistClicked() {
        // Nothing happens without an id. A visitor is sent to sign in just like a signed-out user.
        val id = movieId ?: return
        if (!authSession.isLoggedIn || authSession.isVisitorUser()) {
            val intent = Intent(this, IntroductionAuthActivity::class.java)
            intent.putExtra("KEY_SHOULD_FINISH", true)
            startActivityForResult(intent, REQUEST_LOGIN)
            return
        }
        // When the repository replies with null, only the spinner is hidden and isInWatchlist
        // keeps its old value.
        binding.progressBarWatchlist.visibility = View.VISIBLE
        if (isInWatchlist) {
            watchlistRepository.deleteWatchlist(id) { it?.let { setWatchlist(false, it.status.messageClient) } ?: hideWatchlistProgress() }
        } else {
            watchlistRepository.addWatchlist(id) { it?.let { setWatchlist(true, it.status.messageClient) } ?: hideWatchlistProgress() }
        }
    }

    /**
     * Both the local flag and the check mark follow the value given; the server's message, when
     * there is one, appears as a popup.
     */
    private fun setWatchlist(isInWatchlist: Boolean, message: String?) {
        this.isInWatchlist = isInWatchlist
        hideWatchlistProgress()
        binding.ivChecklistWatchlist.isSelected = isInWatchlist
        message?.let { binding.popupMessageView.showPopupMessage(PopupViewType.PRIMARY, it, true) }
    }

    private fun hideWatchlistProgress() {
        binding.progressBarWatchlist.visibility = View.GONE
    }

    // ---- download ----

    private fun currentDownload(): Download? =
        if (this::film.isInitialized) downloadTracker.getDownload(film.contentCoreId + "_" + userSession.userId) else null

    /**
     * The circular progress shows for a download that is downloading or queued; the icon is
     * selected only when the download is complete.
     */
    private fun updateDownloadButton() {
        val download = currentDownload()
        binding.progressCircularDownload.visibility =
            if (download?.state == Download.STATE_DOWNLOADING || download?.state == Download.STATE_QUEUED) View.VISIBLE else View.GONE
        binding.icDownload.isSelected = download?.state == Download.STATE_COMPLETED
    }

    /** Download button: sign in first, then the download sheet or, with no download yet, the download. */
    fun btnDownloadClicked() {
        if (!this::film.isInitialized) return
        if (!authSession.isLoggedIn || authSession.isVisitorUser()) {
            val intent = Intent(this, IntroductionAuthActivity::class.java)
            intent.putExtra("KEY_SHOULD_FINISH", true)
            startActivityForResult(intent, REQUEST_LOGIN)
            return
        }
        val download = currentDownload()
        if (download != null) {
            showDownloadSheet(download)
            return
        }
        if (!isNetworkAvailable()) {
            showOneButtonDialogWithImage(true)
            return
        }
        if (NetUtils.isConnectMobileNetwork(this)) {
            supportFragmentManager.beginTransaction()
                .add(WIfiDialog(object : com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.OnWifiDialogClickListener {
                    override fun onDownloadNowClicked() {
                        stateNetwork = 1
                        downloadTracker.sendSetRequirementAllNetwork()
                        requestDownload()
                    }

                    override fun onConfirmClicked() {
                        downloadTracker.sendSetRequirementWifi()
                        requestDownload()
                    }

                    override fun onDismissDialog() {
                        onSelectionTrackDismissed()
                    }
                }), null)
                .commitAllowingStateLoss()
        } else {
            requestDownload()
        }
    }

    /**
     * Starts the download chain: the player data comes back through getPlayerSuccess with
     * forDownload true.
     */
    private fun requestDownload() {
        binding.progressBarDownload.visibility = View.VISIBLE
        presenter.getPlayer(film.contentCoreId, true)
    }

    /**
     * A queued download is treated as paused. In the sheet, play on a completed download plays the
     * film, play on a queued one resumes it, and every other state pauses the downloads.
     */
    private fun showDownloadSheet(download: Download) {
        val isDownloading = download.state == Download.STATE_DOWNLOADING
        val isPaused = download.state == Download.STATE_QUEUED
        DownloadSheetFragment(true, isDownloading || isPaused, isPaused, false,
            object : DownloadSheetFragment.OnDownloadSheetSelectedListener {
                override fun onPlayOrPauseSelected() {
                    when {
                        download.state == Download.STATE_COMPLETED -> playMovie()
                        // On mobile data, resuming goes through the Wi-Fi dialog first; on other
                        // networks the Wi-Fi requirement is set before the resume.
                        isPaused -> if (NetUtils.isConnectMobileNetwork(this@DetailMovieActivity)) {
                            supportFragmentManager.beginTransaction()
                                .add(WIfiDialog(DetailMovieActivityShowBottomSheetDownloadSheetFragmentOnPlayOrPauseSelectedClosure1x1(this@DetailMovieActivity)), null)
                                .commitAllowingStateLoss()
                        } else {
                            downloadTracker.sendSetRequirementWifi()
                            downloadTracker.sendResumeDownloads()
                        }
                        else -> downloadTracker.sendPauseDownloads()
                    }
                }

                override fun onDeleteOrCancelSelected() {
                    // Removal uses the same content core id and user id that make up the tracker
                    // key in currentDownload.
                    downloadTracker.sendRemoveDownload(film.contentCoreId, userSession.userId)
                }

                override fun onDownloadListSelected() {
                }

                override fun onDismiss() {
                }
            }).show(supportFragmentManager, null)
    }

    /** Asks the offline license of the film being downloaded. */
    fun getLicense() {
        // Both URIs come from the media item built in getPlayerSuccess and are passed to the view
        // model as strings.
        val mediaItem = downloadMediaItem ?: return
        licenseViewModel.getLicense(
            filesDir.absolutePath,
            mediaItem.playbackProperties?.uri.toString(),
            mediaItem.playbackProperties?.drmConfiguration?.licenseUri.toString()
        )
    }

    /** Queues the download once the license is stored. */
    fun processDownload() {
        val mediaItem = downloadMediaItem ?: return
        downloadMediaItem = null
        downloadPlayUrl = mediaItem.playbackProperties?.uri.toString()
        // A non-zero string id marks DRM that cannot be downloaded; the progress is hidden and the
        // message shown instead of queueing.
        val unsupportedDrmResId = DownloadUtil.getDownloadUnsupportedStringId(mediaItem)
        if (unsupportedDrmResId != 0) {
            hideProgressDownload()
            Toast.makeText(this, unsupportedDrmResId, Toast.LENGTH_LONG).show()
            return
        }
        // Null film fields become empty strings, so the model never receives null text.
        val model = DownloadModel(
            userSession.userId,
            film.contentCoreId ?: "",
            film.type ?: "",
            film.imageUrl ?: "",
            film.title ?: "",
            film.durationMinute?.toString() ?: "",
            0,
            "",
            mediaItem.playbackProperties?.uri.toString(),
            mediaItem.playbackProperties?.drmConfiguration?.licenseUri.toString()
        )
        // toggleDownload is given the chosen network mode, stateNetwork; the download is queued
        // later, in onTrackSelected, once the user has picked a quality and the server has
        // accepted it.
        downloadTracker.toggleDownload(
            null, supportFragmentManager, mediaItem,
            DownloadUtil.buildRenderersFactory(this, true), film.durationMinute?.toString() ?: "", model, stateNetwork
        )
    }

    fun hideProgressDownload() {
        binding.progressBarDownload.visibility = View.GONE
    }

    /**
     * Shows the server's message with its code in brackets, for example "Quota full (403)".
     */
    fun handlingErrorDownload(message: String?, errorCode: Int) {
        hideProgressDownload()
        showConfirmationOneButtonDialog(
            getString(R.string.text_download_failed_title), null,
            "$message ($errorCode)", DetailMovieActivityHandlingErrorDownloadClosure()
        )
    }

    fun showFailedLicenseDialog() {
        hideProgressDownload()
        showOneButtonDialogWithImage(false)
    }

    /** The download failed: for lack of network, or otherwise, when confirming retries it. */
    private fun showOneButtonDialogWithImage(isNetworkCause: Boolean) {
        val dialog = ConfirmationDialog(this, R.style.DialogThemeForCustomBackground)
        dialog.setTitle(getString(if (isNetworkCause) R.string.text_download_network_title else R.string.text_download_failed_title))
        dialog.setInformationConfirmation(getString(if (isNetworkCause) R.string.text_download_network_desc else R.string.text_download_failed_desc))
        if (isNetworkCause) dialog.setIconNetworkVisible(View.VISIBLE) else dialog.setIconFailedVisible(View.VISIBLE)
        dialog.setConfirmationOneButton(getString(if (isNetworkCause) R.string.ya else R.string.coba_lagi), DetailMovieActivityShowOneButtonDialogWithImageClosure(isNetworkCause, this))
        dialog.show()
    }

    override fun onSelectionTrackDismissed() {
        hideProgressDownload()
    }

    /** A quality was chosen: the server registers the download, then the tracker queues it. */
    override fun onTrackSelected(videoDuration: String, videoSize: String, position: Int) {
        // The size label joins the duration, the localized minute word and the size, for example
        // "95", "1.2 GB" give "95 <minute word> | 1.2 GB".
        val request = DownloadRequest(
            film.id ?: "", film.contentCoreId ?: "", "vod", film.title ?: "",
            "$videoDuration ${getString(R.string.string_menit)} | $videoSize", film.imageUrl ?: "",
            downloadPlayUrl, "", DownloadUtil.getDeviceName(), "", "", "", ""
        )
        // The tracker starts the chosen track only after the server accepts the download; on
        // failure the server code, or 0 when it is null, goes to the error dialog.
        DownloadRepository(authSession.token, LocaleHelper.getLanguage(this), authSession.deviceId).startDownload(
            authSession.token, authSession.deviceId, request, film.contentCoreId ?: "", userSession.userId
        ) { _, code, message, isSuccess ->
            if (isSuccess) {
                stateNetwork = 0
                downloadTracker.sendStartDownload(position)
            } else handlingErrorDownload(message, code ?: 0)
        }
    }

    override fun onStorageFull() {
        hideProgressDownload()
    }

    /**
     * Any change in a download ends the waiting state and refreshes the download icon.
     */
    override fun onDownloadsChanged(download: Download) {
        hideProgressDownload()
        updateDownloadButton()
    }

    override fun onDownloadRemoved(download: Download) {
        updateDownloadButton()
    }

    override fun onRequirementStateChanged(requirements: Requirements) {
    }

    fun onSuccessData(response: ResponseContentProps) {
    }

    fun onFailedData(response: ResponseSubtitlesFailed) {
    }

    /**
     * Only a successful sign-in from this screen reloads the page, which also loads the watchlist
     * status for the user who has just signed in.
     */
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

    override fun onDestroy() {
        super.onDestroy()
        downloadTracker.removeListener(this)
    }
}
