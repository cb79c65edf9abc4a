/*
 * Runs one ExoPlayer instance for a NowPlayer view, fed from a playlist of PlayerConfig items,
 * with IMA ads, Widevine DRM, a Cast player and a ConvivaSessionManager analytics session
 * attached. The host must call init, then setDataSourceFactory and setContents, before playerPlay.
 * playerPlay tears down any existing player through resetAll, builds a new one in initPlayer,
 * starts the position ticker and prepares the media in setupPlaybackState.
 * PlayerOnChangeEventListener turns player state changes into PlayerEventListener callbacks,
 * raises video size caps and moves to the next item when content ends. Position ticks drive the
 * binge "next episode" popup and its countdown. The onContext* methods tie building and releasing
 * the player to the host Activity's lifecycle.
 */
package id.brisaza.exoplayer.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.dynamite.DynamiteModule

import id.brisaza.exoplayer.R
import id.brisaza.exoplayer.dialog.TrackSelectionDialog
import id.brisaza.exoplayer.helper.PlayerUtil
import id.brisaza.exoplayer.helper.analytics.conviva.ConvivaSessionManager
import id.brisaza.exoplayer.helper.drm.WidevineHelper
import id.brisaza.exoplayer.helper.drm.WidevineListener
import id.brisaza.exoplayer.helper.errormessage.PlayerErrorMessageProvider
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.brisaza.exoplayer.helper.playlist.PlaylistHelper
import id.brisaza.exoplayer.helper.positionticker.ExoPositionTicker
import id.brisaza.exoplayer.listener.DataSaverPlayerListener
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerControlListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.brisaza.exoplayer.listener.PlayerEventListener
import id.brisaza.exoplayer.listener.PlayerSeriesListener
import id.brisaza.exoplayer.model.PlayerConfig
import id.brisaza.exoplayer.model.PlayerContentType
import id.brisaza.exoplayer.player.NowPlayer
import id.brisaza.exoplayer.player.NowPlayerControllerListener
import id.brisaza.exoplayer.utils.AgentUtils
import id.brisaza.exoplayer.utils.LicenseFileUtils
import id.brisaza.exoplayer.utils.PositionUtils

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * provide custom callback to library customer apps
 */
class PlayerManager(
    @field:SuppressLint("StaticFieldLeak") private val context: Context,
    private var isLogin: Boolean,
    private val userType: String,
    private val subscriptionId: String
) : PlayerControlListener,
    ExoPositionTicker.OnTickPlayerPositionListener,
    WidevineListener,
    NowPlayerControllerListener,
    DataSaverPlayerListener,
    SessionAvailabilityListener {

    /**
     * Set to the current time on each initPlayer. getCurrentTimeLiveStreaming measures the
     * wall-clock milliseconds since then, and reading it before the first initPlayer throws
     * because it is lateinit.
     */
    private lateinit var dateStartPlaying: Date

    /**
     * Assigned in init and set to null in onContextDestroy, so view calls use safe calls.
     */
    private var playerView: NowPlayer? = null
    private var playerEventListener: PlayerEventListener? = null
    /**
     * Created by setContents. Until then initPlayer builds no player and onPlayerContentWasEnded
     * returns immediately.
     */
    private var playlistHelper: PlaylistHelper? = null

    /**
     * trackSelectorParameters holds uncapped defaults from init, refreshed from the live selector
     * on release, and is applied as-is on tablets. The builder below is a copy capped at 640x360,
     * used by onDataSaverOffClicked and onTrackSelectionChanged.
     */
    private lateinit var trackSelectorParameters: DefaultTrackSelector.Parameters
    private lateinit var trackSelectorParameterBuilder: DefaultTrackSelector.Parameters.Builder

    /**
     * Track groups of renderer 0, recorded in onTracksChanged. onTrackSelectionChanged does
     * nothing while this is null.
     */
    private var lastSeenTrackGroupArray: TrackGroupArray? = null
    /**
     * Set with mPrefixUrl by setPlayOffline and passed to generateMediaItem in initPlayer. Only
     * init resets it to false.
     */
    private var mIsPlayOffline = false
    var isOnFullScreenMode: Boolean = false
    private var playerSeriesListener: PlayerSeriesListener? = null
    private var playerErrorListener: PlayerErrorListener? = null
    private var playerChannelListener: PlayerChannelListener? = null
    private var convivaSessionManager: ConvivaSessionManager? = null
    /**
     * Cached result of isLiveContent(). When no playlist item is available, the last computed
     * value is kept.
     */
    private var isLiveContent: Boolean = false
    private var isShowingTrackSelectionDialog: Boolean = false
    private var currentConfig: PlayerConfig? = null
    /**
     * When true, setupPlaybackState only rebinds the player to analytics instead of creating a new
     * session. Callers set it around playerPlay and reset it afterwards.
     */
    private var isAppForegrounded: Boolean = false
    /**
     * The ads loader is kept across calls to getAdsLoader as long as the requested ad tag equals
     * loadedAdTagUri.
     */
    private var adsLoader: AdsLoader? = null
    private var loadedAdTagUri: Uri? = null
    private lateinit var trackSelector: DefaultTrackSelector
    /**
     * Start state. clearStartPosition sets autoplay true, window C.INDEX_UNSET and position 0;
     * updateStartPosition copies these from the live player. setupPlaybackState seeks only when
     * startPosition is C.TIME_UNSET.
     */
    private var startAutoPlay: Boolean = false
    private var startWindow: Int = 0
    private var startPosition: Long = 0
    /**
     * Content duration refreshed on every state change, reported in onStop callbacks.
     */
    private var currentContentLength: Long = 0
    private var isContentEnded: Boolean = false
    private var isContentBuffering: Boolean = false
    /**
     * Player volume captured right after the player is built; onUnMuteClicked restores it after
     * mute sets volume to 0.
     */
    private var currentVolume: Float = 0f
    /**
     * Key of the ad being played, formatted as "adIndex-groupIndex" by logAdStatus and cleared by
     * clearStartPosition.
     */
    private var currentAds: String = ""
    /**
     * When false, the countdown still hides the popup when it finishes but does not call
     * onCountdownEnded.
     */
    private var isManuallyAutoPlayEnabled: Boolean = true

    /**
     * Both are lateinit and stay uninitialized if initCastPlayer hits a Cast module loading
     * failure, so readers check isInitialized first.
     */
    private lateinit var castContext: CastContext
    private lateinit var castPlayer: CastPlayer
    /**
     * isPlayingOnCast is set by setChromeCastPlayer and cleared by onCastSessionUnavailable and
     * clearStartPosition. isRestartFromCast makes the next initPlayer start without autoplay,
     * once.
     */
    private var isPlayingOnCast: Boolean = false
    private var isRestartFromCast: Boolean = false

    /**
     * Set to true in initPlayer for CATCHUP, CHANNEL_LIVE and CHANNEL_LIVE_PROGRAM items and
     * passed to setTitle.
     */
    private var isChannel: Boolean = false
    private var isTablet: Boolean = false

    private var exoPlayer: ExoPlayer? = null

    var isForceLandscape: Boolean = false
    private lateinit var dataSourceFactory: DataSource.Factory
    private lateinit var exoPositionTicker: ExoPositionTicker
    private var mediaItem: MediaItem? = null
    /**
     * Holds just the current media item when handing playback to castPlayer.
     */
    private val mediaQueue: ArrayList<MediaItem> = ArrayList()

    /**
     * Received from onDrmInitializeSuccess. initPlayer attaches it to the media source factory
     * only if it has been set by then.
     */
    private lateinit var drmSessionManager: DefaultDrmSessionManager
    private var widevine: WidevineHelper? = null
    /**
     * isTimerPopupRunning stops each position tick from restarting the countdown. isTimerCanceled
     * blocks the popup after the user cancels it, until setIsTimerCanceled(false).
     */
    private var countdownTimer: CountDownTimer? = null
    private var isTimerPopupRunning: Boolean = false
    private var closedWhenEnd: Boolean = false
    private var isTimerCanceled: Boolean = false
    private var isPlayingQueueManually: Boolean = false
    private var mPrefixUrl: String = ""
    private var userId: String? = null
    private var versionCode: String? = null
    /**
     * Used as the seek target only when startPosition is C.TIME_UNSET, in setupPlaybackState.
     */
    private var lastWatchPosition: Long = 0
    /**
     * keyDrm holds offline license bytes read in onDrmInitializeSuccess. initPlayer passes them to
     * the DRM manager in MODE_QUERY.
     */
    private var shouldPlayOffline: Boolean = false
    private var keyDrm: ByteArray? = null
    /**
     * The popup appears only when isNextPopupEnabled is true, isLimited is false and marker (in
     * ms) is greater than 0 and below the position.
     */
    private var isNextPopupEnabled = true
    private var isLimited = false
    private var marker: Long = 0

    /**
     * While true, setupTimerPopupNext shows no popup; set by setPauseBinge.
     */
    private var bingePaused: Boolean = false

    /**
     * get current status of playWhenReady
     *
     * @return status of playWhenReady
     */
    val playWhenReady: Boolean
        get() = exoPlayer?.playWhenReady ?: false

    /**
     * initialize player and all it's important settings
     *
     * @param playerView shared controller view
     */
    fun init(
        playerView: NowPlayer?,
        rootView: ViewGroup?
    ) {
        // Resets the offline and foreground flags, so a reused manager plays online and opens a
        // fresh analytics session on its next prepare.
        isAppForegrounded = false
        mIsPlayOffline = false
        this.playerView = playerView
        // A resource flag, used later to choose between phone and tablet video size caps.
        isTablet = context.resources.getBoolean(R.bool.isTablet)
        // The ticker reports positions back through onPlayerPositionTicked.
        exoPositionTicker = ExoPositionTicker()
        exoPositionTicker.listener = this
        val userAgent: String = AgentUtils.getUserAgent(context)
        // WidevineHelper reports back through onDrmInitializeSuccess or onDrmInitializeError.
        widevine = WidevineHelper(userAgent, this)
        // A previous init left a static analytics client behind, so it is torn down before a new
        // one is created. This lets init run more than once.
        if (convivaSessionManager != null) {
            ConvivaSessionManager.deinitClient()
        }
        convivaSessionManager = ConvivaSessionManager()
        ConvivaSessionManager.initClient(context)

        // Installs one process-wide cookie manager, from the companion object, that accepts
        // cookies only from the original server. The identity check avoids resetting it on every
        // init.
        if (CookieHandler.getDefault() !== DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
        }
        if (playerView != null) {
            // Registers this manager as the view's button listener and gives it an error message
            // provider.
            playerView.setSpecialButtonClickListener(this)
            playerView.setErrorMessageProvider(PlayerErrorMessageProvider(playerView.context))
            playerView.requestFocus()
        }
        // Defaults built from the context. The builder copy is capped at 640x360, while
        // trackSelectorParameters stays uncapped.
        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(context).build()
        trackSelectorParameterBuilder = trackSelectorParameters.buildUpon().setMaxVideoSize(640, 360)
        // Starts with autoplay on, an unset window and position 0.
        clearStartPosition()
    }

    /**
     * Force disable binge feature
     *
     * @param value true if you want to force disable binge features
     */
    fun setIsLimited(value: Boolean) {
        this.isLimited = value
    }

    /**
     * setup and initialize chromecast player from android dependencies
     */
    private fun initCastPlayer() {
        // CastContext lookup throws a RuntimeException when the Cast module cannot load. The cause
        // chain is walked: a DynamiteModule.LoadingException anywhere hides the cast button and
        // playback goes on without Cast, and any other failure is rethrown. initPlayer calls this
        // on every build.
        try {
            castContext = CastContext.getSharedInstance(context)
            castPlayer = CastPlayer(castContext)
            // Uses the same listener class as the local player, so cast state changes go through
            // the same handling.
            castPlayer.addListener(PlayerOnChangeEventListener())
            // Makes onCastSessionAvailable and onCastSessionUnavailable fire on this manager.
            castPlayer.setSessionAvailabilityListener(this)
            if (playerView?.castController != null) {
                playerView?.castController?.setPlayer(castPlayer)
            }
        } catch (he: RuntimeException) {
            var cause: Throwable? = he.cause
            while (cause != null) {
                if (cause is DynamiteModule.LoadingException) {
                    playerView?.castController?.visibility = View.GONE
                    return
                }
                cause = cause.cause
            }
            throw he
        }
    }

    /**
     * play contents one by one or next to next as queue
     *
     * @param isPlayingQueueManually `true` if it's processing as queue
     */
    fun setQueueSeriesManually(isPlayingQueueManually: Boolean) {
        // Besides the series controls, this flag makes onPlayerContentWasEnded close the Activity
        // after the last item.
        this.isPlayingQueueManually = isPlayingQueueManually
        playerView?.showControllerSeries(isPlayingQueueManually)
    }

    /**
     * Only toggles the view; unlike setQueueSeriesManually it stores no flag.
     */
    fun showBinge(isShowBinge : Boolean){
        playerView?.showControllerSeries(isShowBinge)
    }

    fun setVersionCode(versionCode: String) {
        this.versionCode = versionCode
    }

    fun layoutDownload() {
        playerView?.setBtnSettingPlayerVisibilty(false)
        playerView?.setChunkGone()
    }

    /**
     * Takes effect at the next initPlayer, where the prefix goes to generateMediaItem.
     */
    fun setPlayOffline(url: String) {
        mIsPlayOffline = true
        mPrefixUrl = url

    }

    /**
     * Called when a cast session becomes available. It hands the current item to castPlayer at the
     * local player's position and switches the view to the cast controller.
     */
    private fun setChromeCastPlayer() {
        isPlayingOnCast = true
        // This flag only picks the cast controller layout, and only CHANNEL_LIVE counts as live
        // here. The isLiveContent field also checks isLive and excludes CATCHUP_HYBRID.
        val isLive = currentConfig!!.playerContentType == PlayerContentType.CHANNEL_LIVE
        // Live content is handed over with C.TIME_UNSET as the position. Other content takes its
        // window, position and autoplay from the local player.
        if (isLiveContent) {
            startPosition = C.TIME_UNSET
        } else {
            updateStartPosition()
        }
        if (exoPlayer != null) {
            // Pausing instead of releasing keeps the local player prepared, so startPlayer can
            // resume it when the session ends.
            pausePlayer()
        }
        playerView?.setCastContentIsLive(isLive)
        playerView?.setUsingCastController(true)
        playerView?.useController = false
        try {
            // Identity comparison: the item is loaded only when currentConfig is the very object
            // the playlist currently points at.
            if (currentConfig === playlistHelper?.currentContent) {
                mediaQueue.clear()
                mediaItem?.let {
                    mediaQueue.add(it)
                }
                // A single-item queue is sent, so startWindow has to refer to that one item.
                castPlayer.setMediaItems(mediaQueue, startWindow, startPosition)
                castPlayer.playWhenReady = (startAutoPlay)
                castPlayer.prepare()
            }
        } catch (he: RuntimeException) {
            // Same cause-chain check as initCastPlayer. On a module loading failure, playback is
            // rebuilt locally through playerPlay and a toast is shown; other errors are rethrown.
            var cause: Throwable? = he.cause
            while (cause != null) {
                if (cause is DynamiteModule.LoadingException) {
                    playerPlay()
                    Toast.makeText(context, "Chromecast Initialize failed", Toast.LENGTH_SHORT).show()
                    return
                }
                cause = cause.cause
            }
            throw he
        }
    }

    /**
     * fast-forwards the player when the end of playback is reported
     */
    fun exoplayerEnded() {
        // Seeks 10 seconds ahead, clamped to the content duration (see playerFastForward).
        playerFastForward()
    }

    /**
     * mark whether the content playback has ended or not
     */
    fun setIsContentEnded(value: Boolean){
        isContentEnded = value
    }

    /**
     * pause player
     */
    private fun pausePlayer() {
        if (exoPlayer != null) {
            // Clearing playWhenReady pauses but keeps the player prepared at its position.
            exoPlayer!!.playWhenReady = false
        }
        exoPlayer?.playbackState
    }

    /**
     * resume playback
     */
    fun startPlayer() {
        if (exoPlayer != null) {
            // Used by onCastSessionUnavailable to resume local playback after casting.
            exoPlayer!!.playWhenReady = true
        }
        exoPlayer?.playbackState
    }

    fun setPlayerEventListener(playerEventListener: PlayerEventListener?) {
        this.playerEventListener = playerEventListener
    }

    /**
     * start playback when the host context starts
     */
    fun onContextStart() {
        // On API 24 and above, playback is built in onStart, matching the release in
        // onContextStop. The flag is false so setupPlaybackState opens a new analytics session.
        isAppForegrounded = false
        if (Util.SDK_INT > 23) {
            playerView?.setUsingCastController(false)
            playerPlay()
            playerView?.onResume()
        }
    }

    /**
     * additional callback when the app is resume
     */
    fun onContextResume() {
        // With the flag true, a rebuild here reuses the analytics session. On API 24 and above
        // with a live player, only the UI is refreshed. On older APIs, or when no player exists,
        // playback is rebuilt through playerPlay. The flag is cleared again afterwards.
        isAppForegrounded = true
        if (Util.SDK_INT > 23 && exoPlayer != null) {
            playerView?.setUsingCastController(false)
            updateControllerUI(isLiveContent())
            playerView?.onResume()
        } else {
            playerPlay()
            playerView?.onResume()
        }
        isAppForegrounded = false
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun adEnd() {
        convivaSessionManager?.adBreakEnd()
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun adStart() {
        if (exoPlayer != null) {
            // Reads the current ad group and its position in the timeline.
            val adGroupIndex = exoPlayer!!.currentAdGroupIndex
            val adGroupTimeUs = exoPlayer!!.currentTimeline.getPeriod(
                exoPlayer!!.currentPeriodIndex, Timeline.Period()
            ).getAdGroupTimeUs(adGroupIndex)
        }
    }


    fun onContextPause() {
        // Only the view is paused here; the player keeps running until onContextStop.
        playerView?.onPause()
    }

    fun onContextStop() {
        // On API 24 and above, analytics and the player are released here, and rebuilt by
        // onContextStart. The analytics player object is released on every API level.
        resetErrorLayout()
        isAppForegrounded = false
        if (Util.SDK_INT > 23) {
            playerView?.onPause()
            releaseAnalytics()
            releasePlayer()
        }
        convivaSessionManager?.releasePlayerObject()
    }

    private fun releaseAnalytics() {
        // Closes the ad session before cleaning up the content session, then detaches the player
        // object.
        convivaSessionManager?.closeAdSession()
        convivaSessionManager?.cleanupConvivaSession()
        convivaSessionManager?.releasePlayerObject()
    }

    fun onContextDestroy() {
        // Releases the ads loader and detaches the view from the player; the player itself is
        // released by onContextStop or resetAll. The static analytics client is torn down last.
        resetErrorLayout()
        cancelCountdownTimer()
        releaseAdsLoader()
        cancelCountdownTimer()
        playerView?.player = null
        playerView = null
        ConvivaSessionManager.deinitClient()
    }

    /**
     * Destroy conviva singleton client object
     */
    fun deinitConvivaClient(){
        // Releases analytics and the player, then destroys the static analytics client, which init
        // recreates.
        releaseAnalytics()
        releasePlayer()
        ConvivaSessionManager.deinitClient()
    }

    fun setManuallyAutoPlayEnabled(value: Boolean) {
        this.isManuallyAutoPlayEnabled = value
    }

    /**
     * Releases the player first, which reports onStop and snapshots state, then the ads loader.
     * clearStartPosition then wipes the start state, so the next build starts with autoplay on and
     * position 0.
     */
    fun resetAll() {
        resetErrorLayout()
        releasePlayer()
        releaseAdsLoader()
        clearStartPosition()
    }

    /**
     * release and destroy exoplayer object
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun releasePlayer() {
        // The ticker exists only after init, hence the isInitialized check.
        if (this::exoPositionTicker.isInitialized) {
            exoPositionTicker.destroyTicker()
        }
        if (exoPlayer != null) {
            // Track parameters and start state are captured while the player still exists.
            updateTrackSelectorParameters()
            updateStartPosition()
            // When content has ended, the STATE_ENDED handler already sent onStop, so it is not
            // sent twice.
            if (!isContentEnded) {
                if (playerEventListener != null) {
                    // For live content the reported position is the wall-clock time since
                    // initPlayer, not the player position.
                    val currentPosition = if(isLiveContent()) getCurrentTimeLiveStreaming() else exoPlayer!!.currentPosition
                    playerEventListener!!.onStop(currentConfig, isContentEnded,
                        PositionUtils.getExactValue(currentContentLength),
                        PositionUtils.getExactValue(currentPosition))
                }
            }
            // The cast session is ended and castPlayer released only when nothing is being cast
            // and no connected session exists. The session listener is detached in every case.
            if (this::castContext.isInitialized && this::castPlayer.isInitialized) {
                val isAlive =
                    castContext.sessionManager.currentSession != null && castContext.sessionManager.currentSession!!
                        .isConnected
                if (!isPlayingOnCast && !isAlive) {
                    castContext.sessionManager.endCurrentSession(true)
                    castPlayer.release()
                }
                castPlayer.setSessionAvailabilityListener(null)
            }
            playerView?.player = null
            exoPlayer?.release()
            exoPlayer?.stop()
            exoPlayer = null
        }
        // Detaches the ads loader from the player being discarded; getAdsLoader attaches the new
        // one.
        if (adsLoader != null) {
            adsLoader!!.setPlayer(null)
        }
        // Releases the DRM helper's MediaDrm together with the player.
        widevine?.releaseMediaDrm()
    }

    /**
     * release and destroy adsloader object
     */
    private fun releaseAdsLoader() {
        // Clearing loadedAdTagUri makes the next getAdsLoader build a new loader even for the same
        // tag. Ad views left in the overlay are removed.
        if (adsLoader != null) {
            adsLoader?.release()
        }
        adsLoader = null
        loadedAdTagUri = null
        val overlayFrameLayout: FrameLayout? = playerView?.overlayFrameLayout
        overlayFrameLayout?.removeAllViews()
    }

    /**
     * Resets per-content state, including the cast flag, so the next build starts from scratch.
     */
    private fun clearStartPosition() {
        currentAds = ""
        currentContentLength = 0L
        isContentEnded = false
        isContentBuffering = false
        isPlayingOnCast = false
        startAutoPlay = true
        startWindow = C.INDEX_UNSET
        startPosition = 0L
    }

    fun setPlayerSeriesListener(playerSeriesListener: PlayerSeriesListener?) {
        this.playerSeriesListener = playerSeriesListener
    }

    fun setPlayerErrorListener(playerErrorListener: PlayerErrorListener) {
        this.playerErrorListener = playerErrorListener
    }

    fun setPlayerChannelListener(playerChannelListener: PlayerChannelListener) {
        this.playerChannelListener = playerChannelListener
    }

    private fun updateTrackSelectorParameters() {
        // Saves the selector's current parameters so a tablet rebuild in initPlayer reapplies
        // them. The builder gets the 640x360 cap again.
        trackSelectorParameters = trackSelector.parameters
        trackSelectorParameterBuilder =
            trackSelector.buildUponParameters().setMaxVideoSize(640, 360)
    }

    private fun updateStartPosition() {
        if (exoPlayer != null) {
            startAutoPlay = exoPlayer!!.playWhenReady
            startWindow = exoPlayer!!.currentWindowIndex
            // Uses the content position, not the ad position, clamped to 0 or more.
            startPosition = max(0L, exoPlayer!!.contentPosition)
        }
    }

    private fun updateContentLength() {
        if (exoPlayer != null) {
            currentContentLength = exoPlayer!!.contentDuration
        }
    }

    private fun updateButtonVisibility() {
        // Settings and seek buttons are enabled together, only when a player exists and the track
        // dialog would have something to show.
        var enable = this::trackSelector.isInitialized && exoPlayer != null && TrackSelectionDialog.willHaveContent(
            trackSelector
        )
        playerView?.setSettingButtonEnable(enable)
        playerView?.setRewindFastForwardEnabled(enable)
    }

    override fun onPlayerPositionTicked(
        contentPosition: Long,
        bufferedPosition: Long,
        contentDuration: Long,
        isPlayingAd: Boolean,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // Player.STATE_READY (3) and STATE_ENDED (4) are the only states above STATE_BUFFERING
        // (2), so the popup is never checked while idle or buffering.
        if (playbackState > Player.STATE_BUFFERING) {
            setupTimerPopupNext(contentPosition)
        }
        if (playerEventListener != null) {
            playerEventListener!!.onPlayerPositionTicked(
                currentConfig,
                contentDuration,
                bufferedPosition,
                isPlayingAd,
                playWhenReady,
                isLiveContent(),
                playbackState,
                contentPosition
            )
        }
    }

    fun setCountDownTimerPremium(){
        // A no-argument Handler uses the calling thread's Looper. The runnable reposts itself
        // every 1000 ms while exoPlayer is non-null and stops once it is null. It is started from
        // each STATE_READY.
        val handler = Handler()
        handler.post(object : Runnable {
            override fun run() {
                exoPlayer?.let { exo ->
                    val diff = exo.duration - exo.currentPosition

                    // Shows duration minus position as minutes and leftover seconds. For example,
                    // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds.
                    playerView?.txtPremiumTimer?.setText(context.resources.getString(
                        R.string.txt_premium_timer, TimeUnit.MILLISECONDS.toMinutes(diff), TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(diff))))
                    handler.postDelayed(this, 1000)
                }

            }
        })
    }

    fun setMarkerlimit(markerlimit: Long){
        // Converts seconds to milliseconds. For example, 1200 becomes 1200000, so the popup can
        // show from position 1200001 ms.
        this.marker = markerlimit*1000
    }

    private fun setupTimerPopupNext(mCurrentPos: Long) {
        // The popup is never shown for live content, during ads or when limited. `marker in 1
        // until pos` means 1 <= marker < pos, so a marker of 0 disables it.
        if (!isLiveContent) {
            if (exoPlayer != null) {
                if (!exoPlayer!!.isPlayingAd && !isLimited) {
                    // display binge popup once the marker has been passed
                    if (marker in 1 until mCurrentPos) {
                        if (!isTimerPopupRunning) {
                            if(!isTimerCanceled) {
                                if(isNextPopupEnabled) {
                                    if(!bingePaused) {
                                        playerView?.showPopupNextEpisode(true)
                                        setCountdownTimer()
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }


    }

    fun setPauseBinge(uncancelBinge : Boolean){
        // True cancels a running countdown and blocks new popups until called with false. The view
        // shows the paused or resumed state.
        bingePaused = uncancelBinge
        if(uncancelBinge){
            cancelCountdownTimer()
        }
        playerView?.pauseResumeBinge(uncancelBinge)
    }

    /**
     * update ui layout
     *
     * @param isLiveContent set layout if the content is live
     */
    fun updateControllerUI(isLiveContent: Boolean) {
        // For live content the channel title, title and live button are also set; otherwise only
        // the layout changes.
        playerView?.setLayoutByContent(isLiveContent)
        if (currentConfig != null) {
            if (isLiveContent) {
                playerView?.setTitleChannel(currentConfig!!.titleChannel)
                playerView?.setTitle(
                    currentConfig!!.title,
                    isChannel,
                    playlistHelper?.currentContent?.playerContentType == PlayerContentType.CATCHUP_HYBRID
                )
                playerView?.setLiveButtonStatus(isLiveContent)
            }
        }
    }

    /**
     * start countdown timer and update the popup progress on each tick
     */
    private fun setCountdownTimer() {
        // The controller is hidden while the popup counts down.
        playerView?.useController = false
        isTimerPopupRunning = true
        // Runs 4900 ms with 100 ms ticks.
        countdownTimer = object : CountDownTimer(
            4900L,
            100L
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds rounded to nearest. For example, 4800 ms left shows 5 and
                // 4400 ms shows 4.
                val timer = (millisUntilFinished.toFloat() / 1000.0f).roundToInt()
                playerView?.setProgressTimerPopup(timer)
            }

            override fun onFinish() {
                // On finish, the popup is hidden and the series controls are restored only in
                // fullscreen. The listener is told to advance only when auto play is enabled.
                playerView?.showPopupNextEpisode(false)
                playerView?.showControllerSeries(isOnFullScreenMode)
                if (isManuallyAutoPlayEnabled) {
                    cancelCountdownTimer()
                    playerSeriesListener?.onCountdownEnded()
                }
                isTimerPopupRunning = false
            }
        }.start()
    }

    fun cancelCountdownTimer() {
        // Clears the running flag even when no timer exists, so it can be called repeatedly.
        isTimerPopupRunning = false
        if (countdownTimer != null) {
            countdownTimer!!.cancel()
        }
        countdownTimer = null
    }

    private fun isLiveContent(): Boolean {
        // Live means the current item has isLive set and is not CATCHUP_HYBRID. Without a playlist
        // or a current item, the cached value is returned.
        playlistHelper?.let {
            it.currentContent?.let { contents ->
                this.isLiveContent = contents.isLive &&
                        contents.playerContentType != PlayerContentType.CATCHUP_HYBRID
            }
        }
        return isLiveContent
    }

    override fun onDrmInitializeSuccess(drmSessionManager: DefaultDrmSessionManager) {
        // Stored for initPlayer. For offline play, the saved license is read by the media URI
        // string and its keys are restored into a Widevine MediaDrm session, which is then closed.
        // Any exception is ignored.
        this.drmSessionManager = drmSessionManager
        if (shouldPlayOffline) {
            try {
                keyDrm = LicenseFileUtils.readLicenseFile(
                    context.filesDir.absolutePath, mediaItem?.localConfiguration
                    ?.uri.toString()
                )

                // set key id
                val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
                val dataId = mediaDrm.openSession()
                if (keyDrm != null) {
                    mediaDrm.restoreKeys(dataId, keyDrm!!)
                }
                mediaDrm.closeSession(dataId)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    override fun onDrmInitializeError(e: String?) {
        // Shows a toast and passes the error text to the view's error message.
        Toast.makeText(context, "This Device doesn't have drm support", Toast.LENGTH_SHORT).show()
        playerView?.setCustomErrorMessage(e)
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun initPlayer() {
        // Builds a new player for the playlist's current item: media item, DRM, track caps, Cast,
        // ads, analytics and listeners. The caller, playerPlay, has already released any previous
        // player.
        dateStartPlaying = Date()
        currentConfig = playlistHelper?.currentContent
        if (currentConfig != null) {
            // The media item is regenerated from the current item with the offline flags, whatever
            // playerNext or playerPrevious built.
            mediaItem = PlayerUtil().generateMediaItem(currentConfig!!, userId, mIsPlayOffline, mPrefixUrl)
            if (currentConfig?.playerContentType == PlayerContentType.CATCHUP
                || currentConfig?.playerContentType == PlayerContentType.CHANNEL_LIVE
                || currentConfig?.playerContentType == PlayerContentType.CHANNEL_LIVE_PROGRAM) {

                isChannel = true
                playerView?.showBtnEpg(true, isOnFullScreenMode)
            }
            if (currentConfig!!.isDrmContent) {
                // DRM setup goes through WidevineHelper. The manager is attached below only if
                // onDrmInitializeSuccess has already stored it.
                widevine?.initializeDrm(currentConfig!!, shouldPlayOffline)
            }
        }
        if (playerEventListener != null) {
            playerEventListener!!.onLoad(
                context,
                currentConfig,
                isLogin,
                userType,
                subscriptionId
            )
        }
        setTitlePlayer()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val renderersFactory = PlayerUtil().buildRenderersFactory(context)
        trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        // `== true` treats a null data-saver flag as off. Data saver or a phone starts at 256x144;
        // a tablet uses the saved parameters. STATE_READY then raises the cap.
        if (LocalHelper.isDataSaver(context) == true) {
            trackSelector.setParameters(
                trackSelector.buildUponParameters().setMaxVideoSize(256, 144))
        } else {
            if (!isTablet) {
                trackSelector.setParameters(
                    trackSelector.buildUponParameters().setMaxVideoSize(256, 144))
            } else {
                trackSelector.setParameters(trackSelectorParameters)
            }
        }
        playerView?.setUsingCastController(false)
        // Called on every build, so the cast player and its listener are recreated with each new
        // local player.
        initCastPlayer()
        if (shouldPlayOffline) {
            playerView?.hideBottomLayout()
            // Offline playback reuses the restored license bytes in query mode.
            if (keyDrm != null) {
                drmSessionManager.setMode(DefaultDrmSessionManager.MODE_QUERY, keyDrm)
            }
        }


        // Ads loaders come from getAdsLoader, which reuses one loader per tag URI. The view
        // provides the ad overlay.
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
            .setAdsLoaderProvider { adTagDataSpec: MediaItem.AdsConfiguration? ->
                getAdsLoader(
                    adTagDataSpec!!
                )
            }
            .setAdViewProvider(playerView)

        if (this::drmSessionManager.isInitialized) {
            mediaSourceFactory.setDrmSessionManagerProvider {
                drmSessionManager
            }
        }
        val newPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(trackSelector).build()
        exoPlayer = newPlayer

        // After cast content ends, local playback is rebuilt paused, and only once.
        if (isRestartFromCast) {
            startAutoPlay = false
            isRestartFromCast = false
        }
        newPlayer?.apply {
            addListener(PlayerOnChangeEventListener())
            setAudioAttributes(AudioAttributes.DEFAULT, true)
            playWhenReady = startAutoPlay

            // EventLogger takes the selector as a MappingTrackSelector to log the mapped tracks.
            val mappingTrackSelector = trackSelector as MappingTrackSelector?
            addAnalyticsListener(EventLogger(mappingTrackSelector))

            // Captured so these callbacks report the item this player was built for, even after
            // currentConfig is reassigned.
            val config = currentConfig
            if (config != null) {
                addAnalyticsListener(object : AnalyticsListener {
                    override fun onPositionDiscontinuity(
                        eventTime: AnalyticsListener.EventTime,
                        reason: Int
                    ) {
                        if (playerEventListener != null) {
                            playerEventListener!!.onSeekPlayer(eventTime, config)
                        }
                    }

                    override fun onVideoInputFormatChanged(
                        eventTime: AnalyticsListener.EventTime,
                        format: Format
                    ) {
                        if (playerEventListener != null) {
                            // 2 and 1 are ExoPlayer's C.TRACK_TYPE_VIDEO and C.TRACK_TYPE_AUDIO.
                            playerEventListener!!.onDecoderInputFormatChanged(2, format, eventTime, config)
                        }
                    }

                    override fun onAudioInputFormatChanged(
                        eventTime: AnalyticsListener.EventTime,
                        format: Format
                    ) {
                        if (playerEventListener != null) {
                            playerEventListener!!.onDecoderInputFormatChanged(1, format, eventTime, config)
                        }
                    }

                    override fun onRenderedFirstFrame(
                        eventTime: AnalyticsListener.EventTime,
                        output: Any,
                        renderTimeMs: Long
                    ) {
                        if(playerEventListener != null) {
                            // The first rendered frame is what reports playback start to the
                            // listener.
                            playerEventListener!!.onPlay()
                        }
                    }
                })
            }
        }
        playerView?.player = newPlayer
        if (newPlayer != null) {
            // Saved so onUnMuteClicked can restore the volume.
            currentVolume = newPlayer.volume
        }
        convivaSessionManager?.setPlayerObjectToConviva(newPlayer)
    }

    private fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        // The ads loader is reused while the ad tag stays the same.
        if (adsConfiguration.adTagUri != loadedAdTagUri) {
            releaseAdsLoader()
            loadedAdTagUri = adsConfiguration.adTagUri
        }

        if (adsLoader == null) {
            adsLoader = ImaAdsLoader.Builder(context)
                .setAdEventListener(AdEvent.AdEventListener { adEvent: AdEvent? ->
                    if (adEvent != null) {
                        // IMA ad events are mapped to PlayerEventListener callbacks and analytics
                        // ad state. Ad playback state is reported as the strings PLAYING, PAUSED
                        // or BUFFERING.
                        when(adEvent.type) {
                            AdEvent.AdEventType.STARTED -> {
                                playerEventListener?.onAdsStarted(loadedAdTagUri.toString())
                                convivaSessionManager?.reportAdStarted(adEvent.ad, loadedAdTagUri.toString(), versionCode)
                                convivaSessionManager?.setAdPlayerState("PLAYING")
                                convivaSessionManager?.setAdBitrate(adEvent.ad)
                                convivaSessionManager?.setAdResolution(adEvent.ad)
                            }
                            AdEvent.AdEventType.SKIPPED -> {
                                playerEventListener?.onAdsSkipped(loadedAdTagUri.toString())
                                convivaSessionManager?.skipAdSession()
                            }
                            AdEvent.AdEventType.COMPLETED -> {
                                playerEventListener?.onAdsCompleted(loadedAdTagUri.toString())
                                convivaSessionManager?.closeAdSession()
                            }
                            AdEvent.AdEventType.CLICKED -> {
                                playerEventListener?.onAdsClicked(loadedAdTagUri.toString())
                            }
                            AdEvent.AdEventType.PAUSED -> {
                                convivaSessionManager?.setAdPlayerState("PAUSED")
                            }
                            AdEvent.AdEventType.RESUMED -> {
                                convivaSessionManager?.setAdPlayerState("PLAYING")
                                convivaSessionManager?.setAdBitrate(adEvent.ad)
                            }
                            AdEvent.AdEventType.AD_PROGRESS -> {
                                convivaSessionManager?.setAdBitrate(adEvent.ad)
                            }
                            AdEvent.AdEventType.AD_BUFFERING -> {
                                convivaSessionManager?.setAdPlayerState("BUFFERING")
                            }
                            // Content pausing for ads opens an ad break with the pod info; content
                            // resuming closes it.
                            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                                convivaSessionManager?.reportAdLoaded()
                                adEvent.ad?.adPodInfo?.let { it2 ->
                                    convivaSessionManager?.adBreakStart(
                                        it2
                                    )
                                }
                            }
                            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                                convivaSessionManager?.adBreakEnd()
                            }
                            // Fetch errors and LOG events close the ad session and release the
                            // loader. loadedAdTagUri becomes null, so the next request builds a
                            // new one.
                            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                                convivaSessionManager?.reportAdError("Fetch Error", loadedAdTagUri.toString(), "NA")
                                playerEventListener?.onAdsError(loadedAdTagUri.toString(), "Fetch Error")
                                convivaSessionManager?.closeAdSession()
                                releaseAdsLoader()
                            }
                            AdEvent.AdEventType.LOG -> {
                                convivaSessionManager?.reportAdLogError(adEvent.ad, adEvent.adData, loadedAdTagUri.toString(), "NA", versionCode)
                                convivaSessionManager?.closeAdSession()
                                convivaSessionManager?.adBreakEnd()
                                releaseAdsLoader()
                            }
                            else -> {}
                        }
                    }
                })
                .setAdErrorListener(AdErrorEvent.AdErrorListener { adErrorEvent ->
                    convivaSessionManager?.reportAdError(adErrorEvent?.error?.message ?: "NA", loadedAdTagUri.toString(), "NA")
                    // Reports the error message, or "NA" when there is none, and closes the ad
                    // session; the loader is kept.
                    convivaSessionManager?.closeAdSession()
                })
                .build()
        }

        // The loader is attached to the current player on every call, including reuse.
        adsLoader?.setPlayer(exoPlayer)
        return adsLoader
    }

    fun setTitlePlayer() {
        if (currentConfig == null) return
        // An empty title shows the channel title as the main title. Otherwise the episode is the
        // main title and the title goes on the channel line.
        val isHybrid: Boolean = playlistHelper?.currentContent?.playerContentType == PlayerContentType.CATCHUP_HYBRID
        if (currentConfig!!.title.isEmpty()) {
            playerView?.setTitle(currentConfig!!.titleChannel, isChannel, isHybrid)
        } else {
            playerView?.setTitle(currentConfig!!.episode, isChannel, isHybrid)
            playerView?.setTitleChannel(currentConfig!!.title)
        }
    }

    /**
     * set custom position that has been playback to the content until the user leaves the player
     *
     * @param position position in linear scale
     */
    fun setLastWatchPosition(position: Long) {
        lastWatchPosition = position
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun setupPlaybackState() {
        // Only startPosition == C.TIME_UNSET, which setChromeCastPlayer sets for live content,
        // makes playback start at window 0 and lastWatchPosition.
        var haveStartPosition = false
        if (startPosition == C.TIME_UNSET) {
            startWindow = 0
            startPosition = lastWatchPosition
            haveStartPosition = true
        }

        if (haveStartPosition) {
            // The seek comes before setMediaItem. setMediaItem's second argument is resetPosition,
            // so false keeps this seek and true starts at the default position.
            exoPlayer?.seekTo(startWindow, startPosition)
        }

        mediaItem?.let { exoPlayer?.setMediaItem(it, !haveStartPosition) }
        exoPlayer?.prepare()

        try {
            // A fresh analytics session is created unless the rebuild was flagged as
            // foregrounding, which only rebinds the player. A failure is only logged.
            if (!isAppForegrounded) {
                convivaSessionManager?.setPlayerObjectToConviva(exoPlayer)
                convivaSessionManager?.createConvivaSession(currentConfig)
            } else {
                convivaSessionManager?.setPlayerObjectToConviva(exoPlayer)
            }
        } catch (e: Exception) {
            Log.d("PlayerActivity", "CVExoPlayerInterface instance failed")
        }
    }

    /**
     * Indicate if content will be played offline
     *
     * @param value use true if you want to playback offline content
     */
    fun setShouldPlayOffline(value: Boolean) {
        shouldPlayOffline = value
    }

    /**
     * start play the video with provided url
     */
    override fun playerPlay() {
        // Any existing player is released and the start state cleared first. exoPositionTicker is
        // lateinit, so init must run before this.
        if (exoPlayer != null) {
            resetAll()
        }
        playerView?.useController = true
        playerView?.setErrorLayoutVisibility(false, "")
        if (playlistHelper != null) {
            // No player is built without a playlist from setContents.
            initPlayer()
        }
        exoPositionTicker.startTicker(exoPlayer)
        setupPlaybackState()
        updateButtonVisibility()
    }

    private fun resetErrorLayout() {
        playerView?.setErrorLayoutVisibility(false, "")
    }

    override fun playOrPause(isPlaying: Boolean) {
        if (isPlaying) {
            exoPlayer?.play()
        } else {
            exoPlayer?.pause()
        }
    }

    override fun playerPause() {
        exoPlayer?.playWhenReady = false
    }

    override fun playerNext() {
        // Moves the playlist forward and rebuilds only if a next item exists. The listener hears
        // about it before the rebuild.
        currentConfig = playlistHelper?.nextContent
        if (currentConfig != null) {
            mediaItem = PlayerUtil().generateMediaItem(currentConfig!!, userId, false, "")
            playerEventListener?.onNextContent(currentConfig!!)
            playerPlay()
        }
    }

    override fun playerPrevious() {
        // Same as playerNext but moves backwards.
        currentConfig = playlistHelper?.previousContent
        if (currentConfig != null) {
            mediaItem = PlayerUtil().generateMediaItem(currentConfig!!, userId, false, "")
            playerEventListener?.onPreviousContent(currentConfig!!)
            playerPlay()
        }
    }

    override fun playerFastForward() {
        exoPlayer?.apply {
            // Steps 10000 ms, clamped to the duration. For example, 95000 + 10000 = 105000, which
            // becomes 100000 for a 100000 ms item.
            var pos = currentPosition + MILLIS_EXOPLAYER_PLAYER_FAST_FORWARD
            if (pos >= contentDuration) {
                pos = contentDuration
            }
            exoPlayer!!.seekTo(pos)
        }
    }

    override fun playerRewind() {
        exoPlayer?.apply {
            // For example, 4000 - 10000 = -6000, which is clamped to 0.
            var pos = currentPosition - MILLIS_EXOPLAYER_PLAYER_FAST_FORWARD
            if (pos <= 0) {
                pos = 0
            }
            exoPlayer!!.seekTo(pos)
        }
    }

    override fun setContents(playerConfigs: List<PlayerConfig>?, position: Int) {
        // Each call replaces the playlist. The index is set only for a nonzero position, so 0
        // keeps the helper's default.
        playlistHelper = PlaylistHelper(playerConfigs)
        if (position != 0) {
            playlistHelper!!.setIndex(position)
        }
        // While casting, the view switches back to the local controller; otherwise the live flag
        // is refreshed for the new item.
        if (isPlayingOnCast) {
            playerView?.setUsingCastController(false)
        } else {
            isLiveContent()
        }
    }

    override fun setDownloadRequest(downloadRequest: DownloadRequest?, userId: String?) {
        // Only the user id is kept; it is passed to generateMediaItem.
        this.userId = userId
    }

    override fun setDataSourceFactory(dataSourceFactory: DataSource.Factory?) {
        // Required before the first playerPlay, because initPlayer reads this lateinit factory; a
        // null argument throws here.
        this.dataSourceFactory = dataSourceFactory!!
    }

    override fun resetPlayer() {
        // Seeks to the default position of window 0.
        exoPlayer?.seekToDefaultPosition(0)
    }

    /**
     * cancel auto play binge popup next episode
     *
     * @param canceled true if the binge has been canceled
     */
    fun setIsTimerCanceled(canceled: Boolean){
        isTimerCanceled = canceled
    }

    /**
     * trigger custom track selection dialog
     */
    override fun onSettingClicked() {
        // Returns until a player has created the selector, and while a dialog is already showing.
        // The flag is cleared when the dialog is dismissed. The context must be a
        // FragmentActivity.
        if (!this::trackSelector.isInitialized) {
            return
        }
        if (isShowingTrackSelectionDialog) {
            return
        }
        if (TrackSelectionDialog.willHaveContent(trackSelector)) {
            isShowingTrackSelectionDialog = true
            val trackSelectionDialog = TrackSelectionDialog.createForTrackSelector(
                this,
                isTablet,
                isLogin,
                trackSelector
            ) { dismissedDialog: DialogInterface? ->
                isShowingTrackSelectionDialog = false
            }
            trackSelectionDialog.show(
                (context as FragmentActivity).supportFragmentManager, null
            )
        }
    }

    override fun onCloseClicked() {
        // In fullscreen, close only leaves fullscreen and returns to portrait. Otherwise the
        // Activity finishes and the system bars are restored.
        if (isOnFullScreenMode) {
            setOrientationToOrigin()
            isOnFullScreenMode = false
            playerView?.setFullScreenMode(false)
        } else {
            closeActivity()
            showSystemUI()
        }
    }

    override fun onFastForwardClicked() {
        playerFastForward()
    }

    override fun onMuteClicked() {
        exoPlayer?.volume = 0f
    }

    override fun onUnMuteClicked() {
        exoPlayer?.volume = currentVolume
    }

    override fun onRewindClicked() {
        playerRewind()
    }

    override fun onRetryClicked() {
        // The listener is told before the player re-prepares. false marks a normal retry, unlike
        // the DRM retry below.
        playerErrorListener?.onPlayerRetry(false)
        retryPlayer()
    }

    override fun onRetryDrmClicked() {
        // A DRM retry is only reported to the listener; the player is not re-prepared here.
        playerErrorListener?.onPlayerRetry(true)
    }

    override fun onBackClicked() {
        closeActivity()
    }

    override fun onEpisodesClicked() {
        playerSeriesListener?.onEpisodesClicked()
    }

    override fun onNextClicked() {
        // Canceling first keeps a running countdown from also calling onCountdownEnded.
        cancelCountdownTimer()
        playerSeriesListener?.onNextClicked()
    }

    override fun onCancelNextClicked() {
        // Blocks the popup from reappearing on later ticks until setIsTimerCanceled(false).
        isTimerCanceled = true
        playerSeriesListener?.onCancelAutoPlayClicked()
        playerView?.showPopupNextEpisode(false)
        cancelCountdownTimer()
    }



    override fun onEpgClicked() {
        playerChannelListener?.onEpgClicked()
    }

    override fun onDataSaverOffClicked() {
        if (!this::trackSelector.isInitialized) {
            return
        }
        try {
            // Stores the data-saver flag as true and applies the 640x360-capped builder. A
            // NullPointerException reverts the stored flag to false.
            LocalHelper.setDataSaver(true)
            trackSelector.setParameters(trackSelectorParameterBuilder)
        } catch (e: NullPointerException) {
            LocalHelper.setDataSaver(false)
        }
    }

    override fun onDataSaverOnClicked() {
        // Stores the flag as false. Phones are capped at 854x480 and tablets get the saved
        // parameters.
        LocalHelper.setDataSaver(false)
        if (!this::trackSelector.isInitialized) {
            return
        }
        if (!isTablet) {
            trackSelector.setParameters(
                trackSelector.buildUponParameters().setMaxVideoSize(854, 480)
            )
        } else {
            trackSelector.setParameters(trackSelectorParameters)
        }
    }

    override fun onFullscreenClicked() {
        // Entering fullscreen forces sensor landscape and hides the system bars. Leaving returns
        // to portrait.
        if (!isOnFullScreenMode) {
            (context as Activity).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            isOnFullScreenMode = true
            playerView!!.setFullScreenMode(true)
            isForceLandscape = true
            hideSystemUI()
        } else {
            setOrientationToOrigin()
            isOnFullScreenMode = false
            playerView!!.setFullScreenMode(false)
        }
    }

    private fun hideSystemUI() {
        // On API 30 and above the insets controller hides both bars; older versions use the legacy
        // immersive sticky flags.
        val w = (context as Activity).window
        // Let the content extend under the system bars.
        w.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            w.decorView.windowInsetsController?.hide(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            @Suppress("DEPRECATION")
            w.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // Keep it hidden
                    )
        }
    }

    private fun showSystemUI() {
        // Reverses hideSystemUI, keeping a stable fullscreen layout on older APIs, and clears both
        // window flags.
        val w = (context as Activity).window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            w.decorView.windowInsetsController?.show(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            @Suppress("DEPRECATION")
            w.decorView.systemUiVisibility =
                ((View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        ))
        }

        w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        w.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    /**
     * @param loginState update current login state
     */
    fun setIsLogin(loginState: Boolean) {
        this.isLogin = loginState
    }

    /**
     * restore player to original state if it's fullscreen
     */
    fun playAds() {
        // Leaves fullscreen by restoring portrait and removing the view from its parent.
        if (isOnFullScreenMode) {
            setOrientationToOrigin()
            closeFullscreenDialog()
        }
    }

    /**
     * reset screen orientation to portrait
     */
    private fun setOrientationToOrigin() {
        (context as Activity).requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    /**
     * close fullscreen dialog if it's already opened
     */
    private fun closeFullscreenDialog() {
        (playerView?.parent as ViewGroup).removeView(playerView)
        // The view's parent must be a non-null ViewGroup for the removal above.
        isOnFullScreenMode = false
        playerView?.setFullScreenMode(false)
    }

    private fun preparePlayback() {
        playerView?.apply {
            setErrorLayoutVisibility(false, "")
        }
        // Stopping and preparing again reloads the current player without rebuilding it.
        exoPlayer?.apply {
            stop()
            prepare()
        }
    }

    fun retryPlayer() {
        Log.e("log_", "retry player")
        // The controller is turned back on, since onPlayerError disables it.
        playerView?.useController = true
        preparePlayback()
    }


    override fun onDataSaverUpdateList() {
        playerView?.onUpdateDataSaver()
    }

    /**
     * apply the track selection override stored in prefs
     */
    @SuppressLint("ResourceType")
    fun onTrackSelectionChanged() {
        try {
            // Reads the stored group, track and renderer indexes. A missing value throws at `!!`,
            // which the catch below prints.
            if (lastSeenTrackGroupArray == null) return
            val groupIndex: Int = LocalHelper.getGroupIndex(context)!!
            val trackIndex: Int = LocalHelper.getTrackIndex(context)!!
            val rendererIndex: Int = LocalHelper.getRendererIndex(context)!!

            val overrides: Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride> = mapOf(
                lastSeenTrackGroupArray!! to DefaultTrackSelector.SelectionOverride(
                    groupIndex,
                    trackIndex
                )
            )
            // Applies the override on the renderer 0 groups at the stored renderer index. The
            // builder still carries its 640x360 cap, so that cap is applied as well.
            trackSelectorParameterBuilder.setSelectionOverride(
                rendererIndex,
                lastSeenTrackGroupArray!!,
                overrides[lastSeenTrackGroupArray]
            )
            trackSelector.setParameters(trackSelectorParameterBuilder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCastSessionAvailable() {
        setChromeCastPlayer()
    }

    override fun onCastSessionUnavailable() {
        // Local playback resumes only if this session was casting. The local controller comes back
        // either way.
        if (isPlayingOnCast) {
            startPlayer()
        }
        isPlayingOnCast = false
        playerView?.setUsingCastController(false)
        playerView?.useController = true
    }



    private fun onPlayerContentWasEnded() {
        // Decides what follows the end of content: the next item, closing, a local rebuild after
        // casting, or staying put.
        if (playlistHelper == null) return
        if (isContentEnded) {
            convivaSessionManager?.cleanupConvivaSession()
            // Rebinds the play button: after an end, a tap rebuilds playback through playerPlay;
            // otherwise it just plays.
            playerView?.getExoPlay()?.setOnClickListener { view ->
                if (isContentEnded) {
                    playerPlay()
                    isContentEnded = false
                } else {
                    playOrPause(true)
                }

            }
        }
        // Order matters. A next item always wins, then closedWhenEnd, then cast restart without
        // autoplay, then closing for a manual queue; otherwise the player stays on the ended item.
        if (playlistHelper!!.isHasNextContent) {
            playerNext()
        } else if (closedWhenEnd) {
            closeActivity()
        } else if (isPlayingOnCast) {
            isRestartFromCast = true
            playerPlay()
        } else if (isPlayingQueueManually) {
            closeActivity()
        }
    }

    private fun closeActivity() {
        // The result is set before onBackPressed so the Activity returns it.
        setResult()
        (context as Activity).onBackPressed()
    }

    private fun setResult() {
        // Ended content returns 0. Otherwise the cast or local position is returned in ms, with 0
        // when there is no player.
        var lastWatchPosition: Long = 0
        if (!isContentEnded) {
            lastWatchPosition = if (isPlayingOnCast) {
                castPlayer.currentPosition
            } else {
                exoPlayer?.currentPosition ?: 0
            }
        }
        val returnIntent = Intent()
        returnIntent.putExtra(ARG_LAST_DURATION, lastWatchPosition)
        (context as Activity).setResult(Activity.RESULT_OK, returnIntent)
    }

    fun onBackPressedActivity() {
        setResult()
    }

    /**
     * disable or enable next popup episodes, but default will show popup next
     *
     * @param enabled `true` if you want to display popup next
     */
    fun setNextPopupEnabled(enabled: Boolean){
        isNextPopupEnabled = enabled
    }

    /**
     * Attached to both the local player and castPlayer, and reads the outer state, so events from
     * either player go through the same handling. isErrorPlaying belongs to each listener
     * instance.
     */
    private inner class PlayerOnChangeEventListener : Player.Listener {

        private var isErrorPlaying = false

        override fun onIsLoadingChanged(isLoading: Boolean) {
            updateControllerUI(isLiveContent())
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Returns early unless a listener, a local player and an initialized castPlayer all
            // exist, so none of this runs if Cast failed to load.
            if (playerEventListener == null || exoPlayer == null || !this@PlayerManager::castPlayer.isInitialized) return
            updateContentLength()
            when(playbackState) {
                Player.STATE_IDLE -> {
                    // Cast playback ends through IDLE with the FINISHED reason, because local
                    // STATE_ENDED handling is skipped while casting.
                    if(isPlayingOnCast) {
                        val remoteMediaClient: RemoteMediaClient? =  castContext.sessionManager.currentCastSession?.remoteMediaClient
                        if(remoteMediaClient?.idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                            isContentEnded = true
                            playerEventListener?.onStop(currentConfig, isContentEnded,
                                PositionUtils.getExactValue(currentContentLength),
                                PositionUtils.getExactValue(castPlayer.currentPosition)
                            )
                            onPlayerContentWasEnded()
                        }
                    }
                }
                Player.STATE_BUFFERING -> {
                    isContentBuffering = true
                    playerEventListener?.onBufferStatusChanged(
                        currentConfig, true,
                        PositionUtils.getExactValue(exoPlayer!!.currentPosition)
                    )
                }
                Player.STATE_READY -> {
                    // Once ready, the caps are raised from the 256x144 start: 640x360 with data
                    // saver on, 854x480 when logged in, and 640x360 otherwise.
                    if (LocalHelper.isDataSaver(context) == true) {
                        trackSelector.setParameters(
                            trackSelector.buildUponParameters().setMaxVideoSize(640, 360)
                        )
                    } else {
                        if (isLogin) {
                            trackSelector.setParameters(
                                trackSelector.buildUponParameters().setMaxVideoSize(854, 480))
                        } else {
                            trackSelector.setParameters(
                                trackSelector.buildUponParameters().setMaxVideoSize(640, 360))
                        }
                    }
                    setCountDownTimerPremium()
                    // The first READY after an error turns the controller back on.
                    if (isErrorPlaying) {
                        playerView?.useController = true
                        isErrorPlaying = false
                    }
                    // Buffering end is reported only when playing and after a buffering start; a
                    // READY while paused is reported as a pause.
                    if (playWhenReady) {
                        if (isContentBuffering) {
                            playerEventListener?.onBufferStatusChanged(currentConfig,
                                false, PositionUtils.getExactValue(exoPlayer!!.currentPosition)
                            )
                            isContentBuffering = false
                        }
                    } else {
                        playerEventListener?.onPause(
                            currentConfig,
                            PositionUtils.getExactValue(exoPlayer!!.currentPosition)
                        )
                    }


                }
                Player.STATE_ENDED -> {
                    if (!isPlayingOnCast) {
                        isContentEnded = true
                        playerEventListener?.onStop(
                            currentConfig, isContentEnded,
                            PositionUtils.getExactValue(currentContentLength),
                            PositionUtils.getExactValue(exoPlayer!!.currentPosition)
                        )
                        onPlayerContentWasEnded()
                    }
                }
                else -> {}
            }
            updateButtonVisibility()
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            if (!isPlayingOnCast) {
                logAdStatus()
            }
        }

        override fun onPlayerError(e: PlaybackException) {
            // Assumes an ExoPlaybackException. A DRM license acquisition failure is flagged to the
            // view as an entitlement error.
            val error = e as ExoPlaybackException
            isErrorPlaying = true
            val isEntitlementError: Boolean = error.errorCode == PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED
            playerView?.setErrorLayoutVisibility(true, error.message, isEntitlementError)
            if (playerEventListener != null) {
                var errorMessage: String? = null
                when (error.type) {
                    ExoPlaybackException.TYPE_SOURCE -> {
                        errorMessage = error.sourceException.message
                    }
                    ExoPlaybackException.TYPE_RENDERER -> {
                        errorMessage = error.rendererException.message
                    }
                    ExoPlaybackException.TYPE_UNEXPECTED -> {
                        errorMessage = error.unexpectedException.message
                    }
                    else -> {
                        errorMessage = e.message
                    }
                }
                playerEventListener?.onError(currentConfig, errorMessage)
            }
            // When playback falls behind the live window, the start state is cleared and playback
            // rebuilt. The analytics session is kept, so the rebuild does not open a new one.
            // Other errors leave the controller disabled until retry or READY.
            if (isBehindLiveWindow(error)) {
                clearStartPosition()
                isAppForegrounded = true
                playerPlay()
                isAppForegrounded = false
            } else {
                updateButtonVisibility()
                playerView?.useController = false
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            // Records renderer 0's track groups, or null before tracks are mapped, for
            // onTrackSelectionChanged.
            updateButtonVisibility()
            val currentMappedTrackInfo: MappingTrackSelector.MappedTrackInfo? =
                trackSelector.currentMappedTrackInfo
            val newTracks =
                if (currentMappedTrackInfo != null) currentMappedTrackInfo.getTrackGroups(0) else null
            if (newTracks != lastSeenTrackGroupArray) {
                lastSeenTrackGroupArray = newTracks
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {
            if (!isPlayingOnCast)
                logAdStatus()
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun logAdStatus() {
        // Only acts during an ad with a known duration.
        if (exoPlayer == null || !exoPlayer!!.isPlayingAd) return
        var duration = exoPlayer!!.duration
        if (duration == C.TIME_UNSET) {
            return
        }
        val adGroupIndex = exoPlayer!!.currentAdGroupIndex
        val adGroupTimeUs = exoPlayer!!.currentTimeline.getPeriod(
            exoPlayer!!.currentPeriodIndex, Timeline.Period()
        ).getAdGroupTimeUs(adGroupIndex)
        // An ad group time of Long.MIN_VALUE (C.TIME_END_OF_SOURCE) marks a post-roll; any other
        // time counts as mid.
        val adsStatus: String = when (adGroupTimeUs) {
            Long.MIN_VALUE -> {
                "POST"
            }
            C.TIME_END_OF_SOURCE -> {
                "POST"
            }
            else -> {
                "MID"
            }
        }
        if (playerEventListener != null) {
            // The key is adIndex-groupIndex. For example, the second ad of group 0 is "1-0".
            val format = String.format(
                Locale.getDefault(),
                "%1\$d-%2\$d",
                exoPlayer!!.currentAdIndexInAdGroup,
                exoPlayer!!.currentAdGroupIndex
            )
            if (currentAds != format) {
                currentAds = format
            }
        }
    }

    private fun getCurrentTimeLiveStreaming(): Long {
        val currentTime = Date()
        // Milliseconds since initPlayer. For example, 90 seconds after the build gives 90000.
        return currentTime.time - dateStartPlaying!!.time
    }

    fun setClosedWhenEnd(state: Boolean) {
        this.closedWhenEnd = state
    }

    companion object {
        /**
         * Intent extra key used by setResult for the last watch position in ms.
         */
        const val ARG_LAST_DURATION = "lastPosition"
        private const val TIMER_DELAY: Long = 1000L

        /**
         * Step used by both fast forward and rewind, in ms.
         */
        private const val MILLIS_EXOPLAYER_PLAYER_FAST_FORWARD = 10000

        /**
         * check if the playback error is caused by falling behind the live window
         */
        fun isBehindLiveWindow(e: ExoPlaybackException): Boolean {
            // Only source errors can come from the live window. Their cause chain is searched at
            // any depth.
            if (e.type != ExoPlaybackException.TYPE_SOURCE) {
                return false
            }
            var cause: Throwable? = e.sourceException
            while (cause != null) {
                if (cause is BehindLiveWindowException) {
                    return true
                }
                cause = cause.cause
            }
            return false
        }

        /**
         * One shared instance for the process, created in the companion's init block and installed
         * by init.
         */
        val DEFAULT_COOKIE_MANAGER: CookieManager

        init {
            DEFAULT_COOKIE_MANAGER = CookieManager()
            DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }

    override fun onLockClicked() {
    }

    override fun onBingeFinished() {
    }

}
