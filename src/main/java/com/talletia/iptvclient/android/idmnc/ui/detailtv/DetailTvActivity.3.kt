package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.content.IntentFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDao
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDatabase
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.TvChannelListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.brisaza.exoplayer.manager.PlayerManager
import id.brisaza.exoplayer.player.NowPlayer
import id.brisaza.exoplayer.utils.AgentUtils
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.repository.UserTypeRepository
import java.lang.ref.WeakReference

class DetailTvActivity : BaseAppCompatActivity(), DetailTvContract.IDetailTvView,
    PlayerChannelListener, OnNoPacketClickEventListener, NegativeScenarioView.OnRetryClickListener,
    TvChannelListAdapter.OnItemSeeMoreClickListener,
    TvChannelContentHolder.OnContentClickListener,
    CatchupListAdapter.OnClickEventSchedule,
    CatchupAdapter.OnEpgItemClickListener, OnPopup, OnPopupCatchup, PlayerErrorListener {

    private lateinit var presenter: DetailTvContract.IDetailTvPresenter

    private lateinit var playerView: NowPlayer
    private lateinit var userTypeViewModel: UserTypeViewModel
    private lateinit var tvTitle: TextView
    private lateinit var tvChannel: TextView

    private lateinit var contentLayout: ConstraintLayout
    private lateinit var progressView: ProgressBar
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var rvChannelLayout: RecyclerView
    private lateinit var btnSchedule: LinearLayout

    private lateinit var containerCatchup: FrameLayout
    private var dao: ChannelDao? = null
    private var playDurationVisitor = 0
    private var customerId = ""
    private var player: Player? = null

    private var isShowCase = false
    private lateinit var layoutShowCase: ConstraintLayout

    private lateinit var catchupAdapter: CatchupListAdapter

    private lateinit var analytics: AnalyticsManagerV2
    private lateinit var nowAnalytics: NowAnalyticsImpl

    private lateinit var showCasePlayer: TapTargetSequence
    private lateinit var application: CyvoBexApplication

    private val filter = IntentFilter("finishActivity")

    /**
     * Rebuilds the presenter on every request so a retry picks up the current token and language;
     * catchup and content stay hidden until the network check decides which view to show.
     */
    private fun requestDetailTv() {
        containerCatchup.gone()
        contentLayout.visibility = View.GONE

        presenter = DetailTvPresenter(authSession.token, this, getLanguage(), dao)
        // With no network, nothing is fetched and the full-screen negative scenario is shown; its
        // retry listener, set in initialize, calls back into this path.
        if (NetUtils.isNetworkAvailable(this)) {
            progressView.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
            scenarioView.visibility = View.GONE
            // Clears any earlier negative scenario so a successful retry does not leave stale
            // error content behind the content layout.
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
        Smartech.getInstance(WeakReference(this))
            .trackEvent("channel_loaded", HashMap<String, Any?>().apply {
                put("user_id", userSession.userId)
            })

        application = getApplication() as CyvoBexApplication
        // The database may be null; dao then stays null and is passed to the presenter as is.
        ChannelDatabase.getDatabase(applicationContext)?.let { dao = it.getCacheDao() }
        analyticsManager = AnalyticsManagerV2(this)
        nowAnalytics = NowAnalyticsImpl()
        analytics = AnalyticsManagerV2(this)

        presenter = DetailTvPresenter(authSession.token, this, getLanguage(), dao)
        catchupAdapter = CatchupListAdapter(applicationContext, this, this)
        rvChannelLayout.setHasFixedSize(false)
        rvChannelLayout.layoutManager = LinearLayoutManager(rvChannelLayout.context, RecyclerView.VERTICAL, false)
        rvChannelLayout.isNestedScrollingEnabled = false
        scenarioView.setOnRetryClickListener(this)

        // A null configuration leaves playDurationVisitor at 0.
        if (ConfigurationPreference(this).configuration != null) {
            playDurationVisitor = ConfigurationPreference(this).configuration.durationPlayVisitor
        }

        val userTypeRepository = UserTypeRepository(LocaleHelper.getLanguage(this), authSession.deviceId)
        userTypeViewModel = UserTypeViewModel(userTypeRepository, this)

        // Customers without a pay-TV connection are reported as "-" in analytics events.
        customerId = if (authSession.isPayTvConnected) authSession.customerId else "-"

        // Registered for the "finishActivity" action through LocalBroadcastManager, so only
        // broadcasts sent within this app reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(pipModeReceiver(), filter)

        // The period label is built as "<period> <days text>", e.g. a period of 7 gives "7 "
        // followed by the localized days string.
        playerManager = PlayerManager(
            this,
            authSession.isLoggedIn,
            authSession.userType,
            "${authSession.period} ${getString(R.string.text_days_period)}"
        )

    }

    /**
     * Sets isShowCase before building the sequence, so it is true even when layoutDatSaver is null
     * and showCasePlayer is never assigned.
     */
    private fun initShowCase() {
        isShowCase = true
        // Both targets are views inside the player; the sequence is only built when the data-saver
        // layout exists.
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
                    // Restores normal controller behaviour (3 s timeout, hide on touch), marks the
                    // showcase as seen in the session and resumes playback.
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

    /**
     * Runs the showcase only when the session still allows it and initShowCase has run; otherwise
     * it cancels the sequence and hides the overlay.
     */
    private fun showingShowCasePlayer() {
        if (userSession.isShowCasePlayerVisible && isShowCase) {
            // A timeout of 0 and no hide-on-touch keep the controller visible so the showcase
            // targets stay on screen.
            playerView.controllerShowTimeoutMs = 0
            playerView.controllerHideOnTouch = false

            showCasePlayer.start()
            layoutShowCase.visibility = View.VISIBLE
            // Playback is paused during the showcase, and the pause is logged as a content pause
            // event.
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
                null,
                null,
                null,
                "Channel",
                player?.config?.contentId?.toInt() ?: 0,
                player?.config?.contentCoreId?.toInt() ?: 0,
                tvTitle.text.toString()
            )

        } else {
            // showCasePlayer is lateinit; this branch reaches it even when the showcase was never
            // built.
            showCasePlayer.cancel()
            layoutShowCase.visibility = View.GONE
        }
    }

    /**
     * HTTP requests use the player user agent, 7-second connect and read timeouts, and refuse
     * redirects that switch between HTTP and HTTPS.
     */
    private fun buildDataSourceFactory(): DataSource.Factory {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(AgentUtils.getUserAgent(this))
            .setConnectTimeoutMs(7000)
            .setReadTimeoutMs(7000)
            .setAllowCrossProtocolRedirects(false)
        // DefaultDataSourceFactory wraps the HTTP factory so non-HTTP URIs such as local files are
        // also handled.
        return DefaultDataSourceFactory(this, httpDataSourceFactory)
    }

    private fun initChromeCast() {
        // Casting is greyed out at 30% alpha and disabled for non-premium or visitor users;
        // nothing here re-enables it for other users.
        if (!authSession.userPremium || authSession.isVisitorUser) {
            playerView.btnScreenCast.alpha = 0.3f
            playerView.btnScreenCast.isEnabled = false
            playerView.btnScreenCast.isClickable = false
        }
    }

    /**
     * The click shows the catchup container before onScheduleClicked runs.
     */
    private fun onClickBtnSchedule() {
        btnSchedule.isClickable = true
        btnSchedule.isFocusable = true
        btnSchedule.setOnClickListener {
            containerCatchup.visible()
            onScheduleClicked()
        }
    }

}
