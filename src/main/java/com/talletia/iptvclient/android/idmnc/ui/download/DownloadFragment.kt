/*
 * Shows the user's download list from the server and lets them select and delete entries, or play,
 * resume, pause and start offline downloads. getDownloadList asks the view model for the list, and
 * the downloadList observer fills a new DownloadListAdapter. Tapping an item opens a bottom sheet
 * that sets mDataDownloadList and playOrDownload and then requests the player. The chain then runs
 * getPlayerSuccess, the privilege check and validContentPrivilege, and ends in either
 * checkPlayable or checkUser, processDownload and startDownload. Expired-token errors record
 * currentStateFailed before refreshToken, so onRefreshTokenSuccess knows which request to repeat.
 * A separate branch decides when to show the app rating dialog.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.scheduler.Requirements
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.download.DownloadListAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.appratingdialog.AppRatingDialogListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.downloadsheet.DownloadSheetFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialogDismissable
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.storagedialog.StorageDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.storagedialog.StorageDialogListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.OnWifiDialogClickListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.WIfiDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadDao
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadDatabase
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import com.talletia.iptvclient.android.idmnc.databinding.DownloadToolbarBinding
import com.talletia.iptvclient.android.idmnc.databinding.FragmentDownloadBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.enabledFalse
import com.talletia.iptvclient.android.idmnc.helpers.enabledTrue
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.DownloadPlayerActivity
import id.brisaza.exoplayer.helper.PlayerUtil
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.brisaza.exoplayer.utils.PositionUtils
import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.request.DownloadRequest
import id.cyvobex.network.api.response.DataDownloadList
import id.cyvobex.network.api.response.ResponseCheckUser
import id.cyvobex.network.api.response.ResponseDownloadDelete
import id.cyvobex.network.api.response.ResponseDownloadList
import id.cyvobex.network.api.response.ResponseDownloadPlayable
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.models.legacy.player.Config
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.Status
import id.cyvobex.network.repository.AppRatingRepository
import id.cyvobex.network.repository.DownloadRepository
import id.cyvobex.network.utils.IntegerUtil

/**
 * Acts as the adapter's click listener and the DownloadTracker listener, so list taps, track
 * choices and storage-full events all come back into this fragment.
 */
class DownloadFragment : BaseFragment(), DownloadListAdapter.DownloadListListener,
    DownloadTracker.Listener {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * through the !! in the getter.
     */
    private var _binding: FragmentDownloadBinding? = null
    private val binding get() = _binding!!
    private var mAdapter: DownloadListAdapter? = null
    private var popupMessageView: PopupMessageView? = null
    /**
     * Flips on each press of tvAll, so presses alternate between selecting all items and clearing
     * the selection.
     */
    private var allClicked: Boolean = false
    /**
     * Guards onItemClick against stacking a second bottom sheet; the sheet's onDismiss callback
     * clears it.
     */
    private var isBottomSheetShow: Boolean = false
    private var mDownloadList: ResponseDownloadList? = null

    private lateinit var layoutContent: LinearLayout
    private lateinit var progressLoading: ProgressBar
    private lateinit var rvDownload: RecyclerView
    private lateinit var viewModel: DownloadViewModel
    private lateinit var defaultToolbar: DownloadToolbarBinding
    /**
     * Fetched again in onResume and paired with removeListener in onStop, so tracker callbacks
     * reach this fragment only between those calls.
     */
    lateinit var downloadTracker: DownloadTracker
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var layoutNoDownload: RelativeLayout
    private lateinit var swipeRefresh: CustomSwipeRefreshLayout

    /**
     * The item whose play or download flow is in progress. The bottom sheet sets it, and the later
     * asynchronous callbacks (player, privilege, start download, playable) read it.
     */
    private var mDataDownloadList: DataDownloadList? = null
    /**
     * When non-null, the adapter is built in its series mode and getPlayerConfig puts title in
     * front of the episode title.
     */
    private var contentIdSeries: String? = null
    private var seasonTitle: String? = null
    private var mPlayer: Player? = null
    private var title: String? = null

    //variabel download
    private var stateNetwork: Int = 0
    private lateinit var downloadDatabase: DownloadDatabase
    private lateinit var downloadDao: DownloadDao
    private var reDownload: Boolean = false
    private var indexDeleteDownload = 0
    /**
     * Track index passed to onTrackSelected; it is sent to the tracker only after the server
     * accepts the start request in onStartDownloadSuccess.
     */
    private var trackIndexSelected: Int? = null
    private var tvSeasonTitle: TextView? = null


    //variabel tool bar
    private var toggleState = false
    /**
     * Content core ids sent in DeleteDownloadRequest; both delete outcomes clear it so the next
     * request starts from an empty list.
     */
    private var arrayIdContent: MutableList<Int> = mutableListOf()
    /**
     * Text shown on the delete button; onDeleteClicked compares it with text_close to tell whether
     * anything is selected.
     */
    private var titleNavigation: String = ""
    /**
     * Holds STATE_PLAY or STATE_DOWNLOAD, chosen in the bottom sheet; validContentPrivilege uses
     * it to choose the playable check or the user check.
     */
    private var playOrDownload: Int? = null

    /**
     * STATE_PLAY and STATE_DOWNLOAD are values for playOrDownload; the three failure states below
     * are values for currentStateFailed.
     */
    private val STATE_PLAY = 1
    private val STATE_DOWNLOAD = 2
    private val STATE_GET_DOWNLOAD_FAILED = 3
    private val STATE_GET_PLAYER_FAILED = 4
    private val STATE_DELETE_DOWNLOAD_FAILED = 5
    /**
     * Tells onRefreshTokenSuccess which request to repeat after a token refresh; 0 matches no
     * branch, so no retry happens.
     */
    private var currentStateFailed: Int = 0

    /**
     * Core ids, as strings, whose local tracker downloads are removed once the server confirms the
     * delete.
     */
    private val contentDeletes: MutableList<String> = mutableListOf()

    //app rating
    private var appRatingDialog: AppRatingDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val toolbar: Toolbar? = view?.findViewById(R.id.default_toolbar)
        (mActivity as AppCompatActivity).setSupportActionBar(toolbar)

        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root view.
        _binding = FragmentDownloadBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because every later step uses the lateinit views it assigns, and
        // initialize must run before the observe calls because it creates viewModel.
        initView()

        setupToolbar()
        initToolbarNormal()
        initialize()
        initAppRating()
        observeDownloadList()
        observePlayer()
        observePrivilege()
        observeCheckUser()
        observeStartDownload()
        observeDeleteDownload()
        observePlayable()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
        observeGetShowRatingStatus()
        observeSaveRating()
    }

    /**
     * Copies views from the binding into the lateinit fields used throughout the class.
     */
    private fun initView() {
        rvDownload = binding.rvDownload
        progressLoading = binding.progressBar
        layoutContent = binding.contenLayout
        defaultToolbar = binding.defaultToolbar

        popupMessageView = binding.popupMessageView
        popupMessageView?.setTag(R.id.evdezo_ignore_view, true)
        tvSeasonTitle = binding.tvSeasonTitle
        scenarioView = binding.scenarioView
        swipeRefresh = binding.swipeRefresh
        layoutNoDownload = binding.layoutNoDownload
    }

    /**
     * When online, this also checks whether the rating prompt is due and re-enables
     * pull-to-refresh. When offline, it hides the list and the edit icon, blocks pull-to-refresh
     * and shows the no-internet screen, whose retry button calls this method again.
     */
    private fun getDownloadList() {
        val connection = isNetworkAvailable(mContext)
        if (connection) {
            getShowRatingStatus()
            showProgress()
            swipeRefresh.enabledTrue()
            viewModel.getDownloadList(authSession.token, userSession.userId)
        } else {
            hideProgress()
            layoutContent.gone()
            defaultToolbar.ivEnd.gone()
            swipeRefresh.enabledFalse()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    private fun observeDownloadList() {
        // On success the data must be non-null, and on error the code must be non-null; other
        // statuses fall through without any UI change.
        viewModel.downloadList.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> onGetDownloadListSuccess(it.data!!)

                Status.ERROR -> onGetDownloadListFailed(it.message, it.code!!)
                else -> {}
            }
        }
    }

    /**
     * Makes the layout's toolbar the activity's action bar with its home, up and title display
     * turned off, so only the custom title view shows; mActivity must be an AppCompatActivity or
     * the cast throws.
     */
    private fun setupToolbar() {
        (mActivity as AppCompatActivity).setSupportActionBar(binding.defaultToolbar.defaultToolbar)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Returns the toolbar to normal mode: it shows the title (or the default download text) and
     * the edit icon, hides the select-all and delete controls, and clears the adapter's selection.
     */
    private fun initToolbarNormal() {
        if (title != null) {
            defaultToolbar.tvTitleToolbar.text = title
        } else {
            defaultToolbar.tvTitleToolbar.text = resources.getString(R.string.text_download)
        }

        defaultToolbar.ivEnd.setBackgroundResource(R.drawable.ic_edit_download)
        // The edit icon does nothing until an adapter exists; after the list has loaded it enters
        // selection mode and selects every item.
        defaultToolbar.ivEnd.setOnClickListener {
            if (mAdapter != null) {
                toggleState = true
                initToolbarSelectItem()
                mAdapter!!.setAllSelected()
            }
        }

        setVisibilityIconToolbar(false)
        mAdapter?.clearSelections()
    }

    /**
     * Builds selection mode: it shows the count title, the select-all checkbox and the delete
     * text, and routes both the navigation button and tvAll to onNavigationClicked.
     */
    private fun initToolbarSelectItem() {
        setTitleToolbar()
        setIconNavigation()
        titleNavigation = setTitleNavigation()
        defaultToolbar.tvDelete.text = titleNavigation
        setVisibilityIconToolbar(true)

        defaultToolbar.tvDelete.setOnClickListener {
            onDeleteClicked()
        }
        defaultToolbar.defaultToolbar.setNavigationOnClickListener {
            onNavigationClicked()
        }

        // The navigation icon is removed, so in practice tvAll is the visible control for
        // select-all.
        defaultToolbar.defaultToolbar.navigationIcon = null

        defaultToolbar.tvAll.setOnClickListener {
            onNavigationClicked()
        }
    }

    /**
     * True shows tvAll and tvDelete and hides the edit icon; false does the reverse.
     */
    private fun setVisibilityIconToolbar(isOnSelectedToolbar: Boolean) {
        defaultToolbar.tvAll.visibility = if (isOnSelectedToolbar) View.VISIBLE else View.GONE
        defaultToolbar.tvDelete.visibility = if (isOnSelectedToolbar) View.VISIBLE else View.GONE
        defaultToolbar.ivEnd.visibility = if (isOnSelectedToolbar) View.GONE else View.VISIBLE
    }

    /**
     * Shows the selection as selected over total, so 2 of 5 items gives "2/5".
     */
    private fun setTitleToolbar() {
        if (mAdapter != null) {
            val selectedItemCount = mAdapter!!.getSelectedItemCount()
            val totalItem = mAdapter!!.getTotalItem()
            defaultToolbar.tvTitleToolbar.text = "$selectedItemCount/$totalItem"
        }
    }

    /**
     * Returns text_close when nothing is selected and title_button_remove when at least one item
     * is selected; onDeleteClicked relies on this text to decide whether to ask for confirmation.
     */
    private fun setTitleNavigation(): String {
        return if (mAdapter != null) {
            if (mAdapter!!.getSelectedItemCount() == 0) {
                getString(R.string.text_close)
            } else {
                getString(R.string.title_button_remove)
            }
        } else {
            getString(R.string.text_download)
        }
    }

    /**
     * Shows the checked box only when every item is selected, for example 5 of 5; 4 of 5 shows the
     * unchecked box.
     */
    private fun setIconNavigation() {
        if (mAdapter != null) {
            val selectedItemCount = mAdapter!!.getSelectedItemCount()
            if (selectedItemCount == mAdapter!!.getTotalItem()) {
                val checkedBox = ContextCompat.getDrawable(mContext, R.drawable.ic_checked_box)
                defaultToolbar.tvAll.setCompoundDrawablesWithIntrinsicBounds(checkedBox, null, null, null)
            } else {
                val unCheckBox = ContextCompat.getDrawable(mContext, R.drawable.ic_unchecked_box)
                defaultToolbar.tvAll.setCompoundDrawablesWithIntrinsicBounds(unCheckBox, null, null, null)
            }
        }
    }

    /**
     * Only reached from the selection toolbar, which is built after mAdapter exists. Each press
     * swaps between select-all and deselect-all and updates the icon, the delete text and the
     * count title to match.
     */
    private fun onNavigationClicked() {
        if (!allClicked) {
            titleNavigation = getString(R.string.title_button_remove)
            val checkedBox = ContextCompat.getDrawable(mContext, R.drawable.ic_checked_box)
            defaultToolbar.tvAll.setCompoundDrawablesWithIntrinsicBounds(checkedBox, null, null, null)
            defaultToolbar.tvDelete.text = titleNavigation
            mAdapter!!.setAllSelected()

            allClicked = true
        } else {
            titleNavigation = getString(R.string.text_close)
            val unCheckedBox = ContextCompat.getDrawable(mContext, R.drawable.ic_unchecked_box)
            defaultToolbar.tvAll.setCompoundDrawablesWithIntrinsicBounds(unCheckedBox, null, null, null)
            defaultToolbar.tvDelete.text = titleNavigation

            mAdapter!!.setAllDeselected()
            allClicked = false
        }
        setTitleToolbar()
    }

    /**
     * When the button reads text_close, nothing is selected and the press does nothing. Otherwise
     * it asks for confirmation with a null id, which means a bulk delete of the selected items.
     */
    private fun onDeleteClicked() {
        if (titleNavigation != getString(R.string.text_close)) {
            val msg = getString(R.string.text_download_confirmation_delete)
            showConfirmationDialog(msg, null)
        }
    }

    /**
     * Items with no contentCoreId are skipped. Each remaining id is logged and added to both the
     * request list and contentDeletes, and one request covers them all. After a token refresh this
     * is called again and rebuilds both lists from the current selection, because the failure
     * handler has already cleared them.
     */
    private fun deleteDownloads() {
        val selectedItems = mAdapter!!.getSelectedItems()
        if (selectedItems != null) {
            for (list in selectedItems) {
                if (list.contentCoreId != null) {
                    analyticsManager.logEventDownload(
                        list.contentCoreId.toString(),
                        ParamValue.DELETE_DOWNLOAD
                    )
                    arrayIdContent.add(list.contentCoreId!!)
                    contentDeletes.add(list.contentCoreId.toString())
                }
            }

            val request = DeleteDownloadRequest(arrayIdContent)
            viewModel.deleteDownloads(authSession.token, request, userSession.userId)
            progressLoading.visible()
        }
    }

    /**
     * A non-empty id deletes that one item, the content core id from the bottom sheet as a string.
     * A null or empty id deletes the current selection through deleteDownloads. Both paths first
     * require a network connection and otherwise show the no_network popup.
     */
    private fun showConfirmationDialog(descConfirm: String, id: String?) {
        showConfirmationTwoButtonDialog(null, null,
            null, descConfirm, object : ConfirmationDialog.OnClickConfirmationTwoButton {
                override fun onBackPressed() {
                }

                override fun onConfirmationYes() {
                    progressLoading.gone()
                    if (isNetworkAvailable(mContext)) {
                        if (!id.isNullOrEmpty()) {
                            analyticsManager.logEventDownload(id, ParamValue.DELETE_DOWNLOAD)
                            progressLoading.visibility = View.VISIBLE
                            // The string id is turned back into an Int because
                            // DeleteDownloadRequest takes integer ids.
                            this@DownloadFragment.arrayIdContent.add(id.toInt())
                            this@DownloadFragment.reDownload = false

                            val request = DeleteDownloadRequest(this@DownloadFragment.arrayIdContent)
                            viewModel.deleteDownloads(authSession.token, request, userSession.userId)
                            contentDeletes.add(id)
                        } else {
                            this@DownloadFragment.deleteDownloads()
                        }
                    } else {
                        showPopupMessage(
                            PopupMessageView.PopupType.ERROR,
                            getString(R.string.no_network)
                        )
                    }
                }

                override fun onConfirmationNo() {
                }
            })
    }

    /**
     * The spinner replaces the list area while a request runs; hideProgress reverses this.
     */
    private fun showProgress() {
        layoutContent.gone()
        progressLoading.visible()
    }

    private fun hideProgress() {
        layoutContent.visible()
        progressLoading.gone()
    }

    override fun onStop() {
        super.onStop()
        // Paired with the addListener call in onResume, so the tracker stops calling back once the
        // fragment is no longer visible.
        downloadTracker.removeListener(this)
    }

    /**
     * Wires pull-to-refresh and the retry view to getDownloadList, opens the download database
     * (the !! throws if it is null), and builds both repositories from the session token, language
     * and device id. It then creates the view model and starts the first list fetch.
     */
    private fun initialize() {
        swipeRefresh.setDistanceToTriggerSync(500)
        swipeRefresh.setOnRefreshListener {
            getDownloadList()
        }
        downloadTracker = DownloadUtil.getDownloadTracker(mContext)
        downloadTracker.addListener(this)
        rvDownload.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        rvDownload.setHasFixedSize(true)
        scenarioView.setOnRetryClickListener {
            getDownloadList()
        }
        downloadDatabase = DownloadDatabase.getDatabase(mContext)!!
        downloadDao = this.downloadDatabase.getCacheDao()

        //setup repository
        val downloadRepository =
            DownloadRepository(authSession.token, getLanguage(mContext), authSession.deviceId)
        val appRatingRepository =
            AppRatingRepository(authSession.token, getLanguage(mContext), authSession.deviceId)

        viewModel = DownloadViewModel(
            downloadRepository,
            appRatingRepository,
            downloadDao, authSession.deviceId, mContext
        )
        getDownloadList()

        if (seasonTitle != null) {
            tvSeasonTitle!!.gone()
            tvSeasonTitle!!.text = seasonTitle
        } else {
            tvSeasonTitle!!.gone()
        }
    }

    /**
     * Looks up the local tracker download under "<contentCoreId>_<userId>", so core id 123 and
     * user 45 give "123_45". The sheet's options depend on whether that entry exists and on its
     * state.
     */
    private fun showBottomSheet(dataDownloadList: DataDownloadList) {
        isBottomSheetShow = true
        val id = dataDownloadList.contentCoreId.toString()
        val download = downloadTracker.getDownload(id + "_" + userSession.userId)
        if (download != null) {
            // STATE_QUEUED is treated as paused, and both downloading and queued count as in
            // progress; STATE_COMPLETED means the item can be played.
            val isDownloading = download.state == Download.STATE_DOWNLOADING
            val isPaused = download.state == Download.STATE_QUEUED
            val isAlreadyDownloaded = download.state == Download.STATE_COMPLETED
            val dialog =
                DownloadSheetFragment(false, isDownloading || isPaused, isPaused, false,
                    object : DownloadSheetFragment.OnDownloadSheetSelectedListener {
                        override fun onDeleteOrCancelSelected() {
                            val msg =
                                getString(if (isAlreadyDownloaded) R.string.text_download_confirmation_delete else R.string.text_download_confirmation_cancel)
                            showConfirmationDialog(msg, id)
                        }

                        override fun onDownloadListSelected() {
                            val msg =
                                getString(if (isAlreadyDownloaded) R.string.text_download_confirmation_delete else R.string.text_download_confirmation_cancel)
                            showConfirmationDialog(msg, id)
                        }

                        // A completed download starts the play chain by fetching the player with
                        // STATE_PLAY. A queued one is resumed, and one that is downloading is
                        // paused.
                        override fun onPlayOrPauseSelected() {
                            mDataDownloadList = dataDownloadList
                            if (isAlreadyDownloaded) {
                                if (isNetworkAvailable(mContext)) {
                                    progressLoading.visibility = View.VISIBLE
                                    playOrDownload = STATE_PLAY
                                    viewModel.getPlayer(
                                        authSession.token,
                                        dataDownloadList.contentCoreId.toString()
                                    )
                                } else {
                                    showPopupMessage(
                                        PopupMessageView.PopupType.ERROR,
                                        getString(R.string.no_network)
                                    )
                                }

                            } else {
                                if (isPaused) {
                                    // resume download with underlying logic
                                    if (isNetworkAvailable(mContext)) {
                                        // On mobile data the WiFi dialog is shown before resuming.
                                        // Otherwise the tracker is limited to WiFi and then told
                                        // to resume.
                                        if (NetUtils.isConnectMobileNetwork(mContext)) {
                                            val dialog = WIfiDialog(
                                                DownloadFragmentShowBottomSheetDownloadSheetFragmentOnPlayOrPauseSelectedWIfiDialogClosure1x1(
                                                    this@DownloadFragment
                                                )
                                            )

                                            parentFragmentManager.beginTransaction()
                                                .add(dialog, null)
                                                .commitAllowingStateLoss()
                                        } else {
                                            downloadTracker.sendSetRequirementWifi()
                                            downloadTracker.sendResumeDownloads()
                                        }
                                    } else {
                                        showPopupMessage(
                                            PopupMessageView.PopupType.ERROR,
                                            getString(R.string.no_network)
                                        )
                                    }
                                } else {
                                    // pause download with underlying logic
                                    downloadTracker.sendPauseDownloads()
                                    // Redraws the list so the rows pick up the paused state from
                                    // the tracker.
                                    mAdapter!!.notifyDataSetChanged()
                                }
                            }
                        }

                        override fun onDismiss() {
                            isBottomSheetShow = false
                        }

                    }
                )

            // With isCancelable false, back and outside touches do not close the sheet, so it
            // closes only through its own actions.
            dialog.isCancelable = false
            dialog.show(parentFragmentManager, null)

        } else {

            // No tracker entry exists for this item, so the sheet opens in download mode (fourth
            // argument true), and its play action fetches the player with STATE_DOWNLOAD.
            val dialog =
                DownloadSheetFragment(false, false, false, true,
                    object : DownloadSheetFragment.OnDownloadSheetSelectedListener {
                        override fun onDeleteOrCancelSelected() {
                            val msg = getString(R.string.text_download_confirmation_delete)
                            showConfirmationDialog(msg, id)
                        }

                        override fun onDownloadListSelected() {
                        }

                        override fun onDismiss() {
                            isBottomSheetShow = false
                        }

                        override fun onPlayOrPauseSelected() {
                            mDataDownloadList = dataDownloadList
                            if (isNetworkAvailable(mContext)) {
                                playOrDownload = STATE_DOWNLOAD
                                progressLoading.visibility = View.VISIBLE
                                viewModel.getPlayer(
                                    authSession.token,
                                    dataDownloadList.contentCoreId.toString()
                                )
                            } else {
                                showPopupMessage(
                                    PopupMessageView.PopupType.ERROR,
                                    getString(R.string.no_network)
                                )
                            }
                        }

                    }
                )
            dialog.isCancelable = false
            dialog.show(parentFragmentManager, null)
        }
    }

    private fun observePlayer() {
        viewModel.player.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> getPlayerSuccess(it.data)
                Status.ERROR -> getPlayerFailed(it.code!!, it.message)
                else -> {}
            }
        }
    }

    /**
     * Keeps the player so processDownload and getPlayerConfig can read its config later, then asks
     * for the privilege check on the current item. If no item is set, the chain stops here.
     */
    private fun getPlayerSuccess(player: Player?) {
        mPlayer = player
        if (isNetworkAvailable(mContext)) {
            if (mDataDownloadList != null) {
                viewModel.checkUserPrivilege(
                    mDataDownloadList!!.contentId.toString(),
                    mDataDownloadList!!.contentCoreId.toString()
                )
            }
        } else {
            showPopupMessage(
                PopupMessageView.PopupType.ERROR,
                getString(R.string.no_network)
            )
        }
    }

    /**
     * Error 1017 records STATE_GET_PLAYER_FAILED and refreshes the token, so onRefreshTokenSuccess
     * fetches the player again. For 30006, a visitor sees a NoPacketDialog with its third argument
     * true, and any other user triggers getTokenVisitor. Every other code hides the spinner and
     * shows a NoPacketDialog with the server message and code.
     */
    private fun getPlayerFailed(errorCode: Int, message: String?) {
        if (errorCode == 1017) {
            currentStateFailed = STATE_GET_PLAYER_FAILED
            viewModel.refreshToken()
        } else {
            if (errorCode == 30006) {
                if (authSession.isVisitorUser()) {
                    parentFragmentManager.beginTransaction()
                        .add(NoPacketDialog.newInstance(message, errorCode.toString(), true), null)
                        .commitAllowingStateLoss()
                } else {
                    // get token visitor
                    viewModel.getTokenVisitor()
                }
            } else {
                progressLoading.visibility = View.GONE
                parentFragmentManager.beginTransaction()
                    .add(NoPacketDialog.newInstance(message, errorCode.toString()), null)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Builds the server DownloadRequest from the current item; title, description and poster image
     * must be non-null or the !! throws.
     */
    private fun startDownload() {
        if (mDataDownloadList != null) {
            val contentId = mDataDownloadList!!.contentId.toString()
            val contentCoreId = mDataDownloadList!!.contentCoreId.toString()
            val contentType = mDataDownloadList!!.contentType
            val titles = mDataDownloadList!!.title!!
            val description = mDataDownloadList!!.description!!
            val posterImage = mDataDownloadList!!.posterImage!!
            val playUrl = mDataDownloadList!!.playUrl
            val deviceName = DownloadUtil.getDeviceName()
            val downloadRequest = DownloadRequest(
                contentId,
                contentCoreId,
                contentType,
                titles,
                description,
                posterImage,
                playUrl,
                "",
                deviceName,
                mDataDownloadList!!.seriesTitle,
                mDataDownloadList!!.seriesDescription,
                mDataDownloadList!!.seriesSeason,
                mDataDownloadList!!.seriesPosterImage
            )
            // True here means the device is on mobile data, which routes the request through the
            // WiFi dialog.
            val isWIfiOnly = NetUtils.isConnectMobileNetwork(mContext)
            if (isWIfiOnly) {
                val downloadListener: OnWifiDialogClickListener =
                    object : OnWifiDialogClickListener {
                        override fun onConfirmClicked() {

                        }

                        // Choosing to download now allows all networks on the tracker and then
                        // registers the download with the server.
                        override fun onDownloadNowClicked() {
                            val isNetworkAvailable = isNetworkAvailable(mContext)
                            if (isNetworkAvailable) {
                                downloadTracker.sendSetRequirementAllNetwork()

                                viewModel.startDownload(
                                    authSession.token,
                                    downloadRequest,
                                    userSession.userId,
                                    mDataDownloadList!!.contentCoreId.toString()
                                )
                            } else {
                                progressLoading.visibility = View.GONE
                                showPopupMessage(
                                    PopupMessageView.PopupType.ERROR,
                                    getString(R.string.no_network)
                                )
                            }
                        }

                        // Closing the WiFi dialog hides the spinner through the same path as a
                        // dismissed track selection.
                        override fun onDismissDialog() {
                            this@DownloadFragment.onSelectionTrackDismissed()
                        }
                    }

                val dialog = WIfiDialog(downloadListener)
                parentFragmentManager.beginTransaction()
                    .add(dialog, null)
                    .commitAllowingStateLoss()
            } else {
                val isNetworkAvailable = isNetworkAvailable(mContext)
                if (isNetworkAvailable) {
                    // Already on a non-mobile connection, so the tracker is limited to WiFi before
                    // the server request.
                    downloadTracker.sendSetRequirementWifi()
                    viewModel.startDownload(
                        authSession.token,
                        downloadRequest,
                        userSession.userId,
                        mDataDownloadList!!.contentCoreId.toString()
                    )
                } else {
                    progressLoading.visibility = View.GONE
                    showPopupMessage(
                        PopupMessageView.PopupType.ERROR,
                        getString(R.string.no_network)
                    )
                }
            }
        }
    }

    /**
     * Rebuilds the adapter from scratch on every successful fetch, so any selection made before a
     * refresh is lost. The empty-state layout and the edit icon swap depending on whether the list
     * is empty.
     */
    private fun onGetDownloadListSuccess(downloadList: ResponseDownloadList) {
        mDownloadList = downloadList

        hideProgress()
        val isEmptyDownloadList = downloadList.data.isEmpty()
        if (isEmptyDownloadList) {
            layoutNoDownload.visible()
            layoutContent.gone()
            defaultToolbar.ivEnd.gone()
        } else {
            layoutNoDownload.gone()
            layoutContent.visible()
            defaultToolbar.ivEnd.visible()
        }

        checkFinishDownload(downloadList.data)

        if (contentIdSeries != null) {
            mAdapter = DownloadListAdapter(
                mContext,
                downloadTracker, downloadList.data, this, userSession.userId, true

            )
            rvDownload.adapter = mAdapter
        } else {
            mAdapter = DownloadListAdapter(
                mContext,
                downloadTracker, downloadList.data, this, userSession.userId, false
            )
            rvDownload.adapter = mAdapter
        }
        swipeRefresh.isRefreshing = false
    }

    /**
     * Series entries are checked episode by episode and vod entries are checked directly; any
     * other content type is skipped.
     */
    private fun checkFinishDownload(downloadList: List<DataDownloadList>) {
        for (list in downloadList) {
            when (list.contentType) {
                "series" -> {
                    if (list.episode != null && list.episode!!.isNotEmpty()) {
                        for (listEpisode in list.episode!!) {
                            checkStateDownloadingIsAvailable(listEpisode)
                        }
                    }
                }
                "vod" -> {
                    checkStateDownloadingIsAvailable(list)
                }
                else -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Each entry in devices is matched against this device's name with status 1. If the local
     * tracker download for "<contentCoreId>_<userId>" is STATE_COMPLETED, the server is told the
     * download finished. A null devices map throws through the !!.
     */
    private fun checkStateDownloadingIsAvailable(
        downloadList: DataDownloadList
    ) {
        for (data in downloadList.devices!!) {
            if (data.value.deviceName == DownloadUtil.getDeviceName() && data.value.status == 1) {
                val download = downloadTracker
                    .getDownload(downloadList.contentCoreId.toString() + "_" + downloadList.userId)
                if (download != null) {
                    if (download.state == Download.STATE_COMPLETED) {
                        viewModel.finishDownloads(
                            authSession.token,
                            downloadList.contentCoreId.toString(),
                            downloadList.userId.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * An expired token records STATE_GET_DOWNLOAD_FAILED and refreshes, so the list is fetched
     * again afterwards. Any other error replaces the list with the server-busy screen and turns
     * off the edit icon and pull-to-refresh.
     */
    private fun onGetDownloadListFailed(message: String?, errorCode: Int) {
        val isExpiredToken = IntegerUtil.isExpiredToken(errorCode)
        if (isExpiredToken) {
            currentStateFailed = STATE_GET_DOWNLOAD_FAILED
            viewModel.refreshToken()
        } else {
            defaultToolbar.ivEnd.gone()
            swipeRefresh.enabledFalse()
            hideProgress()
            scenarioView.showFullScreenViewServerBusy()
            layoutContent.gone()
        }
    }

    private fun observeDeleteDownload() {
        viewModel.deleteDownload.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> onDeleteDownloadSuccess(it.data)

                Status.ERROR -> onDeleteDownloadFailed(it.message, it.code!!)

                else -> {}
            }
        }
    }

    /**
     * Resets the selection state and toolbar, removes the local tracker download for each deleted
     * id for this user, and then fetches the list again so it shows the server's state.
     */
    private fun onDeleteDownloadSuccess(status: ResponseDownloadDelete?) {
        arrayIdContent.clear()
        indexDeleteDownload = 0
        initToolbarNormal()
        toggleState = false

        progressLoading.gone()
        for (currentId in contentDeletes) {
            downloadTracker.sendRemoveDownload(currentId, userSession.userId)
        }
        getDownloadList()
    }

    /**
     * Both id lists are cleared, so a retry after a token refresh rebuilds them in deleteDownloads
     * instead of sending ids twice.
     */
    private fun onDeleteDownloadFailed(message: String?, errorCode: Int) {
        progressLoading.gone()
        contentDeletes.clear()
        arrayIdContent.clear()
        if (IntegerUtil.isExpiredToken(errorCode)) {
            currentStateFailed = STATE_DELETE_DOWNLOAD_FAILED
            viewModel.refreshToken()
        } else {
            showPopupMessage(
                PopupMessageView.PopupType.ERROR,
                getString(R.string.text_download_failed_desc)
            )
        }
    }

    /**
     * Turns the fetched player config into a download media item, using the offline play URL
     * prefix from the stored configuration. The DownloadModel keeps that item's playback URI.
     * mPlayer and the built config must be non-null.
     */
    private fun processDownload() {
        val playerConfig: PlayerConfig? = getPlayerConfig(mPlayer!!.getConfig())
        // clear the VAST url for download
        playerConfig!!.urlVast = ""

        val item = PlayerUtil()
            .generateMediaItem(
                playerConfig, userSession.userId,
                true,
                ConfigurationPreference(mContext).getConfiguration().playUrlPrefixOffline
            )

        val downloadModel = DownloadModel(
            userSession.userId,
            mDataDownloadList!!.contentId.toString(),
            mDataDownloadList!!.contentType,
            "", "", "",
            0, "",
            item.playbackProperties!!.uri.toString()

        )

        // A non-zero value is a string resource explaining why the item cannot be downloaded, and
        // it is shown instead of starting the tracker.
        val unsupportedStringId = DownloadUtil.getDownloadUnsupportedStringId(item)
        if (unsupportedStringId != 0) {
            Toast.makeText(mContext, unsupportedStringId, Toast.LENGTH_LONG).show()
        } else {
            val rendererFactory = DownloadUtil.buildRenderersFactory(mContext, true)
            downloadTracker.toggleDownload(
                null,
                parentFragmentManager, item, rendererFactory, "0", downloadModel, stateNetwork
            )
        }
    }

    /**
     * Error results need a non-null code; the message may be null until it reaches
     * handlingErrorDownload.
     */
    private fun observeStartDownload() {
        viewModel.startDownload.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> onStartDownloadSuccess(it.data)
                Status.ERROR -> onStartDownloadFailed(it.code!!, it.message)

                else -> {}
            }
        }
    }

    /**
     * The local download starts only here, after the server has accepted the request and a track
     * index has been recorded; without an index, nothing starts on the device.
     */
    private fun onStartDownloadSuccess(responseDownloadList: ResponseStartDownload?) {
        progressLoading.gone()
        if (trackIndexSelected != null) {
            downloadTracker.sendStartDownload(trackIndexSelected!!)
        }
        analyticsManager.logEventDownload(
            mDataDownloadList!!.contentCoreId.toString(),
            ParamValue.START_DOWNLOAD
        )
    }

    /**
     * Requires a non-null message because handlingErrorDownload takes a non-null String.
     */
    private fun onStartDownloadFailed(errorCode: Int, message: String?) {
        progressLoading.gone()
        handlingErrorDownload(message!!, errorCode)
    }


    private fun observeCheckUser() {
        viewModel.checkUser.observe(viewLifecycleOwner) {

            when (it.status) {
                Status.SUCCESS -> onCheckUserSuccess(it.data)
                Status.ERROR -> onCheckUserFailed(it.message, it.code!!)

                else -> {

                }
            }
        }
    }

    private fun onCheckUserFailed(message: String?, errorCode: Int) {
        progressLoading.gone()
        handlingErrorDownload(message!!, errorCode)
    }

    /**
     * The response body is not read; a successful check alone moves the flow on to
     * processDownload.
     */
    private fun onCheckUserSuccess(responseCheckUser: ResponseCheckUser?) {
        processDownload()
    }

    private fun observePlayable() {
        viewModel.isPlayable.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> onContentPlayable(it.data!!)

                Status.ERROR -> onContentNotPlayable(it.message, it.code!!)

                else -> {}
            }
        }
    }

    /**
     * Builds player data from the current player config and passes it to
     * DownloadPlayerActivity.newIntent.
     */
    private fun onContentPlayable(downloadPlayable: ResponseDownloadPlayable) {
        val playerConfig = getPlayerConfig(mPlayer!!.getConfig())
        val playerData = PlayerUtils.mappingPlayerData(playerConfig)
        DownloadPlayerActivity.newIntent(mContext, playerData, 0)
    }

    /**
     * For error 4031, a dismissable no-package dialog is shown, and its cancel button opens the
     * movie detail screen for vod or the series detail screen for series. Other non-token errors
     * go to handlingErrorDownload.
     */
    private fun onContentNotPlayable(message: String?, errorCode: Int) {
        if (IntegerUtil.isExpiredToken(errorCode)) {

        } else {
            if (errorCode == 4031) {
                parentFragmentManager.beginTransaction()
                    .add(NoPacketDialogDismissable.newInstance(
                        message,
                        "50",
                        object : OnNoPacketClickEventListener {
                            override fun onCancelClicked() {
                                if (mDataDownloadList != null) {
                                    if (mDataDownloadList!!.contentType == "vod") {
                                        DetailMovieActivity.newIntent(
                                            mContext,
                                            mDataDownloadList!!.contentId.toString(),
                                            null
                                        )
                                    } else if (mDataDownloadList!!.contentType == "series") {
                                        DetailSeriesActivity.newIntent(
                                            mContext,
                                            mDataDownloadList!!.contentId.toString(),
                                            null
                                        )
                                    }
                                }
                            }

                            override fun onConfirmClicked() {
                            }

                        }
                    ), null)
                    .commitAllowingStateLoss()
            } else {
                handlingErrorDownload(message!!, errorCode)
            }
        }
    }

    /**
     * Removing the pending dismiss first gives each new message its full 4000 ms, or 4 seconds. A
     * second popup shown 3 s after the first stays for 4 s instead of vanishing after 1 s.
     */
    private fun showPopupMessage(
        popupType: PopupMessageView.PopupType,
        message: String?
    ) {
        popupHandler.removeCallbacks(dismissPopup)
        when (popupType) {
            PopupMessageView.PopupType.PRIMARY -> popupMessageView!!.showPrimaryMessage(
                message,
                true
            )
            PopupMessageView.PopupType.ERROR -> popupMessageView!!.showErrorMessage(message, true)
            PopupMessageView.PopupType.DEFAULT -> popupMessageView!!.showMessage(message, true)
            else -> popupMessageView!!.showMessage(message, true)
        }
        val showingDuration: Long = 4000
        popupHandler.postDelayed(dismissPopup, showingDuration)
    }

    /**
     * The handler uses the main looper, so the delayed dismiss runs on the UI thread.
     */
    private val dismissPopup = Runnable { popupMessageView!!.dismiss(true) }
    private val popupHandler = Handler(Looper.getMainLooper())

    /**
     * Each refresh result repeats the request that hit the expired token: 3 fetches the list
     * again, 4 fetches the player for the current item, and 5 runs the bulk delete again from the
     * current selection.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(viewLifecycleOwner) {
            if (currentStateFailed == STATE_GET_DOWNLOAD_FAILED) {
                getDownloadList()
            } else if (currentStateFailed == STATE_GET_PLAYER_FAILED) {
                viewModel.getPlayer(
                    authSession.token,
                    mDataDownloadList!!.contentCoreId.toString()
                )
            } else if (currentStateFailed == STATE_DELETE_DOWNLOAD_FAILED) {
                deleteDownloads()
            }
        }

    }

    /**
     * Any refresh failure logs the user out.
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(viewLifecycleOwner) {
            userLogout()
        }
    }

    private fun observePrivilege() {
        viewModel.userPrivilege.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> validContentPrivilege()
                Status.ERROR -> showFailLoadContentPrivilege(it.message, it.code!!)
                else -> {}
            }
        }
    }

    /**
     * Hides the spinner and shows a no-package dialog with the server's message and code.
     */
    private fun showFailLoadContentPrivilege(message: String?, code: Int) {
        progressLoading.gone()
        NoPacketDialog.newInstance(message, code.toString())
            .show(parentFragmentManager.beginTransaction(), null)
    }

    /**
     * The chain continues only when a player with a non-empty mpd URL exists. STATE_PLAY leads to
     * the playable check and STATE_DOWNLOAD to the user check. A missing mpd shows a toast and
     * logs a failed play.
     */
    private fun validContentPrivilege() {
        progressLoading.visibility = View.GONE
        if (mPlayer == null) {
            Toast.makeText(mContext, "Data source not found", Toast.LENGTH_SHORT).show()
            return
        } else {
            val config = mPlayer!!.getConfig()
            if (config.mpd != null && config.mpd!!.isNotEmpty()) {
                if (playOrDownload == STATE_PLAY) {
                    viewModel.checkPlayable(
                        authSession.token,
                        userSession.userId,
                        mDataDownloadList!!.contentCoreId.toString()
                    )
                } else {
                    if (playOrDownload == STATE_DOWNLOAD) {
                        viewModel.checkUser(
                            authSession.token, userSession.userId
                        )
                    }
                }
            } else {
                Toast.makeText(mContext, "Data source not found", Toast.LENGTH_SHORT).show()
                analyticsManager.logEventPlayMovie(
                    mDataDownloadList!!.title,
                    ParamValue.FAILED
                )
            }
        }
    }

    /**
     * The DRM URL is set only when config.drm is true, using the key that getKeyPlain returns for
     * config.key. Visitors always start at position 0, and other users resume from lastDuration
     * converted from seconds. In series mode the title is the series title, a space and the
     * episode title, so "Show" and "Ep 1" become "Show Ep 1".
     */
    private fun getPlayerConfig(config: Config): PlayerConfig? {
        val encryptedKey = config.key
        val contentCoreId = config.contentCoreId
        val mpdUrl = config.mpd
        val key = (requireActivity().application as CyvoBexApplication).getKeyPlain(encryptedKey)
        val lastDuration = PositionUtils.getMsFromSec(config.lastDuration)
        val titleContent =
            if (contentIdSeries != null) title + " " + mDataDownloadList!!.title!! else mDataDownloadList!!.title!!
        return PlayerConfig.Companion.Builder()
            .withUserId(userSession.userId)
            .withUserType(authSession.userTypeLabel)
            .withContentId(config.contentId)
            .withContentCoreId(contentCoreId)
            .withTitle(titleContent)
            .withCustomPos(if (authSession.isVisitorUser()) 0 else lastDuration)
            .withUrlContent(mpdUrl)
            .withPlayerMode(PlayerContentType.VOD_MOVIE)
            .withDrmUrl(if (config.drm) key else null)
            .build()
    }

    /**
     * In selection mode a tap toggles the item; otherwise it opens the bottom sheet unless one is
     * already showing.
     */
    override fun onItemClick(downloadModel: DataDownloadList, download: Download?, pos: Int) {
        if (toggleState) {
            this@DownloadFragment.enableActionMode(pos)
        } else {
            if (!isBottomSheetShow) {
                this@DownloadFragment.showBottomSheet(downloadModel)
            }
        }
    }

    /**
     * A long press turns on selection mode before toggling, so the toolbar switches to the
     * selection layout.
     */
    override fun onItemLongClicked(downloadModel: DataDownloadList, pos: Int) {
        toggleState = true
        this@DownloadFragment.enableActionMode(pos)
    }

    /**
     * Outside selection mode this opens DownloadActivity with the series id, title and season.
     * Request code 1111 lets onActivityResult refresh the list on return.
     */
    override fun onSeriesClicked(downloadModel: DataDownloadList, pos: Int) {
        if (toggleState) {
            this@DownloadFragment.enableActionMode(pos)
        } else {
            val intent = Intent(mContext, DownloadActivity::class.java)
            intent.putExtra("id", downloadModel.contentId.toString())
            intent.putExtra("title", downloadModel.seriesTitle)
            intent.putExtra("season", downloadModel.seriesSeason)
            startActivityForResult(intent, 1111)
        }
    }

    private fun enableActionMode(position: Int) {
        this@DownloadFragment.toggleSelection(position)
    }

    /**
     * Flips the item's selection and then rebuilds whichever toolbar matches toggleState, which
     * keeps the count and the select-all icon current.
     */
    private fun toggleSelection(position: Int) {
        mAdapter!!.toggleSelection(position)

        if (!toggleState) {
            initToolbarNormal()
        } else {
            initToolbarSelectItem()
        }
    }

    /**
     * Tracker callback carrying the chosen track index; it stores the index and registers the
     * download with the server through startDownload.
     */
    override fun onTrackSelected(
        videoDuration: String,
        videoSize: String,
        index: Int
    ) {
        reDownload = true
        trackIndexSelected = index
        progressLoading.visibility = View.VISIBLE
        startDownload()
    }

    /**
     * Also called when the WiFi dialog is dismissed, so the spinner never stays up after an
     * abandoned download.
     */
    override fun onSelectionTrackDismissed() {
        progressLoading.visibility = View.GONE
    }

    override fun onDownloadsChanged(download: Download) {
    }

    override fun onDownloadRemoved(download: Download) {
    }

    override fun onRequirementStateChanged(requirements: Requirements) {
        //ignore
    }

    /**
     * Hides the spinner and shows the storage dialog; its delete-files action opens a content
     * picker with request code 541.
     */
    override fun onStorageFull() {
        progressLoading.visibility = View.GONE
        val dialog = StorageDialog(object : StorageDialogListener {
            override fun onBtnBackClicked() {

            }

            override fun onDeleteFilesClicked() {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "file/*"
                startActivityForResult(intent, 541)
            }

        })

        parentFragmentManager.beginTransaction()
            .add(dialog, null)
            .commitAllowingStateLoss()
    }

    override fun onResume() {
        // Fetches the tracker again and re-adds the listener before super, to pair with the
        // removal in onStop.
        downloadTracker = DownloadUtil.getDownloadTracker(mContext)
        downloadTracker.addListener(this)
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // refresh after returning from the series download screen
        if (requestCode == 1111) {
            this@DownloadFragment.getDownloadList()
        }
    }

    /**
     * Error 4031 shows a no-package dialog with code "50", and 4032 shows a one-button
     * confirmation with the server message. Codes 4041 and 4042 show the server message as a
     * popup; any other code shows the generic download-failed text.
     */
    private fun handlingErrorDownload(message: String, errorCode: Int) {
        when (errorCode) {
            4031 -> {
                parentFragmentManager.beginTransaction()
                    .add(NoPacketDialog.newInstance(message, "50"), null)
                    .commitAllowingStateLoss()
            }
            4032 -> {
                showConfirmationOneButtonPrimaryDialog(null,
                    getString(R.string.ya),
                    message,
                    DownloadFragmentHandlingErrorDownloadClosure())
            }
            4041, 4042 -> {
                showPopupMessage(
                    PopupMessageView.PopupType.ERROR,
                    message
                )
            }
            else -> {
                showPopupMessage(
                    PopupMessageView.PopupType.ERROR,
                    getString(R.string.text_download_failed_desc)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    //app rating
    private fun initAppRating() {
        // Any rating is saved. A rating above 3 stars, so 4 or 5, also opens the app's store page,
        // with flags that give it its own task and keep it out of the history. If no activity
        // handles the http link, the market scheme is tried instead.
        appRatingDialog = AppRatingDialog.newInstance(
            false,
            object : AppRatingDialogListener {
                override fun onCancelClicked() {

                }

                override fun onSubmitButtonClicked(stars: Int, comments: String) {
                    val body = comments.length

                    viewModel.saveRating(stars, comments)
                    if (stars > 3) {
                        val uri: Uri = Uri.parse(
                            "http://play.google.com/store/apps/details?id=" + "com.talletia.iptvclient.android.idmnc"
                        )
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        goToMarket.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        )
                        try {
                            startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        "market://details?id=" + "com.talletia.iptvclient.android.idmnc"
                                    )
                                )
                            )
                        }
                    }
                }

                override fun onRedirectPlaystore() {

                }
            }
        )
    }

    private fun observeGetShowRatingStatus() {
        viewModel.getShowRating.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> onGetRatingStatusSuccess(it.data!!)
                Status.ERROR -> onGetShowRatingFailed(it.code!!, it.message)
                else -> {}
            }
        }
    }

    /**
     * Saves the server's timeout for the next getShowRatingStatus check. The dialog is added only
     * when is_shown is true and it is not already added; errors from the transaction are logged.
     */
    private fun onGetRatingStatusSuccess(responseShowRating: ResponseShowRating) {
        userSession.setShowRatingTimeout(responseShowRating.timeout)
        if (responseShowRating.is_shown) {
            //check if already shown
            //show only if not shown yet
            if (appRatingDialog!!.isAdded) return
            appRatingDialog?.let { dialog ->
                try {
                    parentFragmentManager.beginTransaction().apply {
                        dialog.setStyle(
                            DialogFragment.STYLE_NO_TITLE,
                            R.style.DialogThemeForCustomBackground
                        )
                        add(dialog, null)
                        commitAllowingStateLoss()
                    }

                } catch (e: Exception) {
                    Log.d("FRAGMENT-STORE", e.message!!)
                }
            }
        }
    }

    /**
     * A timeout of 0 makes the next getShowRatingStatus call ask the server again, because the
     * current time is always greater.
     */
    private fun onGetShowRatingFailed(errorCode: Int, message: String?) {
        userSession.setShowRatingTimeout(0)
    }


    //for the App Rating Dialog
    private fun observeSaveRating() {
        viewModel.saveRating.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> onSaveRatingSuccess(it.data!!)
                Status.ERROR -> onSaveRatingFailed(it.code!!, it.message!!)
                else -> {}
            }
        }
    }

    /**
     * On status "ok" the input dialog closes and a new instance created with true is shown in its
     * place.
     */
    private fun onSaveRatingSuccess(responseSaveRating: ResponseSaveRating) {
        if ((responseSaveRating.status == "ok")) {
            appRatingDialog?.dismiss()
            try {
                val dialog =
                    AppRatingDialog.newInstance(true, null)

                parentFragmentManager.beginTransaction().apply {
                    dialog.setStyle(
                        DialogFragment.STYLE_NO_TITLE,
                        R.style.DialogThemeForCustomBackground
                    )
                    if (dialog.isAdded) return
                    add(dialog, null)
                    commitAllowingStateLoss()
                }

            } catch (e: Exception) {
                Log.d("FRAGMENT-STORE", e.message!!)
            }
        }

    }

    /**
     * Resets the timeout to 0 so the prompt status is requested again on the next list fetch.
     */
    private fun onSaveRatingFailed(errorCode: Int, message: String) {
        userSession.setShowRatingTimeout(0)
    }

    /**
     * Both values are in seconds: with a timeout of 1000, a time of 999 skips the request and 1001
     * sends it. The stored timeout must be non-null or the !! throws.
     */
    private fun getShowRatingStatus() {
        val timeStamp = System.currentTimeMillis() / 1000  //get current timestamp in seconds
        val shownTimeout = userSession.getShowRatingTimeout()!!
        //check if the shownTimeout has expired(less than the current timestamp)
        if (timeStamp > shownTimeout) {
            viewModel.getShowRatingStatus()
        }
    }


}
