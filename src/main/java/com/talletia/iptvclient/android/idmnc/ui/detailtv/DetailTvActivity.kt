/*
 * Plays a live TV channel and builds its detail screen around the player: program title and
 * synopsis, related channel rows, a catchup schedule list, EPG and catchup panels, sharing, live
 * view counts, limited-viewing popups and picture-in-picture. Loading runs as a chain. onCreate
 * calls requestDetailTv, which asks the presenter for today's live and catchup EPG plus related
 * content. The live-EPG callbacks go on to getChannelData, which either reuses a cached Player or
 * requests one, and onChannelLoadSuccess then builds a PlayerConfig and starts playback. While
 * content plays, each player position tick advances counters that reload the stream with a fresh
 * ad URL after the mid-roll interval and open the limited-viewing dialog after the popup timer.
 * Presenter, dialog, adapter and player callbacks all land on the same activity instance and steer
 * it through shared fields such as player, playerConfig, schedules, showpopUp and
 * isBlockedLimited.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.comscore.ComscoreAnalytics
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.LimitedDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.MoveCatchupDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customdialog.sharedialog.ShareDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDao
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDatabase
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailTvBinding
import com.talletia.iptvclient.android.idmnc.databinding.TransparentToolbarAuthBinding
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigConstant
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.LiveTVAdsParam
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VmapImpl
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentMetadataMapper
import com.talletia.iptvclient.android.idmnc.helpers.eventbus.UpdateSchedulesListener
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.helpers.window.WindowUtils
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.adapters.content.ChannelContentAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.fragment.CatchupFragment
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import com.talletia.iptvclient.android.idmnc.ui.epg.EpgFragment
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.ExoPlayerListenerImpl
import com.talletia.iptvclient.android.idmnc.ui.seemore.category.SeeMoreCategoryActivity
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsNextgen
import com.talletia.iptvclient.android.idmnc.utils.SizeUtils
import com.talletia.iptvclient.android.idmnc.utils.SizeUtils.convertDpToPx
import id.brisaza.exoplayer.helper.analytics.conviva.ConvivaSessionManager
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.brisaza.exoplayer.manager.PlayerManager
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.brisaza.exoplayer.player.NowPlayer
import id.brisaza.exoplayer.utils.AgentUtils
import id.cyvobex.network.models.legacy.Channel
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.category.Subcategory
import id.cyvobex.network.models.legacy.player.Config
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.ShareData
import id.cyvobex.network.models.nextgen.base.holder.LimitedViewingMeta
import id.cyvobex.network.models.nextgen.base.holder.metaDataToJsonObject
import id.cyvobex.network.models.nextgen.limitedviewing.LimitedMessage
import id.cyvobex.network.models.nextgen.midroll.NewMidRollAds
import id.cyvobex.network.models.nextgen.viewcounts.ViewCounts
import id.cyvobex.network.repository.UserTypeRepository
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the presenter's view contract plus the player, adapter, dialog and retry listener
 * interfaces, so every callback in this screen is a method of this one instance. Setup in onCreate
 * must finish before any lifecycle callback runs. onResume and onPause use playerManager without
 * checking that it exists, and onDestroy uses both playerManager and presenter the same way.
 */
class DetailTvActivity : BaseAppCompatActivity(), DetailTvContract.IDetailTvView, PlayerChannelListener, OnNoPacketClickEventListener,
    NegativeScenarioView.OnRetryClickListener,
    ChannelContentAdapter.OnItemSeeMoreClickListener, TvChannelContentHolder.OnContentClickListener, CatchupListAdapter.OnClickEventSchedule,
    CatchupAdapter.OnEpgItemClickListener,
    OnPopup, OnPopupCatchup, PlayerErrorListener {

    /**
     * Player of the channel on screen; null until setView or onChannelLoadSuccess stores one. Most
     * analytics reads go through safe calls, so before a channel is loaded they send the text
     * "null" or ids of 0.
     */
    var player: Player? = null
    /**
     * Inflated in onCreate before initView, which copies most child views out of it into the
     * lateinit fields below.
     */
    private lateinit var binding: ActivityDetailTvBinding
    /**
     * Hidden in onPause when the screen goes into picture-in-picture or to See More, and made
     * visible again in every onResume.
     */
    private lateinit var transparentToolbar : TransparentToolbarAuthBinding

    private lateinit var relativeProgressView: RelativeLayout
    private lateinit var layoutShowCase: ConstraintLayout
    /**
     * Created in initialize from the login state, user type and subscription period. setupPlayer
     * later attaches the view, data source and listeners, and playContent feeds it contents.
     */
    lateinit var playerManager: PlayerManager
    private lateinit var userTypeViewModel: UserTypeViewModel

    private lateinit var playerView: NowPlayer
    /**
     * Replaced by a new DetailTvPresenter in initialize, requestDetailTv, getEpg and
     * onActivityResult, each time with the token current at that moment; later calls go to the
     * latest instance.
     */
    private lateinit var presenter: DetailTvContract.IDetailTvPresenter

    /**
     * The watermark's FrameLayout params, captured once in initView. Every watermark resize
     * changes margins on this same object and assigns it back to ivWatermark.
     */
    private lateinit var layoutParams: FrameLayout.LayoutParams

    /**
     * Taken from the KEY_TITLE_CLUSTER extra and only placed inside the semicolon-joined event
     * labels of the login analytics in the popup callbacks.
     */
    var titleCluster: String? = null
    private lateinit var layoutPlayer: FrameLayout
    /**
     * Public; back press, onPause, onCloseEpgClicked and onEpgItemClicked hide it, and
     * onEpgClicked shows it.
     */
    lateinit var containerEpg: FrameLayout
    private lateinit var containerCatchup: FrameLayout
    private lateinit var btnSchedule: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvChannel: TextView
    private lateinit var tvSynopsis: TextView
    private lateinit var progressView: ProgressBar
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var application: CyvoBexApplication
    /**
     * Catchup schedule for today; null until onEpgLoaded, updateSelectedItem or the sticky
     * onUpdate sets it. setView binds it only when it is non-null, while updateAdapter and
     * onUpdate dereference it with !!.
     */
    private var schedules: List<EPGItem>? = null
    /**
     * Last fragment found in the EPG or catchup container. Null means that panel has never been
     * filled, which makes onScheduleClicked and onEpgClicked add a new fragment instead of only
     * showing the container.
     */
    private var currentFragment: Fragment? = null
    /**
     * Share sheet rebuilt by every setView call from the current player's poster, content core id
     * and title.
     */
    private lateinit var bsShare: BottomSheetDialogFragment

    /**
     * Set when another channel is opened from this screen, so that onStop leaves the presenter
     * alive during the handover.
     */
    private var moveActivity = false

    /**
     * Handed to the player event listener in setupPlayer, together with nowAnalytics.
     */
    private lateinit var analytics: AnalyticsManagerV2

    private lateinit var nowAnalytics: NowAnalyticsImpl
    /**
     * Snapshot of the channel's own limited-viewing settings taken by initLimitedViewing, so a
     * live EPG item can restore them after a catchup item cleared them.
     */
    private var oldLimited: OldLimited? = null

    /**
     * Copied from config.contentType. The popup callbacks compare it, ignoring case, with
     * "premium", "premium_with_sport" and "free" to choose between finishing the screen and
     * resuming playback; an empty value also finishes the screen when a popup closes.
     */
    private var contentLimitedType: String? = ""
    private var popupType: String? = ""

    /**
     * Title of the program airing now, set in onEpgLiveLoaded or from the cached session title.
     * While it stays empty, setView hides tvTitle and the ad-enabled PlayerConfig uses "Unknown
     * EPG" instead.
     */
    private var currentProgram: String = ""
    private var synopsis: String = ""

    /**
     * Channel id from the ID_CHANNEL extra. It is used for every EPG and channel-detail request
     * and is compared with the cached player's contentId.
     */
    private var idChannel: String = ""

    private lateinit var contentLayout: ConstraintLayout
    private lateinit var btnShare: LinearLayout

    /**
     * Gates onClosePopUp and onClosePopUpCatchUp: only when it is true do they restore showpopUp
     * from the player and clear disablePIP and isBlockedLimited.
     */
    var isChannelLoaded: Boolean = false
    /**
     * Selects the ad branch in getPlayerConfig(Player). The mid-roll counter sets it true when it
     * reloads online and false when the interval passes offline.
     */
    private var isWithAds: Boolean = true

    /**
     * Latest limited-viewing metadata from either EPG callback. When its limitView is set, tapping
     * a catchup title opens MoveCatchupDialog instead of playing.
     */
    private var limitedViewingMeta: LimitedViewingMeta? = null

    private lateinit var channelContentAdapter: ChannelContentAdapter

    private lateinit var catchupAdapter: CatchupListAdapter
    private lateinit var rvChannelLayout: RecyclerView
    private lateinit var rvCatchupLayout: RecyclerView

    /**
     * Stays null when ChannelDatabase.getDatabase returns null; every presenter is built with
     * whatever value it holds.
     */
    private var dao: ChannelDao? = null
    /**
     * False until the first position tick. After that the tick handler keeps it true and uses it,
     * together with playWhenReady, to decide whether to save or restore the mid-roll count.
     */
    private var isPause: Boolean = false

    private lateinit var currentDate: Date
    var showpopUp: Boolean = false
    /**
     * Shows the short no-internet error popups raised by the share button and by channel taps.
     */
    private lateinit var popupMessageView: PopupMessageView

    /**
     * Set while a limited dialog is open so onUserLeaveHint does not start picture-in-picture; the
     * popup close callbacks clear it when isChannelLoaded is true.
     */
    var disablePIP: Boolean = false
    /**
     * While true, both the live popup counting and the VOD popup check are skipped. onResume and
     * the popup close callbacks clear it.
     */
    var isBlockedLimited: Boolean = false

    /**
     * Mid-roll tick counters; onPlayerPositionTicked uses the pair to keep paused time from
     * counting. Every ad callback resets tickerMidroll, and all but onAdsPlaying also reset
     * tickerMidrollNew.
     */
    private var tickerMidroll = 0L
    private var tickerMidrollNew = 0L
    /**
     * Counts the VAST URLs handed out by defineAds; its value picks how the next URL is made.
     */
    private var olmrIndex = 0
    private var midrollList: NewMidRollAds? = null
    /**
     * Mid-roll period in position ticks, set to intervalInMin times 60. It stays 0 when no
     * mid-roll response arrived, and since the counter is at least 1 whenever it is compared, it
     * never equals 0, so no reload happens then.
     */
    private var intervalMidroll: Long = 0
    /**
     * True until the first view-count response starts polling, so later LiveData emissions do not
     * start a second polling loop.
     */
    private var startHandler = true

    /**
     * Set when the catchup move dialog is shown. Together with LocaleHelper.getCatchupTv it makes
     * onResume reload the EPG and refresh the token.
     */
    var isClickCatchup: Boolean = false
    /**
     * Built only by initShowCase, and only when playerView.layoutDatSaver exists.
     */
    private lateinit var showCasePlayer: TapTargetSequence
    /**
     * Set when See More is opened. onPause and the next onResume then skip pausing, resuming and
     * reloading the player, and onResume clears the flag again.
     */
    private var isFromSeeMore: Boolean = false

    /**
     * Config being played; null until the first channel load, which keeps onResume from resuming
     * or reloading before anything was played. onEpgItemClicked replaces it with a catchup config.
     */
    private var playerConfig: PlayerConfig?=null
    /**
     * While true, each ready tick tries to show the showcase. Ads switch it off, and a finished or
     * skipped ad switches it on again.
     */
    private var isShowCase: Boolean = false
    private var isFromNotification: Boolean = false
    /**
     * Set from PlayerUtilsNextgen.hasPermission when entering picture-in-picture and cleared in
     * the next onResume. While it is set, onPause hides the chrome instead of pausing, and the
     * finishActivity broadcast closes this screen.
     */
    private var isOnPipMode: Boolean = false
    private var isFromAppLink: Boolean = false

    /**
     * "-" for users without a connected pay TV account; sent with the analytics events.
     */
    private var customerId: String = ""

    /**
     * Message handed to LimitedDialog by popupPlayer; null when the channel config has no
     * limitedView.
     */
    private var messageToShow: LimitedMessage? = null

    /**
     * timeTick counts ready ticks of live content while popups are allowed; popupTimer is the
     * count that triggers one, and 0 disables it. With popupTimer 30, the dialog opens on the 30th
     * counted tick and timeTick goes back to 0.
     */
    private var timeTick: Long = 0
    private var popupTimer: Long = 0

    /**
     * Read from the stored configuration in initialize when one exists; otherwise it stays 0.
     */
    private var playDurationVisitor: Int = 0
    /**
     * Set right after viewCountsHandler is created, so onResume can restart polling without
     * touching an uninitialized handler.
     */
    private var isViewCountStarted : Boolean = false
    /**
     * Reset to 0 in every onResume.
     */
    private var currentPosTicked: Int = 0
    /**
     * Delay between view-count requests in milliseconds, 2000 by default. The first response with
     * a non-zero interval in seconds replaces it; 15, for example, becomes 15000.
     */
    private var interval: Long = 1000 * 2  //set default interval
    /**
     * Main-thread handler for the delayed orientation and force-landscape changes in
     * onConfigurationChanged.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Created in onChannelLoadSuccess, so onPause and onDestroy check isInitialized before
     * removing callbacks.
     */
    private lateinit var viewCountsHandler: Handler

    // Requests the view counts of the current content and reschedules itself every interval
    private val viewCountsRunnable: Runnable = object : Runnable {
        override fun run() {
            presenter.getViewCounts(player?.config!!.contentCoreId)
            // interval is read on every run, so a value replaced by the first response applies
            // from the next scheduling on. The loop keeps going until onPause or onDestroy removes
            // the callback.
            viewCountsHandler.postDelayed(this, interval.toLong())
        }
    }

    companion object {
        /**
         * One shared intent whose action matches filter below, so any instance of this screen that
         * registered pipModeReceiverField hears it.
         */
        private val pipBroadcastIntent = Intent("finishActivity")

        /**
         * getIntentData and onContentClicked use the same keys as string literals. The literals
         * and these constants must stay equal, or the extras are read as absent.
         */
        private const val ID_CHANNEL = "ID_CHANNEL"
        private const val KEY_IS_FROM_APP_LINK = "KEY_IS_FROM_APP_LINK"
        private const val KEY_TITLE_CLUSTER = "KEY_TITLE_CLUSTER"

        /**
         * Every newIntent overload broadcasts pipBroadcastIntent through LocalBroadcastManager
         * before starting this screen, so any local receiver registered for that intent is told
         * first.
         */
        fun newIntent(context: Context?, idChannel: String?, isFromAppLink: Boolean) {
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(pipBroadcastIntent)
            }
            // run returns the result of the last putExtra, which is the Intent itself, so intent
            // holds the configured Intent.
            val intent = Intent(context, DetailTvActivity::class.java).run {
                putExtra(ID_CHANNEL, idChannel)
                putExtra(KEY_IS_FROM_APP_LINK, isFromAppLink)
            }
            // With a null context nothing is broadcast and nothing is started.
            context?.startActivity(intent)
        }

        /**
         * No app-link flag is written here, so getIntentData reads KEY_IS_FROM_APP_LINK as false.
         */
        fun newIntent(context: Context?, idChannel: String?) {
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(pipBroadcastIntent)
            }
            val intent = Intent(context, DetailTvActivity::class.java).run {
                putExtra(ID_CHANNEL, idChannel)
            }
            context?.startActivity(intent)

        }

        /**
         * Adds a cluster title that later appears in the login analytics labels; the app-link flag
         * is left false.
         */
        fun newIntent(context: Context?, idChannel: String?, titleCluster: String?) {
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(pipBroadcastIntent)
            }
            val intent = Intent(context, DetailTvActivity::class.java).run {
                putExtra(ID_CHANNEL, idChannel)
                putExtra(KEY_TITLE_CLUSTER, titleCluster)
            }
            context?.startActivity(intent)

        }
    }

    /**
     * Action matches pipBroadcastIntent. It is registered on LocalBroadcastManager in initialize
     * and unregistered in onDestroy.
     */
    private val filter: IntentFilter = IntentFilter("finishActivity")

    /**
     * A "finishActivity" broadcast (another channel opened, or the session ended) closes this
     * screen while it sits in picture-in-picture mode.
     */
    private val pipModeReceiverField = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Outside picture-in-picture the broadcast is ignored, so a screen in normal use stays
            // open.
            if (isOnPipMode) finish()
        }
    }

    /**
     * Always returns the same receiver object, which lets the unregister in onDestroy match the
     * register in initialize.
     */
    private fun pipModeReceiver(): BroadcastReceiver = pipModeReceiverField

    /**
     * The call order matters. initView fills the view fields that the next steps use, and
     * initialize creates the presenter, player manager and user-type view model. getIntentData
     * must set idChannel before requestDetailTv starts EPG requests with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConvivaSessionManager.deinitClient()
        WindowUtils.secureViewFromScreenshot(window)
        // Passing 0 for both animations shows the screen without a transition.
        overridePendingTransition(0, 0)
        binding = ActivityDetailTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initToolbar()
        setLocale()
        initialize()
        initShowCase()
        initChromeCast()
        getIntentData()
        onShareClicked()

        requestDetailTv()
        onClickBtnSchedule()
        val token = authSession.token
        // The user type is requested with the session token after the first detail request has
        // been started.
        userTypeViewModel.getUserType(token)
        showWatermark()
    }

    /**
     * Loads the configured watermark image with Glide; nothing loads when the configuration has no
     * logo. Its size and margins are set later by the resume and configuration-change code.
     */
    private fun showWatermark() {
        val logoCyvoBex = ConfigurationPreference(this).configuration.logoCyvoBex
        // No watermark is loaded when the configuration has no logoCyvoBex.
        if (logoCyvoBex != null) {
            Glide.with(this)
                .load(logoCyvoBex.watermark)
                .into(binding.ivWatermark)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop. Because onUpdate is a sticky subscriber,
        // registering delivers the latest sticky UpdateSchedulesListener at once.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Needs both the flag set by the catchup move dialog and the stored catchup flag; then
        // today's EPG is reloaded and the token refreshed.
        if (isClickCatchup && LocaleHelper.getCatchupTv(applicationContext)) {
            getEpg()
            presenter.onRefreshToken()
        }
        ComscoreAnalytics.onAnalyticsResumed()
        // Restarts the view-count polling that onPause stopped.
        if(isViewCountStarted){
            viewCountsHandler.post(viewCountsRunnable)
        }
        // Every return lifts the block set while a limited dialog was open, so live popup counting
        // can resume.
        isBlockedLimited = false
        transparentToolbar.root.visibility = View.VISIBLE
        currentPosTicked = 0
        // Skipped before anything was played, and when returning from picture-in-picture or See
        // More, where onPause did not pause the player context. Otherwise the player context
        // resumes, the whole screen is reloaded and playback starts.
        if (playerConfig != null && !isOnPipMode && !isFromSeeMore) {
            playerManager.onContextResume()
            requestDetailTv()
            playerManager.playOrPause(true)
        }
        playerManager.setIsLogin(authSession.isLoggedIn)
        // Cleared after the check, so only the first resume after See More is skipped.
        isFromSeeMore = false

        val orientation = this.resources.configuration.orientation

        // A tablet already in landscape gets the fullscreen layout at once and hands orientation
        // back to the sensor.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && isTablet) {
            this.onChangeLandscapeLayout()
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        // On return from picture-in-picture, the controller that enterPIPMode hid is turned back
        // on and the flag is cleared.
        if(isOnPipMode){
            playerView.useController = true
            playerView.showController()
            playerView.checkController()
            isOnPipMode = false

            // popupTimer is checked for 0 first because a Long remainder by 0 throws. With
            // popupTimer 30 and timeTick 60, 60 % 30 is 0, so the popup opens and the count
            // restarts.
            if(popupTimer != 0L) {
                if (timeTick % popupTimer == 0L && timeTick != 0L) {
                    popupPlayer()
                    timeTick = 0L
                }
            }

            // Watermark sizes in dp after picture-in-picture: tablet fullscreen 200x37 with a
            // bottom margin of 86, tablet normal 150x27 with 64, phone fullscreen 150x37 with 60,
            // and phone normal 100x18 with 42. The left margin is 16 in every case.
            if(isTablet){
                if(playerManager.isOnFullScreenMode){
                    binding.ivWatermark.layoutParams.width = SizeUtils.convertDpToPx(this, 200f)
                    binding.ivWatermark.layoutParams.height = SizeUtils.convertDpToPx(this, 37f)
                    layoutParams.setMargins(
                        SizeUtils.convertDpToPx(this, 16f),
                        0,
                        0,
                        SizeUtils.convertDpToPx(this, 86f)
                    )
                    binding.ivWatermark.layoutParams = layoutParams
                }else{
                    binding.ivWatermark.layoutParams.width = SizeUtils.convertDpToPx(this, 150f)
                    binding.ivWatermark.layoutParams.height = SizeUtils.convertDpToPx(this, 27f)
                    layoutParams.setMargins(
                        SizeUtils.convertDpToPx(this, 16f),
                        0,
                        0,
                        SizeUtils.convertDpToPx(this, 64f)
                    )
                    binding.ivWatermark.layoutParams = layoutParams
                }
            } else {
                if(playerManager.isOnFullScreenMode){
                    binding.ivWatermark.layoutParams.width = SizeUtils.convertDpToPx(this, 150f)
                    binding.ivWatermark.layoutParams.height = SizeUtils.convertDpToPx(this, 37f)
                    layoutParams. setMargins(SizeUtils.convertDpToPx(this,16f), 0, 0, SizeUtils.convertDpToPx(this,60f))
                    binding.ivWatermark.layoutParams = layoutParams
                }
                else{
                    binding.ivWatermark.layoutParams.width = SizeUtils.convertDpToPx(this,100f)
                    binding.ivWatermark.layoutParams.height = SizeUtils.convertDpToPx(this,18f)
                    layoutParams. setMargins(SizeUtils.convertDpToPx(this,16f), 0, 0, SizeUtils.convertDpToPx(this,42f))
                    binding.ivWatermark.layoutParams = layoutParams
                }
            }
        }else{
            // Foreground is reported only for a normal resume, matching the background report in
            // onPause, which is also skipped in picture-in-picture.
            ConvivaSessionManager.reportAppForeground()
        }
    }

    override fun onPause() {
        super.onPause()
        ComscoreAnalytics.onAnalyticsPaused()
        // The handler exists only after a channel has loaded, hence the isInitialized check.
        if (::viewCountsHandler.isInitialized) viewCountsHandler.removeCallbacks(viewCountsRunnable)
        // A normal pause reports background, pauses the player context and locks the orientation
        // to the current one, so the screen keeps that orientation while away.
        if (!isOnPipMode && !isFromSeeMore) {
            ConvivaSessionManager.reportAppBackground()
            playerManager.onContextPause()
            this.requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            // In picture-in-picture, or on the way to See More, the player keeps its context. The
            // toolbar, controller, EPG and catchup panels and any open share sheet are removed, so
            // only the video remains.
            transparentToolbar.root.visibility = View.GONE
            playerView.hideController()
            containerEpg.visibility = View.GONE
            containerCatchup.visibility = View.GONE
            if (::bsShare.isInitialized && bsShare.isVisible) bsShare.dismiss()
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        // The player is stopped and destroyed here even when moveActivity is set, because the
        // next screen builds its own player manager.
        playerManager.onContextStop()
        playerManager.onContextDestroy()
        LocalHelper.setEventLabel(this@DetailTvActivity, "")
        LocalHelper.setCustomDimension(this, "")
        if (::viewCountsHandler.isInitialized) viewCountsHandler.removeCallbacks(viewCountsRunnable)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pipModeReceiver())
        // Runs after the player is torn down. It stores the loaded player plus an expiry time, so
        // reopening the same channel before expiry can skip the detail request in getChannelData.
        setCacheDuration(player)
        playerManager.deinitConvivaClient()
        // super.onDestroy is called last, so all the cleanup above still runs on an intact
        // activity.
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // When moveActivity is set, another channel screen is taking over and the presenter is
        // left for onDestroy; otherwise it is destroyed here already.
        if (!moveActivity) {
            presenter.onDestroy()
        }
        // Playback is paused at every stop, including the See More case that onPause lets through.
        playerManager.playerPause()
        EventBus.getDefault().unregister(this)
        LocalHelper.setClusterNameMNCAnalytic(this@DetailTvActivity, "")
        LocalHelper.setBannerPosterMNCAnalytic(this@DetailTvActivity, "")
    }

    private fun initToolbar() {
        // The toolbar's share item is hidden; sharing goes through btnShare in the content area
        // instead.
        transparentToolbar.lytToolbarShare.visibility = View.GONE
        transparentToolbar.toolbarHomeAsUp.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        supportFragmentManager.backStackEntryCount
        // A screen opened from a notification or an app link goes back by rebuilding MainActivity
        // as a new, cleared task and finishing every activity of this affinity.
        if (!isFromNotification && !isFromAppLink) {
            // Back steps out one layer at a time: first fullscreen, which also closes the EPG
            // panel, then the catchup panel, and only then the screen itself after the player is
            // destroyed.
            if (playerManager.isOnFullScreenMode) {
                // Unspecified orientation lets the system choose again after fullscreen.
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                playerManager.isOnFullScreenMode = false
                playerView.setFullScreenMode(false)
                if (containerEpg.visibility == View.VISIBLE) {
                    currentFragment = null
                    containerEpg.visibility = View.GONE
                }
            } else if (containerCatchup.visibility == View.VISIBLE) {
                currentFragment = null
                containerCatchup.visibility = View.GONE
            } else {
                playerManager.onContextDestroy()
                finish()
            }
        } else {
            val intent = Intent(this@DetailTvActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finishAffinity()
        }
    }

    /**
     * A visible CatchupFragment only has its container hidden and the controller re-enabled. When
     * there is no CatchupFragment, or it is not visible, the whole screen finishes.
     */
    fun onCloseCatchupClicked() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container_catchup)
        if (fragment != null && fragment is CatchupFragment) {
            if (fragment.isVisible) {
                if (containerCatchup.visibility == View.VISIBLE) {
                    containerCatchup.visibility = View.GONE
                    playerView.setUseController(true)
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Same rules as onCloseCatchupClicked for the EPG panel. The difference is that every path
     * that finishes first restarts MainActivity when the screen came from an app link or a
     * notification.
     */
    fun onCloseEpgClicked() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container_epg)
        if (fragment != null && fragment is EpgFragment) {
            if (fragment.isVisible) {
                if (containerEpg.visibility == View.VISIBLE) {
                    containerEpg.visibility = View.GONE
                    playerView.setUseController(true)
                } else {
                    if (isFromAppLink || isFromNotification) {
                        openMainActivity()
                    }
                    finish()
                }
            } else {
                if (isFromAppLink || isFromNotification) {
                    openMainActivity()
                }
                finish()
            }
        } else {
            if (isFromAppLink || isFromNotification) {
                openMainActivity()
            }
            finish()
        }
    }

    /**
     * Copies views out of binding into fields; it must run before anything touches those lateinit
     * fields.
     */
    private fun initView() {
        playerView = binding.exoLayout.playerView
        transparentToolbar = binding.transparentToolbar
        relativeProgressView = binding.relativeProgressView
        // Views tagged with evdezo_ignore_view are marked to be left alone by the tool that reads
        // this tag: progress overlay, popups and the EPG and catchup containers.
        relativeProgressView.setTag(R.id.evdezo_ignore_view, true)
        progressView = binding.progressView
        scenarioView = binding.scenarioView
        rvChannelLayout = binding.rvChannelLayout
        rvCatchupLayout = binding.rvCatchupLayout
        layoutShowCase = binding.layoutShowcase
        btnSchedule = binding.btnSchedule
        btnShare = binding.btnShare
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        tvTitle = binding.tvTitle
        tvChannel = binding.tvChannel
        tvSynopsis = binding.tvSynopsis
        layoutPlayer = binding.layoutPlayer
        contentLayout = binding.content
        containerEpg = binding.containerEpg
        containerEpg.setTag(R.id.evdezo_ignore_view, true)
        containerCatchup = binding.containerCatchup
        containerCatchup.setTag(R.id.evdezo_ignore_view, true)
        // The cast requires ivWatermark to sit in a FrameLayout; layoutParams is then reused for
        // every watermark resize.
        layoutParams = binding.ivWatermark.layoutParams as FrameLayout.LayoutParams
    }

    /**
     * Builds a fresh presenter with the current token and restarts all loading. Online, it clears
     * any error view and requests today's EPG and the related content; offline, it shows the
     * full-screen server-busy view instead.
     */
    private fun requestDetailTv() {
        containerCatchup.gone()
        contentLayout.visibility = View.GONE

        presenter = DetailTvPresenter(authSession.token, this, getLanguage(), dao)
        if (NetUtils.isNetworkAvailable(this)) {
            progressView.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
            scenarioView.visibility = View.GONE
            scenarioView.clearNegativeScenario()
            getEpg()
            presenter.getData()
        } else {
            progressView.visibility = View.GONE
            contentLayout.visibility = View.GONE
            scenarioView.visibility = View.VISIBLE
            scenarioView.showFullScreenViewServerBusy()
        }
    }

    private fun initialize() {
        // Tracks a channel_loaded event with the user id each time this screen is created.
        Smartech.getInstance(WeakReference(this))
            .trackEvent("channel_loaded", HashMap<String, Any?>().apply {
                put("user_id", userSession.userId)
            })

        application = getApplication() as CyvoBexApplication
        // dao stays null when no database is returned.
        ChannelDatabase.getDatabase(applicationContext)?.let { dao = it.getCacheDao() }
        // Two separate AnalyticsManagerV2 instances: analyticsManager serves the popup upgrade and
        // login events, and analytics goes to the player event listener in setupPlayer.
        analyticsManager = AnalyticsManagerV2(this)
        nowAnalytics = NowAnalyticsImpl()
        analytics = AnalyticsManagerV2(this)

        // Created here so that presenter exists before requestDetailTv replaces it.
        presenter = DetailTvPresenter(authSession.token, this, getLanguage(), dao)
        // The catchup list adapter must exist before onStart, because the sticky onUpdate event
        // can reach it as soon as EventBus registers.
        catchupAdapter = CatchupListAdapter(applicationContext, this, this)
        rvChannelLayout.setHasFixedSize(false)
        rvChannelLayout.layoutManager = LinearLayoutManager(rvChannelLayout.context, RecyclerView.VERTICAL, false)
        rvChannelLayout.isNestedScrollingEnabled = false
        scenarioView.setOnRetryClickListener(this)

        // A stored configuration is required; otherwise playDurationVisitor keeps 0.
        if (ConfigurationPreference(this).configuration != null) {
            playDurationVisitor = ConfigurationPreference(this).configuration.durationPlayVisitor
        }

        val userTypeRepository = UserTypeRepository(LocaleHelper.getLanguage(this), authSession.deviceId)
        userTypeViewModel = UserTypeViewModel(userTypeRepository, this)

        customerId = if (authSession.isPayTvConnected) authSession.customerId else "-"

        // Registered once per instance and released in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(pipModeReceiver(), filter)

        // The last argument is the session period followed by a space and the text_days_period
        // string.
        playerManager = PlayerManager(
            this,
            authSession.isLoggedIn,
            authSession.userType,
            "${authSession.period} ${getString(R.string.text_days_period)}"
        )

    }

    /**
     * Sets isShowCase so that ready ticks try to show the guide, and builds a two-step tap-target
     * guide over the cast button and the data-saver control. The sequence is built only when the
     * data-saver layout exists.
     */
    private fun initShowCase() {
        isShowCase = true
        if (playerView.layoutDatSaver != null) {
            showCasePlayer = TapTargetSequence(this)
                .targets(
                    TapTarget.forView(
                        playerView.btnScreenCast,
                        getString(R.string.text_showcase_chromecast)
                    )
                        .outerCircleColor(R.color.black)
                        .outerCircleAlpha(.0f)
                        .targetCircleColor(R.color.transparent)
                        .titleTextSize(14)
                        .tintTarget(false)
                        .textColor(R.color.white)
                        .cancelable(false),
                    TapTarget.forView(
                        playerView.layoutDatSaver,
                        getString(R.string.text_showcase_data_saver)
                    )
                        .outerCircleColor(R.color.black)
                        .outerCircleAlpha(.0f)
                        .targetCircleColor(R.color.transparent)
                        .titleTextSize(14)
                        .tintTarget(false)
                        .textColor(R.color.white)
                        .cancelable(false)
                )
                .listener(object : TapTargetSequence.Listener {
                    // Ending the guide restores a 3000 ms auto-hide and hide-on-touch for the
                    // controller, records in the session that the guide was shown, hides the
                    // overlay and resumes playback.
                    override fun onSequenceFinish() {
                        playerView.controllerShowTimeoutMs = 3000
                        playerView.controllerHideOnTouch = true
                        isShowCase = false
                        userSession.isShowCasePlayerVisible = false
                        layoutShowCase.visibility = View.GONE
                        playerManager.playOrPause(true)
                    }

                    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {

                    }

                    override fun onSequenceCanceled(lastTarget: TapTarget) {

                    }
                })
        }
    }

    private fun showingShowCasePlayer() {
        // Shows only while the session still marks the guide as pending and no ad is playing. A
        // controller timeout of 0 keeps the controller on screen while the guide points at its
        // buttons, playback pauses under it, and the pause is logged.
        if (userSession.isShowCasePlayerVisible && isShowCase) {
            playerView.controllerShowTimeoutMs = 0
            playerView.controllerHideOnTouch = false

            showCasePlayer.start()
            layoutShowCase.visibility = View.VISIBLE
            playerManager.playOrPause(false)

            analyticsHelper.logEventClickPauseContent(
                "detail content",
                "click pause content",
                LocalHelper.getContentEventLabel(this).toString(),
                userSession.userId,
                customerId,
                tvChannel.text.toString(),
                player?.config?.contentType.toString(),
                player?.config?.tags.toString(),
                "",
                "",
                "",
                "Channel",
                player?.config?.contentId?.toInt() ?: 0,
                player?.config?.contentCoreId?.toInt() ?: 0,
                tvTitle.text.toString()
            )

        } else {
            // Otherwise the guide is cancelled and its overlay hidden.
            showCasePlayer.cancel()
            layoutShowCase.visibility = View.GONE
        }
    }

    private fun buildDataSourceFactory(): DataSource.Factory {
        // 7000 ms connect and read timeouts. Cross-protocol redirects are refused, so a redirect
        // from http to https, or the reverse, fails.
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(AgentUtils.getUserAgent(this))
            .setConnectTimeoutMs(7000)
            .setReadTimeoutMs(7000)
            .setAllowCrossProtocolRedirects(false)
        // The default factory wraps the HTTP one, so non-network URIs can be read as well.
        return DefaultDataSourceFactory(this, httpDataSourceFactory)
    }

    private fun initChromeCast() {
        // Cast is disabled and dimmed to 30% for non-premium users and for visitors.
        if (!authSession.userPremium || authSession.isVisitorUser) {
            playerView.btnScreenCast.alpha = 0.3f
            playerView.btnScreenCast.isEnabled = false
            playerView.btnScreenCast.isClickable = false
        }
    }

    private fun onClickBtnSchedule() {
        btnSchedule.isClickable = true
        btnSchedule.isFocusable = true
        // The container is made visible here because onScheduleClicked, when it adds a new
        // fragment, does not show the container itself.
        btnSchedule.setOnClickListener {
            containerCatchup.visible()
            onScheduleClicked()
        }
    }

    private fun getIntentData() {
        // Keys are read as literals that equal the companion constants. An absent ID_CHANNEL
        // becomes the text "null" through toString. EXTRA_BOOLEAN_NOTIFICATION is not set by any
        // newIntent here and defaults to false.
        idChannel = intent.getStringExtra("ID_CHANNEL").toString()
        isFromAppLink = intent.getBooleanExtra("KEY_IS_FROM_APP_LINK", false)
        isFromNotification = intent.getBooleanExtra("EXTRA_BOOLEAN_NOTIFICATION", false)
        titleCluster = intent.getStringExtra("KEY_TITLE_CLUSTER")
        Log.d("trace_idtv_detail", idChannel)
    }

    private fun onShareClicked() {
        // Nothing happens until a player is loaded, since setView builds bsShare. A sheet already
        // on screen gets a wait toast instead of a second show, and offline users get the
        // no-internet popup.
        btnShare.setOnClickListener {
            if (player != null) {
                val isActive: Boolean = NetUtils.isNetworkAvailable(this)
                if (isActive) {
                    if (bsShare != null) {
                        try {
                            if (bsShare?.isVisible!!) {
                                Toast.makeText(this, "Please Wait...", Toast.LENGTH_SHORT).show()
                            } else {
                                bsShare?.show(supportFragmentManager, bsShare?.tag)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    popupMessageView.showPopupMessage(
                        PopupViewType.ERROR,
                        getString(R.string.msg_error_desc_no_internet), true
                    )
                }
            }
        }
    }

    /**
     * Also called again by the mid-roll reload. The title and synopsis rows are hidden when their
     * text is empty, the catchup list is bound only once schedules has arrived, and a new share
     * sheet replaces the old one.
     */
    private fun setView(player: Player?) {
        if (player != null) {
            this.player = player
            contentLayout.visibility = View.VISIBLE
            if (currentProgram != "") {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = currentProgram
            } else {
                tvTitle.visibility = View.GONE
            }
            tvChannel.text = player.config.title
            if (synopsis != "") {
                tvSynopsis.visibility = View.VISIBLE
                tvSynopsis.text = synopsis
            } else {
                tvSynopsis.visibility = View.GONE
            }

            if(schedules != null){
                catchupAdapter.epgList = schedules!!
                rvCatchupLayout.setHasFixedSize(true)
                rvCatchupLayout.layoutManager = LinearLayoutManager(
                    rvCatchupLayout.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                rvCatchupLayout.adapter = catchupAdapter
                rvCatchupLayout.isNestedScrollingEnabled = false
            }

            // FOR SHARE BUTTON
            bsShare = ShareDialog.newInstance(
                ShareData(
                    player.config.big_poster,
                    player.config.contentCoreId,
                    player.config.title,
                    ContentType.valueOf(
                        ContentType.Channel.toString()
                    )
                )
            )!!
        }
    }

    private fun getChannelData() {
        if (isNetworkAvailable()) {
                // True once the cached expiry time is in the past.
                val letTimerReached = userSession.cacheDuration < System.currentTimeMillis()
                val userSessionPlayer = userSession.player
                val userSessionId = userSessionPlayer?.config?.contentId

                val isEqual = userSessionId == idChannel
                // setupPlayer runs before either a cached or a fetched player arrives.
                setupPlayer()
                // A premium user reopening the same channel before the cache expires plays the
                // cached player with the cached program title and no network request. With
                // cacheDuration 1,300,000 and a current time of 1,200,000 ms the cache is still
                // valid; at 1,400,000 the presenter is asked again.
                if (authSession.userPremium && !letTimerReached && isEqual) {
                    currentProgram = userSession.epgTitle
                    onChannelLoadSuccess(userSession.player)
                } else {
                    // Every other case, including all non-premium users, fetches the channel
                    // details.
                    presenter.getChannelDetails(idChannel)
                }
        }
    }

    private fun setCacheDuration(player: Player?) {
        // Only premium users with a loaded player are cached. CACHE_DURATION is in minutes: 5
        // gives an expiry 300,000 ms after now.
        if(authSession.userPremium && player != null){
            val timeNow = System.currentTimeMillis()
            val presentTimer = remoteConfigHelper.getLongConfig(RemoteConfigConstant.CACHE_DURATION)
            userSession.cacheDuration = timeNow + presentTimer * 60 * 1000
            userSession.player = player
        }
    }

    /**
     * Offline, nothing is requested and the progress view is not shown.
     */
    private fun getEpg() {
        if (isNetworkAvailable()) {
            // Today's date in the default time zone, formatted as yyyy-MM-dd for the requests.
            currentDate = LocalDate().toDate()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val newDate = simpleDateFormat.format(currentDate.time)
            progressView.visible()
            presenter = DetailTvPresenter(
                authSession.token!!,
                this,
                getLanguage(),
                dao
            )
            // Two requests for today, the live program (true) and the catchup list (false); the
            // EPG callbacks hide the progress view shown above.
            presenter.getEpgLive(idChannel, true, newDate, 1)
            presenter.getEpg(idChannel, false, newDate, 1) // GET EPG CATCHUP TV
        }
    }

    override fun onViewCountsSuccess(viewcounts: LiveData<ViewCounts>) {
        // The observer runs on each emission, and a null or empty label hides the counter.
        viewcounts.observe(this, Observer {
            if (it.label != null && !it.label.equals("")) {
                binding.textViewCounts.visibility = View.VISIBLE
                binding.textViewCounts.text = it.label
            } else {
                onViewCountsFailed()
            }

            if (startHandler) {
                // A null or 0 interval keeps the current delay; otherwise seconds are turned into
                // milliseconds. post runs the polling runnable right away, which sends another
                // request and schedules the next one.
                interval = if (it.interval == null || it.interval == 0) interval else it.interval!! * 1000L
                viewCountsHandler.post(viewCountsRunnable)
                startHandler = false
            }
        })

    }

    override fun onViewCountsFailed() {
        binding.textViewCounts.visibility = View.GONE
    }

    /**
     * Runs for both a fetched and a cached player, after setupPlayer. Users who are not paid
     * request mid-roll ads first. Then view-count polling is set up, the views are filled, a
     * config is built from the current program, playback starts and the channel's limited-viewing
     * settings are loaded.
     */
    override fun onChannelLoadSuccess(player: Player?) {
        val config = player?.config
        if (player != null && config != null) {
            this.player = player
            val isPaidUser = authSession.isPaidUser()
            if(!isPaidUser) {
                presenter.getMidrollAds(authSession, currentProgram, player)
            }

            //Start Get View Counts Data
            viewCountsHandler = Handler(Looper.getMainLooper())
            presenter.getViewCounts(config.contentCoreId)
            isViewCountStarted = true
            //Finished Get View Counts Data

            setView(player)
            getPlayerConfig(player)
            playContent()
            initLimitedViewing(config)

        }
    }


    /**
     * Clears the limited-viewing state for a catchup item. A timer of 0 stops live popups,
     * showpopUp becomes false, and contentLimitedType "" makes closing a later popup finish the
     * screen.
     */
    private fun limitedEPGViewing() {
        popupTimer = 0
        showpopUp = false
        messageToShow = LimitedMessage()
        contentLimitedType = ""
        popupType = ""
    }

    private fun initLimitedViewing(config: Config) {
        // A channel without limitedView gets timer 0, which disables live popups, and a null
        // message and type.
        popupTimer = config.limitedView?.timer?.toLong() ?: 0
        showpopUp = config.showPopUp
        messageToShow = config.limitedView?.message
        contentLimitedType = config.contentType
        popupType = config.limitedView?.type

        // Snapshot of the values just set, restored by initOldLimitedViewing.
        oldLimited = OldLimited(
            popupTimer,
            showpopUp,
            messageToShow,
            contentLimitedType,
            popupType
        )
    }

    private fun initOldLimitedViewing() {
        // Without a snapshot the timer is 0 and popups stay off.
        popupTimer = oldLimited?.popUpTimer ?: 0
        showpopUp = oldLimited?.showPopUp ?: false
        messageToShow = oldLimited?.messageToShow
        contentLimitedType = oldLimited?.contentLimitedType
        popupType = oldLimited?.popupType
    }
    /**
     * A JSON body is read as a limited-viewing response and opens a non-cancelable LimitedDialog,
     * whose message and type must both be present. Without one, the error code picks between
     * fetching a visitor token and showing a NoPacketDialog. In the last branch, codes other than
     * 50 pass this activity as the dialog's listener.
     */
    override fun onChannelLoadFailed(message: String, errCode: Int, jsonObject: JSONObject?){
        isChannelLoaded = false
        if(jsonObject != null){
            val viewing = PlayerUtilsLimited.convertJsonObjectToLimitedViewing(jsonObject)
            val transaction = supportFragmentManager.beginTransaction()
            val dialog = LimitedDialog(this, viewing.message!!, viewing.type!!)
            dialog.isCancelable = false
            transaction.add(dialog, null)
            // commitAllowingStateLoss lets the dialog be added even after the activity state was
            // saved.
            transaction.commitAllowingStateLoss()
        }else {
            // For 1017 only visitors fetch a new visitor token; other users get nothing from this
            // branch.
            if (errCode == 1017){
                if (authSession.isVisitorUser()) {
                    presenter.onGetTokenVisitor()
                }
            }else if (errCode == 30006){
                // For 30006, visitors see a non-cancelable NoPacketDialog while other users fetch
                // a visitor token.
                if(authSession.isVisitorUser()){
                    val transaction = supportFragmentManager.beginTransaction()
                    val dialog = NoPacketDialog.newInstance(message, errCode.toString())
                    dialog.isCancelable = false
                    transaction.add(dialog, null)
                    transaction.commitAllowingStateLoss()
                }else{
                    presenter.onGetTokenVisitor()
                }

            } else {
                val transaction = supportFragmentManager.beginTransaction()
                val dialog = if (errCode.toString() == "50") NoPacketDialog.newInstance(
                    message, errCode.toString()
                ) else NoPacketDialog.newInstance(message, errCode.toString(), this)
                transaction.add(dialog, null)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun onEpgLiveLoaded(epg: EPGItem, listViewingMeta: LimitedViewingMeta) {
        // The channel load starts before currentProgram is updated. On the cached path,
        // onChannelLoadSuccess runs inside this call with the session's stored title, and the
        // title assigned below only affects later uses such as the mid-roll reload.
        getChannelData()
            this.limitedViewingMeta = listViewingMeta
            this.currentProgram = epg.title
            this.synopsis = epg.synopsis

            progressView.gone()

    }

    override fun onEpgLiveFailed(errorMessage: String, errorCode: Int) {
        // A failed live EPG still loads the channel; currentProgram then keeps its value, which is
        // empty on the first load.
        progressView.visibility = View.GONE
        getChannelData()
    }

    /**
     * Stores the catchup list for the next setView or fragment; the adapter itself is not
     * refreshed here.
     */
    override fun onEpgLoaded(scheduleItems: List<EPGItem>, listViewingMeta: LimitedViewingMeta) {

            this.limitedViewingMeta = listViewingMeta
            this.schedules = scheduleItems
            progressView.gone()

    }

    override fun onEpgFailed(errorMessage: String, errorCode: Int) {
        progressView.visibility = View.GONE
    }

    /**
     * A refreshed token reloads the whole screen with a new presenter.
     */
    override fun onRefreshTokenSuccess() {
        requestDetailTv()
    }

    /**
     * Restarts MainActivity as a fresh task and finishes this affinity with a canceled result.
     */
    override fun onCancelClicked() {
        val intent : Intent = Intent (this, MainActivity :: class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        setResult(Activity.RESULT_CANCELED);
        finishAffinity()

    }

    /**
     * MainActivity is started as a fresh task first, then PackageActivity, and every activity of
     * this affinity is finished.
     */
    override fun onConfirmClicked() {
        openMainActivity()
        startActivity(Intent(this, PackageActivity::class.java))
        finishAffinity()

    }

    private fun openMainActivity() {
        val intent : Intent = Intent (this, MainActivity :: class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Content is shown when the map is null or has entries; an empty map leaves the views as they
     * are.
     */
    override fun onDataLoadSuccess(
        subcategories: List<Subcategory>,
        content: HashMap<Subcategory, List<Channel>>?
    ) {
        if(content == null || content.size !=0){
                contentLayout.visibility = View.VISIBLE
                channelContentAdapter = ChannelContentAdapter(
                    subcategories,
                    content,
                    this,
                    this,
                    isTablet,
                    authSession.isVisitorUser()
                )
                rvChannelLayout.adapter = channelContentAdapter
                channelContentAdapter.notifyDataSetChanged()
                progressView.visibility =View.GONE
        }

    }

    override fun onChannelListTVFailed(errorCode: Int) {
        // Errors 502 and 1017 are ignored. A visitor with a code below 500 fetches a new visitor
        // token, while anyone else, or any code of 500 or more other than 502, gets the
        // full-screen server-busy view. For example, a visitor with 404 retries with a token,
        // while a logged-in user with 404 sees the busy view.
        if (errorCode != 502 && errorCode != 1017 ) {
            if (authSession.isVisitorUser() && errorCode < 500) {
                presenter.onGetTokenVisitor()
            } else {
                progressView.visibility = View.GONE
                contentLayout.visibility = View.GONE
                scenarioView.visibility = View.VISIBLE
                scenarioView.showFullScreenViewServerBusy()
            }
        }
    }

    override fun onSubCategoriesTVFailed(errorCode: Int) {
        // Same rules as onChannelListTVFailed.
        if (errorCode != 502 && errorCode != 1017 ) {
            if (authSession.isVisitorUser() && errorCode < 500) {
                presenter.onGetTokenVisitor()
            } else {
                progressView.visibility = View.GONE
                contentLayout.visibility = View.GONE
                scenarioView.visibility = View.VISIBLE
                scenarioView.showFullScreenViewServerBusy()
            }
        }
    }

    /**
     * Swaps the content for the full-screen server-busy view.
     */
    override fun failSync() {
        progressView.visibility = View.GONE
        contentLayout.visibility = View.GONE
        scenarioView.visibility = View.VISIBLE
        scenarioView.showFullScreenViewServerBusy()
    }

    /**
     * Retry from the error view: refresh the token, refetch the user type and reload the screen.
     */
    override fun onRetry() {
        presenter.onRefreshToken()
        userTypeViewModel.getUserType(authSession.token)
        requestDetailTv()
    }

    override fun onContentClicked(channel: Channel, clusterName: String) {
        // Offline, an error popup is shown and nothing else changes.
        if(isNetworkAvailable()) {
            // Playback tracking is ended and moveActivity set before the new channel screen
            // starts, so onStop keeps the presenter alive.
            playerManager.deinitConvivaClient()
            moveActivity = true
            val intent = Intent(applicationContext, DetailTvActivity::class.java)
            // The new screen receives the channel's contentCoreId under ID_CHANNEL.
            intent.putExtra("ID_CHANNEL", channel.config.contentCoreId)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }else{
            popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet), true)
        }
    }

    /**
     * Unlike the Channel overload, this overload does not check network availability first.
     */
    override fun onContentClicked(contentId: String) {
        playerManager.deinitConvivaClient()
        moveActivity = true
        val intent = Intent(applicationContext, DetailTvActivity::class.java)
        intent.putExtra("ID_CHANNEL", contentId)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onSeeMoreClicked(url: String?, title: String?) {
        // Marks the trip so onPause and onResume leave the player alone; onStop still pauses it.
        this.isFromSeeMore = true

        val intent = Intent(applicationContext, SeeMoreCategoryActivity::class.java)
        intent.putExtra("title", title)
        // The url argument travels under the id_channel key.
        intent.putExtra("id_channel", url)
        intent.putExtra("isFromChannel", true)
        startActivity(intent)
    }

    override fun onScheduleClicked() {
        // With the stored catchup flag set, a fresh fragment replaces any existing one and the
        // flag is cleared. With no fragment yet, one is added; otherwise the existing panel is
        // only shown.
        currentFragment = supportFragmentManager.findFragmentById(R.id.container_catchup)
        if(LocaleHelper.getCatchupTv(applicationContext)){
            ActivityUtils.replaceFragment(supportFragmentManager, CatchupFragment.newInstance(player, schedules), R.id.container_catchup)
            LocaleHelper.setCatchupTv(applicationContext, false)
        }else if(currentFragment == null){
            ActivityUtils.replaceFragment(supportFragmentManager, CatchupFragment.newInstance(player, schedules), R.id.container_catchup)
        }else{
            containerCatchup.visibility = View.VISIBLE
        }

    }

    override fun onContentPrivilegeAllowed(id: String) {
        layoutPlayer.visibility = View.VISIBLE
        // Makes the player area visible and starts the player context.
        playerManager.onContextStart()
    }

    /**
     * Unlike the load-failure dialogs, this one is left cancelable and gets no listener.
     */
    override fun onContentPrivilegeDisAllowed(msg: String?, code: String?) {
        val transaction = supportFragmentManager.beginTransaction()
        val dialog = NoPacketDialog.newInstance(msg, code)
        transaction.add(dialog, null)
        transaction.commitAllowingStateLoss()
    }

    override fun onMidrollAdsSucess(list: NewMidRollAds) {
        midrollList = list
        // Converts minutes to ticks: intervalInMin 5 gives 300, which onPlayerPositionTicked
        // counts toward.
        intervalMidroll = (midrollList?.intervalInMin ?: 0L) * 60
        getMidrollLoad(midrollList?.url)
    }

    private fun setupPlayer() {
        // The data source factory is set before init, and each listener is attached after it.
        playerManager.setDataSourceFactory(buildDataSourceFactory())
        playerManager.init(playerView, binding.exoLayout.rootPlayer as ViewGroup)
        playerManager.setVersionCode("6.33.3")
        playerManager.setPlayerChannelListener(this)
        playerManager.setPlayerErrorListener(this)
        // Every override calls super first, so the shared analytics in ExoPlayerListenerImpl still
        // run; it then adjusts the ad state, the showcase state and the mid-roll counters.
        playerManager.setPlayerEventListener(object : ExoPlayerListenerImpl(analytics, nowAnalytics) {

            override fun onAdsPlaying(
                adsUri: Uri?,
                adType: String?,
                adIndex: Int,
                adGroupIndex: Int,
                adDuration: Long
            ) {
                super.onAdsPlaying(adsUri, adType, adIndex, adGroupIndex, adDuration)
                playerManager.adStart()
                // The showcase is held back while an ad plays.
                isShowCase = false
                tickerMidroll = 0L
            }

            override fun onAdsStarted(tag: String?) {
                super.onAdsStarted(tag)
                playerManager.adStart()
                isShowCase = false
                tickerMidroll = 0L
                tickerMidrollNew = 0L
            }

            override fun onAdsPause(tag: String?) {
                super.onAdsPause(tag)
                playerManager.adEnd()
                isShowCase = false
                tickerMidroll = 0L
                tickerMidrollNew = 0L
            }

            // An ad error ends the ad state but leaves isShowCase unchanged.
            override fun onAdsError(tag: String?, msg: String?) {
                super.onAdsError(tag, msg)
                playerManager.adEnd()
                tickerMidroll = 0L
                tickerMidrollNew = 0L
            }

            // Completed and skipped ads both re-enable the showcase and try to show it at once.
            override fun onAdsCompleted(tag: String?) {
                super.onAdsCompleted(tag)
                playerManager.adEnd()
                isShowCase = true
                showingShowCasePlayer()
                tickerMidroll = 0L
                tickerMidrollNew = 0L
            }

            override fun onAdsSkipped(tag: String?) {
                super.onAdsSkipped(tag)
                playerManager.adEnd()
                isShowCase = true
                showingShowCasePlayer()
                tickerMidroll = 0L
                tickerMidrollNew = 0L
            }

            override fun onPlayerPositionTicked(
                playerConfig: PlayerConfig,
                totalDuration: Long,
                bufferDuration: Long,
                isPlayingAds: Boolean,
                playWhenReady: Boolean,
                isLiveContent: Boolean,
                playbackState : Int,
                curPosition: Long
            ) {
                super.onPlayerPositionTicked(playerConfig, totalDuration, bufferDuration, isPlayingAds, playWhenReady, isLiveContent, playbackState, curPosition)

                // Keeps paused time out of the count. Tick 1 takes the else branch, sets isPause
                // and copies 0, and the increment below makes tickerMidrollNew 1. Playing ticks 2
                // and 3 copy it to tickerMidroll and raise it to 2 and 3. A paused tick in the
                // ready state restores tickerMidrollNew from tickerMidroll (2), and the increment
                // brings it back to 3, so it stays at 3 until playback resumes and counts 4.
                if(playWhenReady && isPause) tickerMidroll = tickerMidrollNew else { isPause = true; tickerMidrollNew = tickerMidroll }

                // 3 is the ready playback state
                if (playbackState == 3) {
                    // Count ready ticks; at intervalMidroll the content is reloaded with ads
                    tickerMidrollNew++

                    if(tickerMidrollNew == intervalMidroll && NetUtils.isNetworkAvailable(applicationContext)) {
                        // runOnUiThread runs the block at once on the main thread and posts it
                        // there otherwise. The reload turns ads back on, rebuilds the views and
                        // the config with the next VAST URL from defineAds, restarts playback and
                        // starts a fresh interval.
                        runOnUiThread {
                            isWithAds = true
                            setView(player)
                            getPlayerConfig(player!!)
                            playContent()
                            tickerMidroll = 0L
                            tickerMidrollNew = 0L
                        }
                    }
                    else if(tickerMidrollNew == intervalMidroll && !NetUtils.isNetworkAvailable(applicationContext)) {
                        // Offline at the interval, the reload is skipped, the next config is built
                        // without ads and the counters restart, so the next attempt comes one full
                        // interval later.
                        isWithAds = false
                        tickerMidroll = 0L
                        tickerMidrollNew = 0L
                    }

                    if(isShowCase) {
                        // Runs on every ready tick while isShowCase is true.
                        showingShowCasePlayer()
                    }

                    if (playerConfig.isLive) {
                        // Live content counts only while popups are allowed and no limited dialog
                        // is blocking, and popupTimer is checked for 0 before the remainder.
                        if (showpopUp && !isBlockedLimited) {
                            timeTick++
                            if (popupTimer != 0L && timeTick % popupTimer == 0L && timeTick != 0L) {
                                popupPlayer()
                                timeTick = 0
                            }
                        }
                    } else {
                        // Non-live content does not use timeTick; PlayerUtilsLimited decides from
                        // the playback position whether the popup is due.
                        timeTick = 0
                        if (PlayerUtilsLimited.isShowPopupVOD(
                                showpopUp,
                                curPosition,
                                popupTimer.toInt(),
                                contentLimitedType ?: ""
                            ) && !isBlockedLimited
                        )
                            popupPlayer()
                    }
                }
            }

            override fun onPause(playerConfig: PlayerConfig?, pos: Long) {
                super.onPause(playerConfig, pos)
                // Logs a pause event each time the player reports a pause.
                analyticsHelper.logEventClickPauseContent(
                    eventCategory = "detail content",
                    eventAction =  "click pause content",
                    eventLabel = LocalHelper.getContentEventLabel(applicationContext).toString(),
                    userId = userSession.userId,
                    customerId = customerId,
                    title = tvChannel.text.toString(),
                    type = player?.config?.contentType.toString(),
                    genre = player?.config?.tags.toString(),
                    screen = "Channel",
                    contentId = player?.config?.contentId?.toInt() ?: 0,
                    contentCoreId = player?.config?.contentCoreId?.toInt() ?: 0,
                    category = tvTitle.text.toString()
                )
            }
        })
    }

    private fun popupPlayer() {
        // Pauses playback and logs it as a pause event before the limited dialog opens.
        playerManager.playOrPause(false)

        analyticsHelper.logEventClickPauseContent(
            eventCategory = "detail content",
            eventAction =  "click pause content",
            eventLabel = LocalHelper.getContentEventLabel(this).toString(),
            userId = userSession.userId,
            customerId = customerId,
            title = tvChannel.text.toString(),
            type = player?.config?.contentType.toString(),
            genre = player?.config?.tags.toString(),
            screen = "Channel",
            contentId = player?.config?.contentId?.toInt() ?: 0,
            contentCoreId = player?.config?.contentCoreId?.toInt() ?: 0,
            category = tvTitle.text.toString()
        )

        // Clearing showpopUp stops further live counting until a popup close restores it from the
        // player config.
        showpopUp = false
        // In picture-in-picture no dialog is added and the blocking flags stay unchanged, though
        // playback is still paused.
        if (!isOnPipMode) {
            val ft = supportFragmentManager.beginTransaction()
            val dialogFragment = LimitedDialog(this, messageToShow, popupType ?: "")
            dialogFragment.isCancelable = false
            ft.add(dialogFragment, null)
            ft.commitAllowingStateLoss()
            // disablePIP keeps onUserLeaveHint from entering picture-in-picture while the dialog
            // is up, isBlockedLimited stops the popup checks, and isChannelLoaded lets
            // onClosePopUp restore popups.
            disablePIP = true
            isBlockedLimited = true
            isChannelLoaded = true
        }
    }

    override fun onEpgClicked() {
        // Same three cases as onScheduleClicked, applied to the EPG panel. Here the flag branch
        // also makes the container visible, while the add-new branch does not.
        currentFragment = supportFragmentManager.findFragmentById(R.id.container_epg)
        if(LocaleHelper.getEpgTv(applicationContext)) {
            containerEpg.visibility = View.VISIBLE
            ActivityUtils.replaceFragment(supportFragmentManager, EpgFragment.newInstance(player, true), R.id.container_epg)
            LocaleHelper.setEpgTv(applicationContext, false)
        } else {
            if(currentFragment == null)
                ActivityUtils.replaceFragment(supportFragmentManager, EpgFragment.newInstance(player, true), R.id.container_epg)
            else containerEpg.visibility = View.VISIBLE
        }
    }

    /**
     * Runs for every request and result code. It rebuilds the catchup fragment, creates a new
     * presenter, reloads the channel and requests today's catchup EPG again, without the live one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityUtils.replaceFragment(supportFragmentManager, CatchupFragment.newInstance(player, schedules), R.id.container_catchup)
        currentDate = LocalDate().toDate()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date: String = sdf.format(currentDate.time)
        progressView.gone()

        presenter = DetailTvPresenter(authSession.token, this, getLanguage(), dao)

        getChannelData()
        presenter.getEpg(idChannel, false, date, 1)
    }

    override fun onGetTokenVisitor() {
        presenter.onGetTokenVisitor()
    }

    private fun getPlayerConfig(player: Player) {
        Log.d("trace_config","berhasil")
        // The key is resolved through the application only for DRM content; otherwise no DRM URL
        // is set.
        val key = if (player.config.drm) (application as CyvoBexApplication).getKeyPlain(player.config.key) else ""
        val program = currentProgram.ifEmpty { "Unknown EPG" }
        // With ads, the title falls back to "Unknown EPG" and a VAST URL comes from defineAds,
        // which advances olmrIndex. Without ads, currentProgram is used as it is, possibly empty,
        // and no VAST URL is set.
        playerConfig = if (isWithAds) {
            PlayerConfig.Companion.Builder()
                .withUserId(userSession.userId)
                .withUserType(authSession.userTypeLabel)
                .withTitle(program)
                .withTitleChannel(player.config.title)
                .withContentId(player.config.contentId)
                .withContentCoreId(player.config.contentCoreId)
                .withUrlContent(player.config.mpd)
                .withContentMetaData(ContentMetadataMapper.channelToContentMetadata(player, program))
                .withPlayerMode(
                    if (player.config.is_catchup) PlayerContentType.CATCHUP_HYBRID else PlayerContentType.CHANNEL_LIVE_PROGRAM
                )
                .withDrmUrl(if (!player.config.drm) null else key)
                .withUrlVast(defineAds())
                .withStateIsLive(true)
                .build()
        } else {
            PlayerConfig.Companion.Builder()
                .withUserId(userSession.userId)
                .withUserType(authSession.userTypeLabel)
                .withTitle(currentProgram)
                .withTitleChannel(player.config.title)
                .withContentId(player.config.contentId)
                .withContentCoreId(player.config.contentCoreId)
                .withUrlContent(player.config.mpd)
                .withContentMetaData(ContentMetadataMapper.channelToContentMetadata(player, currentProgram))
                .withPlayerMode(if (player.config.is_catchup) PlayerContentType.CATCHUP_HYBRID else PlayerContentType.CHANNEL_LIVE_PROGRAM)
                .withDrmUrl(if (!player.config.drm) null else key)
                .withStateIsLive(true)
                .build()
        }

    }

    /**
     * Builds a catchup config for one schedule item. The key is resolved whether or not the item
     * uses DRM, and each call asks defineAds for a VAST URL, so every catchup play advances
     * olmrIndex.
     */
    private fun getPlayerConfig(item: EPGItem): PlayerConfig {
        val key = (application as CyvoBexApplication).getKeyPlain(item.k)
        var playerConfigCatchup = PlayerConfig.Companion.Builder()
            .withUserId(userSession.userId)
            .withUserType(authSession.userTypeLabel)
            .withTitle(item.title)
            .withTitleChannel(player?.config?.title ?: "")
            .withUrlContent(item.mpd)
            .withContentId(player?.config?.contentId ?: "")
            .withContentCoreId(player?.config?.contentCoreId ?: "")
            .withPlayerMode(PlayerContentType.CATCHUP)
            .withDrmUrl(key)
            .withStateIsLive(item.isLive)
            .withContentMetaData(ContentMetadataMapper.catchupToContentMetadata(player, item))
            .withUrlVast(defineAds())

        return playerConfigCatchup.build()
    }

    // The first request (or a missing mid-roll URL) builds a fresh live VAST URL; later requests reuse the mid-roll URL.
    private fun defineAds() : String {
        // The mid-roll URL from the last onMidrollAdsSucess, or empty.
        var tempAdsUrl = midrollList?.url ?: ""

        var adsLiveUrl = ""
        // The first call (index 0), and any call while no mid-roll URL exists, builds a live VAST
        // URL with the current index and moves the index on. At index 1 with a mid-roll URL
        // present, that URL is returned unchanged and the index stays at 1, so later calls return
        // it too.
        if (olmrIndex == 0 || tempAdsUrl == ""){
            adsLiveUrl = VmapImpl.vastUrlLive(LiveTVAdsParam(
                authSession = authSession,
                player = player,
                programTitle = currentProgram,
                olmrIndex = olmrIndex
            ))
        } else if (olmrIndex == 1) {
            return tempAdsUrl
        } else {
            // Reached only at index 2 or more, which happens when the URL was empty at index 1. At
            // index 2, "olmr%3D2" becomes "olmr%3D3"; %3D is the percent-encoded equals sign, so
            // the parameter sits inside an encoded value.
            tempAdsUrl = tempAdsUrl.replace("olmr%3D${olmrIndex}", "olmr%3D${olmrIndex + 1}")
            adsLiveUrl = tempAdsUrl
        }

        olmrIndex++
        return adsLiveUrl
    }

    private fun playContent() {
        // The config is turned into a content list, and playback starts at index 0.
        playerManager.setContents(
            PlayerUtils.mappingPlayerData(playerConfig) as List<PlayerConfig>
            , 0
        )
        // Playback is not started on a finishing activity.
        if (!isFinishing) {
            playerManager.playerPlay()
        }
        playerManager.setTitlePlayer()
        // Catchup-hybrid content keeps its controller layout; other types get the controller
        // update.
        if (playerConfig?.playerContentType != PlayerContentType.CATCHUP_HYBRID) {
            playerManager.updateControllerUI(true)
        }
        // Every start, including each mid-roll reload and each catchup play, is logged as a play
        // event; an absent country or city is sent as empty text.
        analyticsHelper.logEventClickPlayContent(
            eventLabel = LocalHelper.getContentEventLabel(this).toString(),
            eventAction = "click play content",
            eventCategory = "detail content",
            userId = userSession.userId,
            customerId = customerId,
            title = tvChannel.text.toString(),
            type = player?.config?.contentType.toString(),
            genre = player?.config?.tags.toString(),
            screen = "Channel",
            contentId = player?.config?.contentId?.toInt() ?: 0,
            contentCoreId = player?.config?.contentCoreId?.toInt() ?: 0,
            category = tvTitle.text.toString(),
            country = userSession.country ?: "",
            city = userSession.city ?: ""
        )

    }

    /**
     * Landscape always enters fullscreen, while portrait restores the normal layout only when the
     * player manager is not forcing landscape. The tablet block at the end runs after either
     * branch, so on tablets its watermark sizes override the ones set in the branches.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.transparentToolbar.toolbar.visibility = View.GONE
            binding.layoutContent.visibility = View.GONE
            val parameter: ViewGroup.LayoutParams = binding.layoutConstraintPlayer.layoutParams
            parameter.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.layoutConstraintPlayer.layoutParams = parameter

            val params: ViewGroup.LayoutParams = binding.layoutPlayer.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.layoutPlayer.layoutParams = params

            playerView.setFullScreenMode(true)
            playerManager.isOnFullScreenMode = true

            /** set watermark scaffolding */
            if (isOnPipMode) {
                // Landscape watermark: 50x9 dp with no left margin in picture-in-picture,
                // otherwise 150x27 with margins of 16 and 60.
                binding.ivWatermark.layoutParams.width = convertDpToPx(this, 50f)
                binding.ivWatermark.layoutParams.height = convertDpToPx(this, 9f)
                layoutParams.setMargins(0, 0, 0, convertDpToPx(this, 24f))
                binding.ivWatermark.layoutParams = layoutParams
            } else {
                binding.ivWatermark.layoutParams.width = convertDpToPx(this, 150f)
                binding.ivWatermark.layoutParams.height = convertDpToPx(this, 27f)
                layoutParams.setMargins(convertDpToPx(this, 16f), 0, 0, convertDpToPx(this, 60f))
                binding.ivWatermark.layoutParams = layoutParams
            }
            binding.ivWatermark.requestLayout()
            /** on tablets the force-landscape flag is cleared after a 1 second delay */
            if (isTablet) {
                // On tablets the force-landscape flag is cleared one second later, so the tablet
                // block below still sees its current value.
                handler.postDelayed({ playerManager.isForceLandscape = false }, 1000)
            } else {
                playerManager.isForceLandscape = false
            }
            hideSystemUI()
        } else {
            if (!playerManager.isForceLandscape) {
                binding.transparentToolbar.toolbar.visibility = View.VISIBLE
                binding.layoutContent.visibility = View.VISIBLE

                val parameter: ViewGroup.LayoutParams = binding.layoutConstraintPlayer.layoutParams
                parameter.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.layoutConstraintPlayer.layoutParams = parameter

                val params: ConstraintLayout.LayoutParams =
                    binding.layoutPlayer.layoutParams as ConstraintLayout.LayoutParams
                // Width and height of 0 let the ConstraintLayout size the player from its
                // constraints and the 16:9 ratio.
                params.height = 0
                params.width = 0
                /** force set the aspect ratio: W,16:9 */
                params.dimensionRatio = "W,16:9"
                binding.layoutPlayer.layoutParams = params
                playerManager.isOnFullScreenMode = false
                playerView.setFullScreenMode(false)
                /** set watermark scaffolding */
                if (isOnPipMode) {
                    // Portrait watermark: 50x9 in picture-in-picture, otherwise 100x18 with
                    // margins of 16 and 42.
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 50f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 9f)
                    layoutParams.setMargins(0, 0, 0, convertDpToPx(this, 24f))
                    binding.ivWatermark.layoutParams = layoutParams
                } else {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 100f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 18f)
                    layoutParams.setMargins(convertDpToPx(this, 16f), 0, 0, convertDpToPx(this, 42f))
                    binding.ivWatermark.layoutParams = layoutParams
                }
                binding.ivWatermark.requestLayout()
                showSystemUI()
            }
        }

        /** on tablets, hand the orientation back to the sensor after 5 seconds and resize the watermark */
        if (isTablet) {
            if (!playerManager.isForceLandscape) {
                // Five seconds after a change, tablets that are not forced into landscape follow
                // the sensor again.
                handler.postDelayed({
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }, 5000)
                // Tablet sizes are 100x18 with a bottom margin of 36 in picture-in-picture.
                // Otherwise they are 150x27 with a margin of 64 when not forced into landscape,
                // and 200x36 with a margin of 86 when forced.
                if (isOnPipMode) {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 100f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 18f)
                    layoutParams.setMargins(0, 0, 0, convertDpToPx(this, 36f))
                    binding.ivWatermark.layoutParams = layoutParams
                } else {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 150f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 27f)
                    layoutParams.setMargins(convertDpToPx(this, 16f), 0, 0, convertDpToPx(this, 64f))
                    binding.ivWatermark.layoutParams = layoutParams
                }
            } else {
                if (isOnPipMode) {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 100f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 18f)
                    layoutParams.setMargins(0, 0, 0, convertDpToPx(this, 36f))
                    binding.ivWatermark.layoutParams = layoutParams
                } else {
                    binding.ivWatermark.layoutParams.width = convertDpToPx(this, 200f)
                    binding.ivWatermark.layoutParams.height = convertDpToPx(this, 36f)
                    layoutParams.setMargins(convertDpToPx(this, 16f), 0, 0, convertDpToPx(this, 86f))
                    binding.ivWatermark.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Applies the stored app language when the current configuration locale differs from it.
     */
    private fun setLocale() {
        val resources = resources
        val configuration = resources.configuration

        val lang = LocaleHelper.getLanguage(this)
        if (configuration.locale.toString() != lang) {
            LocaleHelper.setLocale(this, lang)
            resources.updateConfiguration(configuration, null)
        }
    }

    /**
     * isFromDetail false hides the EPG panel, and true hides the catchup panel.
     */
    fun openBottomSheet(isFromDetail: Boolean) {
        if (!isFromDetail) {
            containerEpg.visibility = View.GONE
        } else {
            containerCatchup.visibility = View.GONE

        }
    }

    fun onEpgItemClicked(
        playerConfig: PlayerConfig,
        item: EPGItem,
        isFromDetail: Boolean,
        isFromDialog: Boolean
    ) {
        // Live items restore the channel's limited-viewing settings; other items clear them.
        if (item.isLive) initOldLimitedViewing() else limitedEPGViewing()
        this.playerConfig = playerConfig
        playContent()
        // Detail-list taps leave fullscreen. Taps from a dialog outside detail also close the
        // catchup panel, and taps from neither enter fullscreen and close the EPG panel. Detail
        // and dialog together leave the mode unchanged.
        if (isFromDetail && !isFromDialog) {
            playerView.setFullScreenMode(false)
        } else if (!isFromDetail && isFromDialog) {
            playerView.setFullScreenMode(false)
            containerCatchup.visibility = View.GONE
        } else if (!isFromDetail && !isFromDialog) {
            playerView.setFullScreenMode(true)
            containerEpg.visibility = View.GONE
        }
        tvTitle.text = item.title
        // Visibility is decided by the live program's synopsis field, while the text shown comes
        // from the item.
        synopsis.also {
            if (it != "") {
                tvSynopsis.visibility = View.VISIBLE
                tvSynopsis.text = item.synopsis
            } else {
                tvSynopsis.visibility = View.GONE
            }
        }
    }

    override fun onPlayClicked(item: EPGItem, isFromDetail: Boolean) {
        openBottomSheet(isFromDetail)
    }

    override fun onTitleClicked(item: EPGItem, isFromDetail: Boolean, isFromDialog: Boolean) {
        // A tap on the item that is already selected does nothing.
        if (!item.isSelected) {
            try {
                // When limited-viewing metadata applies, playback pauses, a pause is logged and a
                // non-cancelable MoveCatchupDialog is shown instead of playing. The flags block
                // popups and mark the EPG for reload in onResume. A JSONException while reading
                // the metadata ends the tap with nothing shown.
                if (limitedViewingMeta?.limitView != null) {
                    isClickCatchup = true
                    val json = metaDataToJsonObject(limitedViewingMeta!!)
                    json?.let {
                        playerManager.playOrPause(false)
                        val playbackLabel = LocalHelper.getContentEventLabel(this).toString()
                        analyticsHelper.logEventClickPauseContent(
                            "detail content",
                            "click pause content",
                            playbackLabel,
                            userSession.userId,
                            customerId,
                            tvChannel.text.toString(),
                            player?.config?.contentType.toString(),
                            player?.config?.tags.toString(),
                            "",
                            "",
                            "",
                            "Channel",
                            player?.config?.contentId?.toInt() ?: 0,
                            player?.config?.contentCoreId?.toInt() ?: 0,
                            tvTitle.text.toString()
                        )
                        val meta = PlayerUtilsLimited.convertJsonObjectToMoveCatchup(json)
                        val transaction = supportFragmentManager.beginTransaction()
                        val dialog = MoveCatchupDialog(this@DetailTvActivity, meta.message, meta.type.toString())
                            .apply {
                                isCancelable = false
                            }
                        transaction.add(dialog, null)
                        transaction.commitAllowingStateLoss()
                        isBlockedLimited = true
                        isChannelLoaded = true
                    }
                } else {
                    onPlayEpg(item, isFromDetail, isFromDialog)
                }
            } catch (e: JSONException) {

            }
        }
    }

    private fun onPlayEpg(item: EPGItem, isFromDetail: Boolean, isFromDialog: Boolean) {
        // The selection is updated before the config is built and played.
        updateAdapter(item)
        onEpgItemClicked(getPlayerConfig(item), item, isFromDetail, isFromDialog)
    }

    fun updateSelectedItem(
        item: EPGItem,
        epg: List<EPGItem>?,
        currentDate: Date
    ) {
        // Clears every selection and marks the entries equal to item; epg must not be null. The
        // posted event reaches every registered subscriber, including this activity's own
        // onUpdate, which refreshes catchupAdapter.
        for (entity in epg!!) {
            entity.isSelected = false
            if (entity == item) {
                entity.isSelected = true
            }
        }
        this.currentDate = currentDate
        this.schedules = epg
        EventBus.getDefault().post(UpdateSchedulesListener(epg, this.currentDate))
    }

    private fun updateAdapter(item: EPGItem) {
        // Update Catchup List
        updateSelectedItem(item, schedules, currentDate)
        // updateSelectedItem has just stored the list it was given, so schedules is non-null here
        // whenever that list was non-null.
        catchupAdapter.epgList = schedules!!
        catchupAdapter.notifyDataSetChanged()
    }

    /**
     * Lays the window out without limits and hides the status and navigation bars, through the
     * insets controller on Android 11 and later and through the legacy immersive flags before
     * that.
     */
    private fun hideSystemUI() {
        val decorView = window.decorView
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.windowInsetsController?.hide(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Reverses hideSystemUI: shows the bars and clears the fullscreen and no-limits flags.
     */
    private fun showSystemUI() {
        val decorView = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.windowInsetsController?.show(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars that came back while focus was elsewhere are hidden again while in fullscreen.
        if (playerManager.isOnFullScreenMode) {
            hideSystemUI()
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(requestedOrientation)
        val attr = window.attributes
        // Every requested orientation change uses a jump cut instead of the rotation animation.
        attr.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_JUMPCUT
        window.attributes = attr
    }

    /**
     * Delivered on the main thread; as a sticky subscriber it also receives the last sticky event
     * when it registers in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdate(updateBus: UpdateSchedulesListener) {
        currentDate = updateBus.currentDate
        schedules = updateBus.schedules
        catchupAdapter.epgList = schedules!!
        catchupAdapter.notifyDataSetChanged()
    }

    /**
     * Same fullscreen switch as the landscape branch of onConfigurationChanged, without the
     * watermark and force-landscape handling.
     */
    private fun onChangeLandscapeLayout() {
        binding.apply {
            transparentToolbar.toolbar.visibility = View.GONE
            layoutContent.visibility = View.GONE

            layoutConstraintPlayer.layoutParams =
                layoutConstraintPlayer.layoutParams.also { it.height = ViewGroup.LayoutParams.MATCH_PARENT }

            layoutPlayer.layoutParams = layoutPlayer.layoutParams.also {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        playerManager.isOnFullScreenMode = true
        playerView.setFullScreenMode(true)
        hideSystemUI()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Android calls this when the user leaves for another task, for example with Home.
        // Picture-in-picture needs Android P or later here and is skipped while a limited dialog
        // has set disablePIP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P&&!disablePIP) {
            enterPIPMode()
        }
    }

    private fun enterPIPMode() {
        playerView.apply {
            hideController()
            useController = false
        }
        // The flag follows the permission check, while the picture-in-picture request below is
        // made either way.
        isOnPipMode = PlayerUtilsNextgen.hasPermission(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 16:9 matches the ratio the portrait layout gives the player.
            val aspectRatio = Rational(16, 9)
            val pipBuilder = PictureInPictureParams.Builder()
            pipBuilder.setAspectRatio(aspectRatio)
            enterPictureInPictureMode(pipBuilder.build())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            enterPictureInPictureMode()
        }
    }


    /**
     * Premium content finishes the screen and logs an upgrade click for free users or a login
     * click for visitors; free content only logs a login click. A null player ends in the
     * NullPointerException catch, which sets showpopUp to false.
     */
    override fun onSetPopUp() {
        try {
            showpopUp = player?.config!!.showPopUp
            if (contentLimitedType.equals("premium", true) || contentLimitedType.equals("premium_with_sport", true)) {
                finish()
                if (authSession.userType.equals("free", true)) {
                    analyticsManager.logEventClickUpgrade("upgrade package", "click upgrade", LocalHelper.getEventLabel(this), userSession.userId, customerId, "click upgrade")
                }else if (authSession.userType.equals("visitor", true)){
                    analyticsHelper.logEventClickLogin(
                        "click login",
                        "login",
                        "-;$titleCluster;${player?.config?.contentType};${player?.config?.title};channel;${authSession.userType}",
                        userSession.userId,
                        customerId,
                        player?.config?.title,
                        player?.config?.contentType,
                        "${player?.config?.tags ?: "-"}",
                        "-",
                        "click login"
                    )
                }
            } else if (contentLimitedType.equals("free", true)) {
                analyticsHelper.logEventClickLogin(
                    "click login",
                    "login",
                    "-;$titleCluster;${player?.config?.contentType};${player?.config?.title};channel;${authSession.userType}",
                    userSession.userId,
                    customerId,
                    player?.config?.title,
                    player?.config?.contentType,
                    "${player?.config?.tags ?: "-"}",
                    "-",
                    "click login"
                )

            }
        } catch (e: NullPointerException) {
            showpopUp = false
        }
    }

    override fun onClosePopUp() {
        // Popups are restored only when a channel dialog had set isChannelLoaded. Premium content
        // logs a cancel event for free users or visitors and finishes; free content resumes
        // playback and logs a skipped login; an empty type finishes; other types leave playback
        // paused.
        if (isChannelLoaded) {
            showpopUp = player?.config!!.showPopUp
            disablePIP = false
            isBlockedLimited = false
        }
        if (contentLimitedType.equals("premium", true) || contentLimitedType.equals("premium_with_sport", true)) {
            if (authSession.userType.equals("free", true)) {
                analyticsManager.logEventClickCancelUpgrade("upgrade package", "click cancel upgrade", LocalHelper.getEventLabel(this), userSession.userId, customerId, "click cancel upgrade")
            }else if (authSession.userType.equals("visitor", true)){
                analyticsHelper.logEventClickLogin(
                    "click cancel login",
                    "login",
                    "-;$titleCluster;${player?.config?.contentType};${player?.config?.title};channel;${authSession.userType}",
                    userSession.userId,
                    customerId,
                    player?.config?.title,
                    player?.config?.contentType,
                    "${player?.config?.tags ?: "-"}",
                    "-",
                    "click cancel login"
                )

            }
            finish()
        } else if (contentLimitedType.equals("free", true)){
            playerManager.playOrPause(true)
            analyticsHelper.logEventClickSkipLogin(
                "click skip login",
                "login",
                "-;$titleCluster;${player?.config?.contentType};${player?.config?.title};channel;${authSession.userType}",
                userSession.userId,
                customerId,
                player?.config?.title,
                player?.config?.contentType,
                "${player?.config?.tags ?: "-"}",
                "-",
                "click skip login",

            )
        } else if (contentLimitedType.equals("")) {
            finish()
        }

    }

    /**
     * Opens MainActivity with to_more set and finishes this screen.
     */
    override fun onPackageStatus() {
        val intent = Intent(this, MainActivity::class.java).run {
            putExtra("to_more", true)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Same branching as onSetPopUp, but showpopUp is read null-safely, so a null player gives
     * false without reaching the catch, and the events go through analyticsManager.
     */
    override fun onSetPopupCatchUp() {
        try {
            showpopUp = player?.config?.showPopUp == true
            if (contentLimitedType.equals("premium", true) || contentLimitedType.equals("premium_with_sport", true)) {
                finish()
                if (authSession.userType.equals("free", true)) {
                    analyticsManager.logEventClickUpgrade("upgrade package", "click upgrade", LocalHelper.getEventLabel(this), userSession.userId, customerId, "click upgrade")
                }else if (authSession.userType.equals("visitor", true)){
                    analyticsManager.logEventClickLogin(
                        "login",
                        "click login",
                        LocalHelper.getEventLabel(this),
                        userSession.userId,
                        customerId,
                        "click login",

                    )

                }
            } else if (contentLimitedType.equals("free", true)) {
                analyticsManager.logEventClickLogin(
                    "login",
                    "click login",
                    LocalHelper.getEventLabel(this),
                    userSession.userId,
                    customerId,
                    "click login",
                )

            }
        } catch (e: NullPointerException) {
            showpopUp = false
        }
    }

    /**
     * Same rules as onClosePopUp, with the events logged through analyticsManager.
     */
    override fun onClosePopUpCatchUp() {
        if (isChannelLoaded) {
            showpopUp = player?.config?.showPopUp == true
            disablePIP = false
            isBlockedLimited = false
        }
        if (contentLimitedType.equals("premium", true) || contentLimitedType.equals("premium_with_sport", true)) {
            if (authSession.userType.equals("free", true)) {
                analyticsManager.logEventClickCancelUpgrade("upgrade package", "click cancel upgrade", LocalHelper.getEventLabel(this), userSession.userId, customerId, "click cancel upgrade")
            }else if (authSession.userType.equals("visitor", true)){
                analyticsManager.logEventClickCancelLogin(
                    "login",
                    "click cancel login",
                    LocalHelper.getEventLabel(this),
                    userSession.userId,
                    customerId,
                    "click cancel login",

                )

            }
            finish()
        } else if (contentLimitedType.equals("free", true)){
            playerManager.playOrPause(true)
            analyticsManager.logEventClickSkipLogin(
                "login",
                "click skip login",
                LocalHelper.getEventLabel(this),
                userSession.userId,
                customerId,
                "click skip login",

            )
        } else if (contentLimitedType.equals("")) {
            finish()
        }
    }


    override fun onPlayerRetry(isDrmError: Boolean) {
        val channelName = (player?.config?.title) ?: ""
        // Builds the label "userId ; contentCoreId ; channel name", with empty parts for a player
        // that is not loaded. Non-DRM retries only log this event here.
        val contentId = "${userSession.userId} ; ${(player?.config?.contentCoreId) ?: ""} ; $channelName"
        analyticsHelper.logEventRetryPlayer(
            contentId,
            channelName,
            userSession.userId,
        )
        // Check drm error
        if (isDrmError) {
            // A DRM error requests entitlement before retrying. Earlier observers are removed
            // before a new one is added, so each vmxStatus emission triggers retryPlayer once.
            userTypeViewModel.entitleVmx(authSession.token, userSession.userId)
            userTypeViewModel.vmxStatus.removeObservers(this)
            userTypeViewModel.vmxStatus.observe(this) {
                playerManager.retryPlayer()
            }
        }
    }

    override fun onMidrollAdsFailed(errorMessage: String, errorCode: Int) {
    }

    override fun onVmapSuccess(isVmap: Boolean) {
    }

    private fun getMidrollLoad(url: String?) {

    }

}
