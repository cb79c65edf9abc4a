/*
 * Plays a live TV channel or one of its catch-up programmes inside a NowPlayer view driven by
 * PlayerManager, with a presenter doing the network calls and an EpgFragment overlaid in
 * container_epg. onCreate sets up views, presenter and player, reads the intent extras, then asks
 * for today's EPG. Both EPG success and failure lead to getChannelData, which either checks
 * privileges first (notification launches) or fetches channel details directly. A loaded channel
 * becomes a PlayerConfig and is played. Picking a programme from the synopsis panel builds a
 * catch-up config and replays. A TapTargetView showcase runs once ads are over and playback is
 * ready, pausing playback until the user steps through it.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.channelplayer

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityChannelPlayerBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigConstant
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigHelper
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentMetadataMapper
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils
import com.talletia.iptvclient.android.idmnc.helpers.window.secureViewFromScreenshot
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.epg.EpgFragment
import com.talletia.iptvclient.android.idmnc.ui.epg.EpgPresenter
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.ExoPlayerListenerImpl

import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerEventListener
import id.brisaza.exoplayer.manager.PlayerManager
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.brisaza.exoplayer.player.NowPlayer
import id.brisaza.exoplayer.utils.AgentUtils
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.catchup.EPG
import id.cyvobex.network.repository.UserTypeRepository

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.LocalDate

/**
 * Acts as the presenter's view, receives PlayerManager channel callbacks, and handles the
 * cancel/confirm buttons of NoPacketDialog.
 */
class ChannelPlayerActivity : AppCompatActivity(), ChannelPlayerContract.View,
    PlayerChannelListener, OnNoPacketClickEventListener {

    private lateinit var binding: ActivityChannelPlayerBinding
    private lateinit var presenter: ChannelPlayerContract.Presenter
    private lateinit var playerView: NowPlayer
    private var idChannel: String? = null
    /**
     * Last channel returned by the presenter, null until onChannelLoadSuccess. Catch-up configs
     * dereference it with !!, so a programme can only be played after a channel has loaded.
     */
    private var channel: id.cyvobex.network.models.legacy.player.Player? = null
    /**
     * The config that playContent hands to PlayerManager. onResume resumes the player only when
     * this is non-null.
     */
    private var playerConfig: PlayerConfig? = null
    private lateinit var userSession: UserSession
    private lateinit var containerEpg: FrameLayout
    private lateinit var rootPlayer: FrameLayout
    /**
     * Together with isFromNotification, this decides whether leaving the screen reopens
     * MainActivity in a fresh task. isFromNotification also routes channel loading through the
     * privilege check.
     */
    private var isFromAppLink: Boolean = false
    private var isFromNotification: Boolean = false
    private lateinit var remoteConfigHelper: RemoteConfigHelper
    private var currentFragment: Fragment? = null
    private var epgPresenter: EpgPresenter? = null

    //variabel untuk concurrent sessions
    private lateinit var negativeScenarioView: NegativeScenarioView

    //sembunyikan synopsis
    private lateinit var layoutSynopsis: LinearLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvTitleSynopsis: TextView
    private lateinit var tvSynopsis: TextView
    private lateinit var btnPlay: Button

    //showcase player
    private lateinit var showCasePlayer: TapTargetSequence
    /**
     * Gates the showcase. It is set by initShowCase, cleared when an ad starts or pauses and when
     * the sequence finishes, and set again when an ad completes or is skipped.
     */
    private var isShowCase = false

    //variabel untuk chromecast
    private lateinit var userTypeViewModel: UserTypeViewModel
    private lateinit var authSession: AuthSession

    //variable dialog visitor
    private var isDialogVisitorShowing = false
    /**
     * Taken from the stored configuration's durationPlayVisitor when one exists, otherwise it
     * stays 0.
     */
    private var playDurationVisitor = 0
    /**
     * Reset to 0 on every onResume.
     */
    private var currentPosTicked: Int = 0
    /**
     * Title of the live programme found in the EPG, used as the title of the live channel config.
     * It stays empty if the EPG fails or holds no live item.
     */
    private var currentProgram: String = ""

    //ga
    private lateinit var analytics: AnalyticsManagerV2

    /**
     * A separate AnalyticsManagerV2 instance from analytics, used for the play-channel and
     * catch-up events.
     */
    var analyticsManager: AnalyticsManagerV2? = null

    //now
    private lateinit var nowAnalytics: NowAnalyticsImpl

    private lateinit var playerManager: PlayerManager

    /**
     * The order matters. initView must run before initShowCase and initPlayerManager because both
     * use playerView. initialize creates authSession, which initPlayerManager and initChromeCast
     * read. getIntentData must run before getEpg because getEpg needs idChannel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.secureViewFromScreenshot()
        binding = ActivityChannelPlayerBinding.inflate(layoutInflater)
        userSession = UserSession(this)
        setContentView(binding.root)
        initView()
        setLocale()
        initialize()
        initShowCase()
        initRemoteConfig()
        initPlayerManager()
        initChromeCast()
        getIntentData()
        getEpg()
        AnalyticsManager.getInstance(this).logEventScreenViewVideoContent(
            "PlayerChannel",
            userSession.getUserId(),
            userSession.getUser().id,
            "Not Found",
            "video",
            "channel",
            "Not Found",
            "Not Found",
            "Not Found",
            "Not Found",
            "video"
        )

        // Runs after initChromeCast has registered its observer, so the result can disable
        // casting.
        userTypeViewModel.getUserType(authSession.getToken())
    }

    private fun initView() {
        playerView = binding.playerSeriesView
        containerEpg = binding.containerEpg
        rootPlayer = binding.channelPlayer
        negativeScenarioView = binding.negativeChannelPlayer
        layoutSynopsis = binding.layoutSynopsis
        ivBack = binding.ivBack
        tvTitleSynopsis = binding.tvTitleSynopsis
        tvSynopsis = binding.tvSynopsis
        btnPlay = binding.btnPlay
    }

    /**
     * Builds, but does not start, a three-step sequence over the lock icon, the cast button and
     * the data-saver layout. cancelable(false) forces the user to step through every target. On
     * finish it restores a 3000 ms controller timeout and hide-on-touch, stores the flag so the
     * showcase is not shown again, hides the overlay and resumes playback.
     */
    private fun initShowCase() {
        isShowCase = true

        val lock: ImageView = playerView.ivLock
        val autoPlay: RelativeLayout = playerView.layoutDatSaver

        showCasePlayer = TapTargetSequence(this)
            .targets(
                TapTarget.forView(
                    playerView.ivLock,
                    getString(R.string.text_showcase_lock)
                ).outerCircleColor(R.color.black).outerCircleAlpha(0f).targetCircleColor(R.color.transparent)
                    .titleTextSize(14).tintTarget(false).textColor(R.color.white).cancelable(false),
                TapTarget.forView(
                    playerView.btnScreenCast,
                    getString(R.string.text_showcase_chromecast)
                ).outerCircleColor(R.color.black).outerCircleAlpha(0f).targetCircleColor(R.color.transparent)
                    .titleTextSize(14).tintTarget(false).textColor(R.color.white).cancelable(false),
                TapTarget.forView(
                    playerView.layoutDatSaver,
                    getString(R.string.text_showcase_data_saver)
                ).outerCircleColor(R.color.black).outerCircleAlpha(0f).targetCircleColor(R.color.transparent)
                    .titleTextSize(14).tintTarget(false).textColor(R.color.white).cancelable(false)
            )
            .listener(object : TapTargetSequence.Listener {
                override fun onSequenceFinish() {
                    playerView.controllerShowTimeoutMs = 3000
                    playerView.controllerHideOnTouch = true
                    isShowCase = false
                    userSession.setShowCasePlayerVisible(false)
                    binding.layoutShowcase.visibility = View.GONE
                    playerManager.playOrPause(true)
                }

                override fun onSequenceCanceled(lastTarget: TapTarget) {}

                override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
            })

    }

    /**
     * Shows the showcase only when the stored session flag and isShowCase are both true. A
     * controller timeout of 0 keeps the controls, and so the target views, on screen, and playback
     * is paused meanwhile. Otherwise any running sequence is cancelled and the overlay hidden.
     */
    private fun showingShowCasePlayer() {
        if (userSession.isShowCasePlayerVisible() && isShowCase) {
            playerView.controllerShowTimeoutMs = 0
            playerView.controllerHideOnTouch = false
            showCasePlayer.start()
            binding.layoutShowcase.visibility = View.VISIBLE
            playerManager.playOrPause(false)
        } else {
            showCasePlayer.cancel()
            binding.layoutShowcase.visibility = View.GONE
        }
    }

    /**
     * The presenter captures the token at this moment, so it has to be rebuilt to use a newer
     * token; onActivityResult does that.
     */
    private fun initialize() {
        analyticsManager = AnalyticsManagerV2(this)
        nowAnalytics = NowAnalyticsImpl()
        analytics = AnalyticsManagerV2(this)
        authSession = AuthSession(this)
        presenter = ChannelPlayerPresenter(
            authSession.getToken(),
            this,
            LocaleHelper.getLanguage(this),
            authSession
        )
        // When no configuration is stored, playDurationVisitor keeps its default of 0.
        if (ConfigurationPreference(this).getConfiguration() != null) playDurationVisitor =
            ConfigurationPreference(this).getConfiguration().durationPlayVisitor
        val repository = UserTypeRepository(
            LocaleHelper.getLanguage(this),
            DownloadUtil.getWideVineId()
        )
        userTypeViewModel = UserTypeViewModel(repository, this)
    }

    /**
     * Dims the cast button to 0.3 alpha and disables it for non-premium or visitor users. Nothing
     * here enables it again, so once disabled it stays disabled for the life of the activity.
     */
    private fun initChromeCast() {
        userTypeViewModel.getUserTypeSuccess.observe(this, Observer {
            if (!it.premium || authSession.isVisitorUser()) {
                playerView.btnScreenCast.alpha = 0.3f
                playerView.btnScreenCast.isEnabled = false
                playerView.btnScreenCast.isClickable = false
            }
        })
    }

    /**
     * Creates the manager with the login state and user type. The HTTP data source factory is set
     * before init binds it to playerView and rootPlayer.
     */
    private fun initPlayerManager() {
        playerManager = PlayerManager(this, authSession.isLoggedIn, authSession.userType, "")
        playerManager.setDataSourceFactory(buildDataSourceFactory())
        playerManager.init(playerView, rootPlayer)
        playerManager.setPlayerChannelListener(this)

        // Ad callbacks toggle PlayerManager's ad state and isShowCase, so the showcase never opens
        // over an ad and is retried as soon as an ad completes or is skipped.
        playerManager.setPlayerEventListener(object : ExoPlayerListenerImpl(analytics, nowAnalytics),
            PlayerEventListener {

            override fun onAdsPlaying(adsUri: Uri?, adType: String?, adIndex: Int, adGroupIndex: Int, adDuration: Long) {
                super.onAdsPlaying(adsUri, adType, adIndex, adGroupIndex, adDuration)
                playerManager.adStart()
                isShowCase = false
            }

            override fun onAdsStarted(tag: String?) {
                super.onAdsStarted(tag)
                playerManager.adStart()
                isShowCase = false
            }

            override fun onAdsPause(tag: String?) {
                super.onAdsPause(tag)
                playerManager.adEnd()
                isShowCase = false
            }

            // An ad error ends the ad state but leaves isShowCase unchanged, so the next READY
            // tick can still show the showcase.
            override fun onAdsError(tag: String?, msg: String?) {
                super.onAdsError(tag, msg)
                playerManager.adEnd()
            }

            override fun onAdsCompleted(tag: String?) {
                super.onAdsCompleted(tag)
                playerManager.adEnd()

                isShowCase = true
                showingShowCasePlayer()
            }

            override fun onAdsSkipped(tag: String?) {
                super.onAdsSkipped(tag)
                playerManager.adEnd()

                isShowCase = true
                showingShowCasePlayer()
            }

            override fun onPlayerPositionTicked(
                playerConfig: PlayerConfig,
                totalDuration: Long,
                bufferDuration: Long,
                isPlayingAds: Boolean,
                playWhenReady: Boolean,
                isLiveContent: Boolean,
                playbackState: Int,
                curPosition: Long,
            ) {
                super.onPlayerPositionTicked(
                    playerConfig,
                    totalDuration,
                    bufferDuration,
                    isPlayingAds,
                    playWhenReady,
                    isLiveContent,
                    playbackState,
                    curPosition
                )

                // With no ads, isShowCase is still true from initShowCase, so the first READY tick
                // brings up the showcase.
                if (playbackState == Player.STATE_READY && isShowCase) {
                    showingShowCasePlayer()
                }
            }
        })
    }

    /**
     * For request code 321 the presenter is rebuilt with the token now stored in a fresh
     * AuthSession. The EPG is then reloaded, which also reloads the channel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 321) {
            if (null != presenter) {
                val authSession = AuthSession(this)
                presenter = ChannelPlayerPresenter(
                    authSession.getToken(),
                    this,
                    LocaleHelper.getLanguage(this),
                    authSession
                )
            }
            getEpg()
        }
    }

    /**
     * DefaultDataSourceFactory uses the HTTP factory for network URIs and the context for local
     * ones.
     */
    private fun buildDataSourceFactory(): DataSource.Factory {
        return DefaultDataSourceFactory(this, buildHttpDataSourceFactory())
    }

    /** Returns a [HttpDataSource.Factory].  */
    private fun buildHttpDataSourceFactory(): HttpDataSource.Factory {
        // Connect and read each time out after 8 seconds. Redirects between http and https are not
        // followed, so they fail instead.
        return DefaultHttpDataSource.Factory()
            .setUserAgent(AgentUtils.getUserAgent(this))
            .setConnectTimeoutMs(8000)
            .setReadTimeoutMs(8000)
            .setAllowCrossProtocolRedirects(false)
    }

    private fun initRemoteConfig() {
        remoteConfigHelper = RemoteConfigHelper()
        remoteConfigHelper.initRemoteConfig(this)
    }

    /**
     * A missing channel extra leaves idChannel null. Both flags default to false.
     */
    private fun getIntentData() {
        idChannel = intent.getStringExtra(ARG_ID_CHANNEL)
        isFromAppLink = intent.getBooleanExtra(KEY_IS_FROM_APP_LINK, false)
        isFromNotification = intent.getBooleanExtra("EXTRA_BOOLEAN_NOTIFICATION", false)
    }

    /**
     * Does nothing without a network connection, so neither EPG nor channel gets loaded in that
     * case. Today's date, as a Joda LocalDate, is formatted as year-month-day. idChannel!! throws
     * if the intent carried no channel ID.
     */
    private fun getEpg() {
        if (isNetworkAvailable()) {
            val date =
                LocalDate().toDate()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val strDate = sdf.format(date.time)
            presenter.getEpg(idChannel!!, false, strDate, 0)
        }
    }

    /**
     * Channel data is requested before currentProgram is updated. The live config reads
     * currentProgram later, when the channel details arrive. Only the first EPG entry's first
     * schedule is searched. Example: items [A not live, B live, C live] set currentProgram to B's
     * title. Empty or null lists leave the previous value.
     */
    override fun onEpgLoaded(epgList: List<EPG>) {
        getChannelData()
        if (epgList.isNotEmpty()) {
            val listSchedule = epgList[0].schedules
            if (listSchedule != null && listSchedule.isNotEmpty()) {
                if (listSchedule[0].items != null && listSchedule[0].items!!.isNotEmpty()) {
                    for (item in listSchedule[0].items!!) {
                        if (item.isLive) {
                            currentProgram = item.title
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * The channel still loads on EPG failure, just without a programme title.
     */
    override fun onEpgFailed(errorMessage: String, errorCode: Int) {
        getChannelData()
    }

    override fun onPrivilegesAllowed(id: String) {
        presenter.getChannelDetails(idChannel)
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even if the activity state was already
     * saved, for example while it is in the background.
     */
    override fun onPrivilegesDisAllowed(message: String, code: Int) {
        val dialog = NoPacketDialog.newInstance(
            message,
            code.toString(),
            this
        )
        supportFragmentManager.beginTransaction().apply {
            add(dialog, null)
        }.commitAllowingStateLoss()
    }

    override fun getViewContext(): Context {
        return this
    }

    /**
     * After a token refresh, both the EPG→channel chain and the user-type lookup are repeated with
     * the new token.
     */
    override fun onRefreshTokenSuccess() {
        getEpg()
        userTypeViewModel.getUserType(authSession.getToken())
    }

    override fun onRefreshTokenFailed(message: String?, code: Int) {}

    override fun refreshToken() {}

    override fun userLogout() {}

    override fun onGetTokenVisitor() {
        presenter.onGetTokenVisitor()
    }

    /**
     * Only notification launches go through checkUserPrivilege. Its success leads to
     * getChannelDetails through onPrivilegesAllowed. With no network or no ID, nothing happens.
     */
    private fun getChannelData() {
        if (isNetworkAvailable() && idChannel != null) {
            if (isFromNotification) {
                presenter.checkUserPrivilege(idChannel!!)
            } else {
                presenter.getChannelDetails(idChannel)
            }
        }
    }

    /**
     * The catch-up event is logged only once a channel has loaded, because it needs the channel
     * title. The new config then replaces the current one and the EPG overlay is hidden before
     * playback.
     */
    fun onEpgItemClicked(playerConfig: PlayerConfig) {
        if (analyticsManager != null && this.channel != null) {
            analyticsManager!!.logEventPlayCatchUp(
                channel!!.config.title,
                ParamValue.SUCCESS
            )
        }
        this.playerConfig = playerConfig

        containerEpg.visibility = View.GONE
        playContent()
    }

    /**
     * The ad tag depends on whether the programme is live, but the ad lookup always uses
     * ContentType.Catchup. Unlike the live config, DRM keys are always passed here. Needs channel
     * to be loaded.
     */
    private fun getPlayerConfig(item: EPGItem): PlayerConfig {
        val keys = (application as CyvoBexApplication).getKeyPlain(item.k)
        val tag =
            if (item.isLive) RemoteConfigConstant.TAG_ADS_LINEAR_LIVE else RemoteConfigConstant.TAG_ADS_LINEAR_CATCHUP
        val vast = remoteConfigHelper.getAdsConfig(tag, ContentType.Catchup, null, null, channel!!.config.tags)
        val config = PlayerConfig.Companion.Builder()
            .withUserId(UserSession(this).getUserId())
            .withTitle(item.title)
            .withTitleChannel(channel!!.config.title)
            .withUrlContent(item.mpd)
            .withPlayerMode(PlayerContentType.CATCHUP)
            .withDrmUrl(keys)
            .withStateIsLive(item.isLive)
            .withContentMetaData(
                ContentMetadataMapper.catchupToContentMetadata(
                    channel, item
                )
            )
            .withUrlVast(vast)
            .build()
        return config
    }

    /**
     * The result is stored in playerConfig rather than returned. Channels with catch-up get
     * CATCHUP_HYBRID, others CHANNEL_LIVE. The DRM URL is dropped only when drm equals false; any
     * other value passes the keys.
     */
    private fun getPlayerConfig(channel: id.cyvobex.network.models.legacy.player.Player){
        val keys = (application as CyvoBexApplication).getKeyPlain(channel.config.key)
        val vast = remoteConfigHelper.getAdsConfig(RemoteConfigConstant.TAG_ADS_LINEAR_LIVE, ContentType.Channel, null, null, channel.config.tags)
        val config = PlayerConfig.Companion.Builder()
            .withUserId(UserSession(this).getUserId())
            .withTitle(currentProgram)
            .withTitleChannel(channel.config.title)
            .withContentCoreId(channel.config.contentCoreId)
            .withUrlContent(channel.config.mpd)
            .withContentMetaData(
                ContentMetadataMapper.channelToContentMetadata(channel,
                    currentProgram)
            )
            .withPlayerMode(
                if (channel.config.is_catchup){
                    PlayerContentType.CATCHUP_HYBRID
                }else{
                    PlayerContentType.CHANNEL_LIVE
                }
            )
            .withDrmUrl(
                if (channel.config.drm == false) {
                    null
                } else {
                    keys
                }
            )
            .withUrlVast(vast)
            .withStateIsLive(true)
            .build()
        playerConfig = config
    }

    /**
     * Loads the mapped config as a single item starting at index 0. Play is skipped if the
     * activity is finishing. The controller UI update is skipped for CATCHUP_HYBRID content.
     */
    private fun playContent() {
        playerManager.setContents(
            PlayerUtils.mappingPlayerData(playerConfig), 0
        )

        if (!isFinishing) playerManager.playerPlay()
        playerManager.setTitlePlayer()

        if (playerConfig?.playerContentType != PlayerContentType.CATCHUP_HYBRID){
            playerManager.updateControllerUI(true)
        }
    }

    /**
     * Swaps the EPG overlay for a synopsis panel. The play button is hidden for items that are not
     * playable. Both listeners are set again on each call, so they always act on the latest item.
     */
    fun openBottomSheet(item: EPGItem) {
        containerEpg.visibility = View.GONE
        layoutSynopsis.visibility = View.VISIBLE
        tvTitleSynopsis.text = item.title
        tvSynopsis.text = item.synopsis
        btnPlay.visibility = if (!item.isPlayable) View.GONE else View.VISIBLE
        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Going back from the synopsis reopens the EPG through onEpgClicked, which also
                // keeps the player controller off.
                onEpgClicked()
                layoutSynopsis.visibility = View.GONE
            }
        })

        //klik play
        btnPlay.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The container must hold an EpgFragment here, because the unchecked cast throws
                // otherwise. The fragment is told which item is now selected before playback
                // switches.
                currentFragment = supportFragmentManager.findFragmentById(R.id.container_epg)
                (currentFragment as EpgFragment).updateSelectedItem(item)
                onEpgItemClicked(getPlayerConfig(item))
                layoutSynopsis.visibility = View.GONE
            }
        })
    }

    override fun onChannelLoadFailed(message: String, errCode: Int) {
        // For code 1017, visitor users request a visitor token and other users return silently; in
        // both cases nothing is logged and no dialog appears.
        if (errCode == 1017) {
            if (authSession.isVisitorUser()) presenter.onGetTokenVisitor()
            return
        }
        analyticsManager!!.logEventPlayChannel(idChannel, errCode)
        val dialog = NoPacketDialog.newInstance(
            message,
            errCode.toString(),
            this
        )
        supportFragmentManager.beginTransaction().apply {
            add(dialog, null)
        }.commitAllowingStateLoss()
    }

    /**
     * The channel is stored even when its config is null. With a config, playback starts, success
     * is logged by title, and a view is posted for the contentCoreId.
     */
    override fun onChannelLoadSuccess(channel: id.cyvobex.network.models.legacy.player.Player) {
        this.channel = channel
        if (channel.config != null) {
            // A geoblocked channel never arrives here: the player endpoint refuses it with an
            // error code, and onChannelLoadFailed shows NoPacketDialog with that code. A channel
            // with a null config does nothing at all.
            getPlayerConfig(channel)
            playContent()
            analyticsManager!!.logEventPlayChannel(channel.config.title, ParamValue.SUCCESS)
            presenter.postViewsCount(channel.config.contentCoreId)
        }
    }

    /**
     * The first call creates the EpgFragment with the current channel, which may still be null if
     * no channel has loaded yet. Later calls only show the container again. The player controller
     * stays off while the EPG is in front; onBackPressed turns it back on.
     */
    override fun onEpgClicked() {

        currentFragment = supportFragmentManager.findFragmentById(R.id.container_epg)
        if (currentFragment == null) {
            ActivityUtils.replaceFragment(
                supportFragmentManager,
                EpgFragment.newInstance(channel, true),
                R.id.container_epg
            )
        } else {
            containerEpg.visibility = View.VISIBLE
        }

        playerView.useController = false
    }

    /**
     * presenter.onDestroy and result 919 run before any branch. Back only hides the EPG when its
     * fragment is visible and the container is shown. In every other case the activity finishes,
     * reopening MainActivity first for app-link or notification launches.
     */
    override fun onBackPressed() {
        presenter.onDestroy()
        setResult(919)
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container_epg)
        if (currentFragment != null && currentFragment is EpgFragment) {
            if (currentFragment.isVisible) {
                if (containerEpg.visibility == View.VISIBLE) {
                    containerEpg.visibility = View.GONE
                    playerView.useController = true
                } else {
                    if (isFromAppLink || isFromNotification) openMainActivity()
                    finish()
                }
            } else {
                if (isFromAppLink || isFromNotification) openMainActivity()
                finish()
            }
        } else {
            if (isFromAppLink || isFromNotification) openMainActivity()
            finish()
        }
    }

    private fun openMainActivity() {
        val intent = Intent(this@ChannelPlayerActivity, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK makes MainActivity the only activity in a new task, so back
        // from it does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        currentPosTicked = 0

        // Without a config there is nothing loaded to resume.
        if (playerConfig != null) playerManager.onContextResume()
    }

    override fun onPause() {
        super.onPause()

        playerManager.onContextPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
        playerManager.onContextDestroy()
    }

    /**
     * The presenter is torn down on stop as well as on destroy. PlayerManager gets separate stop
     * and destroy calls.
     */
    override fun onStop() {
        super.onStop()

        presenter.onDestroy()
        playerManager.onContextStop()
    }

    /**
     * Cancelling the dialog restarts MainActivity in a cleared task, then finishAffinity closes
     * this task's activities.
     */
    override fun onCancelClicked() {
        val intent = Intent(this@ChannelPlayerActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        setResult(RESULT_CANCELED)
        finishAffinity()
    }

    /**
     * Confirming opens MainActivity and then PackageActivity on top of it before closing this
     * task.
     */
    override fun onConfirmClicked() {
        openMainActivity()
        startActivity(Intent(this, PackageActivity::class.java))
        finishAffinity()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The stored language is reapplied before super handles the change, so the new
        // configuration keeps the app's language.
        setLocale()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Compares the current locale string with the stored language and updates the resources only
     * when they differ.
     */
    private fun setLocale() {
        val res = resources
        val conf = res.configuration
        val currentLang = conf.locale.toString()
        val lang = LocaleHelper.getLanguage(this)
        if (currentLang!= lang) {
            LocaleHelper.setLocale(this, lang)
            res.updateConfiguration(conf, null)
        }
    }


    companion object {

        /**
         * Intent extra keys read by getIntentData; callers must use these names.
         */
        const val ARG_ID_CHANNEL = "ID_CHANNEL"
        const val KEY_IS_FROM_APP_LINK = "KEY_IS_FROM_APP_LINK"
    }
}
