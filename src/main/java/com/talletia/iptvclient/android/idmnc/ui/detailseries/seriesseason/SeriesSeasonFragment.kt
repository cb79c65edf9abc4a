/*
 * Drives one season's episode list on a series detail screen: it shows the episodes (with banner
 * ads for non-premium users), loads further pages on scroll, and starts online playback, offline
 * playback or a DRM download for a chosen episode. The list adapter is built only after the
 * listing-ads request answers, whether it succeeds or fails, so every adapter use waits on that
 * callback. Playback and download both go through presenter.getPlayerSeries; the shared flag
 * isDownloaded decides which branch getPlayerSuccess takes and which error dialogs getPlayerFailed
 * shows. Downloads then continue through checkUser, license retrieval, track selection and a
 * start-download request, with DownloadTracker events refreshing the list rows.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.scheduler.Requirements
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.downloadsheet.DownloadSheetFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.storagedialog.StorageDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.storagedialog.StorageDialogListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.OnWifiDialogClickListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.WIfiDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import com.talletia.iptvclient.android.idmnc.databinding.FragmentSeriesSeasonBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigConstant
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VODAdsParam
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VmapImpl
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentMetadataMapper
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.SeriesListener
import com.talletia.iptvclient.android.idmnc.ui.download.LicenseViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.UpgradeSubscriptionActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.DownloadPlayerActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.seriesplayer.SeriesPlayerActivity
import com.talletia.iptvclient.android.idmnc.utils.Extension
import com.talletia.iptvclient.android.idmnc.utils.StringUtils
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
import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.legacy.contentdetail.Series
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.listingads.AdsSize
import id.cyvobex.network.models.nextgen.listingads.ListingAds
import id.cyvobex.network.repository.LicenseRepository
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's view, a DownloadTracker listener, and the series activity's scroll and
 * episode-click listener, so most public methods here are callbacks whose call order is set by
 * those collaborators.
 */
class SeriesSeasonFragment : BaseFragment(), SeriesSeasonContract.View, DownloadTracker.Listener,
      SeriesListener.Activity, SeriesListener.Episodes {

    /**
     * Valid only between onCreateView and onDestroyView; callbacks that may arrive after the view
     * is gone read _binding instead.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentSeriesSeasonBinding? = null

    /**
     * Filled from the fragment arguments in getIntentData and handed to EpisodesAdapter; onResume
     * reads its last non-ad entry, so it must hold at least one episode by then.
     */
    private lateinit var episodes: ArrayList<Episode>
    private lateinit var presenter: SeriesSeasonContract.Presenter
    internal lateinit var episodesAdapter: EpisodesAdapter
    internal lateinit var downloadTracker: DownloadTracker
    internal lateinit var licenseViewModel: LicenseViewModel
    /**
     * Holds the media item built in onCheckUserSuccess so that a license retry from
     * showFailedLicenseDialog can call downloadSeries again without rebuilding it.
     */
    internal var mediaItem: MediaItem? = null
    private var series: Series? = null
    private var popupMessageView: PopupMessageView? = null
    private var player: Player? = null
    private var lastEpisode: Episode? = null
    private var episode: Episode? = null
    /**
     * The episode whose license is being fetched; downloadSeries builds its DownloadModel from
     * this rather than from episode, which a later tap may have changed.
     */
    private var downloadedEpisode: Episode? = null
    private var seasonTitle: String? = null
    /**
     * errCode and errMessage are written before showNoPacketDialog runs, because that dialog reads
     * them rather than taking parameters.
     */
    private var errCode = ""
    private var errMessage: String? = null
    private var listingAds: ListingAds? = null
    private var seasonIndex = 0
    /**
     * Row index echoed back by the presenter; progress indicators are dismissed at this index, and
     * playback requests pass 0 here.
     */
    internal var adapterPosition = 0
    /**
     * Index of the episode last chosen for playback, passed to SeriesPlayerActivity.newIntent
     * together with seasonIndex.
     */
    private var episodePosition = 0

    /**
     * Once true, onScroll stops asking for more episodes; set by a failed page load or by a first
     * list shorter than 20 entries.
     */
    private var isEndPaging = false
    /**
     * Keeps a second DownloadSheetFragment from being stacked while one is open.
     */
    internal var isBottomSheetShow = false
    /**
     * When true, getPlayerSuccess skips the completed local download and goes to online playback;
     * set when the user chooses streaming after the download is not playable, cleared in onResume.
     */
    private var isPlayOnline = false
    /**
     * isPlayClicked and isListClicked block repeated taps while a player request is in flight;
     * each error or dialog answer that ends the request clears them.
     */
    private var isPlayClicked = false
    /**
     * Selects the download path (true) or the playback path (false) in getPlayerSuccess and
     * getPlayerFailed; processDownload sets it to true, playDownloadClicked to false.
     */
    private var isDownloaded = false
    private var isListClicked = false
    /**
     * Set when a visitor taps download; onResume compares it with the current visitor state to
     * decide whether to rebuild the presenter.
     */
    private var isDownloadVisitor = false
    /**
     * Checked with isAdded in downloadSeries, which can run from a license result after the
     * fragment has left its host.
     */
    private var mIsAttached: Boolean = false

    /**
     * Keeps the context in mContext, which almost every later call uses.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mIsAttached = true
    }

    /**
     * Inflates the view binding; the popup view is looked up in the host activity's layout, not in
     * this fragment's, so it is null if the activity has none.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        popupMessageView = activity?.findViewById(R.id.popup_message_view)
        _binding = FragmentSeriesSeasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: arguments and the presenter are set up first, and downloadTracker must be
     * assigned before getListingAds, because both ads callbacks call initEpisodes, which passes
     * the tracker to the new adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getIntentData()
        series = (activity as DetailSeriesActivity?)?.series
        presenter = SeriesSeasonPresenter(
            authSession.getToken(),
            this,
            LocaleHelper.getLanguage(activity),
            authSession.getDeviceId()
        )
        setPresenter(presenter)

        // License work uses its own repository and view model, built by hand with the app language
        // and device id rather than taken from a provider.
        val repository = LicenseRepository(mContext.getLanguage(), authSession.getDeviceId())
        licenseViewModel = LicenseViewModel(repository)

        downloadTracker = DownloadUtil.getDownloadTracker(mContext)

        // The episode list stays empty until this request answers; onGetListingAdsSuccess and
        // onGetListingAdsFailed both create the adapter.
        presenter.getListingAds(
            authSession.getToken()
        )
    }

    /**
     * Only request code 200 with RESULT_OK is handled: the returned episodeId is passed to the
     * host activity, which is told to play it as a first play.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 200) {
            val episodeId = data?.getStringExtra("episodeId")
            (requireActivity() as DetailSeriesActivity).setPlayFirstTime(true)
            (requireActivity() as DetailSeriesActivity).playEpisode(episodeId)
        }
    }

    /**
     * Reads the season's episodes, title and index from the arguments written by newInstance;
     * missing episodes leave an empty list and a missing index gives season 0.
     */
    private fun getIntentData() {
        arguments?.let { bundle ->
            val parcelables = bundle.getParcelableArrayList<Episode>("EPISODE")

            seasonTitle = bundle.getString("SEASON_TITLE")
            seasonIndex = bundle.getInt("SEASON_INDEX", 0)

            // The parcelable list is copied by map and cast; if the cast fails, an empty ArrayList
            // is used instead.
            episodes = parcelables?.map { it } as? ArrayList<Episode> ?: ArrayList()
        }
    }

    /**
     * After a token refresh, repeats the last player request with the stored episode and mode, at
     * row 0.
     */
    override fun onRefreshTokenSuccess() {
        presenter.getPlayerSeries(episode?.id, isDownloaded, episode, 0)
    }

    /**
     * Second step of both flows. Download: checkUser continues to onCheckUserSuccess or
     * onCheckUserFailed. Playback: a completed local download for this user is played offline
     * after a playable check; otherwise streaming is chosen.
     */
    override fun getPlayerSuccess(
        player: Player?, fromDownload: Boolean, episode: Episode?, position: Int
    ) {
        adapterPosition = position
        this.player = player
        when {
            isDownloaded -> {
                presenter.checkUser(
                    authSession.getToken(),
                    userSession.getUserId(),
                    player,
                    episode,
                    adapterPosition
                )
            }

            else -> {
                // Downloads are keyed as episodeId_userId, so the same episode downloaded by
                // another account on this device is not found; a null episode id gives the text
                // "null" in the key.
                val download = downloadTracker.getDownload(
                    episode?.id.toString() + "_" + userSession.getUserId()
                )
                // Streaming is chosen when no download exists, when the user asked to stream, or
                // when the download is in any state but completed (for example still queued or
                // failed).
                if (download == null || isPlayOnline || download.state != Download.STATE_COMPLETED) {
                    SeriesPlayerActivity.newIntent(mContext, episodePosition, seasonIndex)
                    isPlayClicked = false
                } else {
                    // A completed download still has to be confirmed by the server; the answer
                    // arrives in onContentPlayable or onContentNotPlayable.
                    presenter.checkDownloadPlayable(
                        authSession.getToken(),
                        userSession.getUserId(),
                        episode?.id
                    )
                }
            }
        }
    }

    /**
     * Every branch first clears the tap guards. Code 1017 returns at once, 49 (playback only) and
     * 30006 also return before the row refresh and analytics; the other branches fall through to
     * refresh the row and log the failure.
     */
    override fun getPlayerFailed(message: String?, errorCode: Int, positionItem: Int) {
        errCode = errorCode.toString()
        errMessage = message
        isListClicked = false
        isPlayClicked = false
        when {
            // 1017 skips the row refresh and the analytics event.
            errorCode == 1017 -> return
            // Reached only on the playback path; on the download path a 49 falls to the
            // isDownloaded branch below, which also shows the dialog but then refreshes the row
            // and logs.
            errorCode == 49 && !isDownloaded -> {
                isDownloaded = false
                showNoPacketDialog()
                return
            }

            // Visitors see the dialog; other users trigger a visitor-token request, and the dialog
            // is not shown.
            errorCode == 30006 -> {
                if (authSession.isVisitorUser()) {
                    showNoPacketDialog()
                } else {
                    presenter.onGetTokenVisitor()
                }
                return
            }

            // Unlike 49, a 99 does not return, so the dialog is followed by the row refresh and
            // the analytics event.
            errorCode == 99 && !isDownloaded -> {
                isDownloaded = false
                showNoPacketDialog()
            }

            // Any other code on the download path shows the same dialog; on the playback path any
            // other code shows nothing and only refreshes the row and logs.
            isDownloaded -> {
                showNoPacketDialog()
            }
        }
        // Refreshes the row that started the request so its progress or loading state is redrawn.
        episodesAdapter.notifyItemChanged(positionItem)
        analyticsManager.logEventServerBusy(
            authSession.getToken(), "api/v4/player/{id}", errorCode
        )
    }

    /**
     * Added through a transaction committed with state loss allowed, so a failure arriving after
     * onSaveInstanceState still shows a dialog instead of throwing.
     */
    private fun showNoPacketDialog() {
        val dialog: DialogFragment =
            NoPacketDialog.newInstance(errMessage, errCode, false)
        childFragmentManager.beginTransaction().apply {
            add(dialog, null)
            commitAllowingStateLoss()
        }
    }

    /**
     * Final step of a download: the server accepted the request, so the tracker is told to start
     * the local download for the row index carried through from onTrackSelected.
     */
    override fun onStartDownloadSuccess(
        responseDownloadList: ResponseStartDownload?,
        player: Player?,
        episode: Episode?,
        position: Int
    ) {
        analyticsManager.logEventDownload(episode?.id, ParamValue.START_DOWNLOAD)
        downloadTracker.sendStartDownload(position)
    }

    /**
     * Ignored after detach; otherwise hides the row's progress and maps the error code to a dialog
     * or popup in handlingErrorDownload.
     */
    override fun onStartDownloadFailed(errorCode: Int, message: String?) {
        if (!isAdded) return

        episodesAdapter.dismissProgressDownload(adapterPosition)
        handlingErrorDownload(message, errorCode)
    }

    /**
     * The server removed the download record; the tracker then removes the local copy under the
     * same id and user as the key used in getPlayerSuccess.
     */
    override fun onDeleteDownloadSuccess(
        responseDownloadDelete: ResponseDownloadDelete?, s: String?
    ) {
        downloadTracker.sendRemoveDownload(s, userSession.getUserId())
    }

    /**
     * Shows a fixed text toast; message and errorCode are not used.
     */
    override fun onDeleteDownloadFailed(message: String?, errorCode: Int) {
        Toast.makeText(mContext, "Gagal hapus data.", Toast.LENGTH_LONG).show()
    }

    /**
     * Asks the license view model for a license for the item's stream and DRM license URIs, using
     * the app's files directory; its result is read by the collector started in observeLicense.
     */
    internal fun getLicense(mediaItem: MediaItem) {
        licenseViewModel.getLicense(
            mContext.filesDir.absolutePath,
            mediaItem.playbackProperties?.uri.toString(),
            mediaItem.playbackProperties?.drmConfiguration?.licenseUri.toString()
        )
    }

    /**
     * Third step of a download, run after the license: builds the local DownloadModel from
     * downloadedEpisode and hands the item to DownloadTracker, which goes on to track selection
     * (onTrackSelected) or a dismissal or storage callback.
     */
    internal fun downloadSeries(mediaItem: MediaItem) {
        // May be reached from a license result or a dialog answer after the fragment left its
        // host, so it returns early.
        if (!mIsAttached || !isAdded) return
        downloadedEpisode?.let { episode ->
            val model = DownloadModel(
                userSession.getUserId(),
                episode.id,
                series?.type ?: "",
                episode.imageUrl,
                StringUtils.getSeriesEpisode(series, episode),
                StringUtils.getDuration(episode.durationMinute),
                0,
                "",
                mediaItem.playbackProperties?.uri.toString(),
                mediaItem.playbackProperties?.drmConfiguration?.licenseUri.toString()
            )

            // A non-zero value is a string resource id explaining which DRM scheme is unsupported;
            // the download stops after the toast.
            val unSupportedDrmResId = DownloadUtil.getDownloadUnsupportedStringId(mediaItem)
            if (unSupportedDrmResId != 0) {
                Toast.makeText(mContext, unSupportedDrmResId, Toast.LENGTH_LONG).show()
                return@let
            }

            val renderersFactory = DownloadUtil.buildRenderersFactory(mContext, true)

            // Passes the host activity's fragment manager so the tracker can show its track
            // selection dialog; the null and zero values are passed as they stand.
            downloadTracker.toggleDownload(
                null,
                this@SeriesSeasonFragment.activity?.supportFragmentManager,
                mediaItem,
                renderersFactory,
                "0",
                model,
                0
            )
        }
    }

    /**
     * Download path after the user check: a null config (no MPD URL) ends the flow silently;
     * otherwise the offline media item is built with the offline URL prefix, kept for retries, and
     * the license request starts.
     */
    override fun onCheckUserSuccess(
        responseCheckUser: ResponseCheckUser, player: Player, episode: Episode, adapterPosition: Int
    ) {
        getPlayerConfig(player, episode)?.let { config ->
            val item = PlayerUtil().generateMediaItem(
                config,
                userSession.getUserId(),
                true,
                ConfigurationPreference(mContext).getConfiguration().playUrlPrefixOffline
            )
            downloadedEpisode = episode
            mediaItem = item
            getLicense(item)
        }
    }


    /**
     * Same handling as onStartDownloadFailed; adapterPosition here is the index stored when
     * getPlayerSuccess ran.
     */
    override fun onCheckUserFailed(message: String?, errorCode: Int) {
        if (!isAdded) return

        episodesAdapter.dismissProgressDownload(adapterPosition)
        handlingErrorDownload(message, errorCode)
    }

    /**
     * Builds the player settings from the player response; the stream URL comes from mpd and an
     * empty mpd gives null, which stops both download and offline playback. Visitors start at 0
     * ms, other users resume from lastDuration in seconds converted to milliseconds, so 90 becomes
     * 90000.
     */
    private fun getPlayerConfig(mPlayer: Player, episode: Episode): PlayerConfig? {
        return mPlayer.getConfig().apply {
            contentCoreId = episode.id
        }.let {
            if (it.mpd.isNotEmpty()) {
                // The DRM value is computed from the config key only when the config's drm flag is
                // true; with drm false, takeIf turns it into null.
                PlayerConfig.Companion.Builder()
                    .withUserId(userSession.getUserId())
                    .withUserType(authSession.getUserTypeLabel())
                    .withTitle(StringUtils.getSeriesTitleAndEpisode(series, episode))
                    .withContentId(it.contentId)
                    .withContentCoreId(it.contentCoreId)
                    .withCustomPos(
                        if (authSession.isVisitorUser()) 0 else PositionUtils.getMsFromSec(it.lastDuration)
                    )
                    .withUrlContent(it.mpd)
                    .withContentMetaData(
                        ContentMetadataMapper.seriesToContentMetadata(series, episode)
                    )
                    .withPlayerMode(PlayerContentType.VOD_SERIES)
                    .withDrmUrl(
                        (activity?.application as? CyvoBexApplication)?.getKeyPlain(mPlayer.getConfig().key)
                            .takeIf { mPlayer.getConfig().drm })
                    .withUrlVast(
                        VmapImpl.vastUrlVod(
                            VODAdsParam(authSession, null, series, episode)
                        )
                    )
                    .build()
            } else null
        }
    }

    /**
     * Collects license results in the view's lifecycle scope while the view is at least CREATED;
     * the collector body lives in SeriesSeasonFragmentObserveLicenseClosure1x1. Each call from
     * onDownloadEpisode launches another collector.
     */
    private fun observeLicense() = viewLifecycleOwner.lifecycleScope.launch {
        this@SeriesSeasonFragment.repeatOnLifecycle(
            Lifecycle.State.CREATED,
            SeriesSeasonFragmentObserveLicenseClosure1x1(this@SeriesSeasonFragment)
        )
    }

    /**
     * Maps a download error code to one UI: 4031 shows the no-packet dialog with code "50" whose
     * confirm opens the subscription upgrade screen on tab index 1; 4032 shows a one-button dialog
     * with the server text; 4041 and 4042 show the server text in the popup; anything else shows
     * the generic failure text.
     */
    internal fun handlingErrorDownload(message: String?, errorCode: Int) {
        errMessage = message
        errCode = errorCode.toString()
        when (errorCode) {
            // The dialog gets "50" rather than the server's code, so its content follows that code
            // while the server message is still shown.
            4031 -> {
                val dialog: DialogFragment =
                    NoPacketDialog.newInstance(
                        message,
                        "50",
                        object : OnNoPacketClickEventListener {
                            override fun onConfirmClicked() {
                                startActivity(Intent(mContext,
                                    UpgradeSubscriptionActivity::class.java).apply {
                                    putExtra("index", 1)
                                })
                            }

                            override fun onCancelClicked() {

                            }
                        })

                childFragmentManager.beginTransaction().apply {
                    add(dialog, null)
                    commitAllowingStateLoss()
                }
            }

            // The closure handles the single button; no state is changed here.
            4032 -> {
                showConfirmationOneButtonPrimaryDialog(
                    null,
                    getString(R.string.ya),
                    message,
                    SeriesSeasonFragmentHandlingErrorDownloadClosure())
            }

            // Only these codes show the server's own message; every other code replaces it with
            // the generic download-failed text.
            4041, 4042 -> {
                showPopUpMessage(message)
            }

            else -> {
                showPopUpMessage(getString(R.string.text_download_failed_desc))
            }
        }
    }

    /**
     * Offline playback confirmed: opens the download player with a config built from the stored
     * player and episode; if either is null nothing is opened, but the tap guard is still cleared.
     */
    override fun onContentPlayable(responseDownloadPlayable: ResponseDownloadPlayable?) {
        isPlayClicked = false
        val player = this.player
        val episode = this.episode
        if (player != null && episode != null) {
            DownloadPlayerActivity.newIntent(
                mContext,
                PlayerUtils.mappingPlayerData(*arrayOf(getPlayerConfig(player, episode))),
                0
            )
        }
    }

    /**
     * The local download may not be played: 4031 offers a dialog whose cancel switches to
     * streaming, codes of 500 and above offer streaming or back, and any other code uses the
     * download error mapping.
     */
    override fun onContentNotPlayable(message: String?, errorCode: Int) {
        when {
            // Here confirm does nothing; cancel clears the guards, sets isPlayOnline and calls
            // playDownloadClicked again, which now lands in the streaming branch of
            // getPlayerSuccess.
            errorCode == 4031 -> {
                val dialog: DialogFragment =
                    NoPacketDialog.newInstance(
                        message,
                        errorCode.toString(),
                        object : OnNoPacketClickEventListener {
                            override fun onConfirmClicked() {

                            }

                            override fun onCancelClicked() {
                                isListClicked = false
                                isPlayClicked = false
                                episodesAdapter.dismissProgressDownload(adapterPosition)
                                isPlayOnline = true
                                playDownloadClicked(episode, adapterPosition)
                            }
                        })

                childFragmentManager.beginTransaction().apply {
                    add(dialog, null)
                    commitAllowingStateLoss()
                }
            }

            // Any code from 500 upward, for example 503, takes this branch; "yes" restarts
            // playback in streaming mode as in the 4031 cancel case, "no" only clears the tap
            // guards.
            errorCode >= 500 -> {
                showConfirmationTwoButtonDialog(null, getString(R.string.text_download_watch_streaming),
                     getString(R.string.back), getString(R.string.text_download_file_problem),
                    object : ConfirmationDialog.OnClickConfirmationTwoButton {
                        override fun onConfirmationYes() {
                            isListClicked = false
                            isPlayClicked = false
                            episodesAdapter.dismissProgressDownload(adapterPosition)
                            isPlayOnline = true
                            playDownloadClicked(episode, adapterPosition)
                        }

                        override fun onConfirmationNo() {
                            isListClicked = false
                            isPlayClicked = false
                        }

                        override fun onBackPressed() {
                        }
                    })
            }

            else -> {
                handlingErrorDownload(message, errorCode)
            }
        }
    }

    /**
     * Shown when a license cannot be fetched: the message comes from remote config, "yes" retries
     * downloadSeries with the stored mediaItem (nothing happens if it is null), and "no" or back
     * hides the row progress. The dialog is skipped once the fragment state is saved.
     */
    internal fun showFailedLicenseDialog() {
        ConfirmationDialog(mContext, R.style.DialogThemeForCustomBackground).apply {
            setInformationConfirmation(remoteConfigHelper.getConfig(RemoteConfigConstant.ERR_DOWNLOAD_LICENSE))
            setPositiveButtonText(getString(R.string.ya))
            setNegativeButtonText(getString(R.string.btn_cancel))
            setIconVisible(R.drawable.ic_attention, View.VISIBLE)
            setConfirmationTwoButton(object : ConfirmationDialog.OnClickConfirmationTwoButton {
                override fun onConfirmationYes() {
                    mediaItem?.let {
                        downloadSeries(it)
                    }
                }

                override fun onConfirmationNo() {
                    episodesAdapter.dismissProgressDownload(adapterPosition)
                }

                override fun onBackPressed() {
                    episodesAdapter.dismissProgressDownload(adapterPosition)
                }
            })

        }.takeIf { !childFragmentManager.isStateSaved }?.show()
    }


    /**
     * Premium users keep listingAds null, so later pagination calls to addAds do nothing for them.
     */
    override fun onGetListingAdsSuccess(listingAds: ListingAds) {
        initEpisodes()
        if (!authSession.getUserPremium()) {
            this.listingAds = listingAds
            addAds(episodes.size)
        }
    }

    /**
     * Inserts one ad after every adsModulo episodes. With adsModulo 3 and 10 episodes, loop is 3
     * and positions are 3, 7 and 11, each index counting the ads already inserted. For a page, the
     * offset episodes.size minus the page size is added, so 30 stored entries and a page of 10
     * give 23, 27 and 31.
     */
    private fun addAds(totalEpisode: Int, isPagination: Boolean = false) {
        // A modulo of 0 or below, or no banner, adds no ads; the guard on adsModulo also avoids
        // dividing by zero.
        listingAds?.let { it ->
            if (it.adsModulo > 0) {
                it.bannerAds?.let { ads ->
                    val loop = (totalEpisode / it.adsModulo)
                    val episodeSize = episodes.size
                    // A missing ad size falls back to 50 by 320.
                    episodesAdapter.adSize = it.adsSize ?: AdsSize(50, 320)
                    for (i in 0 until loop) {
                        val episode = Episode(imageUrl = ads, type = "ads")
                        var pos = (((i + 1) * (it.adsModulo + 1)) - 1)
                        if (isPagination) pos += (episodeSize - totalEpisode)
                        episodesAdapter.addAds(pos, episode)
                    }
                }
            }
        }
    }

    /**
     * Without ads the list is still built, so a failed ads call never blocks the episodes.
     */
    override fun onGetListingAdsFailed() {
        initEpisodes()
    }

    /**
     * Creates the adapter over the shared episodes list and attaches it only if the view still
     * exists; the adapter itself is created even when the view is gone, so later callbacks that
     * need it still find it initialised.
     */
    private fun initEpisodes() {
        episodesAdapter = EpisodesAdapter(episodes, downloadTracker)
        episodesAdapter.listener = this
        episodesAdapter.setUserType(authSession.isVisitorUser(), userSession.getUserId())
        if (_binding != null) {
            binding.rvEpisodes.apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = episodesAdapter
                isNestedScrollingEnabled = false
                layoutManager?.isMeasurementCacheEnabled = false
                setHasFixedSize(true)
            }
        }
    }

    internal fun showPopUpMessage(message: String?) {
        popupMessageView?.showPopupMessage(PopupViewType.ERROR, message, true)
    }

    /**
     * Appends a page. The last episode of the previous page tells the activity which season the
     * new episodes belong to (season minus one as an index); then ads are placed for the page and
     * lastEpisode moves to the page's last non-ad entry, which the next onScroll uses as its
     * cursor.
     */
    override fun onGetEpisodesSuccess(episodes: List<Episode>) {
        _binding?.pbLoad?.gone()
        val episodeList = episodes as ArrayList<Episode>
        episodesAdapter.addEpisodes(episodeList)
        lastEpisode?.let {
            val season = it.season
            (activity as? DetailSeriesActivity)?.onScrollEpisodes(episodeList, season - 1)
        }
        addAds(episodes.size, true)
        // An empty page, or one left empty by filterAds, makes last() throw
        // NoSuchElementException.
        lastEpisode = Extension.run { episodeList.filterAds() }.last()
    }

    /**
     * A failed page ends paging for the rest of this fragment's life; onScroll will not retry.
     */
    override fun onGetEpisodesFailed() {
        _binding?.pbLoad?.gone()
        isEndPaging = true
    }

    /**
     * Fourth download step, after the user picks a track: the server request carries the offline
     * prefix plus the path and query of the player's HLS URL, and an empty URL when that URL is
     * malformed or absent.
     */
    override fun onTrackSelected(videoDuration: String?, videoSize: String?, index: Int) {
        val playUrlPrefix =
            ConfigurationPreference(mContext).getConfiguration().playUrlPrefixOffline
        // URL.file returns the path with its query, so only the host part is replaced by the
        // configured prefix.
        val videoUrl = try {
            playUrlPrefix + URL(player?.getConfig()?.hls).file
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            ""
        }

        // Checked after building the URL but before reading string resources from the context,
        // which needs an attached fragment.
        if (!isAdded) {
            return
        }

        // The size label reads "<duration> <minutes text> | <size>", for example "45 <minutes
        // text> | 300 MB"; the type is always "series" and several fields are sent empty.
        episode?.let {
            val request = DownloadRequest(
                series?.id ?: "",
                it.id,
                "series",
                it.tag,
                "$videoDuration ${mContext.getString(R.string.string_menit)} | $videoSize",
                it.imageUrl,
                videoUrl,
                "",
                DownloadUtil.getDeviceName(),
                series?.title ?: "",
                "",
                seasonTitle ?: "",
                series?.imageUrl ?: ""
            )

            // index is the row passed back from the tracker; it returns in onStartDownloadSuccess
            // to start the local download at that row.
            presenter.startDownload(
                authSession.getToken(), request, userSession.getUserId(), it.id,
                player, it, index
            )
        }
    }

    /**
     * Any download change or removal redraws all holders through updateHolder, not a single row.
     */
    override fun onDownloadsChanged(download: Download?) {
        episodesAdapter.updateHolder()
    }

    override fun onDownloadRemoved(download: Download?) {
        episodesAdapter.updateHolder()
    }

    /**
     * The user closed track selection, so the row's progress indicator is hidden.
     */
    override fun onSelectionTrackDismissed() {
        if (!isAdded) return

        episodesAdapter.dismissProgressDownload(adapterPosition)
    }

    /**
     * Reads isAdded and discards it; requirement changes have no effect here.
     */
    override fun onRequirementStateChanged(requirements: Requirements?) {
        isAdded
    }

    /**
     * Hides the row progress and offers a file picker; the picker result code 541 comes back
     * through onActivityResult.
     */
    override fun onStorageFull() {
        if (!isAdded) return

        episodesAdapter.dismissProgressDownload(adapterPosition)
        StorageDialog(object : StorageDialogListener {
            override fun onDeleteFilesClicked() {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "file/*"
                startActivityForResult(intent, 541)
            }

            override fun onBtnBackClicked() {

            }
        }).apply dialog@{
            childFragmentManager.beginTransaction().apply {
                add(this@dialog, null)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Playback taps go to the host activity rather than straight to playDownloadClicked; the tap
     * is ignored while a list click is still in flight.
     */
    override fun onPlayEpisode(episode: Episode, position: Int) {
        if (!isListClicked) {
            this.episode = episode
            (requireActivity() as? DetailSeriesActivity)?.setPlayFirstTime(true)
            (activity as? DetailSeriesActivity)?.onClickEpisode(
                episode, seasonTitle
            )
        }
    }

    /**
     * First download step: on mobile data the Wi-Fi dialog decides the network rule and then calls
     * processDownload; otherwise license observation starts, the Wi-Fi-only rule is set and the
     * player request is made at once.
     */
    override fun onDownloadEpisode(episode: Episode, position: Int) {
        this.episode = episode
        if (NetUtils.isConnectMobileNetwork(mContext)) {
            showWifiDialog(position, true)
        } else {
            observeLicense()
            downloadTracker.sendSetRequirementWifi()
            processDownload(episode, position)
        }
    }

    /**
     * Only records the tap; onResume acts on it when the visitor state has changed.
     */
    override fun onDownloadVisitor() {
        isDownloadVisitor = true
    }

    /**
     * The tracker listener is removed here and in onStop, and added again in onResume, so download
     * events are not handled while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        downloadTracker.removeListener(this)
    }

    /**
     * Opens the pause/resume/delete sheet for a row; the sheet cannot be cancelled by tapping
     * outside, and its actions are handled by the closure, which receives this fragment.
     */
    override fun onPauseResumeDownload(
        episode: Episode, isPaused: Boolean, isDownloaded: Boolean,
        isDownloading: Boolean, position: Int
    ) {
        // A second tap while the sheet is open does nothing; the flag must be cleared elsewhere
        // before another sheet can open.
        if (isBottomSheetShow) return
        isBottomSheetShow = true
        val dialog =
            DownloadSheetFragment(true, isDownloading,
                isPaused, false,
                SeriesSeasonFragmentOnPauseResumeDownloadDownloadSheetFragmentClosure(
                    isDownloaded, this, episode, position, isPaused
                )).apply {
                isCancelable = false
            }

        childFragmentManager.beginTransaction().apply {
            add(dialog, null)
            commitAllowingStateLoss()
        }
    }

    /**
     * Only for logged-in users; without a network the row progress is hidden and a popup is shown.
     * With a network it marks the download path and requests the player, continuing in
     * getPlayerSuccess.
     */
    private fun processDownload(episode: Episode?, itemPosition: Int) {
        if (authSession.isLoggedIn()) {
            if (NetUtils.isNetworkAvailable(mActivity)) {
                if (series == null) {
                    getIntentData()
                }
                isDownloaded = true
                presenter.getPlayerSeries(episode?.id, isDownloaded, episode, itemPosition)
            } else {
                episodesAdapter.dismissProgressDownload(itemPosition)
                showPopUpMessage(getString(R.string.msg_error_desc_no_internet))
            }
        }
    }

    /**
     * Starts the playback path for an episode: stores it and its row, then requests the player in
     * playback mode and records analytics. Both isListClicked and isPlayClicked must be false and
     * the user logged in; otherwise the tap is dropped.
     */
    internal fun playDownloadClicked(episode: Episode?, position: Int) {
        if (!isListClicked) {
            this@SeriesSeasonFragment.episode = episode
            episodePosition = position
            if (authSession.isLoggedIn()) {
                if (NetUtils.isNetworkAvailable(mActivity)) {
                    // isPlayClicked is set before the request so a second tap during the call is
                    // dropped; getPlayerFailed, onContentPlayable and the streaming branch clear
                    // it.
                    if (!isPlayClicked) {
                        if (series == null) {
                            getIntentData()
                        }
                        isPlayClicked = true
                        isDownloaded = false
                        // Position 0 is passed, so getPlayerSuccess sets adapterPosition to 0 on
                        // the playback path.
                        presenter.getPlayerSeries(episode?.id, isDownloaded, episode, 0)
                        nowAnalyticsImpl.trackOpenSeries(
                            series?.id,
                            seasonTitle,
                            episode?.title,
                            series?.title
                        )
                        AnalyticsManager.getInstance().logEventPlayContent(
                            "series", "${series?.title} | $seasonTitle | ${episode?.title ?: ""}"
                        )
                        // isListClicked stays true until an error, a dialog answer or onResume
                        // clears it, which also blocks onPlayEpisode.
                        isListClicked = true
                    }
                } else {
                    showPopUpMessage(getString(R.string.msg_error_desc_no_internet))
                }
            }
        }
    }

    /**
     * Both buttons set the network requirement first: confirm limits downloads to Wi-Fi, "download
     * now" allows any network. With isClickedDownload true the pending episode download starts;
     * otherwise paused downloads are resumed.
     */
    internal fun showWifiDialog(position: Int, isClickedDownload: Boolean = false) {
        WIfiDialog(object : OnWifiDialogClickListener {

            override fun onConfirmClicked() {
                downloadTracker.sendSetRequirementWifi()
                if (isClickedDownload) processDownload(episode, position)
                else downloadTracker.sendResumeDownloads()
            }

            override fun onDismissDialog() {
                if (!isAdded) return

                episodesAdapter.dismissProgressDownload(position)
            }

            override fun onDownloadNowClicked() {
                downloadTracker.sendSetRequirementAllNetwork()
                if (isClickedDownload) processDownload(episode, position)
                else  downloadTracker.sendResumeDownloads()
            }

        }).apply dialog@{
            childFragmentManager.beginTransaction().apply {
                add(this@dialog, null)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Asks for confirmation before cancelling a download; on yes with a network it logs the cancel
     * and sends a delete request for the single id, and the local copy is removed in
     * onDeleteDownloadSuccess.
     */
    internal fun showConfirmationDialog(message: String?, id: String?) {
        showConfirmationTwoButtonDialog(null, null, null, message, object :
            ConfirmationDialog.OnClickConfirmationTwoButton {
            override fun onConfirmationYes() {
                if (NetUtils.isNetworkAvailable(mActivity)) {
                    analyticsManager.logEventDownload(id, ParamValue.CANCEL_DOWNLOAD)
                    val ids = ArrayList<Int>()
                    // The id must be a decimal integer string; parseInt throws
                    // NumberFormatException otherwise.
                    ids.add(Integer.parseInt(id))
                    presenter.deleteDownloads(
                        authSession.getToken(),
                        DeleteDownloadRequest(ids),
                        userSession.getUserId(),
                        id
                    )
                } else {
                    showPopUpMessage(getString(R.string.msg_error_desc_no_internet))
                }
            }

            override fun onConfirmationNo() {
            }

            override fun onBackPressed() {
            }
        })
    }

    /**
     * Loads the next page after lastEpisode's season and episode numbers, unless paging ended or
     * the adapter is not yet built; a null lastEpisode sends the text "null" for both.
     */
    override fun onScroll() {
        // The adapter check also covers a scroll that arrives before the listing-ads callback.
        if (!isEndPaging && ::episodesAdapter.isInitialized) {
            binding.pbLoad.visible()
            presenter.getEpisodes(
                series?.id,
                lastEpisode?.season.toString(),
                lastEpisode?.episode.toString()
            )
        }
    }

    /**
     * Registers as scroll listener and tracker listener, resets the paging cursor from the current
     * list and clears the per-session play flags.
     */
    override fun onResume() {
        super.onResume()
        (activity as DetailSeriesActivity?)?.setScrollListener(this)
        // The cursor is the last non-ad entry; an empty list makes last() throw.
        lastEpisode = Extension.run { episodes.filterAds() }.last()
        // A list of fewer than 20 entries, for example 12, marks paging as ended so onScroll never
        // requests more.
        if (episodes.size < 20) isEndPaging = true

        isPlayOnline = false
        isListClicked = false

        downloadTracker.addListener(this)
        // A change between visitor and signed-in state since the last visitor download tap
        // rebuilds the presenter with the current token and refreshes every row for the new user
        // type; it is skipped until the adapter exists.
        if (isDownloadVisitor != authSession.isVisitorUser()) {
            if (::episodesAdapter.isInitialized) {
                isDownloadVisitor = false
                presenter = SeriesSeasonPresenter(
                    authSession.getToken(),
                    this@SeriesSeasonFragment,
                    LocaleHelper.getLanguage(activity),
                    authSession.getDeviceId()
                )
                setPresenter(presenter)
                episodesAdapter.setUserType(authSession.isVisitorUser(), userSession.getUserId())
                episodesAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes the listener again; removal at onPause already happened, so this covers the stop
     * path only.
     */
    override fun onStop() {
        super.onStop()
        downloadTracker.removeListener(this)
    }

    /**
     * Drops the binding so the destroyed view is not held; callbacks after this point must use
     * _binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The key values match the literal strings read in getIntentData, so changing one here
     * requires changing it there.
     */
    companion object {
        const val KEY_ARGS_PARCE_EPISODE = "EPISODE"
        const val KEY_ARGS_SEASON_TITLE = "SEASON_TITLE"
        const val KEY_ARGS_SEASON_INDEX = "SEASON_INDEX"
        /**
         * Stores the episode list, season title and season index as arguments, so they survive
         * fragment recreation and are read back in onViewCreated.
         */
        fun newInstance(
            seasonTitle: String?,
            episodes: ArrayList<Episode>,
            seasonIndex: Int
        ): SeriesSeasonFragment {
            return SeriesSeasonFragment().apply {
                arguments = bundleOf(
                    KEY_ARGS_PARCE_EPISODE to episodes,
                    KEY_ARGS_SEASON_TITLE to seasonTitle,
                    KEY_ARGS_SEASON_INDEX to seasonIndex
                )
            }
        }
    }

}
