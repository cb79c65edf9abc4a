/*
 * Shows one channel's catch-up schedule in a dialog, with a horizontal date slider above a
 * vertical list of programmes. A day picked on the slider goes through getEpgList to EpgPresenter,
 * which answers through the EpgContract.View callbacks: onEpgLoaded fills CatchupAdapter and
 * stores the limited-viewing meta, while onEpgFailed and failSync swap the list for an error
 * panel. A title tap either plays the programme in DetailTvActivity with a PlayerConfig built
 * here, or, when the last load carried a viewing limit, pauses playback and opens
 * MoveCatchupDialog, whose popup callbacks later resume playback and log analytics by user type.
 * currentDate and schedules are shared by the slider, the adapter, the EventBus subscription and
 * the host activity. The host must be a DetailTvActivity, and the calendar, list and first load
 * start only when a channel was passed in the arguments.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.helper.AnalyticsHelper
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseDialogFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.MoveCatchupDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.CalendarSlider
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.DateGenerator
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.DateItem
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.SliderAdapter
import com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar.SliderLayoutManager
import com.talletia.iptvclient.android.idmnc.databinding.FragmentCatchupChannelBinding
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
import com.talletia.iptvclient.android.idmnc.ui.epg.EpgContract
import com.talletia.iptvclient.android.idmnc.ui.epg.EpgPresenter
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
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

/**
 * Serves as the presenter's EPG view, a click listener and the receiver of both popup interfaces.
 * Every cast of activity to DetailTvActivity assumes that host, so showing this fragment from
 * another activity fails at the first such call.
 */
class CatchupFragment : BaseDialogFragment(),
    EpgContract.View,
    View.OnClickListener,
    OnPopup,
    OnPopupCatchup {

    /**
     * Assigned in onCreateView; initView copies views out of it, so initView must not run before
     * the view is inflated.
     */
    private lateinit var binding: FragmentCatchupChannelBinding
    /**
     * Built in initialize with the token read at that moment; a 1017 error asks it to refresh the
     * token.
     */
    private lateinit var presenter: EpgPresenter
    lateinit var userSession: UserSession
    private lateinit var authSession: AuthSession
    /**
     * Read from the "channel" argument. When null, onViewCreated builds neither calendar nor list
     * and loads nothing; getEpgList, setHorizontalPicker and getPlayerConfig dereference it with
     * !!.
     */
    private var channel: Player? = null

    private lateinit var adapterEpg: CatchupAdapter

    /**
     * The day's programmes currently shown. Written by onEpgLoaded and by the EventBus update;
     * updateAdapter reads it with !!, so it must be set before a programme is played.
     */
    private var schedules: List<EPGItem>? = null
    /**
     * Run from both onCancel and onDismiss.
     */
    private var onCancelCallback: (() -> Unit)? = null
    private var authToken: String = ""
    /**
     * The pay-TV customer id, or "-" when pay TV is not connected; passed to every analytics
     * event.
     */
    private var customerId: String = ""
    lateinit var analyticsManager: AnalyticsManagerV2
    lateinit var analyticsHelper: AnalyticsHelper

    private lateinit var tvMonth: TextView
    private lateinit var calendarSlider: CalendarSlider
    /**
     * Dates shown on the slider. Slider layout positions index straight into this list, so its
     * order must match the adapter's.
     */
    private lateinit var data: List<DateItem>
    /**
     * Index of today's item in data, set by AdapterObserver and used by the today button; stays 0
     * until the observer runs.
     */
    private var todayPos: Int = 0


    private lateinit var epgLayoutError: LinearLayout
    private lateinit var tvErrorMessage: TextView
    private lateinit var epgRetry: Button
    private lateinit var pbEpg: ProgressBar
    private lateinit var rvEpgList: RecyclerView

    /**
     * The day last requested or pushed over EventBus. Retry, token refresh and the slider's
     * changed-day check all use it.
     */
    private lateinit var currentDate: Date
    /**
     * Set on a limited title tap; onResume reads it once, tells the activity a schedule was
     * clicked, then clears it.
     */
    var isClickCatchupSchedule: Boolean = false
    /**
     * Assigned only in onEpgLoaded, so title taps depend on a load having succeeded first.
     */
    private lateinit var limitedViewingMeta: LimitedViewingMeta

    /**
     * Caches views from binding into fields; must run after onCreateView and before any method
     * that touches these fields.
     */
    private fun initView() {
        tvMonth = binding.tvMonth
        calendarSlider = binding.calendarSlider
        rvEpgList = binding.rvEpgList
        epgLayoutError = binding.epgLayoutError
        tvErrorMessage = binding.tvErrorMessage
        epgRetry = binding.epgRetry
        pbEpg = binding.pbEpg
    }

    /**
     * Only the channel is read from the arguments; newInstance stores it under the same "channel"
     * key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val bundle = arguments
            channel = bundle?.getParcelable("channel")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root.
        binding = FragmentCatchupChannelBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initialize must run first, since it creates the presenter that getEpgList calls.
        initialize()

        // Joda's LocalDate carries no time, so toDate gives today at the start of the day, the
        // same form the slider compares with item.date.toDate().
        currentDate = LocalDate().toDate()

        // Retry shows the spinner and repeats the request for currentDate, the day last asked for.
        epgRetry.setOnClickListener {
            pbEpg.visibility = View.VISIBLE
            getEpgList(currentDate)
        }

        // Without a channel no content id exists, so calendar setup and loading are skipped and
        // the dialog stays empty.
        if (channel != null) {
            initializeCalendar()
            getEpgList(currentDate)
        }
    }


    /**
     * Requests the schedule for one day. Online, it hides the error panel and passes the channel's
     * content id and the day as text to the presenter, whose answer arrives in onEpgLoaded or
     * onEpgFailed. Offline, it reports a 404 failure locally without calling the presenter.
     */
    private fun getEpgList(date: Date) {
        // When LocaleHelper.getCatchupTv returns true, currentDate is pinned to today, while the
        // request below still uses the passed date.
        if (LocaleHelper.getCatchupTv(context)) {
            currentDate = LocalDate().toDate()
        } else {
            currentDate = date
        }
        // The pattern yields year, two-digit month and two-digit day joined by hyphens, the form
        // sent to the presenter.
        val currentDateIn = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date.time)
        // A detached fragment has no context, so nothing is requested and no error is shown.
        context?.also {
            if (NetUtils.isNetworkAvailable(it)) {
                epgLayoutError.visibility = View.GONE
                currentDateIn?.also { date ->
                    presenter.getEpgList(
                        channel!!.config.contentId,
                        false,
                        date,
                        0
                    )
                }
            } else {
                // Goes through onEpgFailed with code 404 so the spinner and list are hidden and
                // retry is shown, then sets the same message again through showError.
                val errorMessage = getString(R.string.sambungan_internet_kamu_bermasalah)
                onEpgFailed(errorMessage, 404)
                val msgError = resources.getString(R.string.sambungan_internet_kamu_bermasalah)
                showError(msgError)
            }
        }

    }

    /**
     * Registers the action run when the dialog is cancelled or dismissed; only one callback is
     * kept, and a later call replaces the earlier one.
     */
    fun setOnCancelCallback(callback: () -> Unit) {
        this.onCancelCallback = callback
    }

    /**
     * Creates the sessions, analytics objects and presenter used by the rest of the fragment.
     */
    private fun initialize() {
        authSession = AuthSession(context)
        userSession = UserSession(context)
        analyticsManager = AnalyticsManagerV2(mActivity)
        analyticsHelper = AnalyticsHelper().getInstance(mActivity)

        // The token is captured once; after a refresh the presenter handles the token, not this
        // field.
        authToken = authSession.token
        presenter = EpgPresenter(
            authToken,
            LocaleHelper.getLanguage(context),
            this
        )
        setPresenter(presenter)
        // A tap on the catch-up layout asks the host activity to close the catch-up panel.
        binding.layoutCatchup.setOnClickListener {
            (activity as DetailTvActivity).onCloseCatchupClicked()
        }

        // Example: with pay TV connected and customerId "C1", the field becomes "C1"; otherwise it
        // becomes "-".
        customerId =
            (if (authSession.isPayTvConnected) authSession.customerId else "-").toString()

    }

    /**
     * Builds the date slider: picks a date range, wires selection to loading the day, and centres
     * the slider on today once the adapter has data.
     */
    private fun setHorizontalPicker() {
        // With catch-up the slider starts six days back, so today counts as the seventh day;
        // without it the slider starts today. Either way it ends seven days ahead.
        val startDate: LocalDate = if (channel?.config!!.hasCatchup()) {
            LocalDate().minusDays(7 - 1)
        } else {
            LocalDate()
        }
        val endDate: LocalDate = LocalDate().plusDays(7)
        data = DateGenerator.generateDateItemBetween(startDate, endDate)
        val layoutManager = SliderLayoutManager(requireContext())
        // Called with the layout position the slider settles on.
        layoutManager.callback = (object : SliderLayoutManager.OnItemSelectedListener {
            override fun onItemSelected(layoutPosition: Int) {

                // A negative position has no date item, so the failure path shows a data error
                // instead of indexing into data.
                if (layoutPosition < 0) {
                    val msg = getString(R.string.msg_error_title_data_failed)
                    onEpgFailed(msg, 404)
                    return
                }

                // Shows the month name from DateTimeUtils followed by the year of the selected
                // item.
                val item = data[layoutPosition]
                tvMonth.text = String.format(
                    "%s %s",
                    DateTimeUtils.formatMonth(item.date, Locale.getDefault()),
                    item.date.year
                )
                // Loads only when the chosen day differs from currentDate, so the slider reporting
                // the current day again sends no duplicate request.
                if (currentDate != item.date.toDate()) {
                    getEpgList(item.date.toDate())
                }

            }
        })
        calendarSlider.setLayoutManager(layoutManager)
        calendarSlider.setAdapter(SliderAdapter().apply {
            // The observer is registered before setData, so any onChanged the adapter raises for
            // this data reaches AdapterObserver.
            registerAdapterDataObserver(AdapterObserver())
            callback = (object : SliderAdapter.Callback {
                override fun onItemClicked(view: View) {
                    // A tapped date is scrolled into place; loading is left to the layout
                    // manager's selection callback.
                    calendarSlider.scrollTo(view)
                }
            })
            setData(data)
        })
    }

    /**
     * On a full data change it finds today's index and scrolls the slider there.
     */
    inner class AdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // single throws when data holds no item marked today or more than one, so the date
            // range must contain today exactly once, which both ranges built above do.
            todayPos = data.indexOf(data.single { it.isToday })
            calendarSlider.scrollTo(todayPos)
        }
    }

    /**
     * Builds the programme list and its click handling, then the date slider. adapterEpg must
     * exist before onEpgLoaded or the EventBus update runs, and both use it.
     */
    private fun initializeCalendar() {
        adapterEpg = CatchupAdapter(
            requireActivity(),
            object : CatchupAdapter.OnEpgItemClickListener {
                // The play button only opens the activity's bottom sheet; playback starts from a
                // title tap.
                override fun onPlayClicked(item: EPGItem, isFromDetail: Boolean) {

                    (requireActivity() as DetailTvActivity).openBottomSheet(isFromDetail)

                }

                override fun onTitleClicked(
                    item: EPGItem,
                    isFromDetail: Boolean,
                    isFromDialog: Boolean,
                ) {
                    // Tapping the programme already selected does nothing.
                    if (!item.isSelected) {
                        try {
                            // A viewing limit from the last load blocks playback: the player is
                            // paused and MoveCatchupDialog is shown instead of playing the item.
                            if (limitedViewingMeta.limitView != null) {
                                // Both flags record the catch-up click; this fragment's flag is
                                // read and cleared in onResume.
                                isClickCatchupSchedule = true
                                (requireActivity() as DetailTvActivity).isClickCatchup = true
                                val metaJson = metaDataToJsonObject(limitedViewingMeta)
                                // A meta that converts to null shows nothing and leaves playback
                                // as it is.
                                if (metaJson != null) {
                                    (activity as DetailTvActivity).playerManager.playOrPause(false)
                                    val data = PlayerUtilsLimited.convertJsonObjectToMoveCatchup(metaJson)
                                    childFragmentManager.beginTransaction()
                                        .apply {
                                            // This fragment is the dialog's listener, so its popup
                                            // callbacks arrive in onSetPopupCatchUp and
                                            // onClosePopUpCatchUp. Message and type are read with
                                            // !!, so the converted meta must contain both.
                                            val fragment = MoveCatchupDialog(
                                                this@CatchupFragment,
                                                data.message!!, data.type!!
                                            )
                                            // Not cancelable, so the dialog closes only through
                                            // its own callbacks.
                                            fragment.isCancelable = false
                                            add(fragment, null)
                                            // Lets the transaction commit even after the host has
                                            // saved its state.
                                            commitAllowingStateLoss()
                                        }
                                    (activity as DetailTvActivity).isBlockedLimited = true
                                    (activity as DetailTvActivity).isChannelLoaded = true
                                }

                            } else {
                                // No limit: the item is selected and played.
                                onPlayEpg(item, isFromDetail, isFromDialog)
                            }
                        } catch (e: JSONException) {
                            // a meta that cannot be converted is ignored
                        }

                    }
                }
            })
        rvEpgList.setHasFixedSize(true)
        rvEpgList.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvEpgList.adapter = adapterEpg
        // Stops parent views from intercepting gestures on the list, passes the event to the list
        // itself, and returns true to consume it.
        rvEpgList.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            v.onTouchEvent(event)
            true
        }
        // With nested scrolling off, the list scrolls by itself instead of passing scroll to a
        // nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(rvEpgList, false)

        // The slider is built last, after the list and adapter are ready for the loads its
        // selections trigger.
        setHorizontalPicker()
    }

    /**
     * Shows the list and uses only the first EPG's first schedule. An empty EPG or schedule list
     * leaves the previous schedules in the adapter; the spinner is hidden and the meta stored in
     * every case.
     */
    override fun onEpgLoaded(epgList: List<EPG>, limitedViewingMeta: LimitedViewingMeta) {
        rvEpgList.visible()
        epgLayoutError.gone()

        if (epgList.isNotEmpty()) {
            val epgItem = epgList[0]
            epgItem.schedules?.also {
                if (it.isNotEmpty()) {
                    schedules = it[0].items
                    schedules?.also { data ->
                        adapterEpg.epgList = data
                        // Scrolls to the live programme, or to the top when none is live.
                        rvEpgList.scrollToPosition(getPositionLive(data))
                    }
                }
            }
        }
        pbEpg.gone()
        this.limitedViewingMeta = limitedViewingMeta
    }

    /**
     * Marks the first live item as selected and returns its index, or 0 when none is live.
     * Example: for [ended, ended, live, upcoming] it selects item 2 and returns 2; later live
     * items are not checked.
     */
    private fun getPositionLive(schedules: List<EPGItem>): Int {
        var index = 0
        for ((position, item) in schedules.withIndex()) {
            if (item.isLive) {
                item.isSelected = true
                index = position
                break
            }
        }
        return index
    }

    /**
     * Sync the activity's selection and refresh the list first, then hand the built PlayerConfig
     * and the item to the activity to play.
     */
    private fun onPlayEpg(item: EPGItem, isFromDetail: Boolean, isFromDialog: Boolean) {
        updateAdapter(item)
        (requireActivity() as DetailTvActivity).onEpgItemClicked(
            getPlayerConfig(item),
            item,
            isFromDetail,
            isFromDialog
        )
    }

    /**
     * The activity receives the item with the current day's schedules and date, then the adapter
     * gets the schedules again and redraws everything.
     */
    private fun updateAdapter(item: EPGItem) {
        (requireActivity() as DetailTvActivity).updateSelectedItem(item, schedules, currentDate)
        adapterEpg.epgList = schedules!!
        adapterEpg.notifyDataSetChanged()

    }

    /**
     * Builds the catch-up player setup for one programme: user and channel details, the item's mpd
     * address as content, CATCHUP mode, the key from the application as DRM address, content
     * metadata, and a VAST address from the live-TV ad parameters.
     */
    private fun getPlayerConfig(item: EPGItem): PlayerConfig {

        // Casts the application to CyvoBexApplication to get the key from item.k.
        val plainKey = (activity?.application as CyvoBexApplication).getKeyPlain(item.k)
        val isLive = item.isLive
        // Remote config is set up on each call, before the config is built.
        RemoteConfigHelper().initRemoteConfig(context)
        return PlayerConfig.Companion.Builder()
            .withUserId(userSession.userId)
            .withUserType(authSession.userTypeLabel)
            .withTitle(item.title)
            .withStateIsLive(isLive)
            .withTitleChannel(channel!!.config.title)
            .withUrlContent(item.mpd)
            .withPlayerMode(PlayerContentType.CATCHUP)
            .withDrmUrl(plainKey)
            .withContentMetaData(
                ContentMetadataMapper.catchupToContentMetadata(channel, item)
            )
            .withUrlVast(
                VmapImpl.vastUrlLive(
                    LiveTVAdsParam(
                        authSession,
                        channel,
                        item.title
                    )
                )
            )
            .build()
    }

    /**
     * A 1017 code refreshes the token; onRefreshTokenSuccess then reloads currentDate. Other codes
     * hide the spinner and list and show a message, with retry offered except for 400.
     */
    override fun onEpgFailed(errorMessage: String, errorCode: Int) {
        var errorMessage: String? = errorMessage
        if (errorCode == 1017) {
            presenter.onRefreshToken()
        } else {
            // An empty message becomes the server-busy text; without a context it becomes null and
            // no error text is set.
            if (errorMessage == "")
                errorMessage = context?.getString(R.string.msg_err_server_busy)

            pbEpg.visibility = View.GONE
            rvEpgList.visibility = View.GONE
            // Code 400 replaces any message with the not-yet-available text and hides retry.
            if (errorCode == 400) {
                epgRetry.visibility = View.GONE
                errorMessage =
                    requireActivity().getString(R.string.content_not_yet_available)
            } else {
                epgRetry.visibility = View.VISIBLE
            }
            errorMessage?.also { showError(it) }
        }

    }

    /**
     * Repeats the request for the day that failed with 1017.
     */
    override fun onRefreshTokenSuccess() {
        getEpgList(currentDate)
    }

    /**
     * Hides the spinner and shows the server-busy message, only while attached to an activity,
     * since resources needs one.
     */
    override fun failSync() {
        pbEpg.visibility = View.GONE
        if (activity != null) {
            val msgError = resources.getString(R.string.msg_err_server_busy)
            showError(msgError)
        }
    }

    /**
     * Shows the error panel in place of the list; callers hide the spinner themselves.
     */
    private fun showError(errorMessage: String) {
        epgLayoutError.visibility = View.VISIBLE
        rvEpgList.visibility = View.GONE
        tvErrorMessage.text = errorMessage
    }

    /**
     * The today button scrolls the slider back to todayPos, which in turn triggers a load through
     * the selection callback if the day changes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_today -> {
                calendarSlider.scrollTo(todayPos)
            }
        }
    }


    /**
     * Subscribed only between onStart and onStop. As a sticky subscriber, it gets the last posted
     * UpdateSchedulesListener right on registration.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Cancelling a dialog also dismisses it, so one cancel can run the callback twice, once here
     * and once in onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCancelCallback?.invoke()
    }


    /**
     * Sends a pending schedule click to the activity once, when the fragment resumes after a
     * limited title tap.
     */
    override fun onResume() {
        super.onResume()
        val activity = (requireActivity() as DetailTvActivity)
        if (isClickCatchupSchedule) activity.onScheduleClicked()
        isClickCatchupSchedule = false
    }


    /**
     * Replaces the day and schedules with those pushed by the event and redraws the list. It needs
     * adapterEpg, which exists only when a channel was given.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdate(updateBus: UpdateSchedulesListener) {
        currentDate = updateBus.currentDate
        schedules = updateBus.schedules
        adapterEpg.epgList = schedules!!
        adapterEpg.notifyDataSetChanged()
    }


    // pop up LimitedView Catchup
    override fun onSetPopUp() {
        // Copies the player's showPopUp setting to the activity, then logs an analytics event by
        // user type. A null player or config throws at !!, and the catch sets showpopUp to false.
        try {
            (activity as DetailTvActivity).showpopUp =
                (activity as DetailTvActivity).player?.config!!.showPopUp
            // Paid users online log upgrade when their type is "free" and login when it is
            // "visitor"; users neither paid nor visitor log login. Other users, and paid users
            // offline, log nothing.
            if (authSession.isPaidUser && NetUtils.isNetworkAvailable(context)) {
                if (authSession.userType.equals("free", ignoreCase = true)) {
                    analyticsManager.logEventClickUpgrade(
                        "upgrade package",
                        "click upgrade",
                        LocalHelper.getEventLabel(requireContext()),
                        userSession.userId,
                        customerId,
                        "click upgrade"
                    )
                } else if (authSession.userType.equals("visitor", ignoreCase = true)) {
                    // The label joins fields with semicolons: for cluster "A", content type
                    // "live", title "B" and user type "free" it reads "-;A;live;B;channel;free". A
                    // null field shows as "null" in the text.
                    analyticsHelper.logEventClickLogin(
                        "click login",
                        "login",
                        "-;" + (activity as DetailTvActivity).titleCluster + ";" + (activity as DetailTvActivity).player?.config?.contentType + ";" +
                                (activity as DetailTvActivity).player?.config?.title + ";" + "channel;" + authSession.userType,
                        userSession.userId,
                        customerId,
                        (activity as DetailTvActivity).player?.config?.title,
                        (activity as DetailTvActivity).player?.config?.contentType,
                        (activity as DetailTvActivity).player?.config?.tags?.toString()
                            ?: "-",
                        "-",
                        "click login"
                    )
                }
            } else if (!authSession.isPaidUser && !authSession.isVisitorUser) {
                // Same login event and label as the paid-visitor branch above.
                analyticsHelper.logEventClickLogin(
                    "click login",
                    "login",
                    "-;" + (activity as DetailTvActivity).titleCluster + ";" + (activity as DetailTvActivity).player?.config?.contentType + ";" +
                            (activity as DetailTvActivity).player?.config?.title + ";" + "channel;" + authSession.userType,
                    userSession.userId,
                    customerId,
                    (activity as DetailTvActivity).player?.config?.title,
                    (activity as DetailTvActivity).player?.config?.contentType,
                    (activity as DetailTvActivity).player?.config?.tags?.toString()
                        ?: "-",
                    "-",
                    "click login"
                )
            }
        } catch (e: NullPointerException) {
            (activity as DetailTvActivity).showpopUp = false
        }


    }

    /**
     * When a channel is loaded, restores showpopUp, enables PIP, lifts the limit block and resumes
     * playback. Then it logs a cancel or skip event by user type.
     */
    override fun onClosePopUp() {
        if ((activity as DetailTvActivity).isChannelLoaded) {
            (activity as DetailTvActivity).showpopUp =
                (activity as DetailTvActivity).player?.config!!.showPopUp
            (activity as DetailTvActivity).disablePIP = false
            (activity as DetailTvActivity).isBlockedLimited = false
            (activity as DetailTvActivity).playerManager.playOrPause(true)
        }
        // Users neither paid nor visitor resume playback here too and log skip login; paid users
        // online log cancel upgrade or cancel login.
        if (authSession.isPaidUser && NetUtils.isNetworkAvailable(context)) {
            if (authSession.userType.equals("free", ignoreCase = true)) {
                analyticsManager.logEventClickCancelUpgrade(
                    "upgrade package",
                    "click cancel upgrade",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.userId,
                    customerId,
                    "click cancel upgrade"
                )
            } else if (authSession.userType.equals("visitor", ignoreCase = true)) {
                analyticsHelper.logEventClickCancelLogin(
                    "click cancel login",
                    "login",
                    "-;" + (activity as DetailTvActivity).titleCluster + ";" + (activity as DetailTvActivity).player?.config?.contentType + ";" +
                            (activity as DetailTvActivity).player?.config?.title + ";" + "channel;" + authSession.userType,
                    userSession.userId,
                    customerId,
                    (activity as DetailTvActivity).player?.config?.title,
                    (activity as DetailTvActivity).player?.config?.contentType,
                    (activity as DetailTvActivity).player?.config?.tags?.toString()
                        ?: "-",
                    "-",
                    "click cancel login"
                )
            }
        } else if (!authSession.isPaidUser && !authSession.isVisitorUser) {
            (activity as DetailTvActivity).playerManager.playOrPause(true)
            analyticsHelper.logEventClickSkipLogin(
                "click skip login",
                "login",
                "-;" + (activity as DetailTvActivity).titleCluster + ";" + (activity as DetailTvActivity).player?.config?.contentType + ";" +
                        (activity as DetailTvActivity).player?.config?.title + ";" + "channel;" + authSession.userType,
                userSession.userId,
                customerId,
                (activity as DetailTvActivity).player?.config?.title,
                (activity as DetailTvActivity).player?.config?.contentType,
                (activity as DetailTvActivity).player?.config?.tags?.toString() ?: "-",
                "-",
                "click skip login"
            )
        }
    }

    /**
     * No action for this callback.
     */
    override fun onGetTokenVisitor() {
    }

    /**
     * Opens MainActivity with "to_more" set to true and finishes the current activity.
     */
    override fun onPackageStatus() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("to_more", true)
        context?.startActivity(intent)
        mActivity.finish()
    }

    /**
     * A failed token refresh leaves the screen unchanged, with no error or retry shown.
     */
    override fun onRefreshTokenFailed(message: String?, code: Int) {
    }

    /**
     * Like onSetPopUp, but every event goes through analyticsManager with the locale event label
     * instead of the semicolon label.
     */
    override fun onSetPopupCatchUp() {
        try {
            (activity as DetailTvActivity).showpopUp =
                (activity as DetailTvActivity).player?.config!!.showPopUp
            if (authSession.isPaidUser && NetUtils.isNetworkAvailable(context)) {
                if (authSession.userType.equals("free", ignoreCase = true)) {
                    analyticsManager.logEventClickUpgrade(
                        "upgrade package",
                        "click upgrade",
                        LocalHelper.getEventLabel(requireContext()),
                        userSession.userId,
                        customerId,
                        "click upgrade"
                    )
                } else if (authSession.userType.equals("visitor", ignoreCase = true)) {
                    // Paid visitor logs the login event with the locale label, the same as the
                    // not-paid branch below.
                    analyticsManager.logEventClickLogin(
                        "login",
                        "click login",
                        LocalHelper.getEventLabel(requireContext()),
                        userSession.userId,
                        customerId,
                        "click login"
                    )
                }
            } else if (!authSession.isPaidUser && !authSession.isVisitorUser) {
                analyticsManager.logEventClickLogin(
                    "login",
                    "click login",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.userId,
                    customerId,
                    "click login"
                )
            }
        } catch (e: NullPointerException) {
            (activity as DetailTvActivity).showpopUp = false
        }


    }

    /**
     * Restores playback and unblocks as in onClosePopUp; the cancel and skip events use
     * analyticsManager with the locale label.
     */
    override fun onClosePopUpCatchUp() {
        if ((activity as DetailTvActivity).isChannelLoaded) {
            (activity as DetailTvActivity).showpopUp =
                (activity as DetailTvActivity).player?.config!!.showPopUp
            (activity as DetailTvActivity).disablePIP = false
            (activity as DetailTvActivity).isBlockedLimited = false
            (activity as DetailTvActivity).playerManager.playOrPause(true)
        }
        if (authSession.isPaidUser && NetUtils.isNetworkAvailable(context)) {
            if (authSession.userType.equals("free", ignoreCase = true)) {
                analyticsManager.logEventClickCancelUpgrade(
                    "upgrade package",
                    "click cancel upgrade",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.userId,
                    customerId,
                    "click cancel upgrade"
                )
            } else if (authSession.userType.equals("visitor", ignoreCase = true)) {
                analyticsManager.logEventClickCancelLogin(
                    "login",
                    "click cancel login",
                    LocalHelper.getEventLabel(requireContext()),
                    userSession.userId,
                    customerId,
                    "click cancel login"
                )
            }
        } else if (!authSession.isPaidUser && !authSession.isVisitorUser) {
            (activity as DetailTvActivity).playerManager.playOrPause(true)
            // Skip login is logged after playback resumes.
            analyticsManager.logEventClickSkipLogin(
                "login",
                "click skip login",
                LocalHelper.getEventLabel(requireContext()),
                userSession.userId,
                customerId,
                "click skip login"
            )
        }
    }

    /**
     * Holds tag and key names and the factory for this dialog.
     */
    companion object {
        const val CATCHUP_FRAGMENT = "CATCHUP_FRAGMENT"
        const val SCHEDULES = "SCHEDULES"


        /**
         * Creates the dialog with no title bar and the custom background theme, cancelable, and
         * stores the player under "channel" for onCreate; the schedules argument is not stored.
         */
        fun newInstance(player: Player?, schedules: List<EPGItem>?): CatchupFragment {
            val fragment = CatchupFragment()
            fragment.setStyle(
                STYLE_NO_TITLE,
                R.style.DialogThemeForCustomBackground
            )
            fragment.isCancelable = true
            val bundle = Bundle()
            bundle.putParcelable("channel", player)
            fragment.arguments = bundle
            return fragment
        }
    }

}
