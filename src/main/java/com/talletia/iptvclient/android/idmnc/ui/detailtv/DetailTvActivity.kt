package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.analytics.comscore.ComscoreAnalytics
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDao
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailTvBinding
import com.talletia.iptvclient.android.idmnc.databinding.TransparentToolbarAuthBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.window.WindowUtils
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.TvChannelListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.utils.SizeUtils

import id.brisaza.exoplayer.helper.analytics.conviva.ConvivaSessionManager
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.brisaza.exoplayer.manager.PlayerManager
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.player.NowPlayer
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.base.holder.LimitedViewingMeta
import id.cyvobex.network.models.nextgen.limitedviewing.LimitedMessage
import id.cyvobex.network.models.nextgen.midroll.NewMidRollAds
import java.util.Date

import org.greenrobot.eventbus.EventBus

class DetailTvActivity : BaseAppCompatActivity(), DetailTvContract.IDetailTvView, PlayerChannelListener, OnNoPacketClickEventListener,
    NegativeScenarioView.OnRetryClickListener,
    TvChannelListAdapter.OnItemSeeMoreClickListener, TvChannelContentHolder.OnContentClickListener, CatchupListAdapter.OnClickEventSchedule,
    CatchupAdapter.OnEpgItemClickListener,
    OnPopup, OnPopupCatchup, PlayerErrorListener {

    var player: Player? = null
    private lateinit var binding: ActivityDetailTvBinding
    private lateinit var transparentToolbar : TransparentToolbarAuthBinding

    private var relativeProgressView: RelativeLayout? = null
    private var layoutShowCase: ConstraintLayout? = null
    lateinit var playerManager: PlayerManager
    private lateinit var userTypeViewModel: UserTypeViewModel

    private lateinit var playerView: NowPlayer
    private lateinit var presenter: DetailTvContract.IDetailTvPresenter

    private lateinit var layoutParams: FrameLayout.LayoutParams

    var titleCluster: String? = null
    private var layoutPlayer: FrameLayout? = null
    lateinit var containerEpg: FrameLayout
    private var containerCatchup: FrameLayout? = null
    private var btnSchedule: LinearLayout? = null
    private var tvTitle: TextView? = null
    private var tvChannel: TextView? = null
    private var tvSynopsis: TextView? = null
    private var progressView: ProgressBar? = null
    private var scenarioView: NegativeScenarioView? = null
    private var application: CyvoBexApplication? = null
    private var schedules: List<EPGItem>? = null
    private var currentFragment: Fragment? = null
    private var bsShare: BottomSheetDialogFragment? = null

    private var moveActivity = false

    private lateinit var analytics: AnalyticsManagerV2

    private var nowAnalytics : NowAnalyticsImpl? = null
    private var oldLimited: OldLimited? = null

    private var contentLimitedType: String = ""
    private var popupType: String = ""

    private var currentProgram: String = ""
    private var synopsis: String = ""

    private var idChannel: String = ""

    private var contentLayout: ConstraintLayout? = null
    private var btnShare: LinearLayout? = null

    var isChannelLoaded: Boolean = false
    private var isWithAds: Boolean = true

    private var limitedViewingMeta: LimitedViewingMeta? = null

    private var channelContentAdapter: TvChannelListAdapter? = null

    private var catchupAdapter: CatchupListAdapter? = null
    private var rvChannelLayout: RecyclerView? = null
    private var rvCatchupLayout: RecyclerView? = null

    private var dao: ChannelDao? = null
    private var isPause: Boolean = false

    private var currentDate: Date? = null
    var showpopUp: Boolean = false
    private var popupMessageView: PopupMessageView? = null

    var disablePIP: Boolean = false
    var isBlockedLimited: Boolean = false

    private var tickerMidroll = 0L
    private var tickerMidrollNew = 0L
    private var olmrIndex = 0
    private var midrollList: NewMidRollAds? = null
    private var intervalMidroll: Long = 0
    private var startHandler = true

    var isClickCatchup: Boolean = false
    private var showCasePlayer: TapTargetSequence? = null
    private var isFromSeeMore: Boolean = false

    private var playerConfig: PlayerConfig?=null
    private var isShowCase: Boolean = false
    private var isFromNotification: Boolean = false
    private var isOnPipMode: Boolean = false
    private var isFromAppLink: Boolean = false

    private var customerId: String = ""

    private var messageToShow: LimitedMessage? = null

    private var timeTick: Long = 0
    private var popupTimer: Long = 0

    private var playDurationVisitor: Int = 0
    private var isViewCountStarted : Boolean = false
    private var currentPosTicked: Int = 0
    private var interval: Long = 1000 * 2
    private val handler: Handler = Handler(Looper.getMainLooper())
    private lateinit var viewCountsHandler: Handler

    // Requests the view counts of the current content and reschedules itself every interval
    private val viewCountsRunnable: Runnable = object : Runnable {
        // Uses the non-null assertion on player's config, so this throws when it runs before
        // player or its config is set. Only onResume posts it, and only when isViewCountStarted is
        // true.
        override fun run() {
            presenter.getViewCounts(player?.config!!.contentCoreId)
            // The delay is interval, 1000 * 2 ms = 2 seconds. The runnable keeps re-posting itself
            // until it is removed from viewCountsHandler.
            viewCountsHandler.postDelayed(this, interval.toLong())
        }
    }

    companion object {
        /**
         * The broadcast intent and the filter below use the same action string, so a receiver
         * registered with this filter matches this intent.
         */
        private val pipBroadcastIntent = Intent("finishActivity")
    }

    private val filter: IntentFilter = IntentFilter("finishActivity")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Conviva client is deinitialised before this screen builds its own player session.
        ConvivaSessionManager.deinitClient()
        // Marks the window secure so the content shown here cannot be captured by screenshots.
        WindowUtils.secureViewFromScreenshot(window)
        // A zero transition means the activity appears without an enter animation.
        overridePendingTransition(0, 0)
        binding = ActivityDetailTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initToolbar()
        setLocale()
        initialize()
        initShowCase()
        initChromeCast()
        // Intent data is read after the views, presenter and player setup are initialised and
        // before requestDetailTv runs, because the request depends on what the intent carries.
        getIntentData()
        onShareClicked()

        requestDetailTv()
        onClickBtnSchedule()
        val token = authSession.token
        // The user type lookup uses the token of the current auth session. It may be empty when
        // the user is not logged in.
        userTypeViewModel.getUserType(token)
        showWatermark()
    }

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
        // Registered in onStart, so the matching unregister has to happen in onStop. Registering
        // twice without it would make EventBus throw.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Returning from a catchup click reloads the EPG and refreshes the token, but only when
        // catchup TV is enabled in LocaleHelper.
        if (isClickCatchup && LocaleHelper.getCatchupTv(applicationContext)) {
            getEpg()
            presenter.onRefreshToken()
        }
        ComscoreAnalytics.onAnalyticsResumed()
        // Restarts the 2-second view count polling after a pause, but only if counting had already
        // begun.
        if(isViewCountStarted){
            viewCountsHandler.post(viewCountsRunnable)
        }
        isBlockedLimited = false
        transparentToolbar.root.visibility = View.VISIBLE
        // Resets the ticked position so position tracking restarts from zero after each resume.
        currentPosTicked = 0
        // Playback resumes and detail is re-requested only when a player config exists. It is
        // skipped when coming back from PIP, where the player kept running, and after a see-more
        // navigation. The flag for the see-more case is cleared just below.
        if (playerConfig != null && !isOnPipMode && !isFromSeeMore) {
            playerManager.onContextResume()
            requestDetailTv()
            playerManager.playOrPause(true)
        }
        // Runs on every resume, so a login or logout made on another screen reaches the player.
        playerManager.setIsLogin(authSession.isLoggedIn)
        isFromSeeMore = false

        val orientation = this.resources.configuration.orientation

        // On a landscape tablet the landscape layout is applied and orientation is handed back to
        // the sensor.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && isTablet) {
            this.onChangeLandscapeLayout()
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        // Leaving PIP mode restores the player controls that PIP hid, then clears the flag.
        if(isOnPipMode){
            playerView.useController = true
            playerView.showController()
            playerView.checkController()
            isOnPipMode = false

            // The popup timer is checked for zero before the modulo so it never divides by zero.
            // Example: with popupTimer 300 and timeTick 600 the popup shows and the tick resets.
            // With timeTick 0 it does not show.
            if(popupTimer != 0L) {
                if (timeTick % popupTimer == 0L && timeTick != 0L) {
                    popupPlayer()
                    timeTick = 0L
                }
            }

            // The watermark size and bottom margin depend on device type and full-screen state.
            // Tablet full screen is 200x37 dp with an 86 dp margin, tablet normal is 150x27 dp
            // with 64 dp. Phone full screen is 150x37 dp with 60 dp, phone normal is 100x18 dp
            // with 42 dp. The left margin is always 16 dp.
            if(isTablet){
                if(playerManager.isOnFullScreenMode()){
                    binding.ivWatermark.layoutParams.width = SizeUtils.convertDpToPx(this, 200f)
                    binding.ivWatermark.layoutParams.height = SizeUtils.convertDpToPx(this, 37f)
                    layoutParams.setMargins(
                        SizeUtils.convertDpToPx(this, 16f),
                        0,
                        0,
                        SizeUtils.convertDpToPx(this, 86f)
                    )
                    // The layout params are reassigned so the view applies the new size and
                    // margins.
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
                if(playerManager.isOnFullScreenMode()){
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
            // A normal resume, not one coming back from PIP, reports the app to Conviva as back in
            // the foreground.
            ConvivaSessionManager.reportAppForeground()
        }
    }

}
