/*
 * Wraps one ExoPlayer instance behind the Player2 interface and moves it through PlayerState
 * values that are reported to registered listeners. A caller attaches the view and calls setAsset.
 * That call may request DAI adverts or an offline license before onAssetReady marks the asset
 * realized or starts playback. initialize builds the track selector and optional IMA loader, and
 * startPlayer builds or reuses the ExoPlayer, sets its media item and prepares it. Seek and play
 * requests made before a player exists are held in pending fields and applied on the next start.
 * stopPlayer, release and resetForAsset take the state back down.
 */
package unnamed

import tv.mirada.iris.android.player.adverts.ima.DaiAdvertisementManager
import tv.mirada.iris.android.utilities.Coroutines
import tv.mirada.iris.android.player.model.OfflinePlayerAsset
import tv.mirada.iris.android.player.model.PlayerAsset
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.player.TokenRenewDetailsProvider
import android.util.Log
import kotlin.jvm.internal.Intrinsics
import android.content.Context
import android.graphics.Color
import android.media.MediaDrm
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.Date
import java.util.Locale
import java.util.MissingResourceException
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope so it can be passed as the scope to Coroutines.launch. The scope uses
 * the main dispatcher, so the offline-license routine runs on the main thread unless it switches
 * context itself.
 */
class PlaybackController(
    @JvmField val context: Context,
    @JvmField val assetSource: AssetSource,
    @JvmField val dataCallbacks: DataCallbacks,
    @JvmField val analyticsSink: LicenseUrlProvider,
    @JvmField val drmListener: LicenseCallback
) : Player2, CoroutineScope {

    /**
     * Backs coroutineContext. Cancelling an offline license job does not cancel this scope.
     */
    @JvmField val coroutineScopeHolder: CoroutineScope = CoroutineScope(Dispatchers.Main)
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeHolder.coroutineContext

    @JvmField val mediaQueue: MutableList<PlayerAsset?> = ArrayList()
    @JvmField val listeners: MutableSet<PlaybackListener2> = LinkedHashSet()
    @JvmField val videoContainer: VideoContainer = VideoContainer(context)
    @JvmField val playerView: TouchEventHandler = TouchEventHandler(this, context)
    /**
     * Built from the application's label resource. It is kept separately from the userAgent field,
     * which starts as null.
     */
    private val defaultUserAgent: String =
        Util.getUserAgent(context, context.getString(context.applicationInfo.labelRes))
    @JvmField val tokenRenewProvider: TokenRenewDetailsProvider = TokenRenewDetailsProvider(this)
    /**
     * Changed only through setState, which notifies the listeners. The when blocks in onAssetReady
     * and resetForAsset branch on its value.
     */
    @JvmField var playerState: PlayerState = PlayerState.IDLE
    /**
     * Compared with the new value in updateSignalStatus, so listeners hear of a signal change only
     * when the status object differs.
     */
    @JvmField var signalStatus: ContentResumeState = ContentResumeState(1)
    @JvmField var asset: PlayerAsset? = null
    @JvmField var player: ExoPlayer? = null
    @JvmField var initialized: Boolean = false
    /**
     * Reset to 1 whenever stopPlayer releases the ExoPlayer.
     */
    @JvmField var retryCount: Int = 1

    @JvmField val statusHolder: StatusHolder = StatusHolder(2)
    @JvmField val timelineWindow: Timeline.Window = Timeline.Window()
    @JvmField var trackList: List<TrackInfo> = emptyList()
    @JvmField val trackOptions: MutableMap<TrackType, TrackInfo> = LinkedHashMap()
    /**
     * Holds the track id the caller chose explicitly for each type. A null value records that the
     * type was switched off by selecting no track.
     */
    @JvmField val selectedTrackIds: MutableMap<TrackType, String?> = LinkedHashMap()
    /**
     * Holds each track type's enabled flag as the caller set it through enableTrack. startPlayer
     * reapplies these flags after prepare, so they outlive a player rebuild.
     */
    @JvmField val rendererEnabledStates: MutableMap<TrackType, Boolean> = LinkedHashMap()
    @JvmField var bandwidthMeter: DefaultBandwidthMeter? = null
    @JvmField var trackSelector: DefaultTrackSelector? = null
    @JvmField var loadControl: DefaultLoadControl? = null
    @JvmField var mediaSourceFactory: DefaultMediaSourceFactory? = null
    @JvmField var sessionId: Int = 0
    @JvmField val observers: MutableList<Player2Observer> = ArrayList()
    @JvmField val playbackObservable: AlwaysNotifyObservable = AlwaysNotifyObservable()
    @JvmField val errorReporter: PlayerErrorManager = PlayerErrorManager(TokenRenewDetailsProvider(this))
    @JvmField val statusProvider: StatusProvider = StatusProvider(TokenRenewDetailsProvider(this))
    @JvmField val playerListener: PlayerEventListener2 = PlayerEventListener2(this)
    @JvmField val adEventListener: AdvertisementEventListener = AdvertisementEventListener(this, 1)
    @JvmField val statsTracker: StatsTracker = StatsTracker(this)
    @JvmField val adCallback: ExoPlayerAdsDelegate = ExoPlayerAdsDelegate(this)

    @JvmField var imaAdsLoader: ImaAdsLoader? = null
    @JvmField val daiAdvertisementManager: DaiAdvertisementManager =
        DaiAdvertisementManager(context, DaiStreamCallback(this), adCallback)
    /**
     * Holds a seek requested while no ExoPlayer exists. startPlayer uses it as the start position
     * and then clears it.
     */
    @JvmField var pendingSeekPosition: Long? = null
    /**
     * Holds a play/pause request made while no ExoPlayer exists. startPlayer applies it, with true
     * as the default, and then clears it.
     */
    @JvmField var pendingPlayWhenReady: Boolean? = null

    @JvmField val releaseHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField var mediaDrm: MediaDrm? = null
    @JvmField val pendingReleaseCallback: DeferredAction3 = DeferredAction3(this, 3)
    @JvmField var offlineLicenseJob: JobHandle? = null

    @JvmField var userAgent: String? = null
    @JvmField val mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField val timeProvider: TimeProvider = Checks.createTimeProvider()
    /**
     * Created on the first streaming start and reused afterwards. Each start overwrites its
     * dataSourceConfig with the current asset's config.
     */
    @JvmField val dataSourceLazy: Lazy<StreamingDataSourceFactory> = lazy { StreamingDataSourceFactory(this) }
    @JvmField val drmPlayerCallback: TokenRenewDetailsProvider = TokenRenewDetailsProvider(this)

    /**
     * Makes the player view fill the container and nests it inside it. The error reporter is
     * registered with the playback observable, and the ad and stats observers are listed so
     * findObserver can return them.
     */
    init {
        playerView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        videoContainer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        videoContainer.addView(playerView)
        playbackObservable.addObserver(errorReporter)
        statusProvider.options = StatusOptions(24)
        observers.add(adCallback)
        observers.add(statsTracker)
    }

    /**
     * Takes the offline-license path only for a streaming asset that has an offline license, drm
     * type 4 and a license URL. Any other asset goes straight to onAssetReady.
     */
    fun requestOfflineLicense() {
        val streamingAsset = asset as? StreamingPlayerAsset
        if (streamingAsset?.hasOfflineLicense == true &&
            streamingAsset.drmType == 4 &&
            streamingAsset.licenseUrl != null
        ) {
            Log.i("ExoPlayer", "The asset admits an offline license")
            val licensedAsset = asset as StreamingPlayerAsset
            // Moves to REALIZING while the license routine runs. Any earlier license job is
            // cancelled first, so at most one routine is tracked in offlineLicenseJob.
            setState(PlayerState.REALIZING)
            if (offlineLicenseJob?.isActive == true) {
                Log.i("ExoPlayer", "Cancelling offline license coroutine...")
            }
            offlineLicenseJob?.cancel()
            val job = Coroutines.launch(this, null, 0, OfflineLicenseRoutine(this, licensedAsset, null), 3)
            job.invokeOnCompletion(CompletionHandlers.OFFLINE_LICENSE)
            offlineLicenseJob = job
        } else {
            Log.i("ExoPlayer", "The asset does not support offline license")
            onAssetReady()
        }
    }

    /**
     * The result depends on the state when the asset becomes ready. In the first two declared
     * states the asset is marked REALIZED and waits for a start. In the fifth declared state
     * playback starts at once, and every other state leaves things unchanged.
     */
    fun onAssetReady() {
        Log.i("ExoPlayer", "Player asset ready, current player state: ${playerState.name}")
        // branches follow the declaration order of PlayerState
        when (playerState.ordinal) {
            0, 1 -> {
                setState(PlayerState.REALIZED)
            }
            4 -> {
                startPlayer()
            }
            else -> {}
        }
    }

    /**
     * Returns the index of the first audio renderer. If there is none it returns 0, which cannot
     * be told apart from a real audio renderer at index 0. The player must not be null.
     */
    fun getAudioRendererIndex(): Int {
        var index = 0
        for (i in 0 until player!!.rendererCount) {
            if (player!!.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Drops the current asset, any license job, pending ad requests, queued media, chosen track
     * ids and reported errors. It then steps the state down according to where it started.
     */
    fun resetForAsset(newAsset: PlayerAsset?) {
        asset = null
        if (offlineLicenseJob?.isActive == true) {
            Log.i("ExoPlayer", "Cancelling offline license coroutine...")
        }
        offlineLicenseJob?.cancel()
        cancelAdRequests()
        mediaQueue.clear()
        selectedTrackIds.clear()
        errorReporter.reportedErrors.clear()
        when {
            // Example: from STARTED with newAsset null, stopPlayer(false) releases the player and
            // sets READY, release then sets REALIZED, and the last step sets IDLE. With a non-null
            // newAsset, stopPlayer(true) keeps the player and the state stays STARTED.
            playerState == PlayerState.STARTED || playerState == PlayerState.REALIZING -> {
                player?.let { stopPlayer(newAsset != null) }
                if (playerState == PlayerState.READY) release()
                if (playerState == PlayerState.REALIZED) setState(PlayerState.IDLE)
            }
            // Resets only the signal status here, so a READY player stays READY.
            playerState == PlayerState.READY && signalStatus.cause == 3 -> {
                updateSignalStatus(ContentResumeState(1), false)
            }
            else -> setState(PlayerState.IDLE)
        }
    }

    /**
     * True only when the asset is a streaming asset with both an advertisement id and an
     * advertisement URL.
     */
    fun hasAdInformation(): Boolean {
        val streamingAsset = asset as? StreamingPlayerAsset
        return streamingAsset?.advertisementId != null && streamingAsset.advertisementUrl != null
    }

    /**
     * Besides cancelling DAI requests, zeroes the ad counter kept by the ads delegate.
     */
    fun cancelAdRequests() {
        daiAdvertisementManager.cancel()
        adCallback.adCount = 0
    }

    /**
     * Builds the track selector and IMA loader only once per initialized cycle, and release clears
     * the flag. Every call ends in READY, even when nothing was built.
     */
    override fun initialize() {
        if (!initialized) {
            Log.i(
                "ExoPlayer",
                "Initializing the player , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}"
            )
            val captionStyleCompat = CaptionStyleCompat(
                ContextCompat.getColor(context, R.color.subtitle_foreground_color),
                ContextCompat.getColor(context, R.color.subtitle_background_color),
                Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
                Color.TRANSPARENT,
                null
            )
            // Subtitles ignore styles embedded in the stream and use the app's colour resources
            // with a drop-shadow edge.
            playerView.subtitleView?.setApplyEmbeddedStyles(false)
            playerView.subtitleView?.setStyle(captionStyleCompat)
            if (videoContainer.layoutPending) {
                videoContainer.layoutPending = false
                videoContainer.requestLayout()
            }
            (playerView.videoSurfaceView as SurfaceView).setSecure(true)
            playerView.useController = false
            val parametersBuilder = DefaultTrackSelector.ParametersBuilder(context)
            // For offline assets the selector picks the highest supported bitrate, with height
            // capped at maxVideoHeight and width unbounded.
            val factory = if (asset is OfflinePlayerAsset) {
                parametersBuilder.setForceHighestSupportedBitrate(true)
                val offline = asset as OfflinePlayerAsset
                parametersBuilder.setMaxVideoSize(Int.MAX_VALUE, offline.maxVideoHeight)
                DefaultTrackSelector(context)
            } else {
                // Adaptive selection: at least 10 s buffered before switching up, up to 60 s
                // before switching down, 25 s kept after a discard, and 0.75 used as both the
                // bandwidth fraction and the live-edge buffered fraction.
                val factory = AdaptiveTrackSelection.Factory(
                    10_000,
                    60_000,
                    25_000,
                    0.75f,
                    0.75f,
                    Clock.DEFAULT
                )
                DefaultTrackSelector(context, factory)
            }
            trackSelector = factory
            trackSelector?.parameters = parametersBuilder.build()
            // Ad type 2 selects client-side IMA ad insertion. The loader built here is attached to
            // the player in startPlayer, and buildMediaItem adds the matching ad tag.
            val adType = asset?.advertisement()?.type ?: 0
            if (adType == 2) {
                imaAdsLoader = ImaAdsLoader.Builder(context)
                    .setDebugModeEnabled(false)
                    .setAdErrorListener(ErrorListenerImpl2())
                    .setAdEventListener(adEventListener)
                    .build()
            }
            initialized = true
        }
        setState(PlayerState.READY)
    }

    /**
     * Precondition: trackSelector must be set, so initialize must have run since the last release.
     * Otherwise the !! used when building a new player throws.
     */
    fun startPlayer() {
        val dataSourceLazy: Lazy<StreamingDataSourceFactory> = this.dataSourceLazy
        Log.i(
            "ExoPlayer",
            "Starting the player , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}"
        )
        try {
            val exoPlayer = player
            val playerView = playerView
            if (exoPlayer == null) {
                val currentAsset = asset
                // A streaming asset's non-zero drm type wins. Next comes an offline asset's drm
                // type, and 1 is the fallback.
                val drmType = (currentAsset as? StreamingPlayerAsset)?.drmType?.takeIf { it != 0 }
                    ?: (currentAsset as? OfflinePlayerAsset)?.drmType
                    ?: 1
                val drmOrdinal = EnumOrdinals.ordinalOf(drmType)
                // The surface is marked secure, which blocks screen capture, unless the drm type's
                // ordinal is 0 or 1.
                val blockScreenCapture = drmOrdinal != 0 && drmOrdinal != 1
                Log.i(
                    "ExoPlayer",
                    "New asset drm type ${EnumNames.drmTypeName(drmType)} - surface capture blocked? $blockScreenCapture"
                )
                (playerView.videoSurfaceView as SurfaceView).setSecure(blockScreenCapture)

                val mediaSourceFactory = DefaultMediaSourceFactory(context)
                    .setDrmSessionManagerProvider(DrmSessionProvider(context, drmListener, drmPlayerCallback))
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                this.mediaSourceFactory = mediaSourceFactory
                imaAdsLoader?.let {
                    // Local ad-insertion components are registered only when initialize created an
                    // IMA loader.
                    mediaSourceFactory.setLocalAdInsertionComponents(AdsComponentA(this), AdsComponentB(this))
                }
                val app = context.applicationContext
                this.bandwidthMeter = LanguageUtils.createBandwidthMeter(app)
                // Buffers 60 s (both minimum and maximum) and starts playback after 2.5 s
                // buffered, or 5 s after a rebuffer. The target buffer is 50 MiB, and time
                // thresholds do not override the size limit.
                loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(60_000, 60_000, 2_500, 5_000)
                    .setTargetBufferBytes(50 * 1024 * 1024)
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .build()
                val newPlayer = ExoPlayer.Builder(context, DefaultRenderersFactory(context))
                    .setTrackSelector(trackSelector!!)
                    .setLoadControl(loadControl!!)
                    .setBandwidthMeter(bandwidthMeter!!)
                    .setMediaSourceFactory(this.mediaSourceFactory!!)
                    .build()
                player = newPlayer
                imaAdsLoader?.setPlayer(newPlayer)
            } else {
                // When an existing player is reused for a new asset, the status phase and counter
                // are reset so the status report starts fresh.
                statusProvider.phaseTracker.phase = PlaybackPhases.UNSTARTED
                statusProvider.counter = 0
            }

            player!!.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build(),
                true
            )
            playerView.player = player

            val currentAsset = asset
            when {
                // Exact seeking is used for one named provider, and nearest sync frame for all
                // others.
                currentAsset is StreamingPlayerAsset && currentAsset.provider == "foxplay" -> {
                    player!!.setSeekParameters(SeekParameters.DEFAULT)
                }
                else -> {
                    player!!.setSeekParameters(SeekParameters.CLOSEST_SYNC)
                }
            }
            // Plays as soon as ready unless a pause was requested while no player existed.
            player!!.setPlayWhenReady(pendingPlayWhenReady ?: true)
            pendingPlayWhenReady = null
            player!!.addListener(playerListener)

            val assetToPlay = asset!!
            // Streaming assets use the shared lazily-built factory configured from the asset.
            // Other assets get a factory from assetSource.
            val dataSourceFactory: DataSource.Factory = if (assetToPlay is StreamingPlayerAsset) {
                dataSourceLazy.value.dataSourceConfig = (asset as StreamingPlayerAsset).dataSourceConfig
                dataSourceLazy.value
            } else {
                assetSource.dataSourceFactory()
            }
            mediaSourceFactory!!.setDataSourceFactory(dataSourceFactory)

            val seekTime = pendingSeekPosition
            if (seekTime != null) {
                // When a seek was requested before start, the media item starts at that position
                // instead of the default.
                player!!.setMediaItem(buildMediaItem(asset!!), seekTime)
                seekTime.toLong()
            } else {
                player!!.setMediaItem(buildMediaItem(asset!!))
            }
            pendingSeekPosition = null

            player!!.prepare()
            setState(PlayerState.STARTED)
            // Reapplies the caller's enabled flags now that the state is STARTED, because
            // setTrackEnabled does nothing in other states. Passing true keeps the stored flags
            // unchanged.
            for ((trackType, isEnabled) in rendererEnabledStates) {
                setTrackEnabled(trackType, isEnabled, true)
            }
        } catch (e: UnsupportedDrmException) {
            errorReporter.report(e, ErrorOrigin.DRMSESSIONMANAGER)
            e.printStackTrace()
        }
    }

    /**
     * With newAsset true the ExoPlayer is kept for reuse and only loses its listener. With false
     * it is stopped, released and unlinked from the view and IMA loader, and the state returns to
     * READY. Both cases clear track data and reset the signal status. The player must not be null.
     */
    fun stopPlayer(newAsset: Boolean) {
        Log.i(
            "ExoPlayer",
            "Stopping the player , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))} settingNewAsset: $newAsset"
        )
        player!!.removeListener(playerListener)
        if (!newAsset) {
            player!!.stop()
            player!!.release()
            playerView.player = null
            player = null
            loadControl = null
            bandwidthMeter = null
            mediaSourceFactory = null
            retryCount = 1
            imaAdsLoader?.setPlayer(null)
        }
        trackList = emptyList()
        trackOptions.clear()
        selectedTrackIds.clear()
        updateSignalStatus(ContentResumeState(1), false)
        if (!newAsset) {
            setState(PlayerState.READY)
        }
    }

    /**
     * Listeners are called synchronously with the old and new state. Setting the same state again
     * notifies no one.
     */
    fun setState(newState: PlayerState) {
        val oldState = playerState
        if (oldState != newState) {
            playerState = newState
            Log.i(
                "ExoPlayer",
                "switching the player state ${oldState.name} to ${newState.name} , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}"
            )
            listeners.forEach { listener -> listener.onStateChanged(oldState, newState) }
        }
    }

    override fun addListener(listener: PlaybackListener2) {
        listeners.add(listener)
    }

    override fun removeListener(listener: PlaybackListener2) {
        listeners.remove(listener)
    }

    fun stopMediaDrmCheck() {
        if (mediaDrm != null) {
            Log.i("ExoPlayer", "Stop check MediaDRM")
            mediaDrm = null
            releaseHandler.removeCallbacks(pendingReleaseCallback)
        }
    }

    /**
     * The status origin is taken from statusHolder.value, which is cast to String. When
     * fromListener is true the change is stored but not broadcast. Otherwise each listener is
     * called later on the main thread via a posted runnable.
     */
    fun updateSignalStatus(newStatus: ContentResumeState, fromListener: Boolean) {
        if (signalStatus != newStatus) {
            val oldStatus = signalStatus
            signalStatus = newStatus
            newStatus.origin = statusHolder.value as String
            if (!fromListener) {
                Log.i(
                    "ExoPlayer",
                    "notifying new signal status: ${EnumNames.statusName(oldStatus.status)} -> ${EnumNames.statusName(newStatus.status)} ${EnumNames.causeName(newStatus.cause)} (${newStatus.description}) , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}"
                )
                listeners.forEach { listener ->
                    mainHandler.post(SignalStatusRunnable(listener, oldStatus, newStatus, 0))
                }
            }
        }
    }

    /**
     * The params must be FrameLayout.LayoutParams or the cast throws. The container is removed
     * from any previous parent first, because Android lets a view have only one parent.
     */
    override fun attachView(container: ViewGroup, params: ViewGroup.LayoutParams) {
        if (videoContainer.parent != null) {
            (videoContainer.parent as ViewGroup).removeView(videoContainer)
        }
        val frameLayoutParams = params as FrameLayout.LayoutParams
        frameLayoutParams.gravity = Gravity.CENTER
        container.addView(videoContainer, frameLayoutParams)
    }

    override fun detachView() {
        if (videoContainer.parent != null) {
            (videoContainer.parent as ViewGroup).removeView(videoContainer)
        }
    }

    /**
     * Resets only when an asset was already set. Streaming assets with ad information wait in
     * REALIZING for DAI ads, and every other asset goes through requestOfflineLicense, which may
     * go directly to onAssetReady.
     */
    override fun setAsset(asset: PlayerAsset) {
        val previousState = playerState
        val isStreaming = asset is StreamingPlayerAsset
        val isOffline = asset is OfflinePlayerAsset
        if (this.asset != null) {
            resetForAsset(asset)
        }
        Log.i(
            "ExoPlayer",
            "Setting the asset: ${(asset as? StreamingPlayerAsset)?.id ?: (asset as? OfflinePlayerAsset)?.id}(${asset::class.simpleName}), player state: ${playerState.name} , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}"
        )
        this.asset = asset
        if (isStreaming && hasAdInformation()) {
            Log.i("ExoPlayer", "New asset has advertisement information")
            setState(PlayerState.REALIZING)
            daiAdvertisementManager.requestAdvertisements(this.asset as StreamingPlayerAsset)
        } else {
            requestOfflineLicense()
        }
    }

    override fun getAsset(): PlayerAsset? = asset

    override fun getState(): PlayerState = playerState

    override fun getPosition(): Long = player?.currentPosition ?: 0L

    /**
     * Returns the content duration, or 0 when there is no player or the duration is unknown.
     */
    override fun getDuration(): Long = player?.contentDuration?.takeIf { it != C.TIME_UNSET } ?: 0L

    override fun isLive(): Boolean = player?.isCurrentMediaItemDynamic ?: false

    /**
     * Returns null unless the content is live and the first window has a known start time.
     * Otherwise it returns window start plus duration, so a window starting at T ms with 30000 ms
     * of content gives T + 30000.
     */
    override fun getLiveEdgeDate(): Date? {
        if (!isLive()) return null
        val windowIndex = player?.currentTimeline?.getFirstWindowIndex(false)
        if (windowIndex == null || windowIndex == C.INDEX_UNSET) return null
        val window = Timeline.Window()
        player?.currentTimeline?.getWindow(windowIndex, window)
        val startTime = window.windowStartTimeMs
        return if (startTime == C.TIME_UNSET) null else Date(startTime + getDuration())
    }

    override fun getBufferedPosition(): Long = player?.bufferedPosition ?: 0L

    /**
     * Example: with duration 60000, a seek to 60000 or beyond goes to 59500. Without a player the
     * unclamped position is stored for startPlayer.
     */
    override fun seek(position: Long) {
        val seekPosition = if (getDuration() > 0 && position >= getDuration()) getDuration() - 500 else position
        player?.let { it.seekTo(seekPosition) } ?: run { pendingSeekPosition = position }
    }

    override fun getStatus(): StreamingStatusData {
        return statusProvider.buildStatus()
    }

    /**
     * Reports only playing (1) or not playing (0) from playWhenReady, not a true speed.
     */
    override fun getPlaybackRate(): Float = if (player?.playWhenReady == true) 1f else 0f

    /**
     * Any non-zero value means play and zero means pause. The request is stored when no player
     * exists.
     */
    override fun setPlaybackRate(position: Float) {
        if (player != null) player!!.playWhenReady = position != 0f else pendingPlayWhenReady = position != 0f
    }

    override fun getVideoSize(): VideoSizeHolder = VideoSizeHolder(
        player?.videoSize?.width ?: 0,
        player?.videoSize?.height ?: 0
    )

    /**
     * Each listener gets the callback in a runnable posted to the main thread, not inline.
     */
    fun notifyTrackSelected(trackType: TrackType, trackId: String?) {
        Log.i("ExoPlayer", "notifying track selected: ${trackType.name} id: $trackId")
        listeners.forEach { listener ->
            mainHandler.post(TrackSelectionRunnable(listener, trackType, trackId, 0))
        }
    }

    override fun getTracks(): List<TrackInfo> = trackList

    override fun getSignalStatus(): ContentResumeState = signalStatus

    /**
     * Acts only on AUDIO and SUBTITLE. A null id turns the type off without touching the stored
     * enabled flag. An id missing from trackList is stored but changes no selector parameters.
     */
    override fun selectTrack(trackType: TrackType, trackId: String?) {
        trackType.toString()
        when (trackType) {
            TrackType.AUDIO, TrackType.SUBTITLE -> {
                selectedTrackIds[trackType] = trackId
                if (trackId != null) {
                    val trackInfo = trackList.firstOrNull { it.type == trackType && it.id == trackId }
                    trackInfo?.let { track ->
                        val parameters = trackSelector!!.parameters
                        val enabled = rendererEnabledStates[trackType] ?: true
                        val newParameters = if (trackType == TrackType.AUDIO) {
                            // Audio selection sets the preferred language and always re-enables
                            // the audio renderer.
                            parameters.buildUpon()
                                .setPreferredAudioLanguage(track.language)
                                .setRendererDisabled(getAudioRendererIndex(), false)
                                .build()
                        } else {
                            // Subtitle selection sets the preferred text language. The first text
                            // renderer, or index 0 when none exists, follows the stored enabled
                            // flag, which defaults to enabled.
                            parameters.buildUpon()
                                .setPreferredTextLanguage(track.language)
                                .setRendererDisabled(
                                    (0 until player!!.rendererCount).find { player!!.getRendererType(it) == C.TRACK_TYPE_TEXT } ?: 0,
                                    !enabled
                                )
                                .build()
                        }
                        trackSelector!!.parameters = newParameters
                    }
                } else {
                    setTrackEnabled(trackType, false, true)
                }
            }
            else -> {}
        }
    }

    /**
     * An explicit selection wins. Otherwise the id recorded in trackOptions for that type is used.
     */
    override fun getSelectedTrackId(trackType: TrackType): String? =
        selectedTrackIds[trackType] ?: trackOptions[trackType]?.id

    override fun enableTrack(trackType: TrackType, enabled: Boolean) {
        setTrackEnabled(trackType, enabled, false)
    }

    /**
     * Reads the disabled flag of the first renderer matching the type. It returns false when there
     * is no player or no such renderer.
     */
    override fun isTrackEnabled(trackType: TrackType?): Boolean {
        for (i in 0 until (player?.rendererCount ?: 0)) {
            val executionParameters = when (player!!.getRendererType(i)) {
                C.TRACK_TYPE_AUDIO -> TrackType.AUDIO
                C.TRACK_TYPE_VIDEO -> TrackType.VIDEO
                C.TRACK_TYPE_TEXT -> TrackType.SUBTITLE
                else -> null
            }
            if (executionParameters == trackType) {
                return !trackSelector!!.parameters.getRendererDisabled(i)
            }
        }
        return false
    }

    /**
     * Has effect only in STARTED. Audio is muted by volume, leaving its renderer enabled, while
     * other types toggle the first matching renderer. Calls from outside the class (fromExternal
     * false) record the flag for startPlayer to reapply.
     */
    fun setTrackEnabled(trackType: TrackType, enabled: Boolean, fromExternal: Boolean) {
        trackType.toString()
        if (playerState == PlayerState.STARTED) {
            if (trackType == TrackType.AUDIO) {
                player!!.volume = if (enabled) 1f else 0f
            } else {
                for (i in 0 until player!!.rendererCount) {
                    val type = when (player!!.getRendererType(i)) {
                        C.TRACK_TYPE_AUDIO -> TrackType.AUDIO
                        C.TRACK_TYPE_VIDEO -> TrackType.VIDEO
                        C.TRACK_TYPE_TEXT -> TrackType.SUBTITLE
                        else -> null
                    }
                    if (type == trackType) {
                        val parameters = trackSelector!!.parameters
                        val newParameters = parameters.buildUpon()
                            .setRendererDisabled(i, !enabled)
                            .build()
                        trackSelector!!.parameters = newParameters
                        break
                    }
                }
            }
        }
        if (!fromExternal) {
            rendererEnabledStates[trackType] = enabled
        }
    }

    /**
     * Clears the pending seek and play flags after the reset, so they do not carry over to the
     * next asset.
     */
    override fun unloadAsset() {
        if (playerState != PlayerState.REALIZED) {
            PlayerState.REALIZING
        }
        resetForAsset(null)
        pendingSeekPosition = null
        pendingPlayWhenReady = null
    }

    override fun start() {
        startPlayer()
    }

    override fun stop() {
        stopPlayer(false)
    }

    /**
     * Clears statistics, ad state, track choices and the IMA loader, and marks the controller
     * uninitialized so the next initialize builds a new selector. It moves to REALIZED and leaves
     * the ExoPlayer to stopPlayer.
     */
    override fun release() {
        if (offlineLicenseJob?.isActive == true) {
            Log.i("ExoPlayer", "Cancelling offline license coroutine...")
        }
        offlineLicenseJob?.cancel()
        statsTracker.stats.samples.clear()
        statsTracker.stats.events.clear()
        statsTracker.stats.total = 0L
        initialized = false
        Log.i(
            "ExoPlayer",
            "Releasing the player , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}"
        )
        adCallback.adCount = 0
        rendererEnabledStates.clear()
        setState(PlayerState.REALIZED)
        adCallback.activeAd = null
        trackSelector = null
        selectedTrackIds.clear()
        imaAdsLoader?.release()
        imaAdsLoader = null
    }

    override fun getObservers(): List<Player2Observer> = observers

    /**
     * Returns the first registered observer that is an instance of the class klass resolves to, or
     * null if none is.
     */
    override fun findObserver(klass: ElementsSource): Player2Observer? {
        for (player in observers) {
            if (klass.toClass().isInstance(player)) {
                return player
            }
        }
        return null
    }

    override fun setScaleMode(scaleMode: ScaleMode) {
        // branches follow the declaration order of ScaleMode
        when (scaleMode.ordinal) {
            0 -> videoContainer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            1 -> videoContainer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
            2 -> videoContainer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
            3 -> videoContainer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            4 -> videoContainer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        }
    }

    /**
     * For streaming assets the URI is the url, or the id when url is null. A stored offline
     * license is referenced by key set id, and otherwise the license URL and headers are sent.
     */
    fun buildMediaItem(asset: PlayerAsset): MediaItem {
        if (asset is StreamingPlayerAsset) {
            val uri = asset.url ?: asset.id
            Log.i("ExoPlayer", "Building MediaItem with StreamingPlayerAsset: $uri")
            val drmUuid = getDrmUuid2(asset.drmType)
            val drmConfiguration = MediaItem.DrmConfiguration.Builder(drmUuid)
                .setMultiSession(true)
            if (asset.hasOfflineLicense) {
                drmConfiguration.setKeySetId(asset.keySetId)
            } else {
                drmConfiguration.setLicenseUri(asset.licenseUrl)
                drmConfiguration.setLicenseRequestHeaders(asset.licenseHeaders)
            }
            val mediaItemBuilder = MediaItem.Builder().setUri(uri).setDrmConfiguration(drmConfiguration.build())
            // Stream type ordinal 1 sets DASH and 2 sets HLS. Any other ordinal leaves the type
            // for ExoPlayer to infer from the URI.
            when (EnumOrdinals.ordinalOf(asset.streamType)) {
                1 -> mediaItemBuilder.setMimeType("application/dash+xml")
                2 -> mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8)
                else -> {}
            }
            mediaItemBuilder.setMediaMetadata(MediaMetadata.EMPTY)
            // The ad tag is read from the current asset field, not the parameter, and is added
            // only for ad type 2, matching the IMA loader from initialize.
            val type = this.asset?.advertisement()?.type ?: 0
            if (type == 2) {
                val adTagUri = Uri.parse(this.asset!!.advertisement()!!.tagUrl)
                val adsConfiguration = MediaItem.AdsConfiguration.Builder(adTagUri)
                mediaItemBuilder.setAdsConfiguration(adsConfiguration.build())
            }
            return mediaItemBuilder.build()
        } else {
            Log.i("ExoPlayer", "Building MediaItem with OfflinePlayerAsset: $asset")
            // Offline items are built by assetSource, and the asset must be an OfflinePlayerAsset
            // or the cast throws.
            return assetSource.buildOfflineItem(asset as OfflinePlayerAsset)
        }
    }

    companion object {
        @JvmStatic
        fun getDrmUuid2(drmType: Int): UUID {
            // maps the drm type value to the branch of the selection below
            val branch = if (drmType != 0) DrmTypeMappings.drmTypeBranches[drmType - 1] else -1
            return when (branch) {
                3 -> C.WIDEVINE_UUID
                4 -> C.PLAYREADY_UUID
                else -> C.WIDEVINE_UUID
            }
        }

        @JvmStatic
        fun toIso3Language(language: String?): String {
            return try {
                val locale = if (language != null) {
                    if (Intrinsics.areEqual(language, "ms-ind")) Locale("id") else Locale(language)
                } else {
                    Locale("UND")
                }
                locale.isO3Language
            } catch (e: MissingResourceException) {
                if (language == null || language.length != 3) "und" else language
            }
        }

        @JvmStatic
        fun isThumbnailTrack(format: Format): Boolean {
            return MimeTypes.isImage(format.sampleMimeType) &&
                format.verticalThumbnailsTile != -1 &&
                format.horizontalThumbnailsTile != -1
        }
    }
}
