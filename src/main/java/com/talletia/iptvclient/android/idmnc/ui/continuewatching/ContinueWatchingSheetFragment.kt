/*
 * Runs a bottom sheet for one continue-watching poster that can remove the item from the watch
 * history, play it, or download it for offline viewing. onResume asks the presenter for the player
 * data; getPlayerSuccess stores it, starts a download-state poll and loads content props, and
 * onSuccessData or onFailedData then builds the MediaItem that a download needs. A tap on the
 * download button runs startPlaying, which checks privilege and continues in
 * validContentPrivilege: a download goes on through checkUser, processDownload, onTrackSelected
 * and startDownload, while playback goes to a player activity. Boolean flags (isDownloading,
 * isPaused, isAlreadyDownloaded, isFromDownload, playOnline) are shared by these callbacks and the
 * handler poll and decide which branch each step takes.
 */
package com.talletia.iptvclient.android.idmnc.ui.continuewatching

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.scheduler.Requirements
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.downloadsheet.DownloadSheetFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialogDismissable
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.storagedialog.StorageDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.storagedialog.StorageDialogListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.OnWifiDialogClickListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.WIfiDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import com.talletia.iptvclient.android.idmnc.databinding.FragmentContinuousSheetBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentMetadataMapper
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationsPreference
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.download.DownloadActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.DownloadPlayerActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.ExoPlayerActivity
import com.talletia.iptvclient.android.idmnc.utils.StringUtils

import id.brisaza.exoplayer.helper.PlayerUtil
import id.brisaza.exoplayer.model.NewSubtitles
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.brisaza.exoplayer.utils.PositionUtils
import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.request.DownloadRequest
import id.cyvobex.network.api.response.ResponseCheckUser
import id.cyvobex.network.api.response.ResponseContentProps
import id.cyvobex.network.api.response.ResponseDownloadDelete
import id.cyvobex.network.api.response.ResponseDownloadPlayable
import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.api.response.ResponseSubtitles
import id.cyvobex.network.api.response.ResponseSubtitlesFailed
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.player.Config
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.repository.BannerTfThingRepository

import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList

/**
 * Needs the poster being shown and a listener that is told its id once the server confirms the
 * watch-history entry was deleted.
 */
class ContinueWatchingSheetFragment(private val poster: Poster, private val listener: OnDeleteLastWatch):
    BaseBottomSheetDialogFragment(), DownloadTracker.Listener,
    ContinueWatchingContract.View {
    private lateinit var binding: FragmentContinuousSheetBinding
    private lateinit var viewModel: ContinueWatchingViewModel
    private lateinit var authSession: AuthSession
    private lateinit var userSession: UserSession
    /**
     * Holds the most recent poll Runnable posted by checkDownloadState; each call replaces it with
     * a new instance.
     */
    private var runnableCode: Runnable? = null
    /**
     * Main-looper handler, so every poll tick runs on the UI thread and may touch the binding
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var presenter: ContinueWatchingContract.Presenter? = null

    /**
     * Re-resolved in both initialize and onResume; each time this fragment registers itself as a
     * listener.
     */
    internal lateinit var downloadTracker: DownloadTracker

    /**
     * Together with isPaused and isAlreadyDownloaded this mirrors the download state: downloading
     * (true, false, false), paused or queued (true, true, false), completed (false, false, true),
     * none (false, false, false).
     */
    private var isDownloading = false
    private var isAlreadyDownloaded = false
    private var isPaused = false
    /**
     * Stops a second DownloadSheetFragment from being stacked on the first; the sheet's onDismiss
     * sets it back to false.
     */
    private var isBottomSheetShow = false

    /**
     * True while a tap on the download button is being handled; validContentPrivilege reads it to
     * choose the download path over playback, and most failure callbacks reset it.
     */
    private var isFromDownload = false
    private var isPlayingFromDownload = false
    private var confirmationDialog: ConfirmationDialog? = null

    /**
     * 0 normally, 1 after the user chose to download over mobile data; passed to toggleDownload
     * and compared in showOneButtonDialogWithImage.
     */
    private var stateNetwork = 0
    private var mMediaItem: MediaItem? = null
    /**
     * When true, validContentPrivilege streams even if a completed local download exists; set
     * after the user picks streaming from an error dialog and cleared on each resume.
     */
    private var playOnline = false
    /**
     * Only read in onSuccessData and onFailedData, where it decides whether playback starts by
     * itself once the MediaItem is built.
     */
    private var isAutoPlay = false
    private var mPlayer: Player? = null
    private var mSubtitles: List<ResponseSubtitles>? = null
    private var isRefreshTokenWhenPlay = false

    /**
     * Last error code from getPlayerFailed; 0 after a successful fetch. startPlaying treats 50 as
     * a case for a dialog instead of a privilege check.
     */
    private var errorCodePlaying = 0
    private var errorMessage: String? = null
    private var isLocked = false
    /**
     * Both flags are set only by getPlayerFailed (code 1 and code 99) and are checked first in
     * startPlaying.
     */
    private var isGeoBlock = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContinuousSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initialize must run first, because the click handlers and the observers registered below use
     * viewModel, presenter and the sessions it creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        binding.titleSheet.text = poster.title

        binding.btnRemove.setOnClickListener {
            // The poster id is a String-like value converted with toInt, so a non-numeric id
            // throws here.
            viewModel.deleteLastWatch(poster.id.toInt(), authSession.token)
        }

        // Despite the name this only registers the observer; the listener is called later, when
        // the LiveData emits.
        onDeleteLastWatchSuccess()

        initDownloadView()

        // Both observers are registered once, in onViewCreated, and are tied to this fragment's
        // lifecycle.
        onSuccessGetContentProps()
        onFailedGetContentProps()
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears the stream-override and local-play flags so an earlier choice does
        // not carry into the next tap.
        playOnline = false
        isPlayingFromDownload = false
        // Drops any poll still queued from before the pause, so the checkDownloadState call below
        // starts the only active loop.
        handler.removeCallbacksAndMessages(null)
        downloadTracker = DownloadUtil.getDownloadTracker(context)
        downloadTracker.addListener(this)
        checkDownloadState()
        // Refetches the player on every resume; until getPlayerSuccess stores mPlayer,
        // checkDownloadState does nothing.
        presenter?.fetchPlayerMovie(poster.contentCoreId)
    }


    /**
     * Stops the poll loop and the pending presenter request before the fragment goes away, so no
     * callback touches a destroyed binding.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        presenter?.cancelRequest()
        super.onDestroy()
    }

    private fun onDeleteLastWatchSuccess(){
        // When the delete succeeds, the caller's listener gets the same integer id that was sent
        // to deleteLastWatch.
        viewModel.onDeleteLastWatchSuccess.observe(this, ContinueWatchingSheetFragmentSamAndroidxLifecycleObserverClosure0 {
            listener.resetLastWatch(poster.id.toInt())
        })
    }

    private fun initDownloadView(){
        binding.btnDownload.setOnClickListener {
            // Visitor accounts are sent to the sign-in screen instead of the download flow; the
            // extra tells that screen to finish itself.
            if (authSession.isVisitorUser) {
                requireActivity().startActivity(
                    Intent(context, IntroductionAuthActivity::class.java)
                        .putExtra("KEY_SHOULD_FINISH", true)
                )
            } else if (!isFromDownload || isDownloading || isAlreadyDownloaded) {
                btnDownloadClicked()
            }
        }

        binding.textCancel.setOnClickListener {
            // Hides the cancel text at once so it cannot be tapped twice; the removal itself
            // happens later, in onDeleteDownloadSuccess.
            binding.textCancel.visibility = View.GONE
            val list: ArrayList<Int> = ArrayList()
            // The request carries only this content's core id as a one-element list.
            list.add(poster.contentCoreId.toInt())
            val deleteDownloadRequest = DeleteDownloadRequest(list)
            presenter?.deleteDownloads(
                authSession.token,
                deleteDownloadRequest,
                userSession.userId
            )
        }
    }

    /**
     * An existing or running download opens the management sheet; otherwise the tap starts the
     * privilege check that leads to a new download, since isFromDownload is now true.
     */
    internal fun btnDownloadClicked() {
        isFromDownload = true
        if (isDownloading || isAlreadyDownloaded) {
            if (!isBottomSheetShow) {
                showBottomSheet()
            }
        } else {
            startPlaying()
        }
    }

    /**
     * The four booleans tell the sheet which actions to offer: isDownloading and isPaused are a
     * snapshot taken now, so the sheet does not update if the state changes while it is open.
     */
    private fun showBottomSheet() {
        isBottomSheetShow = true
        val downloadSheetFragment = DownloadSheetFragment(
            true, isDownloading, isPaused, false,
            object : DownloadSheetFragment.OnDownloadSheetSelectedListener{
                override fun onPlayOrPauseSelected() {
                    // A finished download is played from local storage instead of being paused or
                    // resumed.
                    if (isAlreadyDownloaded) {
                        isFromDownload = false
                        isPlayingFromDownload = true
                        startPlaying()
                    } else {
                        // Paused: resume, but over mobile data the Wi-Fi dialog is shown first;
                        // not paused: pause right away.
                        if (isPaused) {
                            val networkAvailable = NetUtils.isNetworkAvailable(context)
                            if (networkAvailable) {
                                if (NetUtils.isConnectMobileNetwork(context)) {
                                    val wIfiDialog = WIfiDialog(
                                        ContinueWatchingSheetFragmentShowBottomSheetDownloadSheetFragmentOnPlayOrPauseSelectedWIfiDialogClosure1x1(this@ContinueWatchingSheetFragment)
                                    )
                                    val transaction =
                                        requireActivity().supportFragmentManager.beginTransaction()
                                    // commitAllowingStateLoss lets the dialog be added even after
                                    // the activity has saved its state, which a plain commit would
                                    // reject with an exception.
                                    transaction.add(wIfiDialog, null)
                                    transaction.commitAllowingStateLoss()
                                } else {
                                    downloadTracker.sendResumeDownloads()
                                }
                            } else {
                                Toast.makeText(
                                    requireActivity(),
                                    context?.getString(R.string.msg_error_desc_no_internet),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            downloadTracker.sendPauseDownloads()
                        }
                        // Starts a fresh poll so the button shows the new paused or running state
                        // without waiting for a tracker callback.
                        checkDownloadState()
                    }
                }

                override fun onDeleteOrCancelSelected() {
                    confirmationDialog?.setLocale()
                    // The same dialog is used for deleting a finished file and for cancelling a
                    // running download; only the text differs.
                    var informationText = if (isAlreadyDownloaded) {
                        context!!.getString(R.string.text_download_confirmation_delete)
                    } else {
                        context!!.getString(R.string.text_download_confirmation_cancel)
                    }
                    showConfirmationDialog(informationText)
                }

                override fun onDownloadListSelected() {
                    goToDownloadList()
                }

                override fun onDismiss() {
                    isBottomSheetShow = false
                }
            }
        )
        // The sheet can only be closed through its own actions, so onDismiss is the single place
        // that clears isBottomSheetShow.
        downloadSheetFragment.isCancelable = false
        downloadSheetFragment.show(requireActivity().supportFragmentManager, null)
    }

    private fun goToDownloadList() {
        requireActivity().startActivity(Intent(context, DownloadActivity::class.java))
    }

    /**
     * Only the Yes button acts; it sends the same delete request as the cancel text, and the local
     * file is removed only after the server confirms in onDeleteDownloadSuccess.
     */
    private fun showConfirmationDialog(informationText: String?) {
        showConfirmationTwoButtonDialog(
            null, null, null, informationText,
            object : ConfirmationDialog.OnClickConfirmationTwoButton {
                override fun onConfirmationYes() {
                    val networkAvailable = NetUtils.isNetworkAvailable(context)
                    if (networkAvailable) {
                        val list: ArrayList<Int> = ArrayList()
                        list.add(poster.contentCoreId.toInt())
                        val deleteDownloadRequest = DeleteDownloadRequest(list)
                        presenter?.deleteDownloads(
                            authSession.token,
                            deleteDownloadRequest,
                            userSession.userId
                        )
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            context?.getString(R.string.msg_error_desc_no_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onConfirmationNo() {}
                override fun onBackPressed() {}
            }
        )
    }


    /**
     * Shows the small indeterminate bar in place of the icon while a request is pending;
     * getPlayerSuccess, onSelectionTrackDismissed and the failure callbacks hide it again.
     */
    private fun showProgressDownload() {
        binding.progressBarDownload.visibility = View.VISIBLE
        binding.icDownload.visibility = View.GONE
        binding.textPercentDownload.visibility = View.GONE
        binding.textCancel.visibility = View.GONE
    }

    private fun hideProgressDownload() {
        binding.progressBarDownload.visibility = View.GONE
        binding.icDownload.visibility = View.VISIBLE
        binding.textPercentDownload.visibility = View.GONE
    }

    /**
     * Switches the button to its downloading look: circular progress, percentage text and a
     * visible cancel action.
     */
    private fun showProgressCircularDownload() {
        binding.progressCircularDownload.visibility = View.VISIBLE
        binding.progressBarDownload.visibility = View.GONE
        binding.icDownload.visibility = View.GONE
        binding.textBtnDownload.text = context?.getString(R.string.text_downloading)
        binding.textCancel.visibility = View.VISIBLE
        binding.textPercentDownload.visibility = View.VISIBLE
    }

    private fun hideProgressCircularDownload() {
        binding.progressCircularDownload.visibility = View.GONE
        binding.progressBarDownload.visibility = View.GONE
        binding.icDownload.visibility = View.VISIBLE
        binding.textBtnDownload.text = context?.getString(R.string.text_download)
        binding.textCancel.visibility = View.GONE
    }

    /**
     * Relies on mMediaItem, which is built in onSuccessData or onFailedData, so this path depends
     * on content props having loaded after the player fetch.
     */
    private fun processDownload() {
        val model = DownloadModel(
            userSession.userId, poster.id, poster.type, poster.imageUrl,
            poster.title, StringUtils.getDuration(poster.durationMinute), 0, "",
            mMediaItem?.playbackProperties?.uri.toString(),
            mMediaItem?.playbackProperties?.drmConfiguration?.licenseUri.toString()
        )
        // A non-zero value is a string resource id explaining why the item cannot be downloaded;
        // it is shown as the toast text and the download is not started.
        val unsupportedStringId = DownloadUtil.getDownloadUnsupportedStringId(mMediaItem)
        if (unsupportedStringId != 0) {
            Toast.makeText(
                requireActivity(),
                unsupportedStringId,
                Toast.LENGTH_LONG
            ).show()
        } else {
            val renderersFactory = DownloadUtil.buildRenderersFactory(context, true)
            // toggleDownload receives stateNetwork, so a download the user allowed over mobile
            // data is started with that choice.
            downloadTracker.toggleDownload(
                null, requireActivity().supportFragmentManager,
                mMediaItem, renderersFactory, poster.durationMinute, model, stateNetwork
            )
        }
    }

    /**
     * Checks run in this order: no network, geo block, locked content, player error 50, and only
     * then the privilege check; each early exit clears isFromDownload so the button accepts taps
     * again.
     */
    private fun startPlaying() {
        val networkAvailable = NetUtils.isNetworkAvailable(context)
        if (networkAvailable) {
            if (poster != null) {
                if (isGeoBlock) {
                    isFromDownload = false
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.add(
                        NoPacketDialog.newInstance(
                            context?.getString(R.string.geo_block_text_channel), "1", false
                        ), null
                    )
                    transaction.commitAllowingStateLoss()
                } else {
                    if (isLocked) {
                        // Locked content goes straight to the privilege check without showing the
                        // download spinner.
                        presenter?.checkUserPrivilege(poster.id, poster.contentCoreId)
                    } else {
                        if (errorCodePlaying == 50) {
                            Log.d("player-get", "on50")
                            isFromDownload = false
                            val transaction =
                                requireActivity().supportFragmentManager.beginTransaction()
                            transaction.add(
                                NoPacketDialog.newInstance(
                                    errorMessage, errorCodePlaying.toString(), false
                                ), null
                            )
                            transaction.commitAllowingStateLoss()
                        } else {
                            if (isFromDownload) {
                                // The spinner is shown only for a download tap; plain playback
                                // starts the same check without it.
                                showProgressDownload()
                            }
                            presenter?.checkUserPrivilege(poster.id, poster.contentCoreId)
                        }
                    }
                }
            }
        } else {
            isFromDownload = false
            Toast.makeText(
                requireActivity(),
                context?.getString(R.string.msg_error_desc_no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Does nothing until a player has been fetched. Each call posts a new Runnable that reads the
     * tracker entry and updates the button from its state.
     */
    private fun checkDownloadState() {
        if (mPlayer != null) {
            // Re-posts itself every 500 ms while the download is running
            val runnable = object : Runnable {
                override fun run() {
                    // Downloads are keyed by content core id and user id, e.g. content 123 for
                    // user 45 is looked up as "123_45".
                    val download = downloadTracker.getDownload("${poster.contentCoreId}_${userSession.userId}")
                    if (download != null) {
                        when (download.state) {
                            Download.STATE_DOWNLOADING -> {
                                hideProgressDownload()
                                isDownloading = true
                                isPaused = false

                                showProgressCircularDownload()

                                binding.apply {
                                    progressCircularDownload.setBackgroundResource(R.drawable.ic_bg_progress_downloading)
                                    // percentDownloaded is a float percentage rounded to an int,
                                    // e.g. 42.6 becomes 43 for the progress bar and "43%" for the
                                    // label.
                                    progressCircularDownload.progress = Math.round(download.percentDownloaded)
                                    textPercentDownload.text = "${Math.round(download.percentDownloaded)}%"
                                }


                                // Clears every queued callback, not only this one, so polls posted
                                // by earlier checkDownloadState calls collapse into a single 500
                                // ms loop.
                                handler.removeCallbacksAndMessages(null)
                                handler.postDelayed(this, 500)
                            }

                            // Queued is shown as paused: the label keeps the last percentage and
                            // polling stops until the tracker reports a change.
                            Download.STATE_QUEUED -> {
                                binding.apply {
                                    textPercentDownload.text = "${Math.round(download.percentDownloaded)}%"
                                }

                                showProgressCircularDownload()
                                downloadPaused()
                                // Stops this instance only; the next update comes from
                                // onDownloadsChanged, which posts a new poll.
                                handler.removeCallbacks(this)
                            }

                            Download.STATE_COMPLETED -> {
                                alreadyDownloaded()
                                handler.removeCallbacks(this)
                            }

                            // A failed download stops polling and shows the one-button dialog with
                            // reason 0; which text it gets depends on stateNetwork.
                            Download.STATE_FAILED -> {
                                handler.removeCallbacks(this)
                                showOneButtonDialogWithImage(0)
                            }

                            // No repost here, so the canceling or removing label stays until
                            // onDownloadRemoved or another tracker callback resets the button.
                            Download.STATE_REMOVING -> {
                                showProgressDownload()

                                binding.apply {
                                    progressCircularDownload.visibility = View.GONE

                                    // The label reflects what the user started: cancelling a
                                    // running download or removing a finished one.
                                    if (isDownloading) {
                                        textBtnDownload.text =
                                            context?.getString(R.string.text_download_canceling)
                                    } else if (isAlreadyDownloaded) {
                                        textBtnDownload.text =
                                            context?.getString(R.string.text_download_removing)
                                    }
                                }
                            }
                        }
                    } else {
                        // No tracker entry means nothing is stored, so polling stops; the plain
                        // download button is restored unless the state still says a download is in
                        // progress.
                        handler.removeCallbacks(this)
                        if(!isDownloading){
                            initDownloadButton()
                        }
                    }
                }
            }

            runnableCode = runnable
            handler.post(runnable)
        }
    }


    private fun alreadyDownloaded(){
        isAlreadyDownloaded = true
        isDownloading = false
        isPaused = false

        hideProgressCircularDownload()
        binding.apply {
            textBtnDownload.text = context?.getString(R.string.text_completed)
            icDownload.setImageResource(R.drawable.ic_completed)
            textPercentDownload.visibility = View.GONE
        }
    }

    /**
     * Resets all three state flags to the no-download case and restores the default icon and
     * label; used after removal, after a player fetch failure and when no download entry exists.
     */
    private fun initDownloadButton(){
        isPaused = false
        isDownloading = false
        isAlreadyDownloaded = false

        hideProgressCircularDownload()
        binding.apply {
            textBtnDownload.text = context?.getString(R.string.text_download)
            icDownload.visibility = View.VISIBLE
            icDownload.setImageResource(R.drawable.ic_download_new)
            textPercentDownload.visibility = View.GONE
        }
    }

    /**
     * Marks the download as both downloading and paused, so a tap opens the sheet with a resume
     * action; progress is drawn as 0 with the paused background.
     */
    private fun downloadPaused(){
        isPaused = true
        isDownloading = true
        isAlreadyDownloaded = false

        binding.apply {
            progressCircularDownload.progress = 0
            progressCircularDownload.visibility = View.VISIBLE
            progressCircularDownload.setBackgroundResource(R.drawable.ic_bg_progress_paused)
            textBtnDownload.text = context?.getString(R.string.text_download)
            textCancel.visibility = View.VISIBLE
            textPercentDownload.visibility = View.VISIBLE
        }
    }

    /**
     * Created once in initialize so later code can reuse the same dialog through the nullable
     * field.
     */
    private fun setOneButtonDialogWithImage() {
        confirmationDialog = ConfirmationDialog(requireContext(), R.style.DialogThemeForCustomBackground)
    }

    /**
     * reason is compared with stateNetwork, e.g. the STATE_FAILED branch passes 0: with
     * stateNetwork 0 the network title, icon and "ya" button are used, with stateNetwork 1 the
     * failure texts and retry button are used.
     */
    private fun showOneButtonDialogWithImage(reason: Int) {
        val isBecauseMobileNetwork = reason == stateNetwork
        confirmationDialog?.let {
            it.setTitle(
                if (isBecauseMobileNetwork) {
                    context?.getString(R.string.text_download_network_title)
                } else {
                    context?.getString(R.string.text_download_failed_title)
                }
            )
        }
        if (isBecauseMobileNetwork) {
            confirmationDialog?.setIconNetworkVisible(View.VISIBLE)
        } else {
            confirmationDialog?.setIconFailedVisible(View.VISIBLE)
        }
        confirmationDialog?.let {
            it.setInformationConfirmation(
                if (isBecauseMobileNetwork) {
                    context?.getString(R.string.text_download_network_desc)
                } else {
                    context?.getString(R.string.text_download_failed_desc)
                }
            )
        }
        confirmationDialog?.let {
            it.setConfirmationOneButton(
                if (isBecauseMobileNetwork) {
                    context?.getString(R.string.ya)
                } else {
                    context?.getString(R.string.coba_lagi)
                },
                ContinueWatchingSheetFragmentShowOneButtonDialogWithImageClosure(isBecauseMobileNetwork, this)
            )
        }
        // The dialog is not shown on a finishing activity, and not shown again if it is already
        // visible, since the poll can reach this branch more than once.
        if (!requireActivity().isFinishing) {
            if (!confirmationDialog!!.isShowing()) {
                confirmationDialog?.show()
            }
        }
    }

    /**
     * The sessions are built first because the viewModel and presenter take the token, device id
     * and language from them.
     */
    private fun initialize() {
        authSession = AuthSession(context)
        userSession = UserSession(context)
        viewModel = ContinueWatchingViewModel(BannerTfThingRepository(LocaleHelper.getLanguage(context), authSession.deviceId), requireContext())
        presenter = ContinueWatchingPresenter(authSession.token, this, LocaleHelper.getLanguage(context), authSession.deviceId)

        downloadTracker = DownloadUtil.getDownloadTracker(context)
        downloadTracker.addListener(this)
        setPresenter(presenter!!)

        // Leaves the spinner running until the player fetch ends: getPlayerSuccess hides it and
        // getPlayerFailed resets the button through initDownloadButton.
        showProgressDownload()
        setOneButtonDialogWithImage()
    }

    /**
     * Called by the tracker after removal; it returns the button to its download state and clears
     * the in-flight flag.
     */
    override fun onDownloadRemoved(download: Download?) {
        isFromDownload = false

        binding.progressBarDownload.visibility = View.GONE
        initDownloadButton()
    }

    /**
     * Every tracker change starts a new poll, which is how polling resumes after a pause, a queue
     * or a removal.
     */
    override fun onDownloadsChanged(download: Download?) {
        checkDownloadState()
    }

    /**
     * Also called when the Wi-Fi dialog is dismissed, so leaving either dialog re-enables the
     * button.
     */
    override fun onSelectionTrackDismissed() {
        isFromDownload = false
        hideProgressDownload()
    }

    /**
     * Resets the button, then offers a dialog whose delete action opens a system file picker for
     * the result code 541.
     */
    override fun onStorageFull() {
        isFromDownload = false
        hideProgressDownload()
        val storageDialog: StorageDialog = StorageDialog(object : StorageDialogListener {
            override fun onBtnBackClicked() {
            }

            override fun onDeleteFilesClicked() {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "file/*"
                startActivityForResult(intent, 541)
            }
        })
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.add(storageDialog, null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Builds the server-side download record after the user picks a track; index is passed through
     * startDownload and comes back in onStartDownloadSuccess to start that track locally.
     */
    override fun onTrackSelected(videoDuration: String?, videoSize: String?, index: Int) {
        val playUrlPrefixOffline =
            context?.let { ConfigurationsPreference(it).getConfiguration().playUrlPrefixOffline }
        var path = ""
        try {
            val hls = mPlayer?.config?.hls
            // URL.file keeps the path and query, e.g. an hls url ending in "/a/b.m3u8?x=1" gives
            // "/a/b.m3u8?x=1" appended to the offline prefix; either caught exception leaves path
            // as the empty string.
            path = playUrlPrefixOffline + URL(hls).file
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        val downloadRequest = DownloadRequest(
            poster.id,
            poster.contentCoreId,
            "vod",
            poster.title,
            "$videoDuration ${context?.getString(R.string.string_menit)} | $videoSize",
            poster.imageUrl,
            path,
            "",
            DownloadUtil.getDeviceName(),
            "",
            "",
            "",
            ""
        )
        presenter?.startDownload(authSession.token, downloadRequest, userSession.userId, poster.contentCoreId, index)
    }

    /**
     * Chooses the error UI by code: 4031 opens a non-dismissable NoPacketDialog labelled "50",
     * 4032 a one-button dialog, 4041 and 4042 show the server message in a long toast, and any
     * other code a generic short toast.
     */
    private fun handlingErrorDownload(message: String, errorCode: Int) {
        if (errorCode == 4031) {
            val noPacketDialog = NoPacketDialog.newInstance(message, "50", false)
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.add(noPacketDialog, null)
            transaction.commitAllowingStateLoss()
        } else if (errorCode == 4032) {
            showConfirmationOneButtonPrimaryDialog(
                null,
                context?.getString(R.string.ya),
                message,
                ContinueWatchingSheetFragmentHandlingErrorDownloadClosure()
            )
        } else if (errorCode == 4041 || errorCode == 4042) {
            Toast.makeText(
                requireActivity(),
                message,
                Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                requireActivity(),
                context?.getString(R.string.text_download_failed_desc),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The server-side record is gone, so the local download for this content and user is removed;
     * onDownloadRemoved then resets the button.
     */
    override fun onDeleteDownloadSuccess(responseStatus: ResponseDownloadDelete?) {
        downloadTracker.sendRemoveDownload(poster.contentCoreId, userSession.userId)
    }

    /**
     * A null message shows nothing at all, whatever the code.
     */
    override fun onDeleteDownloadFailed(message: String?, errorCode: Int) {
        message?.let {
            handlingErrorDownload(it, errorCode)
        }
    }

    override fun onStartDownloadFailed(errorCode: Int, message: String?) {
        isFromDownload = false
        hideProgressDownload()
        message?.let {
            handlingErrorDownload(it, errorCode)
        }
    }

    /**
     * Resets the mobile-data choice and the in-flight flag, then tells the tracker to start the
     * track picked in onTrackSelected.
     */
    override fun onStartDownloadSuccess(
        responseDownloadList: ResponseStartDownload?,
        index: Int
    ) {
        stateNetwork = 0
        isFromDownload = false
        downloadTracker.sendStartDownload(index)
    }

    /**
     * For 4031 the dialog's cancel action falls back to streaming; codes of 500 and above offer
     * streaming in a two-button dialog; other codes go through handlingErrorDownload.
     */
    override fun onContentNotPlayable(message: String?, errorCode: Int) {
        isPlayingFromDownload = false
        isFromDownload = false
        hideProgressDownload()
        if (errorCode == 4031) {
            val noPacketDialog =
                NoPacketDialogDismissable.newInstance(message, "50", object : OnNoPacketClickEventListener {
                    override fun onCancelClicked() {
                        // playOnline makes the next validContentPrivilege skip the local file and
                        // open the online player.
                        playOnline = true
                        startPlaying()
                    }

                    override fun onConfirmClicked() {

                    }
                })
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.add(noPacketDialog, null)
            transaction.commitAllowingStateLoss()
        } else {

            if (errorCode >= 500) {
                showConfirmationTwoButtonDialog(
                    null,
                    context?.getString(R.string.text_download_watch_streaming),
                    context?.getString(R.string.back),
                    context?.getString(R.string.text_download_file_problem),
                    object : ConfirmationDialog.OnClickConfirmationTwoButton {
                        override fun onConfirmationYes() {
                            playOnline = true
                            startPlaying()
                        }

                        override fun onConfirmationNo() {

                        }
                        override fun onBackPressed() {

                        }
                    }
                )
            } else {
                message?.let {
                    handlingErrorDownload(it, errorCode)
                }
            }
        }
    }

    /**
     * The server allowed playback of the stored file, so the same player config is passed to
     * DownloadPlayerActivity.newIntent instead of ExoPlayerActivity.
     */
    override fun onContentPlayable(responseDownloadPlayable: ResponseDownloadPlayable?) {
        val config = mPlayer?.config
        isFromDownload = false
        isPlayingFromDownload = false
        isAutoPlay = false
        DownloadPlayerActivity.newIntent(
            context, PlayerUtils.mappingPlayerData(
                config?.let { getPlayerConfig(it) }
            ), 0
        )
    }

    /**
     * Runs after a passed privilege check. A missing player or an empty mpd url ends in a toast;
     * otherwise isFromDownload picks the download path or the playback path.
     */
    override fun validContentPrivilege() {
        if (mPlayer == null) {
            Toast.makeText(requireActivity(), "Data source not found", Toast.LENGTH_SHORT).show()
        } else {
            val config = mPlayer?.config
            if (config?.mpd != null && config.mpd.isNotEmpty()) {
                if (isFromDownload) {
                    // On mobile data the user chooses: "download now" sets stateNetwork to 1 and
                    // allows any network, confirm keeps Wi-Fi only, and either choice then checks
                    // the user.
                    if (NetUtils.isConnectMobileNetwork(context)) {
                        val wIfiDialog =
                            WIfiDialog(object : OnWifiDialogClickListener {
                                override fun onDownloadNowClicked() {
                                    val networkAvailable = NetUtils.isNetworkAvailable(context)
                                    if (networkAvailable) {
                                        stateNetwork = 1
                                        downloadTracker.sendSetRequirementAllNetwork()
                                        presenter?.checkUser(authSession.token, userSession.userId)
                                    } else {
                                        Toast.makeText(
                                            requireActivity(),
                                            context?.getString(R.string.msg_error_desc_no_internet),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }

                                override fun onConfirmClicked() {
                                    downloadTracker.sendSetRequirementWifi()
                                    presenter?.checkUser(authSession.token, userSession.userId)
                                }

                                override fun onDismissDialog() {
                                    onSelectionTrackDismissed()
                                }
                            })
                        val transaction =
                            requireActivity().supportFragmentManager.beginTransaction()
                        transaction.add(wIfiDialog, null)
                        transaction.commitAllowingStateLoss()
                    } else {
                        // On Wi-Fi the requirement stays Wi-Fi only and the user check starts
                        // without a dialog.
                        val networkAvailable = NetUtils.isNetworkAvailable(context)
                        if (networkAvailable) {
                            downloadTracker.sendSetRequirementWifi()
                            presenter?.checkUser(authSession.token, userSession.userId)
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                context?.getString(R.string.msg_error_desc_no_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    val download =
                        downloadTracker.getDownload("${poster.contentCoreId}_${userSession.userId}")
                    // A completed local file is played only after the server confirms it is still
                    // playable; otherwise, or when playOnline is set, the content is streamed.
                    if (download != null && !playOnline && download.state == Download.STATE_COMPLETED) {
                        presenter?.checkDownloadPlayable(
                            authSession.token,
                            userSession.userId,
                            poster.contentCoreId
                        )
                    } else {
                        ExoPlayerActivity.newIntent(
                            context,
                            PlayerUtils.mappingPlayerData(
                                getPlayerConfig(
                                    config
                                )
                            ),
                            0
                        )
                        isAutoPlay = false
                    }
                }
            } else {
                Toast.makeText(requireActivity(), "Data source not found", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Code 1017 only sets isRefreshTokenWhenPlay and shows nothing; any other code is shown in a
     * NoPacketDialog with its code as text.
     */
    override fun showFailLoadContentPrivilege(message: String?, code: Int) {
        isFromDownload = false
        hideProgressDownload()
        if (code == 1017) {
            isRefreshTokenWhenPlay = true
        } else {
            val noPacketDialog = NoPacketDialog.newInstance(message, code.toString(), false)
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.add(noPacketDialog, null)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onCheckUserFailed(message: String?, errorCode: Int) {
        isPlayingFromDownload = false
        isFromDownload = false
        hideProgressDownload()
        message?.let {
            handlingErrorDownload(it, errorCode)
        }
    }

    /**
     * The user check passed, so the download is handed to the tracker.
     */
    override fun onCheckUserSuccess(responseCheckUser: ResponseCheckUser?) {
        processDownload()
    }

    override fun onRequirementStateChanged(requirements: Requirements?) {

    }

    /**
     * Maps the fetched player config into PlayerConfig: the resume position is 0 for visitors, the
     * DRM url is set only when config.drm is true, and subtitles come from mSubtitles, an empty
     * list when none were loaded.
     */
    private fun getPlayerConfig(config: Config): PlayerConfig {
        val drm = config.drm
        val contentCoreId = poster.contentCoreId
        val mpd = config.mpd
        val keyPlain = (requireActivity().application as CyvoBexApplication).getKeyPlain(config.key)
        val msFromSec: Int = PositionUtils.getMsFromSec(config.lastDuration)
        val newSubtitlesArrayList =
            ArrayList<NewSubtitles>()
        // Each ResponseSubtitles entry becomes one NewSubtitles with its srt file, vtt file and
        // label, in the same order.
        mSubtitles?.let {
            val sizeSub: Int = it.size
            for (i in 0 until sizeSub) {
                newSubtitlesArrayList.add(
                    NewSubtitles(
                        mSubtitles!![i]?.srtfile,
                        mSubtitles!![i]?.vttfile,
                        mSubtitles!![i]?.label
                    )
                )
            }
        }
        return PlayerConfig.Companion.Builder()
            .withUserId(userSession.userId)
            .withUserType(authSession.userTypeLabel)
            .withContentId(config.contentId)
            .withContentCoreId(contentCoreId)
            .withTitle(poster.title)
            .withSubstitles(newSubtitlesArrayList)
            .withCustomPos(if (authSession.isVisitorUser) 0 else msFromSec)
            .withContentMetaData(
                ContentMetadataMapper.posterToContentMetadata(
                    poster
                )
            )
            .withUrlContent(mpd)
            .withPlayerMode(PlayerContentType.VOD_MOVIE)
            .withDrmUrl(if (drm) keyPlain else null)
            .withUrlVast("")
            .build()
    }

    /**
     * Clearing the error code keeps a later startPlaying from showing the code 50 dialog left by
     * an earlier failed fetch.
     */
    override fun getPlayerSuccess(player: Player?) {
        this.errorCodePlaying = 0
        Log.d("player-get", "success")
        mPlayer = player
        hideProgressDownload()
        // Polling starts only now because checkDownloadState does nothing while mPlayer is null.
        checkDownloadState()
        getSubtitles()
    }

    /**
     * Stores the code and message for startPlaying and resets the button; code 1 sets the
     * geo-block flag and code 99 the locked flag, and other codes only take effect through
     * errorCodePlaying.
     */
    override fun getPlayerFailed(errorCode: Int, message: String?) {
        Log.d("player-get", "failed")
        initDownloadButton()
        this.errorCodePlaying = errorCode
        this.errorMessage = message
        when (errorCode) {
            1 -> {
                isGeoBlock = true
            }
            99 -> {
                isLocked = true
            }
        }
    }

    override fun getServerFailed() {

    }

    /**
     * Content props are requested by the core id from the player config, not the poster's, and
     * only when a config exists.
     */
    private fun getSubtitles() {
        if (mPlayer != null && mPlayer!!.config != null) {
            viewModel.getContentProps(authSession.token, mPlayer!!.config!!.contentCoreId)
        }
    }

    private fun onSuccessGetContentProps() {
        viewModel.onGetContentPropsSuccess.observe(
            this,
            ContinueWatchingSheetFragmentSamAndroidxLifecycleObserverClosure0(
                ContinueWatchingSheetFragmentOnSuccessGetContentPropsClosure(this)
            )
        )
    }

    /**
     * mSubtitles is set before getPlayerConfig so the built config includes the loaded subtitles;
     * urlVast is cleared again on the built object before the MediaItem is generated.
     */
    internal fun onSuccessData(data: ResponseContentProps) {
        mSubtitles = data.subtitle
        val playerConfig = mPlayer?.config?.let { getPlayerConfig(it) }
        playerConfig?.urlVast = ""
        val playUrlPrefixOffline =
            ConfigurationPreference(context).configuration.playUrlPrefixOffline
        mMediaItem = playerConfig?.let {
            PlayerUtil().generateMediaItem(
                it,
                userSession.userId,
                true,
                playUrlPrefixOffline
            )
        }

        // A fresh AuthSession is read here, so the login check uses the current stored state.
        if (isAutoPlay && AuthSession(context).isLoggedIn) {
            startPlaying()
        }
    }

    private fun onFailedGetContentProps() {
        viewModel.onGetContentPropsFailed.observe(
            this,
            ContinueWatchingSheetFragmentSamAndroidxLifecycleObserverClosure0(
                ContinueWatchingSheetFragmentOnFailedGetContentPropsClosure(this)
            )
        )
    }

    /**
     * Code 1017 goes to onRefreshTokenSuccess without building a MediaItem; any other failure
     * builds it the same way as onSuccessData but keeps mSubtitles unchanged.
     */
    internal fun onFailedData(response: ResponseSubtitlesFailed) {
        if (response.code != null && response.code == 1017) {
            onRefreshTokenSuccess()
        } else {
            val playerConfig = mPlayer?.config?.let { getPlayerConfig(it) }
            playerConfig?.urlVast = ""
            val playUrlPrefixOffline =
                ConfigurationPreference(context).configuration.playUrlPrefixOffline
            mMediaItem = playerConfig?.let {
                PlayerUtil().generateMediaItem(
                    it,
                    userSession.userId,
                    true,
                    playUrlPrefixOffline
                )
            }

            if (isAutoPlay && AuthSession(context).isLoggedIn) {
                startPlaying()
            }
        }
    }

    /**
     * Implemented by whoever opens this sheet, which receives the poster id once the watch-history
     * delete has succeeded.
     */
    interface OnDeleteLastWatch {
        fun resetLastWatch(id: Int)
    }
}
