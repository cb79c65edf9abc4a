/*
 * Wraps an ExoPlayer instance behind the Player interface and moves it through the states IDLE,
 * READY, REALIZING, REALIZED and STARTED. A caller runs init, which builds the track selector and
 * any client-side ads loader, then setAsset and then start. setAsset clears the previous asset and
 * then either hands a streaming asset that has both DAI keys to daiAdManager or checks for an
 * offline license before calling onAssetReady. start builds the player, media item and data
 * source. Seek and play requests, track choices and track enabled states are kept in fields until
 * a player exists, and startInternal applies them. State changes reach listeners synchronously,
 * while signal-status and track events are posted to the main looper.
 */
package tv.mirada.iris.android.player.exoplayer

import android.content.Context
import android.media.MediaDrm
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util

import com.talletia.iptvclient.android.idmnc.R

import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.MissingResourceException
import java.util.UUID

import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import tv.mirada.iris.android.player.AspectRatioFrameLayout
import tv.mirada.iris.android.player.DisplayPlayerDelegate
import tv.mirada.iris.android.player.IpSnifferInterceptor
import tv.mirada.iris.android.player.LicenseURLProviderDelegate
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.PlayerControl
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.TokenRenewDelegate
import tv.mirada.iris.android.player.adverts.AdvertisementManager
import tv.mirada.iris.android.player.adverts.ima.DaiAdvertisementManager
import tv.mirada.iris.android.player.downloads.IrisDownloadHelperInterface
import tv.mirada.iris.android.player.model.OfflinePlayerAsset
import tv.mirada.iris.android.player.model.PlayerAsset
import tv.mirada.iris.android.player.model.PlayerCodecQualityInfo
import tv.mirada.iris.android.player.model.PlayerProfileInfo
import tv.mirada.iris.android.player.model.PlayerStatus
import tv.mirada.iris.android.player.model.PlayerStreamingInfo
import tv.mirada.iris.android.player.model.PlayerStreamingQualityInfo
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.player.model.StreamingStatusData
import tv.mirada.iris.android.player.offlineLicenses.OfflineLicenseInterface


/**
 * Implements CoroutineScope by delegating to a main-dispatcher scope, so coroutines it launches,
 * such as the offline license check, run on the main thread. The views are wired once, at
 * construction: playerView sits inside aspectRatioLayout, and attachView moves that layout from
 * one container to another.
 */
public class ExoPlayer(
  internal val context: Context,
  private val downloadHelper: IrisDownloadHelperInterface,
  internal val licenseManager: OfflineLicenseInterface,
  private val displayDelegate: DisplayPlayerDelegate?,
  internal val licenseUrlProvider: LicenseURLProviderDelegate?,
  private val tokenRenewer: TokenRenewDelegate?
) : Player, CoroutineScope {

  private val scope = CoroutineScope(Dispatchers.Main)

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  /**
   * Null until startInternal builds it, and null again after stopInternal(false) releases it.
   * stopInternal(true) keeps the same instance so that the next asset can reuse it.
   */
  internal var mediaPlayer: com.google.android.exoplayer2.ExoPlayer? = null
  /**
   * Emptied whenever clearCurrentAsset runs, so nothing registered here outlives the asset it was
   * added for.
   */
  internal val trackList: ArrayList<VideoStreamPlayer.VideoStreamPlayerCallback> = arrayListOf()

  /**
   * A set, so adding the same listener twice registers it only once.
   */
  internal val listeners: MutableSet<Player.Listener> = mutableSetOf()
  internal val aspectRatioLayout = AspectRatioFrameLayout(context)
  private val playerView = ExoPlayerMExoPlayerViewClosure(this@ExoPlayer, context)
  /**
   * Guards the one-time setup in init. release resets it, so the next init builds a fresh track
   * selector and ads loader.
   */
  private var initialized: Boolean = false

  internal val customDataSourceListener = ExoPlayerMCustomDataSourceListenerClosure(this)
  /**
   * Signal-status and track-selected callbacks are posted through this handler, so listeners
   * receive them on the main thread after the current call returns.
   */
  internal val mainHandler = Handler(Looper.getMainLooper())
  private val ipSnifferInterceptor = IpSnifferInterceptor()

  internal var loadControl: DefaultLoadControl? = null
  internal val window = Timeline.Window()

  internal var trackSelector: DefaultTrackSelector? = null
  private var mediaSourceFactory: DefaultMediaSourceFactory? = null

  internal var bandwidthMeter: DefaultBandwidthMeter? = null

  /**
   * Track ids chosen through selectTrack, keyed by type. A null value records an explicit
   * deselection. Cleared on stop, on asset clear and on release.
   */
  internal val selectedLanguages = mutableMapOf<Player.TrackType, String?>()
  /**
   * Fallback for getSelectedTrackId when nothing was chosen. stopInternal clears it.
   */
  internal val defaultTracks = mutableMapOf<Player.TrackType, Player.Track>()
  /**
   * Enabled flags requested per track type. They are remembered even when no player has started,
   * and startInternal replays them. Only release clears them.
   */
  private val trackEnabledStates = mutableMapOf<Player.TrackType, Boolean>()

  /**
   * Reset to 1 whenever stopInternal releases the player.
   */
  internal var sessionId = 1

  internal var currentAsset: PlayerAsset? = null
  private val controls = mutableListOf<PlayerControl>()

  internal var state = Player.State.IDLE
    // Named apart from setState below, which also notifies the listeners.
    @JvmName("assignState") set

  internal var availableTracks: List<Player.Track> = emptyList()
  /**
   * Starts as IDLE with reason UNKNOWN. It is changed only through updateSignalStatus, so
   * listeners see every transition.
   */
  internal var signalStatus =
    Player.SignalStatus(Player.SignalStatus.Status.IDLE, Player.SignalStatus.Reason.UNKNOWN, 0, null)

  internal val statusObservable = ExoPlayerMPlayerStatusObservableClosure()
  internal val errorHelper = ManageExoPlayerErrorHelper(ExoPlayerMExoPlayerErrorHelperClosure(this@ExoPlayer))
  internal val operationalHelper = PlayerOperationalHelper(ExoPlayerMPlayerOperationalHelperClosure(this@ExoPlayer))
  private val exoPlayerListener = ExoPlayerMExoPlayerListenerClosure(this)

  // Client-side (VOD) ad breaks drive the advertisement control the same way DAI ad breaks do.
  private val adEventListener = AdEvent.AdEventListener { adEvent ->
    when (adEvent.type) {
      AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
        advertisementControl.playingAd = true
        advertisementControl.listener?.onAdStarted()
      }
      AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
        advertisementControl.playingAd = false
        advertisementControl.listener?.onAdFinished()
      }
      // Counts started ads. release and cancelAdvertisementRequest reset the count to zero.
      AdEvent.AdEventType.STARTED -> advertisementControl.adPeriodCount++
      else -> {}
    }
  }
  private val thumbnailsControl = ExoPlayerMThumbnailsControlClosure(this)
  /**
   * The same instance is handed to daiAdManager, so DAI ads and client-side ads update one
   * playingAd flag and one listener.
   */
  internal val advertisementControl = ExoPlayerMAdvertisementControlClosure(this@ExoPlayer)
  internal val daiAdManager = DaiAdvertisementManager(context, ExoPlayerCreateVideoStreamPlayerClosure(this@ExoPlayer), advertisementControl)

  /**
   * Runs hdcpCheckRunnable; stopMediaDrmCheck removes the runnable from this handler.
   */
  internal val testHandler = Handler(Looper.getMainLooper())
  /**
   * Play flag set by setVolume while no player exists. startInternal applies it, treating a
   * missing value as true, and then clears it.
   */
  private var pendingPlayWhenReady: Boolean? = null
  /**
   * Seek target stored by seek while no player exists. startInternal passes it to setMediaItem as
   * the start position and then clears it.
   */
  private var pendingSeekPosition: Long? = null
  internal val hdcpCheckRunnable = ExoPlayerMTestHDCPRunnableClosure(this@ExoPlayer)

  internal var mediaDrm: MediaDrm? = null
  private var adsLoader: ImaAdsLoader? = null
  internal val mutex: Mutex = Mutex()
  /**
   * Created on the first streaming start and reused after that. startInternal refreshes its
   * serializedPlayerInfo on every start.
   */
  private val dataSourceFactoryLazy: Lazy<CustomDataSourceFactory> = lazy(ExoPlayerDataSourceFactoryClosure2(this@ExoPlayer))

  /**
   * Only one offline-license coroutine is tracked. Each new check, each asset clear and release
   * cancel the earlier one.
   */
  private var offlineLicenseJob: Job? = null
  internal var retryCount = 0
  internal var lastUri: String? = null
  private val tokenRenewDetailsProvider = ExoPlayerRenewTokenRenewDetailsProviderClosure(this@ExoPlayer)

  /**
   * Both layouts get the same resize mode at construction. statusObservable reports to
   * errorHelper. The controls list is filled in the order getControl searches it: advertisement
   * first, then thumbnails.
   */
  init {
    Util.getUserAgent(context, context.getString(context.applicationInfo.labelRes))
    ExoPlayerMDisplayListenerClosure()
    playerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    playerView.resizeMode = 3
    aspectRatioLayout.resizeMode = 3
    aspectRatioLayout.addView(playerView)
    statusObservable.addObserver(errorHelper)
    operationalHelper.listener = PlayerOperationalHelper.PlayerOperationalUpdatedListener { }
    controls.add(advertisementControl)
    controls.add(thumbnailsControl)
  }

  public companion object {

    // Converts a language code to its three-letter ISO form, falling back to "und".
    public fun toIso3Language(language: String?): String =
      try {
        // A null code becomes the undetermined locale, and the value ms-ind is mapped to the "id"
        // locale. For example, "en" yields "eng".
        val locale = if (language != null) {
          if (language == "ms-ind") Locale("id") else Locale(language)
        } else {
          Locale("UND")
        }
        locale.isO3Language
      } catch (e: MissingResourceException) {
        // Reached when isO3Language throws because the locale has no three-letter code. A
        // three-character input is then returned unchanged, and anything else becomes "und".
        if (language != null && language.length == 3) language else "und"
      }

    /**
     * An image format is accepted only when both the vertical and the horizontal tile counts are
     * set; missing either count makes it false.
     */
    public fun isThumbnailFormat(format: Format): Boolean =
      MimeTypes.isImage(format.sampleMimeType) &&
        format.tileCountVertical != Format.NO_VALUE &&
        format.tileCountHorizontal != Format.NO_VALUE

    /**
     * PR selects C.PLAYREADY_UUID. Every other value, including NONE and null, selects
     * C.WIDEVINE_UUID.
     */
    public fun getDrmUuid(drm: PlayerAsset.DRM?): UUID =
      when (drm) {
        PlayerAsset.DRM.PR -> C.PLAYREADY_UUID
        else -> C.WIDEVINE_UUID
      }
  }

  /**
   * An Android view can have only one parent, so the layout is first removed from any earlier
   * container. params must be a FrameLayout.LayoutParams; its gravity is set to center in place
   * before the add.
   */
  public override fun attachView(layout: ViewGroup, params: ViewGroup.LayoutParams?) {
    val view = aspectRatioLayout
    (view.parent as ViewGroup?)?.removeView(view)
    (params as FrameLayout.LayoutParams).gravity = Gravity.CENTER
    layout.addView(view, params)
  }

  override fun getSelectedTracks(): List<PlayerControl> = controls

  /**
   * Returns the first control that is an instance of klass, searching advertisement before
   * thumbnails. Returns null when neither matches.
   */
  public override fun getControl(klass: KClass<*>): PlayerControl? {
    return controls.firstOrNull { klass.java.isInstance(it) }
  }

  public override fun getAsset(): PlayerAsset? = currentAsset

  override fun getAvailableTracks(): List<Player.Track> = availableTracks

  override fun getState(): Player.State = state

  /**
   * Setup runs only once per release cycle, but the state is set to READY on every call. The asset
   * type and client-side ads settings are read here, so they reflect whatever asset is current
   * when init runs.
   */
  public override fun init() {
    if (!initialized) {
      PlayerLogger.debug(
        tag = "ExoPlayer",
        message = "Initializing the player , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}"
      )
      val subtitleStyle = CaptionStyleCompat(
        ContextCompat.getColor(context, R.color.subtitle_foreground_color),
        ContextCompat.getColor(context, R.color.subtitle_background_color),
        0,
        CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
        0,
        null
      )
      playerView.subtitleView?.setApplyEmbeddedStyles(false)
      playerView.subtitleView?.setStyle(subtitleStyle)
      displayDelegate?.refreshDisplay()
      displayDelegate?.init()
      // The layout is re-measured only when the 4:3 flag actually changes.
      val is43 = displayDelegate?.getAspectRatio() == DisplayPlayerDelegate.AspectRatio.AR_4_3
      if (aspectRatioLayout.treatAsFourThirds != is43) {
        aspectRatioLayout.treatAsFourThirds = is43
        aspectRatioLayout.requestLayout()
      }
      (playerView.videoSurfaceView as SurfaceView).setSecure(true)
      playerView.useController = false
      val params = DefaultTrackSelector.ParametersBuilder(context)

      // For an offline asset, the selector always picks the highest supported bitrate, capped at
      // the asset's maxVideoHeight. Every other case uses adaptive selection.
      trackSelector = if (currentAsset is OfflinePlayerAsset) {
        params.setForceHighestSupportedBitrate(true)
        params.setMaxVideoSize(Int.MAX_VALUE, (currentAsset as OfflinePlayerAsset).maxVideoHeight)
        DefaultTrackSelector(context)
      } else {
        // The adaptive factory waits 10 s of buffer before raising quality, may lower quality with
        // up to 60 s buffered, keeps 25 s when discarding, and uses 0.75 of the measured
        // bandwidth.
        DefaultTrackSelector(context, AdaptiveTrackSelection.Factory(10_000, 60_000, 25_000, 0.75f, 0.75f, Clock.DEFAULT))
      }
      trackSelector?.setParameters(params.build())
      // Caps the video size at the surface size when the display reports one. The false flag means
      // the viewport is not allowed to be treated as rotated.
      displayDelegate?.getSurfaceSize()?.let { (w, h) ->
        trackSelector?.let {
          PlayerLogger.debug(tag = "ExoPlayer", message = "Setting viewport size to ${w}x${h}")
          it.setParameters(it.parameters.buildUpon().setViewportSize(w.toInt(), h.toInt(), false).build())
        }
      }
      // The IMA loader exists only if the asset current at init time carries client-side VOD ads.
      // Without it, startInternal adds no local ad insertion and buildMediaItem's ad tag has no
      // loader to serve it.
      if (currentAsset?.clientSideAds?.contentType == PlayerAsset.ContentType.VOD) {
        adsLoader = ImaAdsLoader.Builder(context)
          .setDebugModeEnabled(false)
          .setAdErrorListener(AdErrorEvent.AdErrorListener { PlayerLogger.warn(tag = "ExoPlayer", message = "Ad error: ${it.error}") })
          .setAdEventListener(adEventListener)
          .build()
      }
      initialized = true
    }
    setState(Player.State.READY)
  }

  override fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false

  /**
   * Whether the last timeline window is live (dynamic), as the timeline last reported.
   */
  internal var live = false

  internal fun updateLive(isLive: Boolean) {
    live = isLive
  }

  override fun start() {
    startInternal()
  }

  /**
   * Builds the player on the first start after a stop or a release. On a restart that reused the
   * player, it only resets the underrun statistics. On every call it applies audio, seek and play
   * settings, builds and prepares the media item, and replays the remembered track states. It
   * needs a prior init, because trackSelector is dereferenced, and a current asset. Only
   * UnsupportedDrmException is caught; it is passed to errorHelper as a DRM session manager error.
   */
  internal fun startInternal() {
    PlayerLogger.debug(
      tag = "ExoPlayer",
      message = "Starting the player , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}"
    )
    try {
      if (mediaPlayer == null) {
        val asset = currentAsset
        // Streaming and offline assets each carry their own drm field. Any other asset, or none,
        // counts as DRM.NONE.
        val drmType = (asset as? StreamingPlayerAsset)?.drm ?: (asset as? OfflinePlayerAsset)?.drm ?: PlayerAsset.DRM.NONE
        val secure = when (drmType) {
          PlayerAsset.DRM.PR, PlayerAsset.DRM.WV -> true
          else -> false
        }
        PlayerLogger.debug(tag = "ExoPlayer", message = "New asset drm type ${drmType.name} - surface capture blocked? $secure")
        (playerView.videoSurfaceView as SurfaceView).setSecure(secure)
        // Every media source this factory builds gets the custom DRM session manager provider,
        // which receives the token renewer and the renew-details provider.
        mediaSourceFactory = DefaultMediaSourceFactory(context)
          .setDrmSessionManagerProvider(DefaultDrmSessionManagerProvider(context, tokenRenewer, tokenRenewDetailsProvider))
          .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
        if (adsLoader != null) {
          mediaSourceFactory!!.setLocalAdInsertionComponents(AdsLoader.Provider { adsLoader }, ExoPlayerStartInternalClosure2(this))
        }
        bandwidthMeter = BandwidthMeterProvider.create(context.applicationContext)
        // Buffer targets: 60 s minimum and maximum, 2.5 s before playback starts and 5 s after a
        // rebuffer, plus a 50 MiB byte target (52,428,800 bytes). Time is not prioritized over
        // size, so reaching the byte target can stop loading before 60 s are buffered.
        loadControl = DefaultLoadControl.Builder()
          .setBufferDurationsMs(60000,60000,2500,5000)
          .setTargetBufferBytes(50 * 1024 * 1024)
          .setPrioritizeTimeOverSizeThresholds(false)
          .build()
        mediaPlayer = com.google.android.exoplayer2.ExoPlayer.Builder(context, DefaultRenderersFactory(context))
          .setTrackSelector(trackSelector!!)
          .setLoadControl(loadControl!!)
          .setBandwidthMeter(bandwidthMeter!!)
          .setMediaSourceFactory(mediaSourceFactory!!)
          .build()
        // Links the IMA loader to the new player; stopInternal unlinks it by passing null.
        adsLoader?.setPlayer(mediaPlayer)
      } else {
        // A restart with a player that was kept restarts the stopwatch and the underrun count that
        // getStatus reports.
        operationalHelper.stopWatch.reset()
        operationalHelper.underrunCount = 0
      }
      val audioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
        .build()
      // The true flag lets the player handle audio focus itself.
      mediaPlayer!!.setAudioAttributes(audioAttributes, true)
      playerView.player = mediaPlayer
      val currentAsset = currentAsset
      // One contentId seeks to the exact position with SeekParameters.DEFAULT. All other assets
      // snap to the closest sync frame.
      if (currentAsset is StreamingPlayerAsset && currentAsset.contentId == "foxplay") {
        mediaPlayer!!.setSeekParameters(SeekParameters.DEFAULT)
      } else {
        mediaPlayer!!.setSeekParameters(SeekParameters.CLOSEST_SYNC)
      }
      mediaPlayer!!.playWhenReady = pendingPlayWhenReady ?: true
      pendingPlayWhenReady = null
      // stopInternal removes this listener first, so each start-stop pair registers it only once.
      mediaPlayer!!.addListener(exoPlayerListener)
      // Streaming assets go through the shared custom factory; every other asset reads through the
      // download helper's factory.
      val dataSource: DataSource.Factory = if (currentAsset is StreamingPlayerAsset) {
        dataSourceFactoryLazy.value.apply {
          serializedPlayerInfo = currentAsset.serializedPlayerInfo
        }
      } else {
        downloadHelper.getDataSourceFactory()
      }
      // The media source factory turns the item into a source during setMediaItem, so the data
      // source factory must be set before that call.
      mediaSourceFactory!!.setDataSourceFactory(dataSource)
      //set pending seek position in case trying seek before starting player
      pendingSeekPosition?.let {
        val mediaItem = buildMediaItem(currentAsset!!)
        val position = it
        mediaPlayer!!.setMediaItem(mediaItem, position)
      } ?: run {
        val mediaItem = buildMediaItem(currentAsset!!)
        mediaPlayer!!.setMediaItem(mediaItem)
      }
      pendingSeekPosition = null
      mediaPlayer!!.prepare()
      // STARTED must be set before the replay, because applyTrackState changes the player only in
      // that state. The replay passes overrideSettings so that the stored flags are not rewritten.
      setState(Player.State.STARTED)
      trackEnabledStates.forEach { (trackType, isEnabled) ->
        applyTrackState(trackType, isEnabled, true)
      }
    } catch (error: UnsupportedDrmException) {
      errorHelper.manageError(error, ManageExoPlayerErrorHelper.PlayerErrorSource.DRMSESSIONMANAGER)
      error.printStackTrace()
    }
  }

  /**
   * With settingNewAsset true, the player instance, its components and the state are kept for the
   * next asset, and only the listener and the per-asset track and signal data are reset. Otherwise
   * the player is stopped and released, its components are dropped and the state returns to READY.
   * mediaPlayer must be non-null here.
   */
  internal fun stopInternal(settingNewAsset: Boolean = false) {
    PlayerLogger.debug(tag = "ExoPlayer",
      message = "Stopping the player , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))} settingNewAsset: $settingNewAsset")
    mediaPlayer!!.removeListener(exoPlayerListener)
    if (!settingNewAsset) {
      mediaPlayer!!.stop()
      mediaPlayer!!.release()
      playerView.player = null
      mediaPlayer = null
      loadControl = null
      bandwidthMeter = null
      mediaSourceFactory = null
      sessionId = 1
      adsLoader?.setPlayer(null)
    }
    availableTracks = emptyList()
    defaultTracks.clear()
    selectedLanguages.clear()
    updateSignalStatus(
      newStatus = Player.SignalStatus(Player.SignalStatus.Status.IDLE, Player.SignalStatus.Reason.UNKNOWN, 0, null)
    )
    if (!settingNewAsset) {
      setState(Player.State.READY)
    }
  }

  override fun stop() {
    stopInternal()
  }

  /**
   * Cancels any license job and empties the thumbnail cache. It then marks the player
   * uninitialised, so init rebuilds the selector and the ads loader, and sets the state to
   * REALIZED. The ExoPlayer instance itself is released by stopInternal; clearCurrentAsset calls
   * stopInternal before release.
   */
  override fun release() {
    offlineLicenseJob?.let {
      if (offlineLicenseJob?.isActive == true) {
        PlayerLogger.debug(tag = "ExoPlayer", message = "Cancelling offline license coroutine...")
      }
      offlineLicenseJob?.cancel()
    }
    val thumbnailsManager = thumbnailsControl.thumbnailsManager
    thumbnailsManager.tileMap.clear()
    thumbnailsManager.pendingKeys.clear()
    thumbnailsManager.totalBytes = 0L
    initialized = false
    PlayerLogger.debug(
      tag = "ExoPlayer",
      message = "Releasing the player , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}"
    )
    advertisementControl.adPeriodCount = 0
    trackEnabledStates.clear()
    setState(Player.State.REALIZED)
    displayDelegate?.apply {
      resetDisplay()
      onReset()
    }
    advertisementControl.listener = null
    trackSelector = null
    selectedLanguages.clear()
    adsLoader?.release()
    adsLoader = null
  }

  override fun seek(position: Long) {
    // Seeks at or past the end are pulled back 500 ms; for example, duration 60,000 and target
    // 60,000 gives 59,500. An unknown duration reads 0 and leaves the target as it is, as does a
    // pending seek, which stores the raw value.
    val adjustedPosition = if (getDuration() > 0 && position >= getDuration()) getDuration() - 500 else position
    mediaPlayer?.let {
      it.seekTo(adjustedPosition)
    } ?: run {
      pendingSeekPosition = position
    }
  }

  override fun addListener(listener: Player.Listener) {
    listeners += listener
  }

  override fun removeListener(listener: Player.Listener) {
    listeners -= listener
  }

  override fun setAsset(asset: PlayerAsset?) {
    if (state != Player.State.IDLE && state != Player.State.READY && state != Player.State.STARTED) {
      // no action is taken for other states
    }
    if (asset !is StreamingPlayerAsset && asset !is OfflinePlayerAsset) {
      // no action is taken for other asset types
    }
    asset!!
    // The old asset is cleared first. Passing the new asset makes clearCurrentAsset keep a started
    // player so it can be reused.
    currentAsset?.run {
      clearCurrentAsset(asset)
    }
    PlayerLogger.debug(tag = "ExoPlayer",
      message = "Setting the asset: ${(asset as? StreamingPlayerAsset)?.url ?: (asset as? OfflinePlayerAsset)?.url}(${asset::class.simpleName}), player state: ${state.name} , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}")
    currentAsset = asset
    // A streaming asset with both DAI keys waits in REALIZING for the ad manager instead of going
    // through the offline-license check.
    if (asset is StreamingPlayerAsset && hasAdvertisementInfo()) {
      PlayerLogger.debug(tag = "ExoPlayer", message = "New asset has advertisement information")
      setState(Player.State.REALIZING)
      daiAdManager.pendingAsset = currentAsset as StreamingPlayerAsset
      daiAdManager.pendingAssetType = AdvertisementManager.AssetType.LIVE
      // If an earlier loader is still waiting for its release, the new request is only flagged and
      // left for later. If the loader is not waiting for a release, the previous request is
      // released at once and a new one is made.
      if (daiAdManager.adsLoader != null) {
        if (daiAdManager.releasePending) {
          PlayerLogger.debug("DaiAdvertisementManager", "requestAdvertisementsUrl pending to be processed")
          daiAdManager.requestPending = true
        } else {
          PlayerLogger.warn("DaiAdvertisementManager", "WARNING!!! requesting ads without release the previous request")
          daiAdManager.releaseInternal()
          daiAdManager.requestAdvertisements()
        }
      } else {
        PlayerLogger.debug("DaiAdvertisementManager", "requestAdvertisementsUrl ready to run")
        daiAdManager.requestAdvertisements()
      }
    } else {
      checkOfflineLicense()
    }
  }

  /**
   * False for any asset that is not a streaming asset, and false when either key is null.
   */
  internal fun hasAdvertisementInfo(): Boolean {
    val streamingAsset = currentAsset as? StreamingPlayerAsset
    return streamingAsset?.daiAssetKey != null && streamingAsset.daiApiKey != null
  }

  /**
   * Only an offline-flagged streaming asset with DRM type WV and a license goes to REALIZING and
   * starts a coroutine. Every other asset goes straight to onAssetReady.
   */
  internal fun checkOfflineLicense() {
    val offlineAsset = currentAsset as? StreamingPlayerAsset
    if (offlineAsset?.offline == true && offlineAsset.drm == PlayerAsset.DRM.WV && offlineAsset.license != null) {
      PlayerLogger.debug(tag = "ExoPlayer", message = "The asset admits an offline license")
      setState(Player.State.REALIZING)
      offlineLicenseJob?.let {
        if (offlineLicenseJob?.isActive == true) {
          PlayerLogger.debug(tag = "ExoPlayer", message = "Cancelling offline license coroutine...")
        }
        offlineLicenseJob?.cancel()
      }
      // Any earlier job is cancelled above before this one replaces it. The completion handler
      // logs only when the job ends without a cause.
      offlineLicenseJob = launch(block = ExoPlayerCheckOfflineLicenseClosure(this, offlineAsset))
      offlineLicenseJob?.invokeOnCompletion(CheckOfflineLicenseCallback)
    } else {
      PlayerLogger.debug(tag = "ExoPlayer", message = "The asset does not support offline license")
      onAssetReady()
    }
  }

  /**
   * Drops the asset, cancels the license job and the ad request, and clears per-asset data and
   * recorded errors. It then moves the state down according to where it was.
   */
  internal fun clearCurrentAsset(newAsset: PlayerAsset?) {
    currentAsset = null
    if (offlineLicenseJob?.isActive == true) {
      PlayerLogger.debug(tag = "ExoPlayer", message = "Cancelling offline license coroutine...")
    }
    offlineLicenseJob?.cancel()
    cancelAdvertisementRequest()
    trackList.clear()
    selectedLanguages.clear()

    errorHelper.errors.clear()

    // From STARTED with a player and newAsset null: stopInternal sets READY, release sets
    // REALIZED, then IDLE. With a new asset, stopInternal(true) keeps STARTED, so onAssetReady
    // later restarts the same player. From REALIZING with no player, release is not called; the
    // state goes straight to IDLE only if it was already REALIZED.
    when(state) {
      Player.State.STARTED, Player.State.REALIZING -> {
        mediaPlayer?.apply {
          stopInternal(newAsset != null)
        }
        if (state == Player.State.READY) {
          release()
        }
        if (state == Player.State.REALIZED) {
          setState(Player.State.IDLE)
        }
      }
      // While in READY, a DRM signal error is only reset to IDLE/UNKNOWN and the state stays
      // READY. Any other reason drops the state to IDLE.
      Player.State.READY -> {
        if (signalStatus.reason == Player.SignalStatus.Reason.DRM) {
          updateSignalStatus(
            newStatus = Player.SignalStatus(
              Player.SignalStatus.Status.IDLE,
              Player.SignalStatus.Reason.UNKNOWN,
              0,
              null
            )
          )
        } else {
          setState(Player.State.IDLE)
        }
      }
      else -> {
        setState(Player.State.IDLE)
      }
    }
  }

  /**
   * Drops a queued request. If a loader exists, it is released now when a stream manager is
   * present; otherwise releasePending is set, which setAsset checks before its next request.
   */
  internal fun cancelAdvertisementRequest() {
    if (daiAdManager.requestPending) {
      PlayerLogger.debug("DaiAdvertisementManager", "Cancelling the pending request")
      daiAdManager.requestPending = false
      daiAdManager.pendingAsset = null
      daiAdManager.pendingAssetType = null
    }
    if (daiAdManager.adsLoader != null) {
      if (daiAdManager.streamManager != null) {
        daiAdManager.releaseInternal()
      } else {
        PlayerLogger.debug("DaiAdvertisementManager", "release pending to be processed")
        daiAdManager.releasePending = true
      }
    }
    advertisementControl.adPeriodCount = 0
  }

  /**
   * Does nothing when no MediaDrm is held. Otherwise it clears the reference and removes the
   * scheduled HDCP check.
   */
  internal fun stopMediaDrmCheck() {
    if (mediaDrm != null) {
      PlayerLogger.debug(tag = "ExoPlayer", message = "Stop check MediaDRM")
      mediaDrm = null
      testHandler.removeCallbacks(hdcpCheckRunnable)
    }
  }

  override fun unload() {
    (aspectRatioLayout.parent as ViewGroup?)?.removeView(aspectRatioLayout)
  }

  override fun isTrackEnabled(type: Player.TrackType): Boolean {
    // Returns false when there is no player or no renderer of that type. The first matching
    // renderer decides the result, and audio also counts as disabled while its volume is muted.
    for (i in 0 until (mediaPlayer?.rendererCount ?: 0)) {
      if (mediaPlayer!!.getRendererType(i).toTrackType() == type) {
        return !trackSelector!!.parameters.getRendererDisabled(i) &&
          (type != Player.TrackType.AUDIO || mediaPlayer!!.volume != 0F)
      }
    }
    return false
  }

  /**
   * Remembers the flag even when no player is started; startInternal applies it later.
   */
  override fun setTrackEnabled(type: Player.TrackType, enabled: Boolean) {
    applyTrackState(type, enabled)
  }

  /**
   * Only audio and subtitle tracks can be chosen. The id is stored before any lookup, so an id
   * missing from availableTracks is still recorded while the selector stays unchanged.
   */
  override fun selectTrack(type: Player.TrackType, trackId: String?) {
    if (type != Player.TrackType.AUDIO && type != Player.TrackType.SUBTITLE) return
    selectedLanguages[type] = trackId
    // A null id turns the type off without touching the remembered enabled flag, so a later start
    // still applies the caller's setting.
    if (trackId == null) {
      applyTrackState(type, false, overrideSettings = true)
    } else {
      val selectedTrackEntry = availableTracks.firstOrNull { it.trackType == type && it.id == trackId } ?: return
      val currentParams = trackSelector!!.parameters
      val isTrackEnabled = trackEnabledStates[type] ?: true
      // For subtitles, the preferred text language is set and the text renderer, or index 0 if
      // none exists, follows the remembered enabled flag, which is true when unset. For audio, the
      // preferred language is set and the audio renderer is re-enabled. mediaPlayer and
      // trackSelector must exist here.
      val parameters = if (type != Player.TrackType.AUDIO) {
        currentParams.buildUpon()
          .setPreferredTextLanguage(selectedTrackEntry.language)
          .setRendererDisabled(
            (0 until mediaPlayer!!.rendererCount).find { mediaPlayer!!.getRendererType(it) == C.TRACK_TYPE_TEXT } ?: 0,
            !isTrackEnabled
          )
          .build()
      } else {
        currentParams.buildUpon()
          .setPreferredAudioLanguage(selectedTrackEntry.language)
          .setRendererDisabled(getAudioRendererIndex(), false)
          .build()
      }
      trackSelector!!.setParameters(parameters)
    }
  }

  /**
   * A stored null, as written when a track is deselected, also falls through to the default
   * track's id.
   */
  override fun getSelectedTrackId(type: Player.TrackType): String? =
    selectedLanguages.get(type) ?: defaultTracks.get(type)?.id

  override fun getDate(): Date? {
      // Uses the first window of the timeline. Returns null while not playing or when the timeline
      // is empty.
      if (!isPlaying()) return null
      val timeline = mediaPlayer?.currentTimeline
      val currentWindowIndex: Int? = timeline?.getFirstWindowIndex(false)

      if (currentWindowIndex == null || currentWindowIndex == -1) return null
      val window = Timeline.Window()
      mediaPlayer?.currentTimeline?.getWindow(currentWindowIndex, window)
      val currentWindowTimeMs: Long = window.windowStartTimeMs
      if (currentWindowTimeMs == C.TIME_UNSET) return null
      // Null unless the window has a wall-clock start time. The value is that start plus the
      // playback position, in milliseconds since the epoch.
      return Date(getPosition() + currentWindowTimeMs)
    }

  override fun getBufferedPosition(): Long = mediaPlayer?.bufferedPosition ?: 0L

  /**
   * Reports 0 when there is no player or the content duration is unset.
   */
  override fun getDuration(): Long = mediaPlayer?.contentDuration?.takeIf { it != C.TIME_UNSET } ?: 0L

  override fun getPosition(): Long = mediaPlayer?.currentPosition ?: 0L

  override fun getSignalStatus(): Player.SignalStatus = signalStatus

  override fun setResizeMode(value: Player.MediaResizeMode) {
    when (value) {
      // BOX follows the display's aspect ratio. Aspect ratios other than 4:3 and 16:9 leave
      // the mode unchanged.
      Player.MediaResizeMode.RESIZE_MODE_BOX -> if (displayDelegate != null) {
        when (displayDelegate.getAspectRatio()) {
          DisplayPlayerDelegate.AspectRatio.AR_4_3 -> aspectRatioLayout.resizeMode = 1
          DisplayPlayerDelegate.AspectRatio.AR_16_9 -> aspectRatioLayout.resizeMode = 2
          else -> {}
        }
      } else {
        aspectRatioLayout.resizeMode = 0
      }
      Player.MediaResizeMode.RESIZE_MODE_LETTERBOX -> aspectRatioLayout.resizeMode = 1
      Player.MediaResizeMode.RESIZE_MODE_PILLARBOX -> aspectRatioLayout.resizeMode = 2
      Player.MediaResizeMode.RESIZE_MODE_ZOOM -> aspectRatioLayout.resizeMode = 4
      Player.MediaResizeMode.RESIZE_MODE_FILL -> aspectRatioLayout.resizeMode = 3
      else -> {}
    }
  }

  /**
   * Builds a status snapshot. Codec counters, stream URI, available video bitrates and
   * resolutions, the selected audio and video formats and buffer figures are each filled only when
   * their source exists. Absent parts keep their default values.
   */
  override fun getStatus(): PlayerStatus {
    val manager = operationalHelper
    val exoPlayerInstance = manager.player
    val codecInfo = PlayerCodecQualityInfo()
    if (exoPlayerInstance.player != null) {
      val videoDecoder = exoPlayerInstance.player!!.videoDecoderCounters
      val audioDecoder = exoPlayerInstance.player!!.audioDecoderCounters
      // A decoder counts as running whenever the player exposes its counters.
      videoDecoder?.run {
        codecInfo.videoDecoderCounters.decoderIsRunning = true
        codecInfo.videoDecoderCounters.renderedOutputBufferCount = this.renderedOutputBufferCount
        codecInfo.videoDecoderCounters.droppedBufferCount = this.droppedBufferCount
        codecInfo.videoDecoderCounters.skippedInputBufferCount = this.skippedInputBufferCount
        codecInfo.videoDecoderCounters.skippedOutputBufferCount = this.skippedOutputBufferCount
      }

      audioDecoder?.run {
        codecInfo.audioDecoderCounters.decoderIsRunning = true
        codecInfo.audioDecoderCounters.renderedOutputBufferCount = this.renderedOutputBufferCount
        codecInfo.audioDecoderCounters.droppedBufferCount = this.droppedBufferCount
        codecInfo.audioDecoderCounters.skippedInputBufferCount = this.skippedInputBufferCount
        codecInfo.audioDecoderCounters.skippedOutputBufferCount = this.skippedOutputBufferCount
      }
    }

    val streamingInfo = PlayerStreamingInfo()
    // The playback URL takes precedence; the asset URL is used only when it is null.
    if (exoPlayerInstance.asset != null) {
      val playbackUrl = exoPlayerInstance.asset!!.playbackUrl
      if (playbackUrl != null) {
        streamingInfo.streamURI = playbackUrl
      } else {
        streamingInfo.streamURI = exoPlayerInstance.asset!!.url
      }
    }

    val bitratesAvailable = ArrayList<Any>()

    if (exoPlayerInstance.trackSelector != null && exoPlayerInstance.trackSelector!!.currentMappedTrackInfo != null) {
      val groups = exoPlayerInstance.trackSelector!!.currentMappedTrackInfo!!
        .getTrackGroups(exoPlayerInstance.getVideoRendererIndex())

      // Lists every format in the video renderer's track groups, converted to kbit/s. For example,
      // 3,500,000 becomes 3500.
      if (groups.length > 0) {
        for (i in 0 until groups.length) {
          val group = groups[i]
          for (j in 0 until group.length) {
            val format = group.getFormat(j)
            bitratesAvailable.add(format.bitrate / 1000)
          }
        }
      }
    }

    streamingInfo.availableBitrates = bitratesAvailable

    val audioProfile = PlayerProfileInfo()

    // The format comes from the current selection at the audio renderer index. It is available
    // only when that selection is an ExoTrackSelection.
    var selectedAudioFormat: Format? = null
    val selectedAudioProfile: TrackSelection? =
      exoPlayerInstance.player?.currentTrackSelections?.get(exoPlayerInstance.getAudioRendererIndex())

    if (selectedAudioProfile is ExoTrackSelection) {
      selectedAudioFormat = selectedAudioProfile.selectedFormat
    }

    selectedAudioFormat?.run {
      if (this.sampleMimeType != null) {
        audioProfile.mimeType = this.sampleMimeType!!
      }

      if (this.sampleRate != Format.NO_VALUE) {
        audioProfile.sampleRate = this.sampleRate
      }

      if (this.channelCount != Format.NO_VALUE) {
        audioProfile.channelCount = this.channelCount
      }
    }
    streamingInfo.audioProfile = audioProfile
    val videoProfile = PlayerProfileInfo()

    var selectedVideoFormat: Format? = null
    if (exoPlayerInstance.player != null) {
      val selectedVideoProfile: TrackSelection? =
        exoPlayerInstance.player!!.currentTrackSelections.get(exoPlayerInstance.getVideoRendererIndex())
      if (selectedVideoProfile is ExoTrackSelection) {
        selectedVideoFormat = selectedVideoProfile.selectedFormat
      }
    }

    selectedVideoFormat?.run {
      videoProfile.bitrate = this.bitrate / 1000
      if (this.width != Format.NO_VALUE && this.height != Format.NO_VALUE) {
        videoProfile.resolution = "${this.width}x${this.height}"
      }
      if (this.frameRate != Format.NO_VALUE.toFloat()) {
        videoProfile.frameRate = this.frameRate.toInt()
      }
      if (this.sampleMimeType != null) {
        videoProfile.mimeType = this.sampleMimeType!!
      }
      // The aspect ratio is reported only for non-square pixels, with two decimals; for example,
      // 1.3333 becomes "1.33".
      if (this.pixelWidthHeightRatio != Format.NO_VALUE.toFloat() && this.pixelWidthHeightRatio != 1f) {
        videoProfile.aspectRatio = String.format(Locale.US, "%.02f",this.pixelWidthHeightRatio)
      }
    }

    streamingInfo.videoProfile = videoProfile

    val widthXheight = ArrayList<String>()

    if (exoPlayerInstance.trackSelector != null && exoPlayerInstance.trackSelector!!.currentMappedTrackInfo != null) {
      val groups = exoPlayerInstance.trackSelector!!.currentMappedTrackInfo!!
        .getTrackGroups(exoPlayerInstance.getVideoRendererIndex())

      if (groups.length > 0) {
        for (i in 0 until groups.length) {
          val group = groups[i]
          for (j in 0 until group.length) {
            val format = group.getFormat(j)
            if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
              widthXheight.add("${format.width}x${format.height}")
            }
          }
        }
      }
    }

    streamingInfo.streamingQuality = widthXheight

    val streamingQualityInfo = PlayerStreamingQualityInfo()
    exoPlayerInstance.getBufferForPlaybackMs()

    streamingQualityInfo.timeUnderrun = 2500
    // Buffer ahead of the playhead, clamped at zero. For example, 12,000 buffered against a
    // position of 10,000 gives 2,000.
    streamingQualityInfo.bufferLengthTime = max(
      0L,
      exoPlayerInstance.getBufferedPosition() - exoPlayerInstance.getPosition()
    )

    // These two values come from operationalHelper, which startInternal resets when it reuses a
    // player.
    streamingQualityInfo.bufferUnderrun = manager.underrunCount

    streamingQualityInfo.minBufferLengthTime = manager.stopWatch.getTime().toInt()
    streamingQualityInfo.networkBandwidth = exoPlayerInstance.getNetworkBandwidth()
    streamingQualityInfo.maxBufferLengthTime = exoPlayerInstance.getMaxBufferLength()

    return StreamingStatusData(
      playerCodecQualityInfo = codecInfo,
      playerStreamingInfo = streamingInfo,
      playerStreamingQualityInfo = streamingQualityInfo
    )
  }

  /**
   * Reports 0 x 0 when there is no player.
   */
  override fun getVideoSize(): Pair<Int, Int> =
    Pair(
      mediaPlayer?.videoSize?.width ?: 0,
      mediaPlayer?.videoSize?.height ?: 0
    )

  /**
   * A streaming asset becomes an item with a multi-session DRM configuration and, for DASH or HLS,
   * an explicit MIME type. Any other packaging leaves the type for the player to infer from the
   * URI. Any other asset must be an OfflinePlayerAsset and is built by the download helper.
   */
  internal fun buildMediaItem(asset: PlayerAsset): MediaItem =
    if (asset is StreamingPlayerAsset) {
      val uri = asset.playbackUrl ?: asset.url
      PlayerLogger.debug(tag = "ExoPlayer", message = "Building MediaItem with StreamingPlayerAsset: $uri")
      MediaItem.Builder()
        .setUri(uri)
        .setDrmConfiguration(
          MediaItem.DrmConfiguration.Builder(getDrmUuid(asset.drm))
            .setMultiSession(true).apply {
              // Offline playback uses the stored key set id. Online playback uses the license URI,
              // with the asset attributes sent as request headers.
              if (asset.offline) {
                setKeySetId(asset.offlineLicense)
              } else {
                setLicenseUri(asset.license)
                setLicenseRequestHeaders(asset.attributes)
              }
            }
            .build()
        ).apply {
          when (asset.packaging) {
            PlayerAsset.Packaging.DASH -> {
              setMimeType(MimeTypes.APPLICATION_MPD)
            }
            PlayerAsset.Packaging.HLS -> {
              setMimeType(MimeTypes.APPLICATION_M3U8)
            }
            else -> {}
          }
          setMediaMetadata(MediaMetadata.EMPTY)
          // Reads currentAsset rather than the argument. startInternal passes the current asset,
          // so both are the same object there.
          if (currentAsset?.clientSideAds?.contentType == PlayerAsset.ContentType.VOD) {
            setAdsConfiguration(
              MediaItem.AdsConfiguration.Builder(
                Uri.parse(currentAsset!!.clientSideAds!!.adTagUrl)
              ).build()
            )
          }
        }
        .build()
    } else {
      PlayerLogger.debug(
        tag = "ExoPlayer",
        message = "Building MediaItem with OfflinePlayerAsset: $asset"
      )
      downloadHelper.createMediaItem(asset as OfflinePlayerAsset)
    }

  /**
   * The volume only toggles play/pause: any non-zero value, such as 0.5, plays and 0 pauses. The
   * real audio level is set by applyTrackState.
   */
  override fun setVolume(volume: Float) {
    mediaPlayer?.apply {
      playWhenReady = volume != 0F
    } ?: run {
      pendingPlayWhenReady = volume != 0F
    }
  }

  /**
   * Reports 1 or 0 from playWhenReady, and 0 when there is no player, even if a pending flag is
   * stored.
   */
  override fun getVolume(): Float =
    mediaPlayer?.let { if (it.playWhenReady) 1.0f else 0.0f }?: 0f

  /**
   * Clears the asset with no replacement, which stops and releases a started player, and drops the
   * stored seek and play requests.
   */
  override fun pause() {
    if (state != Player.State.REALIZED && state != Player.State.REALIZING) {
      // no action is taken for other states
    }
    clearCurrentAsset(null)
    pendingSeekPosition = null
    pendingPlayWhenReady = null
  }

  /**
   * Nothing happens unless the new status differs from the current one. ignoreNotification stores
   * the status without telling listeners.
   */
  internal fun updateSignalStatus(newStatus: Player.SignalStatus, ignoreNotification: Boolean = false) {
    if (signalStatus != newStatus) {
      val oldSignalStatus = signalStatus
      signalStatus = newStatus
      // Attaches the remote address seen by the IP sniffer to the status that listeners receive.
      newStatus.metadata = ipSnifferInterceptor.remoteAddress
      if (!ignoreNotification) {
        PlayerLogger.debug(tag = "ExoPlayer",
          message = "notifying new signal status: ${oldSignalStatus.status.name} -> ${newStatus.status.name} ${newStatus.reason.name} (${newStatus.errorCode}) , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}")
        // Each callback is posted to the main looper, so listeners run after this method returns,
        // unlike state changes.
        for (listener in listeners) {
          mainHandler.post { listener.onSignalStatusChanged(oldSignalStatus, newStatus) }
        }
      }
    }
  }

  internal fun notifyTrackSelected(trackType: Player.TrackType, trackId: String?) {
    PlayerLogger.debug(tag = "ExoPlayer", message = "notifying track selected: ${trackType.name} id: ${trackId}")
    for (listener in listeners) {
      mainHandler.post { listener.onTrackChanged(trackType, trackId) }
    }
  }

  /**
   * Called once the asset needs no more preparation. From IDLE or REALIZING it moves to REALIZED
   * and waits for start. From STARTED it restarts playback with the new asset. Any other state
   * does nothing.
   */
  internal fun onAssetReady() {
    PlayerLogger.debug(tag = "ExoPlayer", message = "Player asset ready, current player state: ${state.name}")
    when (state) {
      Player.State.IDLE, Player.State.REALIZING -> setState(Player.State.REALIZED)
      Player.State.STARTED -> {
        startInternal()
      }
      else -> { }
    }
  }

  /**
   * Listeners are called synchronously on the caller's thread.
   */
  private fun notifyStateChanged(oldState: Player.State, newState: Player.State) {
    PlayerLogger.debug(tag = "ExoPlayer", message = "switching the player state ${oldState.name} to ${newState.name} , thread : ${Thread.currentThread().id}_${Thread.currentThread().name} , ExoPlayer instance: ${Integer.toHexString(System.identityHashCode(this))}")
    listeners.forEach { it.onStateChanged(oldState, newState) }
  }

  /**
   * Returns the first audio renderer's index, or 0 when there is none. mediaPlayer must be
   * non-null.
   */
  internal fun getAudioRendererIndex(): Int {
    for (i in 0 until mediaPlayer!!.rendererCount) {
      if (mediaPlayer!!.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
        return i
      }
    }
    return 0
  }

  // Maps an ExoPlayer renderer type to the track type it plays.
  private fun Int.toTrackType(): Player.TrackType? =
    when (this) {
      C.TRACK_TYPE_AUDIO -> Player.TrackType.AUDIO
      C.TRACK_TYPE_VIDEO -> Player.TrackType.VIDEO
      C.TRACK_TYPE_TEXT -> Player.TrackType.SUBTITLE
      else -> null
    }

  /**
   * Changes the player only while STARTED. Audio is switched by muting the volume, so its renderer
   * stays enabled. Any other type disables or enables the first renderer of that type. The flag is
   * remembered unless overrideSettings is true.
   */
  internal fun applyTrackState(
    trackType: Player.TrackType,
    enable: Boolean,
    overrideSettings: Boolean = false
  ) {
    if (state == Player.State.STARTED) {
      if (trackType == Player.TrackType.AUDIO) {
        mediaPlayer!!.volume = if (enable) 1F else 0F
      } else {
        for (i in 0 until mediaPlayer!!.rendererCount) {
          val type = mediaPlayer!!.getRendererType(i).toTrackType()
          if (type == trackType) {
            trackSelector!!.setParameters(
              trackSelector!!.parameters.buildUpon().setRendererDisabled(i, !enable).build()
            )
            break
          }
        }
      }
    }
    if (!overrideSettings) {
      trackEnabledStates[trackType] = enable
    }
  }

  /**
   * Listeners hear only real transitions; setting the same state again is silent.
   */
  internal fun setState(newState: Player.State) {
    if (state != newState) {
      val oldState = state
      state = newState
      notifyStateChanged(oldState, newState)
    }
  }

  /**
   * Completion handler for the offline-license job. It logs only when the job finishes without a
   * cause, so a cancelled job, which completes with a CancellationException, is not logged.
   */
  public object CheckOfflineLicenseCallback : kotlinx.coroutines.CompletionHandler {
    override fun invoke(cause: Throwable?) {
      if (cause == null) {
        PlayerLogger.warn(tag = "ExoPlayer", message = "Offline License Completed Successfully")
      }
    }
  }
}
