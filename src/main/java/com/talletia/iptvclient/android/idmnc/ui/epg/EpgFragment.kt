/*
 * Shows a channel's programme guide for one chosen day. A horizontal date slider picks the day,
 * EpgPresenter fetches that day's schedule, and a vertical list shows the programmes with the live
 * one preselected and scrolled into view. Requests start in getEpgList and come back through
 * onEpgLoaded or onEpgFailed, which switch between the list, a progress bar and an error panel
 * with a retry button. currentDate and schedules are shared state: the slider, retry, token
 * refresh and sticky EventBus updates all read or replace them. A programme click either opens a
 * limited-viewing dialog or builds a catchup PlayerConfig for the host DetailTvActivity, whose
 * popup callbacks resume playback and log analytics.
 */
package com.talletia.iptvclient.android.idmnc.ui.epg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.channels.EpgAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.MoveCatchupDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.CalendarSlider
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.DateGenerator
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.DateItem
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.SliderAdapter
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.SliderLayoutManager
import com.talletia.iptvclient.android.idmnc.databinding.FragmentEpgChannelBinding
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigHelper
import com.talletia.iptvclient.android.idmnc.helpers.DateTimeUtils
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.LiveTVAdsParam
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VmapImpl
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentMetadataMapper
import com.talletia.iptvclient.android.idmnc.helpers.eventbus.UpdateSchedulesListener
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.channelplayer.ChannelPlayerActivity
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.catchup.EPG
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.base.holder.LimitedViewingMeta
import id.cyvobex.network.models.nextgen.base.holder.metaDataToJsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate
import org.json.JSONException

class EpgFragment : BaseFragment(), EpgContract.View, View.OnClickListener, OnPopup, OnPopupCatchup {
    /**
     * Day whose schedule was last requested. Retry, token refresh and the slider's duplicate check
     * all read it, and getEpgList overwrites it before every request.
     */
    private lateinit var currentDate: Date

    private var player: Player? = null

    private var _binding: FragmentEpgChannelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView sets the backing
     * field back to null.
     */
    private val binding get() = _binding!!
    /**
     * Read from the arguments in onCreate. onPlayEpg uses it to decide whether selection is
     * updated through the host activity or locally.
     */
    private var isFromPlayer: Boolean? = false
    /**
     * Set to true when a click on a programme opens the limited-viewing dialog instead of playing
     * it.
     */
    var isClickEpg = false
    private lateinit var data: List<DateItem>
    /**
     * Index of the item flagged as today in data. AdapterObserver computes it and the today icon
     * scrolls back to it.
     */
    private var todayPos = 0
    private var authToken: String = ""
    private lateinit var presenter: EpgPresenter

    /**
     * Items of the first schedule of the last loaded or pushed EPG. Selection flags are changed on
     * these objects in place and the adapter is rebound to the same list.
     */
    private var schedules: List<EPGItem>? = null
    private lateinit var calendarSlider: CalendarSlider
    private lateinit var tvBack: TextView
    private lateinit var tvMonth: TextView
    private lateinit var rvEpgList: RecyclerView
    private lateinit var ivToday: ImageView
    private lateinit var adapterEpg: EpgAdapter
    /**
     * Holds the stored customer id only while pay TV is connected, otherwise "-". It is passed to
     * every analytics event in the popup callbacks.
     */
    private var customerId = ""
    private lateinit var epgLayoutError: LinearLayout
    private lateinit var tvErrorMessage: TextView
    private lateinit var epgRetry: Button
    private lateinit var pbEpg: ProgressBar
    /**
     * Assigned in onEpgLoaded and read in onTitleClicked. A click therefore needs at least one
     * successful load first, which is also when the list first has items.
     */
    private lateinit var limitedViewingMeta: LimitedViewingMeta

    companion object {
        /**
         * Builds the fragment with its arguments. The keys "channel" and "isFromPlayer" must match
         * the ones read back in onCreate.
         */
        fun newInstance(player: Player?, isFromPlayer: Boolean): EpgFragment {
            val bundle = Bundle()
            val fragment = EpgFragment()
            bundle.putParcelable("channel", player)
            bundle.putBoolean("isFromPlayer", isFromPlayer)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initView() {
        tvMonth = binding.tvMonth
        tvBack = binding.tvBack
        ivToday = binding.ivToday
        calendarSlider = binding.calendarSlider
        rvEpgList = binding.rvEpgList
        epgLayoutError = binding.epgLayoutError
        tvErrorMessage = binding.tvErrorMessage
        epgRetry = binding.epgRetry
        pbEpg = binding.pbEpg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The player is optional. Without it, onViewCreated skips calendar setup and loading, so
        // the list stays empty.
        arguments?.let { bundle ->
            player = bundle.getParcelable("channel")
            isFromPlayer = arguments?.getBoolean("isFromPlayer")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and attachToRoot false; the fragment
        // manager attaches the returned root itself.
        _binding = FragmentEpgChannelBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The order matters. Views are bound first, then initialize creates the presenter and
     * sessions, then currentDate is set to today's midnight. Only after that can the calendar
     * compare slider dates against it and the first request run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initialize()
        currentDate = LocalDate().toDate()
        // Retry shows the progress bar and requests currentDate again, so it repeats whichever day
        // failed last.
        epgRetry.setOnClickListener {
            pbEpg.visibility = View.VISIBLE
            getEpgList(currentDate)
        }

        player?.let {
            initializeCalendar()
            getEpgList(currentDate)
        }
        onCloseClicked()
    }

    /**
     * Records the day, formats it, and sends a request only when the network is up; the result
     * returns through onEpgLoaded or onEpgFailed. Offline, the error panel is shown directly with
     * the retry button visible, because code 404 is not 400. The request always asks for non-live
     * data with isContentCore 0, for the player's contentId.
     */
    private fun getEpgList(date: Date) {
        currentDate = date
        // US locale keeps the yyyy-MM-dd digits and separators the same whatever the device
        // locale, so a given day always yields the same four-digit year, two-digit month and
        // two-digit day string.
        val epgFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateFormat = epgFormat.format(date.time)
        context?.let {
            if (NetUtils.isNetworkAvailable(it)) {
                epgLayoutError.visibility = View.GONE
                dateFormat?.let {
                    presenter.getEpgList(id = player?.config!!.contentId, isLive = false, date = dateFormat, isContentCore = 0)
                }
            } else {
                onEpgFailed(getString(R.string.sambungan_internet_kamu_bermasalah), 404)
                showError(resources.getString(R.string.sambungan_internet_kamu_bermasalah))
            }
        }
    }

    /**
     * Creates the sessions, analytics and presenter that later callbacks depend on. It must run
     * before any getEpgList call, because the presenter is lateinit.
     */
    private fun initialize() {
        authSession = AuthSession(context)
        userSession = UserSession(context)
        analyticsManager = AnalyticsManagerV2(mActivity as Activity)
        authToken = authSession.getToken()
        val language = LocaleHelper.getLanguage(context)

        presenter = EpgPresenter(
            authToken = authToken,
            lang = language,
            listener = this
        )
        setPresenter(presenter)

        // Pay TV state is read once here, so a change during the fragment's life is not picked up
        // until the view is created again.
        customerId = if (authSession.isPayTvConnected()) authSession.getCustomerId() else "-"
    }

    /**
     * Builds the date slider. With catchup the window starts six days before today, otherwise
     * today, and it ends seven days after today. For day D that is D-6 to D+7 with catchup, or D
     * to D+7 without; DateGenerator decides which days in that range become items.
     */
    private fun setHorizontalPicker() {
        val windowStart = if (player?.config!!.hasCatchup()) LocalDate().minusDays(6)
        else LocalDate()
        val windowEnd = LocalDate().plusDays(7)
        data = DateGenerator.generateDateItemBetween(windowStart, windowEnd)
        val sliderLM = SliderLayoutManager(requireContext()).apply {
            callback = (object : SliderLayoutManager.OnItemSelectedListener {
                // Runs when the slider settles on a position. A negative position means no item is
                // under the selector, which is reported as a data failure.
                override fun onItemSelected(layoutPosition: Int) {
                    if (layoutPosition < 0) {
                        onEpgFailed(getString(R.string.msg_error_title_data_failed), 404)
                        return
                    }
                    val dateItem = data[layoutPosition]
                    val isToday = dateItem.isToday
                    val selectedDate = dateItem.date
                    // The title is the month name from DateTimeUtils in the device locale,
                    // followed by a space and the year, e.g. a month name then 2024.
                    val monthTitle = String.format(
                        "%s %s",
                        selectedDate.let { DateTimeUtils.formatMonth(it, Locale.getDefault()) },
                        selectedDate.year
                    )
                    tvMonth.text = monthTitle
                    // The today icon is hidden on today and shown on other days, so it only
                    // appears when there is somewhere to jump back to.
                    if (isToday) {
                        ivToday.visibility = View.INVISIBLE
                    } else {
                        ivToday.visibility = View.VISIBLE
                    }
                    // Both sides are midnight dates from Joda LocalDate. Settling on the day
                    // already loaded, including the initial scroll to today, therefore sends no
                    // second request.
                    if (currentDate != dateItem.date.toDate()) {
                        getEpgList(dateItem.date.toDate())
                    }
                }
            })
        }
        calendarSlider.setLayoutManager(sliderLM)

        val sliderAdapter = SliderAdapter().apply {
            // Registered before setData, so a change notice raised while the data is set reaches
            // AdapterObserver and scrolls the slider to today.
            registerAdapterDataObserver(AdapterObserver())
            callback = (object : SliderAdapter.Callback {
                // A tapped date is scrolled under the selector. The selection callback then does
                // the loading, so tap and swipe share one path.
                override fun onItemClicked(view: View) {
                    calendarSlider.scrollTo(view)
                }
            })
        }
        sliderAdapter.setData(data)
        calendarSlider.setAdapter(sliderAdapter)
    }

    /**
     * The back text assumes the host is DetailTvActivity; other hosts are not handled here.
     */
    private fun onCloseClicked() {
        tvBack.setOnClickListener {
            (mActivity as DetailTvActivity).onCloseEpgClicked()
        }
    }

    /**
     * Sets up the programme list and its click handling, then the date slider. Called only when a
     * player exists, so adapterEpg is only initialised in that case.
     */
    private fun initializeCalendar() {
        val context: Context = requireActivity()
        adapterEpg = EpgAdapter(
            context,
            object : CatchupAdapter.OnEpgItemClickListener {
                // The play button opens a bottom sheet on either host type: DetailTvActivity gets
                // the flag and ChannelPlayerActivity gets the item.
                override fun onPlayClicked(item: EPGItem, isFromDetail: Boolean) {
                    if (mActivity is DetailTvActivity) {
                        (mActivity as DetailTvActivity).openBottomSheet(isFromDetail)
                    } else if (mActivity is ChannelPlayerActivity) {
                        (mActivity as ChannelPlayerActivity).openBottomSheet(item)
                    }
                }

                override fun onTitleClicked(
                    item: EPGItem,
                    isFromDetail: Boolean,
                    isFromDialog: Boolean
                ) {
                    // Clicking the programme that is already selected does nothing.
                    if (!item.isSelected) {
                        try {
                            // A non-null limitView in the metadata from the last load blocks
                            // playback. The current player is paused, and a non-cancelable
                            // MoveCatchupDialog shows the converted message and type. The host is
                            // marked blocked and loaded, so onClosePopUpCatchUp later knows to
                            // resume. Any JSONException during conversion ends the click with no
                            // change.
                            if (limitedViewingMeta.limitView != null) {
                                isClickEpg = true
                                val jsonObject =
                                    metaDataToJsonObject(limitedViewingMeta)
                                jsonObject?.let {
                                    (activity as DetailTvActivity).playerManager
                                        .playOrPause(false)
                                    val data =
                                        PlayerUtilsLimited.convertJsonObjectToMoveCatchup(jsonObject)
                                    val ft = childFragmentManager.beginTransaction()
                                    val moveCatchupDialog =
                                        MoveCatchupDialog(this@EpgFragment, data.message, data.type!!)
                                    moveCatchupDialog.isCancelable = false
                                    ft.add(moveCatchupDialog, null)
                                    // Allowing state loss lets the dialog be added even if the
                                    // host has already saved its state.
                                    ft.commitAllowingStateLoss()

                                    (activity as DetailTvActivity).isBlockedLimited = true
                                    (activity as DetailTvActivity).isChannelLoaded = true
                                }
                            } else {
                                onPlayEpg(item, isFromDetail, isFromDialog)
                            }
                        } catch (exception: JSONException) {
                        }
                    }
                }
            }
        )
        // A fixed size and a vertical divider list. The adapter is the one whose epgList is
        // replaced in onEpgLoaded, onUpdate and the selection methods.
        rvEpgList.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(activity)
            adapter = adapterEpg
        }

        ivToday.setOnClickListener(this)
        setHorizontalPicker()
    }

    /**
     * Only the first schedule of the first EPG is shown. An empty response still hides the error
     * panel and progress bar but leaves the previous list content in place. Marking the live item
     * selected happens inside getPositionLive, before scrolling to it.
     */
    override fun onEpgLoaded(epgList: List<EPG>, limitedViewingMeta: LimitedViewingMeta) {
        rvEpgList.visible()
        epgLayoutError.gone()
        if (epgList.isNotEmpty()) {
            val schedulesList = epgList[0].schedules
            if (schedulesList?.isNotEmpty() == true) {
                schedules = schedulesList[0].items
                if (schedules != null) {
                    adapterEpg.epgList = schedules!!
                    rvEpgList.scrollToPosition(getPositionLive(schedules!!))
                }
            }
        }

        pbEpg.gone()
        // Stored after the list is shown. onTitleClicked reads this latest value to decide between
        // playing and the limited-viewing dialog.
        this.limitedViewingMeta = limitedViewingMeta
    }

    /**
     * Returns the index of the first live item and marks it selected; later items are not checked.
     * For [past, past, live, future] it returns 2 and flags the third item. With no live item it
     * returns 0 and flags nothing.
     */
    private fun getPositionLive(epgList: List<EPGItem>): Int {
        var position = 0
        for ((index, data) in epgList.withIndex()) {
            if (data.isLive) {
                data.isSelected = true
                position = index
                break
            }
        }
        return position
    }

    /**
     * Selection is updated before playback starts. Outside the player the host activity receives
     * the schedules and day and updates them, otherwise the flags are set here. Either way
     * DetailTvActivity receives a catchup config built from the item.
     */
    private fun onPlayEpg(item: EPGItem, isFromDetail: Boolean, isFromDialog: Boolean) {
        if (!isFromPlayer!!) {
            updateAdapter(item)
        } else {
            updateSelectedItem(item)
        }
        (mActivity as DetailTvActivity).onEpgItemClicked(
            getPlayerConfig(item),
            item,
            isFromDetail,
            isFromDialog
        )
    }

    /**
     * The host updates the shared schedules objects in place. The adapter is then re-pointed at
     * the same list and fully redrawn.
     */
    private fun updateAdapter(item: EPGItem) {
        // update data
        (requireActivity() as DetailTvActivity).updateSelectedItem(
            item,
            schedules,
            currentDate
        )
        adapterEpg.epgList = schedules!!
        adapterEpg.notifyDataSetChanged()
    }

    /**
     * Clears every flag and sets it on the items equal to the clicked one. Clicking the second of
     * three gives [false, true, false].
     */
    fun updateSelectedItem(item: EPGItem) {
        for (data in schedules!!) {
            data.isSelected = false
            if (data == item) {
                data.isSelected = true
            }
        }
        adapterEpg.epgList = schedules!!
        adapterEpg.notifyDataSetChanged()
    }

    /**
     * Builds a catchup PlayerConfig from the channel and the programme. The mode is always
     * CATCHUP, while the item's live flag is passed as its own state. Remote config is initialised
     * before the VAST URL is built from the live-TV ad parameters.
     */
    private fun getPlayerConfig(item: EPGItem): PlayerConfig {
        val isDrm: Boolean = player?.config?.drm == true
        // A key is fetched from the application only for DRM channels. Non-DRM channels get null
        // as the DRM URL, and the empty string is never used.
        val keyPlain: String = if (isDrm) {
            val appApplication = (activity?.application as CyvoBexApplication)
            appApplication.getKeyPlain(item.k)
        } else { "" }
        val isLive = item.isLive
        RemoteConfigHelper().initRemoteConfig(context)
        return PlayerConfig.Companion.Builder()
            .withUserId(userSession.getUserId())
            .withUserType(authSession.getUserTypeLabel())
            .withTitle(item.title)
            .withStateIsLive(isLive)
            .withTitleChannel(player!!.config.title)
            .withUrlContent(item.mpd)
            .withPlayerMode(PlayerContentType.CATCHUP)
            .withDrmUrl(if (isDrm) keyPlain else null)
            .withContentMetaData(ContentMetadataMapper.catchupToContentMetadata(player, item))
            .withUrlVast(
                VmapImpl.vastUrlLive(
                    LiveTVAdsParam(
                        authSession,
                        player,
                        item.title,
                    )
                )
            )
            .build()
    }

    /**
     * Code 1017 asks the presenter to refresh the token and shows nothing; onRefreshTokenSuccess
     * then repeats the request. Code 400 shows the content-not-yet-available text with no retry
     * button. Any other code shows the message, or the server-busy text when it is empty, with
     * retry. For example, (500, "") gives server-busy with retry.
     */
    override fun onEpgFailed(errorMessage: String, errorCode: Int) {
        var message: String? = errorMessage
        if (errorCode == 1017) {
            presenter.onRefreshToken()
            return
        } else {
            if (errorMessage == "") {
                message = context?.getString(R.string.msg_err_server_busy)
            }
            pbEpg.visibility = View.GONE
            rvEpgList.visibility = View.GONE
            if (errorCode == 400) {
                epgRetry.visibility = View.GONE
                message = requireActivity().getString(R.string.content_not_yet_available)
            } else {
                epgRetry.visibility = View.VISIBLE
            }
            message?.let { showError(it) }
        }
    }

    override fun onRefreshTokenSuccess() {
        getEpgList(currentDate)
    }

    /**
     * Shows the server-busy text only while attached to an activity, because resources needs one.
     */
    override fun failSync() {
        pbEpg.visibility = View.GONE
        activity?.let {
            showError(resources.getString(R.string.msg_err_server_busy))
        }
    }

    private fun showError(errorMessage: String) {
        epgLayoutError.visibility = View.VISIBLE
        rvEpgList.visibility = View.GONE
        tvErrorMessage.text = errorMessage
    }

    /**
     * On a full data change it finds the date flagged as today and scrolls to it. single requires
     * exactly one such item in data.
     */
    inner class AdapterObserver: RecyclerView.AdapterDataObserver()  {
        override fun onChanged() {
            super.onChanged()
            val today = data.single { it.isToday }
            todayPos = data.indexOf(today)
            calendarSlider.scrollTo(todayPos)
        }
    }

    /**
     * Only the today icon is registered with this listener. It jumps back to the index saved by
     * AdapterObserver.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_today) {
            calendarSlider.scrollTo(todayPos)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so events are only delivered while the
        // fragment is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The subscription is sticky, so the last posted update arrives right after registration, on
     * the main thread. It replaces currentDate and schedules and redraws the list, which keeps
     * this list in step with selection changes made elsewhere. adapterEpg must already be set,
     * which only happens when a player was given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUpdate(update: UpdateSchedulesListener) {
        currentDate = update.currentDate
        schedules = update.schedules
        adapterEpg.epgList = schedules!!
        adapterEpg.notifyDataSetChanged()
    }

    /**
     * Runs when the user confirms the upgrade or login popup. It copies the channel's showPopUp
     * flag to the host. Paid users with network log an upgrade click if their type is free, or a
     * login click if it is visitor. Users who are neither paid nor visitor log a login click. A
     * NullPointerException, for example from a null config, turns the popup flag off instead.
     */
    override fun onSetPopUp() {
        try {
            (activity as DetailTvActivity).showpopUp = (activity as DetailTvActivity).player?.config!!.showPopUp
            if (authSession.isPaidUser() && NetUtils.isNetworkAvailable(context)) {
                if (authSession.getUserType().equals("free", true)) {
                    analyticsManager.logEventClickUpgrade(
                        "upgrade package",
                        "click upgrade",
                        LocalHelper.getEventLabel(requireContext()),
                        userSession.getUserId(),
                        customerId,
                        "click upgrade"
                    )
                } else if (authSession.getUserType().equals("visitor", true)) {
                    // The third argument joins six fields with semicolons: "-", the host's
                    // titleCluster, content type, title, the word channel and the user type, e.g.
                    // "-;News;live;Ch 1;channel;visitor". Tags fall back to "-" when null.
                    analyticsHelper.logEventClickLogin(
                        "click login",
                        "login",
                        "${"-"};${(activity as DetailTvActivity).titleCluster};${
                            (activity as DetailTvActivity).player?.config?.contentType
                        };${(activity as DetailTvActivity).player?.config?.title};channel;${authSession.getUserType()}",
                        userSession.getUserId(),
                        customerId,
                        (activity as DetailTvActivity).player?.config?.title,
                        (activity as DetailTvActivity).player?.config?.contentType,
                        "${
                            if ((activity as DetailTvActivity).player?.config?.tags != null) (activity as DetailTvActivity).player?.config?.tags else "-"
                        }",
                        "-",
                        "click login"
                    )
                }
            } else if (!authSession.isPaidUser() && !authSession.isVisitorUser()) {
                analyticsHelper.logEventClickLogin(
                    "click login",
                    "login",
                    "${"-"};${(activity as DetailTvActivity).titleCluster};${
                        (activity as DetailTvActivity).player?.config?.contentType
                    };${(activity as DetailTvActivity).player?.config?.title};channel;${authSession.getUserType()}",
                    userSession.getUserId(),
                    customerId,
                    (activity as DetailTvActivity).player?.config?.title,
                    (activity as DetailTvActivity).player?.config?.contentType,
                    "${
                        if ((activity as DetailTvActivity).player?.config?.tags != null) (activity as DetailTvActivity).player?.config?.tags else "-"
                    }",
                    "-",
                    "click login"
                )
            }
        } catch (e: java.lang.NullPointerException) {
            (activity as DetailTvActivity).showpopUp = false
        }
    }

    /**
     * Restores the host after the popup closes. If a channel was loaded it resets the popup flag,
     * re-enables picture-in-picture, clears the blocked flag and resumes playback. It then logs a
     * cancel event by user type, or for users who are neither paid nor visitor resumes playback
     * and logs a skipped login.
     */
    override fun onClosePopUp() {
        if ((activity as DetailTvActivity).isChannelLoaded) {
            (activity as DetailTvActivity).showpopUp = (activity as DetailTvActivity).player?.config?.showPopUp == true
            (activity as DetailTvActivity).disablePIP = false
            (activity as DetailTvActivity).isBlockedLimited = false
            (activity as DetailTvActivity).playerManager.playOrPause(true)
        }

        if (authSession.isPaidUser() && NetUtils.isNetworkAvailable(context)) {
            if (authSession.getUserType().equals("free", true)) {
                analyticsManager.logEventClickCancelUpgrade(
                    "upgrade package",
                    "click cancel upgrade",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.getUserId(),
                    customerId,
                    "click cancel upgrade"
                )
            } else if (authSession.getUserType().equals("visitor", true)) {
                analyticsHelper.logEventClickCancelLogin(
                    "click cancel login",
                    "login",
                    "${"-"};${(activity as DetailTvActivity).titleCluster};${
                        (activity as DetailTvActivity).player?.config?.contentType
                    };${(activity as DetailTvActivity).player?.config?.title};channel;${authSession.getUserType()}",
                    userSession.getUserId(),
                    customerId,
                    (activity as DetailTvActivity).player?.config?.title,
                    (activity as DetailTvActivity).player?.config?.contentType,
                    "${
                        if ((activity as DetailTvActivity).player?.config?.tags != null) (activity as DetailTvActivity).player?.config?.tags else "-"
                    }",
                    "-",
                    "click cancel login"
                )
            }
        } else if (!authSession.isPaidUser() && !authSession.isVisitorUser()) {

            (activity as DetailTvActivity).playerManager.playOrPause(true)
            analyticsHelper.logEventClickSkipLogin(
                "click skip login",
                "login",
                "${"-"};${(activity as DetailTvActivity).titleCluster};${
                    (activity as DetailTvActivity).player?.config?.contentType
                };${(activity as DetailTvActivity).player?.config?.title};channel;${authSession.getUserType()}",
                userSession.getUserId(),
                customerId,
                (activity as DetailTvActivity).player?.config?.title,
                (activity as DetailTvActivity).player?.config?.contentType,
                "${
                    if ((activity as DetailTvActivity).player?.config?.tags != null) (activity as DetailTvActivity).player?.config?.tags else "-"
                }",
                "-",
                "click skip login"
            )
        }
    }

    /**
     * Opens MainActivity with the to_more extra and closes the current activity, so back does not
     * return to this screen.
     */
    override fun onPackageStatus() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("to_more", true)
        context?.startActivity(intent)
        activity?.finish()
    }

    /**
     * Catchup version of onSetPopUp. Comparing with == true turns a null showPopUp into false
     * instead of throwing. Visitor and non-paid users log through analyticsManager with the locale
     * event label rather than the channel label string.
     */
    override fun onSetPopupCatchUp() {
        try {
            (activity as DetailTvActivity).showpopUp = (activity as DetailTvActivity).player?.config?.showPopUp == true
            if (authSession.isPaidUser() && NetUtils.isNetworkAvailable(context)) {
                if (authSession.getUserType().equals("free", true)) {
                    analyticsManager.logEventClickUpgrade(
                        "upgrade package",
                        "click upgrade",
                        LocalHelper.getEventLabel(requireContext()),
                        userSession.getUserId(),
                        customerId,
                        "click upgrade"
                    )
                } else if (authSession.getUserType().equals("visitor", true)) {
                    analyticsManager.logEventClickLogin(
                        "login",
                        "click login",
                        LocalHelper.getEventLabel(requireContext()),
                        userSession.getUserId(),
                        customerId,
                        "click login"
                    )
                }
            } else if (!authSession.isPaidUser() && !authSession.isVisitorUser()) {
                analyticsManager.logEventClickLogin(
                    "login",
                    "click login",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.getUserId(),
                    customerId,
                    "click login"
                )
            }
        } catch (e: java.lang.NullPointerException) {
            (activity as DetailTvActivity).showpopUp = false
        }
    }

    /**
     * Mirrors onClosePopUp for the catchup dialog opened from onTitleClicked. Resuming is gated on
     * isChannelLoaded, which that click sets to true, and events are logged through
     * analyticsManager with the locale label.
     */
    override fun onClosePopUpCatchUp() {
        if ((activity as DetailTvActivity).isChannelLoaded) {
            (activity as DetailTvActivity).showpopUp = (activity as DetailTvActivity).player?.config?.showPopUp == true
            (activity as DetailTvActivity).disablePIP = false
            (activity as DetailTvActivity).isBlockedLimited = false
            (activity as DetailTvActivity).playerManager.playOrPause(true)
        }

        if (authSession.isPaidUser() && NetUtils.isNetworkAvailable(context)) {
            if (authSession.getUserType().equals("free", true)) {
                analyticsManager.logEventClickCancelUpgrade(
                    "upgrade package",
                    "click cancel upgrade",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.getUserId(),
                    customerId,
                    "click cancel upgrade"
                )
            } else if (authSession.getUserType().equals("visitor", true)) {
                analyticsManager.logEventClickCancelLogin(
                    "login",
                    "click cancel login",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.getUserId(),
                    customerId,
                    "click cancel login"
                )
            }
        } else if (!authSession.isPaidUser() && !authSession.isVisitorUser()) {
            (activity  as DetailTvActivity).playerManager.playOrPause(true)
            analyticsManager.logEventClickSkipLogin(
                "login",
                "click skip login",
                LocalHelper.getEventLabel(requireContext()),
                userSession.getUserId(),
                customerId,
                "click skip login"
            )
        }
    }
}
