/*
 * Gates, prepares and starts playback of one playable for a player screen, then reports on it. The
 * playable may belong to a channel, an event, a content item or a recording. A play request passes
 * through a fixed series of checks: channel subscription, display output restriction, the blocked
 * state, geolocation and concurrency. After the checks, provisioningTask.start runs, and its
 * callbacks (onSessionToken, onRequestFailed) lead to fetchPlayable and onPlayableFetched.
 * multicast streams instead go straight to startPlaying, which builds a player asset and loads it
 * into the LivePlayerController. The lifecycle methods attach/release and
 * onStart/onStop/onResume/onPause add and remove this presenter as a listener on the registry,
 * display tracker, permission manager, channel and user services, so they must be called in
 * matching pairs. When a state change comes in off the main looper, the re-check is posted to
 * mainHandler as a PresenterTask rather than run inline.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.model.AppDetails
import tv.mirada.iris.android.androidinterface.service.ConfigurationProvider
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.player.model.Thumbnail
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.talletia.iptvclient.android.idmnc.R
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future
import tv.mirada.iris.android.cast.ChromecastHelper

/**
 * The constructor arguments only seed the properties below. Kotlin runs property initializers and
 * init blocks in declaration order, so the services are required first, then trackListener is
 * added to trackManager, and last contextPresenter.callback is set. Building an instance therefore
 * already registers with those two objects, before attach is called.
 */
class PlaybackPresenter2(
    view: BasicPlayerUIView,
    playerRegistry: PlayerRegistryImpl,
    registryId: Int,
    trackManager: TrackManager,
    provisioningTask: DeviceProvisioningTask,
    networkAccess: NetworkAccess,
    appDetails: AppDetails,
    contextPresenter: ContextPresenter,
    taskExecutor: TaskExecutor,
    programMoveHandler: ProgramMoveHandler,
    secondaryNetworkAccess: NetworkAccess,
    displayTracker: DisplayTracker,
    irisConfig: IrisConfig,
    taskDispatcher: TaskDispatcher,
    licenseUrlProvider: LicenseUrlProvider,
    networkInfo: NetworkInfo,
) : PlayerPresenter, ProvisioningCallback, ServiceListener, PermissionListener, CountryListener, NetworkChangeListener {
    /**
     * Used in two places: seekToInitialPosition uses its resumePositionSeconds, and the
     * output-restriction checks in preparePlayback and checkDisplayAndStart include it among the
     * protected contents.
     */
    var recording: Recording? = null
    /**
     * Set by onPause from the player position (0 when there is no player). seekToInitialPosition
     * reads it once as the highest-priority seek target and then always resets it to null.
     */
    var pendingSeekPosition: Long? = null
    var userProfile: UserProfile? = null
    var channelAccessChecker: ChannelAccessChecker? = null
    /**
     * Only touched while ChromecastHelper reports a connection: startPlaying then calls syncCast
     * on it instead of loading a local asset.
     */
    var remotePlayer: Player2? = null
    var player: LivePlayerController? = null
    /**
     * Stored by onSessionToken and passed to PlayableFetchTask when a playable has to be resolved
     * over the network.
     */
    var sessionToken: String? = null
    /**
     * Fallback for getPosition when the player is missing or reports position 0.
     */
    var savedPosition: Long = 0L
    /**
     * The reporter that receives pause, resume, stop and end calls. attach sets it to
     * defaultReporter when reportingEnabled is true, otherwise to a NoOpReporter. Every reporting
     * call is skipped while streamPlayable is a MulticastPlayable.
     */
    var playbackReporter: PlaybackReporter? = null
    var defaultReporter: PlaybackReporter? = null
    /**
     * Holds playable only when that is a StreamingPlayable or MulticastPlayable, otherwise null.
     * stopPlayback clears it while playable stays set, so startPlaying re-stores it through
     * updatePlayable after an ENDED stop.
     */
    var streamPlayable: Playable? = null
    var playable: Playable? = null
    var errorListener: PlayerErrorListener? = null
    var controlsListener: PlayerControlsListener? = null
    var stateListener: PlayerStateListener? = null
    /**
     * Set true in preparePlayback and false by stopReporting and showError. play and onPause only
     * stop the reporter while this is true, so a stop is never sent twice for the same session.
     */
    var reportingActive: Boolean = false
    var contentItem: ContentItem? = null
    var contentMetadata: Content? = null
    /**
     * Attempts used by scheduleRetry, capped at 3. play resets it to 0. isCachedRetryable only
     * allows a cached retry while it is still 0.
     */
    var retryCount: Int = 0
    /**
     * Cleared at the start of every preparePlayback. While set, isCachedRetryable returns false.
     */
    var playbackInterrupted: Boolean = false
    var playStartTime: Long = 0L
    /**
     * Identity token for the playable whose stream is being resolved. fetchPlayable and
     * onSessionToken set it, stopPlayback clears it, and onPlayableFetched drops any result whose
     * playable is not this exact instance, so late answers for an earlier request are ignored.
     */
    var pendingPlayable: Playable? = null

    // Retry delays in seconds, keyed by attempt number
    val retryDelays: RetryDelays = RetryDelays()
    var active: Boolean = true
    var elapsedTime: Long = 0L
    var seekTarget: Long = -1L
    var reportingEnabled: Boolean = true
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    var waiting: Boolean = false
    var previousEvent: Event? = null
    var previousChannel: Channel? = null
    var currentEvent: Event? = null
    var currentChannel: Channel? = null
    /**
     * Starts at 5 and changes only through changeContentType. The raw value is compared directly
     * (1, 2, 4, 6) in several places, while startConcurrency, startPlayback and startPlaying
     * branch on EnumOrdinals.ordinal of it instead.
     */
    var contentType: Int = 5
    /**
     * Remembers that the player was paused (STARTED with rate 0) when onPause ran. startPlaying
     * consumes it on the next IDLE start by calling pause, then resets it.
     */
    var pauseOnStart: Boolean = false
    var pendingStart: Boolean = false
    /**
     * Copy of the last value passed to setBlocked. While true, setEvent does not try to start
     * playback.
     */
    var playbackBlocked: Boolean = false
    /**
     * Shared cache of resolved streaming playables. isCachedRetryable and onPlayableFetched look
     * playables up here.
     */
    val playableCache: PlayableCache = NetworkAccess.playableCache()
    /**
     * Cleared whenever playback is started, restarted or stopped, and by release.
     */
    var playbackReady: Boolean = false
    /**
     * Filled by getTracks: maps a track id to its position among the tracks of the same type.
     * Entries are overwritten on each call and never removed.
     */
    val videoTrackIndexes: HashMap<String, Int> = HashMap<String, Int>()
    val audioTrackIndexes: HashMap<String, Int> = HashMap<String, Int>()
    val subtitleTrackIndexes: HashMap<String, Int> = HashMap<String, Int>()
    /**
     * Track ids chosen per type before playback, valid only for initialTracksPlayable.
     * startPlaying applies them when that playable equals the one being loaded.
     */
    val initialTracks: HashMap<TrackType, String?> = HashMap<TrackType, String?>()
    var initialTracksPlayable: Playable? = null
    var adsController: AdsController? = null
    var thumbnailProvider: ThumbnailProvider? = null
    val pendingItems: ArrayList<Any?> = ArrayList<Any?>()

    /**
     * This runs before the properties declared after it are initialized, so both services are
     * required before the permission manager and location tracker are fetched.
     */
    init {
        NetworkAccess.requireService("PersonalChannelListsService")
        NetworkAccess.requireService("ProfileService")
    }

    val permissionManager: PermissionManager = IrisRuntimeHolder.lazyPermissionManager.value as PermissionManager
    /**
     * Set by onPermissionDenied. Once true, checkGeoRestriction shows the missing-permission error
     * instead of asking for the location permission again.
     */
    var locationPermissionDenied: Boolean = false
    val locationTracker: LocationTracker = IrisRuntimeHolder.locationTracker()
    /**
     * first holds the user service used to read the account, second the configuration provider.
     * checkGeoRestriction reads both.
     */
    val geoCheck: PairHolder = PairHolder(UserServiceHolder(AppContext.userService, 0), AppContext.dynamicConfigurationProvider)
    /**
     * The block flag that setBlocked compares against to detect a change. preparePlayback reads it
     * to show the blocked message instead of starting.
     */
    var blockedState: Boolean = false
    var assetOption: Boolean = false
    /**
     * Mirrors the last volume set by pause (0) or resume (1). It is not read back in the shown
     * methods.
     */
    var currentVolume: Float = 1.0f
    val presenterListener: PresenterListener = PresenterListener(this)
    val trackListener: TrackChangeListener = TrackChangeListener(this)
    val registryListener: RegistryListener = RegistryListener(this)
    val pendingTrackStates: HashMap<TrackType, Boolean> = HashMap<TrackType, Boolean>()
    /**
     * Posted with a delay by scheduleRetry. play and stopPlayback remove it, so a retry can't fire
     * after a new request or a stop.
     */
    val retryRunnable: SwitchTask = SwitchTask(this, 2)
    /**
     * Registered by attach, registered again in onStart when its state is 3, and unregistered in
     * onStop.
     */
    val registryEntry: PlayerRegistryEntry = PlayerRegistryEntry(registryId, 1)
    val view: BasicPlayerUIView = view
    val playerRegistry: PlayerRegistry = playerRegistry
    val trackManager: TrackSource = trackManager

    /**
     * trackListener stays on the track manager for the whole life of the presenter; only release
     * removes it.
     */
    init {
        trackManager.listeners.add(trackListener)
    }

    val provisioningTask: DeviceProvisioningTask = provisioningTask
    val networkAccess: NetworkAccess = networkAccess
    val appDetails: AppDetails = appDetails
    val contextPresenter: ContextPresenter = contextPresenter
    val displayTracker: DisplayTracker = displayTracker
    val configProvider: ConfigurationProvider = irisConfig
    val taskDispatcher: TaskDispatcher = taskDispatcher
    val licenseUrlProvider: LicenseUrlProvider = licenseUrlProvider
    val networkInfo: NetworkInfo = networkInfo
    /**
     * The concurrency manager gets this presenter, so its results come back through methods such
     * as onConcurrencyError.
     */
    val concurrencyManager: ConcurrencyManager = ConcurrencyManager(
        this, taskExecutor, view.lifecycleScope(), programMoveHandler, secondaryNetworkAccess, IrisRuntimeHolder.concurrencyScheduler
    )

    /**
     * contextPresenter reports back to this presenter and the view through this pair, set once at
     * construction.
     */
    init {
        contextPresenter.callback = PairHolder(this, view, 0)
    }

    /**
     * Counts as locked only when a channelAccessChecker has been set and the current channel id is
     * not subscribed in SubscriptionService; with no checker or no channel it returns false. The
     * checker object itself is only tested for null.
     */
    fun isChannelLocked(): Boolean {
        if (channelAccessChecker != null) {
            val channel = currentChannel
            if (channel != null) {
                val id = channel.id
                if (!(AppContext.subscriptionService() as SubscriptionService).isSubscribed(id)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onCountryChanged(country: String?) {
    }

    fun isEnded(): Boolean {
        val player = this.player
        return player != null && player.getState() == PlayerState.ENDED
    }

    fun isIdle(): Boolean {
        val player = this.player
        return player != null && player.getState() == PlayerState.IDLE
    }

    fun isPaused(): Boolean {
        val player = this.player
        // Paused means STARTED with playback rate 0. pause() only mutes the volume, so a muted
        // player is not reported as paused.
        return player != null && player.getState() == PlayerState.STARTED && player.getPlaybackRate() == 0.0f
    }

    /**
     * True only for a LinearPlayable that is already in playableCache, on the first attempt
     * (retryCount 0), with no interruption recorded.
     */
    fun isCachedRetryable(): Boolean {
        val playable = this.playable
        var result = false
        if (playable is LinearPlayable) {
            if (playableCache.lookup(playable) != null && retryCount == 0 && !playbackInterrupted) {
                result = true
            }
        }
        return result
    }

    fun isStalled(): Boolean {
        val player = this.player
        // Stalled means the player is STARTED and its status info carries code 4. onResume checks
        // this to avoid re-preparing a stream that is only buffering.
        return player != null && player.getState() == PlayerState.STARTED && player.getStatusInfo().code == 4
    }

    fun isPlayingAd(): Boolean {
        val controller = adsController
        return if (controller != null) controller.isPlayingAd() else false
    }

    fun isStarted(): Boolean {
        val player = this.player
        return player != null && player.getState() == PlayerState.STARTED
    }

    /**
     * A null player also counts as inactive, unlike the other state checks, which all return false
     * without a player.
     */
    fun isInactive(): Boolean {
        val player = this.player
        return player == null || player.getState() == PlayerState.IDLE || player.getState() == PlayerState.REALIZED || player.getState() == PlayerState.ENDED
    }

    /**
     * Registers the current playback with the concurrency manager, unless the geolocation check
     * stops it first. The id comes from currentEvent, or contentItem when there is no event.
     */
    fun startConcurrency() {
        if (checkGeoRestriction()) {
            return
        }
        val item: ContentItem? = currentEvent ?: contentItem
        val id: String? = item?.id
        val ordinal = EnumOrdinals.ordinal(contentType)
        val manager = concurrencyManager
        // Trace by ordinal: 0 registers START_OVER and 1 registers CATCHUP, each only with an id.
        // 2 and 3 call startPlayback and then register LIVE for currentChannel. 5 registers LIVE
        // without calling startPlayback. Any other ordinal registers VOD when an id exists and
        // returns.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 5) {
                            if (id != null) {
                                manager.register(PlaybackKind.VOD, id)
                            }
                            return
                        }
                    } else {
                        startPlayback()
                    }
                } else {
                    startPlayback()
                }
                val channel = currentChannel
                if (channel != null) {
                    manager.register(PlaybackKind.LIVE, channel.id)
                }
            } else if (id != null) {
                manager.register(PlaybackKind.CATCHUP, id)
            }
        } else if (id != null) {
            manager.register(PlaybackKind.START_OVER, id)
        }
    }

    /**
     * Only content types 6 and 1 are retried, up to 3 attempts. The delay is the retryDelays entry
     * for the new attempt number in seconds times 1000, or 10000 ms when there is no entry.
     * Example: the first retry with an entry of 2 waits 2000 ms; an entry of 0 becomes 500 ms.
     */
    fun scheduleRetry() {
        val type = contentType
        if (type == 6 || type == 1) {
            val count = retryCount
            if (count < 3) {
                retryCount = count + 1
                val delays = retryDelays
                val delay: Int = if (delays.containsKey(retryCount)) {
                    (delays[retryCount] as Int) * 1000
                } else {
                    10000
                }
                val delayMs: Long = if (delay == 0) 500L else delay.toLong()
                mainHandler.postDelayed(retryRunnable, delayMs)
            }
        }
    }

    /**
     * Re-adds the channel, user and network listeners removed by onPause.
     */
    fun onResume() {
        AppContext.getChannelService().addListener(this)
        AppContext.userService.addListener(this)
        networkInfo.register(this)
        // The loop below sets first to the first non-null of the four candidates, so playback is
        // prepared again only when something to play is known.
        val candidates = arrayOf<Any?>(currentChannel, currentEvent, contentItem, playable)
        var index = 0
        var first: Any?
        while (true) {
            if (index >= 4) {
                first = null
                break
            }
            first = candidates[index]
            if (first != null) {
                break
            }
            index++
        }
        // Skipped for content type 6 and while the player is stalled, so a buffering stream is not
        // torn down and prepared again.
        if (first != null && contentType != 6 && !isStalled()) {
            preparePlayback()
        }
    }

    /**
     * Re-registers the registry entry if its state is 3, then hooks the display tracker up to this
     * presenter.
     */
    fun onStart() {
        val entry = registryEntry
        if (entry.state == 3) {
            (playerRegistry as PlayerRegistryImpl).register(entry)
        }
        val tracker = displayTracker
        val callback = PresenterCallback(this)
        // The tracker holds a single callback, and onStop is the only place that clears it. A
        // second onStart without an onStop in between throws IllegalStateException.
        synchronized(tracker) {
            if (tracker.callback != null) {
                throw IllegalStateException("Already initialized!!")
            }
            tracker.callback = callback
            // The secure flag is read before the display monitor and HDMI monitor start calling
            // back, so the tracker starts from the current display state.
            tracker.secure = (tracker.monitor as DisplayMonitor).isSecure()
            (tracker.monitor as DisplayMonitor).register(tracker)
            tracker.hdmiMonitor.register(tracker)
        }
        // The display check is only ever run on the main looper; from another thread it is posted
        // as PresenterTask 3.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            checkDisplayAndStart()
        } else {
            mainHandler.post(PresenterTask(this, 3))
        }
    }

    /**
     * Undoes onStart in reverse order. The display listener is only unregistered when the monitor
     * holds one, so calling onStop twice is harmless.
     */
    fun onStop() {
        (playerRegistry as PlayerRegistryImpl).unregister(registryEntry)
        val tracker = displayTracker
        synchronized(tracker) {
            tracker.callback = null
            val monitor = tracker.monitor as DisplayMonitor
            // The monitor's own lock is taken inside the tracker lock, so the listener, active
            // flag and state are reset together.
            synchronized(monitor) {
                val listener = monitor.listener
                if (listener != null) {
                    monitor.displayManager.unregisterDisplayListener(listener)
                    monitor.setActive(false)
                    monitor.state = null
                    monitor.listener = null
                }
            }
            tracker.hdmiMonitor.unregister(tracker)
        }
        // Whether stopping the screen also pauses playback depends on AppState.pauseOnStop().
        if (AppState.pauseOnStop()) {
            onPause()
        }
    }

    /**
     * Stops reporting without the previous event and channel.
     */
    fun onPause() {
        if (reportingActive) {
            stopReporting(false)
        }
        // When ChromecastHelper reports a connection, listeners and the player are left as they
        // are, so the remote session keeps running.
        if (ChromecastHelper.isDisconnected()) {
            val manager = concurrencyManager
            if (manager.active) {
                manager.stopRequested = true
            }
            // The same stop sequence as in preparePlayback and stopPlayback: the stop request is
            // flagged if the manager is active, then a DispatchTask runs on the background
            // executor.
            val task = DispatchTask(manager, 8)
            (manager.executor as TaskExecutor).backgroundExecutor.execute(task)
            AppContext.getChannelService().removeListener(this)
            AppContext.userService.removeListener(this)
            networkInfo.unregister(this)
            if (contentType != 6) {
                val player = this.player
                // The position is saved so that the next startPlaying seeks back to it through
                // seekToInitialPosition. Content type 6 skips both the save and the pause.
                pendingSeekPosition = if (player != null) player.getPosition() else 0L
                val current = this.player
                if (current != null && current.getState() == PlayerState.STARTED && current.getPlaybackRate() == 0.0f) {
                    pauseOnStart = true
                }
                pause(null)
            }
        }
    }

    /**
     * Only event code 110 from the channel service matters, and only while a channel is current.
     * The channel is re-read from the cache by id, and the follow-up runs on the main looper as
     * PresenterTask 5. The Objects.toString result is discarded.
     */
    override fun onServiceEvent(event: ChangeEvent) {
        Objects.toString(event)
        val current = currentChannel
        if (AppContext.getChannelService() === event.source && 110 == event.code && current != null) {
            val channel = AppContext.getChannelService().getChannelCache().find(current.id)
            if (channel != null) {
                currentChannel = channel
                mainHandler.post(PresenterTask(this, 5))
            }
        }
    }

    /**
     * Entry point for a new playable. It drops pending retries, and a locked channel only clears
     * the loading and message UI without starting anything.
     */
    fun play(playable: Playable?) {
        retryCount = 0
        mainHandler.removeCallbacks(retryRunnable)
        val locked = isChannelLocked()
        val view = this.view
        if (locked) {
            view.hideLoading()
            view.hideMessages()
            return
        }
        // The previous session is stopped with the previous event and channel, and the total-time
        // timer is restarted for the new request.
        if (reportingActive) {
            stopReporting(true)
            PerformanceTimers.getInstance().start("totalTime", false)
        }
        view.resetPlayerUi()
        updatePlayable(playable)
        // stopPlayback(true) ends reporting and concurrency but does not call player.stop(), so
        // the player instance can be reused by preparePlayback.
        if (this.playable != null) {
            stopPlayback(true)
        }
        preparePlayback()
    }

    /**
     * Returns true when playback must not go on now. It applies only when GPS geolocation is
     * enabled in the configuration and there is either no account or a non-privileged account. The
     * checks run in order: permission, location services, and a resolved country.
     */
    fun checkGeoRestriction(): Boolean {
        val holder = geoCheck
        val account = (holder.first as UserServiceHolder).userService.account
        if ((if (account != null) !account.privileged else true) &&
            (holder.second as ConfigurationProvider).getBoolean(ConfigKey.GEOLOCATION_GPS_ENABLED)
        ) {
            val permission = Permission.LOCATION
            val manager = permissionManager as PermissionManagerImpl
            val granted = manager.isGranted(permission)
            val view = this.view
            if (!granted) {
                if (locationPermissionDenied) {
                    showGeoError(4)
                    view.showLocationPermissionRequired()
                    return true
                }
                // Returns true while the permission request is open. onPermissionGranted later
                // calls startConcurrency to continue.
                manager.requestPermission(permission)
                return true
            }
            val tracker = locationTracker
            if (!tracker.isLocationEnabled()) {
                showGeoError(5)
                view.showLocationServicesDisabled()
                return true
            }
            // The tracker is started lazily on the first check that gets this far. The country
            // list is read straight afterwards, and when it is empty the country-not-found error
            // is shown.
            if (!tracker.started) {
                tracker.start()
            }
            if (tracker.countries.isEmpty()) {
                showGeoError(6)
                view.showCountryNotFound(PresenterCallback(this))
                return true
            }
        }
        return false
    }

    /**
     * Pausing here only reports the pause and sets the player volume to 0; the player state is not
     * changed.
     */
    fun pause(reason: String?) {
        (CoreUtils.crashLogger() as AppDetails).log("PlaybackPause")
        if (streamPlayable !is MulticastPlayable) {
            val reporter = playbackReporter
            reporter?.pause(reason)
        }
        applyVolume(0.0f)
        currentVolume = 0.0f
    }

    /**
     * The counterpart of pause: it reports the resume and sets the volume back to 1.
     */
    fun resume() {
        (CoreUtils.crashLogger() as AppDetails).log("PlaybackResume")
        if (streamPlayable !is MulticastPlayable) {
            val reporter = playbackReporter
            reporter?.resume()
        }
        applyVolume(1.0f)
        currentVolume = 1.0f
    }

    /**
     * includePrevious sends previousEvent and previousChannel with the stop. play passes true
     * because the current ones have already been replaced.
     */
    fun stopReporting(includePrevious: Boolean) {
        val reporter = playbackReporter
        if (reporter != null && streamPlayable !is MulticastPlayable) {
            if (includePrevious) {
                reporter.stop(true, previousEvent, previousChannel)
            } else {
                reporter.stop(true, null, null)
            }
        }
        reportingActive = false
        val timers = PerformanceTimers.getInstance()
        // The timer map is cleared under the same PerformanceTimers lock that getDebugInfo reads
        // it with.
        synchronized(timers) {
            timers.timerMap.clear()
        }
    }

    /**
     * Seek priority: the position saved by onPause, then the start-over offset when the playable
     * has pre-padding, then the recording's resume point in seconds converted to ms, and for
     * content type 1 a seek to 0. With none of these, no seek is made.
     */
    fun seekToInitialPosition() {
        val position = pendingSeekPosition
        if (position != null) {
            seekTo(position)
        } else {
            val playable = this.playable
            if (playable != null && playable.prePaddingSeconds != 0) {
                seekTo(getStartOffset().toLong())
            } else {
                val recording = this.recording
                if (recording != null && recording.resumePositionSeconds > 0) {
                    seekTo((recording.resumePositionSeconds * 1000).toLong())
                } else if (contentType == 1) {
                    seekTo(0L)
                }
            }
        }
        pendingSeekPosition = null
    }

    fun seekTo(position: Long) {
        val player = this.player
        if (player != null) {
            val logger = CoreUtils.crashLogger()
            val message = StringConcat.of("Seeking to position: ", position)
            (logger as AppDetails).log(message)
            player.seek(position)
        }
    }

    /**
     * A non-null item replaces the event and channel context and records the change in the crash
     * logger keys. Passing null only clears contentItem and leaves the event and channel
     * untouched.
     */
    fun updateContentItem(item: ContentItem?) {
        Objects.toString(item)
        contentItem = item
        if (item != null) {
            currentEvent = null
            currentChannel = null
            val prefix = if (item is FakeContentItem) "Fake" else ""
            val logger = CoreUtils.crashLogger()
            val description = prefix + item
            (logger as AppDetails).setKey("ContentDelivery", description)
            (CoreUtils.crashLogger() as AppDetails).setKey("CurrentEvent", "null")
            (CoreUtils.crashLogger() as AppDetails).setKey("CurrentChannel", "null")
        }
    }

    /**
     * Type 0 is logged as the text "null"; any other value gets its name from
     * StringBuilderUtils.contentTypeName.
     */
    fun changeContentType(type: Int) {
        contentType = type
        val logger = CoreUtils.crashLogger()
        val name = if (type == 0) "null" else StringBuilderUtils.contentTypeName(type)
        (logger as AppDetails).setKey("CurrentContentType", name)
    }

    /**
     * previousChannel and the crash logger key change only when the channel differs by equals. The
     * lock check and display check below run on every call, even for the same channel.
     */
    fun setChannel(channel: Channel?) {
        Objects.toString(channel)
        val current = currentChannel
        if (current == null && channel != null || current != null && current != channel) {
            previousChannel = currentChannel
            currentChannel = channel
            val logger = CoreUtils.crashLogger()
            val updated = currentChannel
            val description = if (updated == null) {
                "null"
            } else {
                "Channel{name=" + updated.name + ", dial= " + updated.getDial() + ", id= " + updated.id + ", type= " + updated.type + "}"
            }
            (logger as AppDetails).setKey("CurrentChannel", description)
        }
        // On the main looper a locked channel stops playback at once; otherwise the display check
        // may start playback. Off the main looper, the same work is posted as PresenterTask 4.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val locked = isChannelLocked()
            val view = this.view
            if (locked) {
                view.showChannelLocked()
                stopPlayback(false)
            } else {
                view.hideChannelLocked()
                checkDisplayAndStart()
            }
        } else {
            mainHandler.post(PresenterTask(this, 4))
        }
    }

    override fun onError(error: ProvisioningError) {
        onRequestFailed(error)
    }

    /**
     * Works like setChannel. In addition, a non-null event clears contentItem, so getMetadata and
     * the concurrency ids use the event from then on.
     */
    fun setEvent(event: Event?) {
        Objects.toString(event)
        val current = currentEvent
        if (current == null && event != null || current != null && current != event) {
            previousEvent = currentEvent
            currentEvent = event
            val logger = CoreUtils.crashLogger()
            val updated = currentEvent
            val description = if (updated == null) "null" else updated.toString()
            (logger as AppDetails).setKey("CurrentEvent", description)
        }
        if (event != null) {
            contentItem = null
        }
        // While playback is blocked, a new event updates state but does not start anything;
        // PresenterTask 2 is the variant posted from another thread.
        if (!playbackBlocked) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                checkDisplayAndStart()
            } else {
                mainHandler.post(PresenterTask(this, 2))
            }
        }
    }

    /**
     * Called once provisioning yields a token. A cached stream for the current playable skips the
     * network fetch. pendingPlayable is set first so that onPlayableFetched accepts the cached
     * result.
     */
    override fun onSessionToken(token: String?) {
        sessionToken = token
        val cached = NetworkAccess.playableCache().lookup(playable)
        if (cached != null) {
            AppLog.log(1, "BasicPlayerUIPresenter", "Cached Streaming Playable: " + cached)
            pendingPlayable = playable
            onPlayableFetched(pendingPlayable, cached)
        } else {
            val playable = this.playable
            AppLog.log(1, "BasicPlayerUIPresenter", "Playable locator NOT CACHED: " + (if (playable != null) playable.url else null))
            fetchPlayable()
        }
    }

    /**
     * The stored choices are cleared when a different playable instance is passed. Example:
     * setting AUDIO then SUBTITLE for the same playable keeps both entries, and a later call with
     * another playable keeps only its own entry.
     */
    fun setInitialTrack(playable: Playable?, type: TrackType, trackId: String?) {
        AppLog.log(1, "BasicPlayerUIPresenter", "Setting initial track $type: $trackId")
        val previous = initialTracksPlayable
        val tracks = initialTracks
        if (playable !== previous) {
            tracks.clear()
        }
        tracks[type] = trackId
        initialTracksPlayable = playable
    }

    /**
     * The error is mapped to message and detail resources. The message is first read as a plural
     * using maxDevices.
     */
    override fun onRequestFailed(error: ProvisioningError) {
        val view = this.view
        val mapper = ErrorMessageMapper(4)
        mapper.map(error)
        var message: String? = null
        try {
            val maxDevices = provisioningTask.limits.maxDevices()
            message = view.resources().getQuantityString(mapper.messageRes, maxDevices, maxDevices)
        } catch (e: Resources.NotFoundException) {
            message = view.resources().getString(mapper.messageRes)
        } catch (e: NullPointerException) {
        }
        val detail = if (mapper.detailRes != 0) view.strings().getString(mapper.detailRes) else null
        showError(message, view.strings().format(mapper.code, detail))
    }

    /**
     * Only a change of value does anything. The foreground branch and the picture-in-picture
     * branch are checked separately, so both can run for one change.
     */
    fun setBlocked(blocked: Boolean) {
        val view = this.view
        view.isForeground()
        if (blockedState != blocked) {
            blockedState = blocked
            val foreground = view.isForeground()
            val ended = PlayerState.ENDED
            val ready = PlayerState.READY
            val idle = PlayerState.IDLE
            if (foreground) {
                if (blocked) {
                    view.pausePlayerUi()
                    view.showBlockedMessage()
                    stopPlayback(false)
                } else {
                    view.hideMessages()
                    if (playable != null) {
                        val player = this.player
                        // Unblocking restarts only a player in IDLE, READY or ENDED state, and
                        // only without a cast session; a STARTED player is left as it is.
                        if (player != null && (player.getState() == idle || player.getState() == ready || player.getState() == ended) &&
                            ChromecastHelper.isDisconnected()
                        ) {
                            preparePlayback()
                        }
                    }
                }
            }
            if (view.isPictureInPicture()) {
                if (blocked) {
                    stopPlayback(false)
                    if (view.isPictureInPicture()) {
                        view.exitPictureInPicture()
                    }
                } else if (playable != null) {
                    val player = this.player
                    if (player != null && (player.getState() == idle || player.getState() == ready || player.getState() == ended) &&
                        ChromecastHelper.isDisconnected()
                    ) {
                        preparePlayback()
                    }
                }
            }
            // playbackBlocked is updated last, after the UI and playback changes above.
            playbackBlocked = blocked
        }
    }

    /**
     * The reaction is posted to the main looper: PresenterTask 0 when connected, 1 when not.
     */
    override fun onNetworkChanged() {
        val connected = networkInfo.isConnected()
        val handler = mainHandler
        if (connected) {
            handler.post(PresenterTask(this, 0))
        } else {
            handler.post(PresenterTask(this, 1))
        }
    }

    /**
     * Every playable change goes through here, so playable, streamPlayable and the crash logger
     * key stay consistent.
     */
    fun updatePlayable(playable: Playable?) {
        this.playable = playable
        streamPlayable = if (playable !is StreamingPlayable && playable !is MulticastPlayable) null else playable
        val logger = CoreUtils.crashLogger()
        val description = if (playable == null) "null" else playable.toString()
        (logger as AppDetails).setKey("Playable", description)
    }

    /**
     * Removes every listener that attach and construction added, except the registry entry itself,
     * which onStop unregisters. It also clears the track and initial-track state. The player is
     * not stopped here.
     */
    fun release() {
        AppContext.getChannelService().removeListener(this)
        AppContext.userService.removeListener(this)
        networkInfo.unregister(this)
        stateListener = null
        controlsListener = null
        val entry = registryEntry
        entry.listeners.remove(registryListener)
        val manager = trackManager as TrackManager
        manager.listeners.remove(trackListener)
        manager.clear()
        initialTracks.clear()
        playbackReady = false
        val permissions = permissionManager as PermissionManagerImpl
        permissions.listeners.remove(this)
        initialTracksPlayable = null
    }

    fun applyVolume(value: Float?) {
        val player = this.player
        player?.setVolume(value)
    }

    fun notifyError() {
        view.hideLoading()
        val listener = errorListener
        listener?.onPlaybackError()
    }

    /**
     * Without a player, the requested state is kept in pendingTrackStates. The audio-only
     * indicator is shown only when a player has video disabled and audio enabled.
     */
    fun setTrackEnabled(type: TrackType, enabled: Boolean) {
        type.name
        val player = this.player
        if (player != null) {
            player.setTrackEnabled(type, enabled)
        } else {
            pendingTrackStates[type] = enabled
        }
        val current = this.player
        val view = this.view
        if (current != null && !current.isTrackEnabled(TrackType.VIDEO) && current.isTrackEnabled(TrackType.AUDIO)) {
            view.showAudioOnly()
        } else {
            view.hideAudioOnly()
        }
    }

    override fun onPermissionDenied(permission: Permission) {
        if (Permission.LOCATION == permission) {
            locationPermissionDenied = true
        }
    }

    /**
     * Any shown error ends the reporting session and notifies errorListener after hiding the
     * loading UI.
     */
    fun showError(message: String?, code: String?) {
        reportingActive = false
        view.showError(message, code)
        notifyError()
    }

    /**
     * A StreamingPlayable is already resolved and is delivered synchronously. Other playables go
     * to PlayableFetchTask on the network executor, with a catch-up id only for a CatchupItem and
     * a channel only for content type 6.
     */
    fun fetchPlayable() {
        AppLog.log(1, "BasicPlayerUIPresenter", "Fetching playable: " + this.playable)
        val playable = this.playable
        pendingPlayable = playable
        val item = contentItem
        val itemId = if (item is CatchupItem) item.id else null
        val channel = if (contentType == 6) currentChannel else null
        val token = sessionToken
        val access = networkAccess
        if (playable is StreamingPlayable) {
            onPlayableFetched(playable, playable)
        } else {
            PlayableFetchTask(this, itemId, channel, playable, token).executeOnExecutor(access.executor as Executor)
        }
    }

    /**
     * Runs the lock check, shows casting or loading UI, asks the concurrency manager whether this
     * content may play, and on success starts provisioning.
     */
    fun startPlayback() {
        pendingStart = false
        playbackReady = false
        val locked = isChannelLocked()
        val view = this.view
        if (locked) {
            stopPlayback(false)
            view.hideLoading()
            view.hideMessages()
            view.showChannelLocked()
            return
        }
        view.hideMessages()
        if (ChromecastHelper.isConnected()) {
            view.showCasting(currentChannel, currentEvent)
        } else {
            view.showLoading(view.strings().getString(R.string.buffer_open))
        }
        if (!PerformanceTimers.getInstance().isRunning("totalTime")) {
            PerformanceTimers.getInstance().start("totalTime", false)
        }
        val ordinal = EnumOrdinals.ordinal(contentType)
        val allowed: Boolean
        // Trace: ordinal 0 asks about START_OVER and 1 about CATCHUP with the event or item id. 2
        // and 3 are always allowed. 5 asks about LIVE with the current channel id, and others ask
        // about VOD. A missing id means not allowed, which only hides the loading UI.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2 || ordinal == 3) {
                    allowed = true
                } else {
                    val kind: PlaybackKind
                    val id: String?
                    if (ordinal != 5) {
                        kind = PlaybackKind.VOD
                        val item: ContentItem? = currentEvent ?: contentItem
                        id = item?.id
                    } else {
                        kind = PlaybackKind.LIVE
                        id = currentChannel!!.id
                    }
                    allowed = if (id == null) false else concurrencyManager.canPlay(kind, id)
                }
            } else {
                val item: ContentItem? = currentEvent ?: contentItem
                val id = item?.id
                allowed = if (id == null) false else concurrencyManager.canPlay(PlaybackKind.CATCHUP, id)
            }
        } else {
            val item: ContentItem? = currentEvent ?: contentItem
            val id = item?.id
            allowed = if (id == null) false else concurrencyManager.canPlay(PlaybackKind.START_OVER, id)
        }
        // Content type 4 is passed as the isVod flag. The result comes back to this presenter as
        // onSessionToken or onRequestFailed.
        if (allowed) {
            val isVod = contentType == 4
            val session = AppState.sessionId
            val playable = this.playable
            provisioningTask.start(session, this, playable, isVod)
        } else {
            view.hideLoading()
        }
    }

    /**
     * One channel gives mono, two give stereo and any higher count gives surround. Zero, negative
     * counts or missing resources give null, and getTrackLabels then adds no suffix.
     */
    fun audioChannelsLabel(channels: Int): String? {
        if (channels > 0) {
            val view = this.view
            if (view.resources() != null) {
                return if (channels != 1) {
                    if (channels != 2) {
                        view.strings().getString(R.string.language_format_surround)
                    } else {
                        view.strings().getString(R.string.language_format_stereo)
                    }
                } else {
                    view.strings().getString(R.string.language_format_mono)
                }
            }
        }
        return null
    }

    /**
     * Shared start path for play, onResume and unblocking. It checks output restriction, stops
     * earlier concurrency and provisioning work, then runs the lock, geolocation and block checks
     * before it chooses multicast or concurrency.
     */
    fun preparePlayback() {
        playbackInterrupted = false
        if (!PerformanceTimers.getInstance().isRunning("totalTime")) {
            PerformanceTimers.getInstance().start("totalTime", false)
        }
        val tracker = displayTracker
        val contents = arrayOf<ProtectedContent?>(contentItem, currentChannel, currentEvent, recording)
        val allowed = synchronized(tracker) {
            // The four protected contents are checked under the tracker lock; any restriction
            // silently ends this call.
            !tracker.isRestricted(*Arrays.copyOf(contents, 4))
        }
        if (allowed) {
            val manager = concurrencyManager
            if (manager.active) {
                manager.stopRequested = true
            }
            val task = DispatchTask(manager, 8)
            (manager.executor as TaskExecutor).backgroundExecutor.execute(task)
            val provisioning = provisioningTask
            // A provisioning request still in flight is cancelled, so its callback can't start an
            // earlier playable.
            val pending: Future<*>? = provisioning.pendingRequest
            if (pending != null) {
                pending.cancel(true)
                provisioning.pendingRequest = null
            }
            // Reporting is marked active before the lock and geolocation checks, so an early
            // return below still leaves it set.
            reportingActive = true
            if (isChannelLocked()) {
                view.hideLoading()
                view.hideMessages()
                return
            }
            if (checkGeoRestriction()) {
                return
            }
            if (blockedState) {
                view.hideLoading()
                view.showBlockedMessage()
            } else {
                val view = this.view
                view.showLoading(view.strings().getString(R.string.buffer_open))
                val stream = streamPlayable
                // A multicast stream needs no concurrency or provisioning step and starts straight
                // away.
                if (stream is MulticastPlayable) {
                    startPlaying(stream)
                } else {
                    startConcurrency()
                }
            }
        }
    }

    /**
     * The playable's own start-over buffer wins. Otherwise the platform integer resource is used,
     * or 0 when the view has no resources.
     */
    fun startOverBuffer(): Int {
        val playable = this.playable
        if (playable != null) {
            val buffer = playable.startOverBuffer
            if (buffer != null) {
                return buffer
            }
        }
        val view = this.view
        return if (view.resources() != null) view.resources().getInteger(R.integer.platform_nstartover_buffer) else 0
    }

    /**
     * Synchronized so that two callers can't load assets into the same player at once. A player
     * still REALIZING is cancelled first, even when the method then returns because the view is
     * neither in the foreground nor in picture-in-picture.
     */
    @Synchronized
    fun startPlaying(playable: Playable?) {
        playStartTime = 0L
        var identifyDevice = false
        playbackReady = false
        val player = this.player
        if (player != null && player.getState() == PlayerState.REALIZING) {
            player.cancel()
        }
        if (!view.isForeground() && !view.isPictureInPicture()) {
            return
        }
        if (isChannelLocked()) {
            stopPlayback(false)
            view.hideLoading()
            view.hideMessages()
            view.showChannelLocked()
            return
        }
        val stream = streamPlayable
        // The URL check uses streamPlayable, but the asset is built from the playable argument.
        // Without a URL an error is shown.
        if (stream != null && TextChecks.notEmpty(stream.url)) {
            view.hideMessages()
            if (playable is StreamingPlayable) {
                val userService = AppContext.userService
                if (userService != null && userService.isLoggedIn() && userService.account.privileged) {
                    // For a logged-in privileged account, the fixed vu query parameter is appended
                    // to the playable's URL. The change is kept on the object, so the parameter is
                    // added again on each pass.
                    playable.url = UrlUtils.appendQueryParameter(playable.url, "vu", "12345")
                }
            }
            AppLog.log(1, "BasicPlayerUIPresenter", ">>>>>>>>>>>>>>>>>>>>>> startPlaying playable url: " + playable!!.url)
            if (ChromecastHelper.isConnected()) {
                view.showCasting(currentChannel, currentEvent)
                val remote = remotePlayer
                remote?.syncCast()
            } else {
                (trackManager as TrackManager).clear()
                val initial = initialTracksPlayable
                if (initial != null && initial == playable) {
                    AppLog.log(1, "BasicPlayerUIPresenter", "Applying initial tracks for: " + initialTracksPlayable)
                    initialTracks.forEach(InitialTrackApplier(this))
                } else {
                    AppLog.log(
                        3, "BasicPlayerUIPresenter",
                        "Initial tracks ignored, mInitialTracksPlayable: " + initialTracksPlayable + " playable: " + playable +
                            " initial tracks size: " + initialTracks.size
                    )
                }
                val current = this.player
                if (current != null) {
                    // stopPlayback clears streamPlayable, so updatePlayable is needed right after
                    // it to restore the playable for this load.
                    if (current.getState() == PlayerState.ENDED) {
                        stopPlayback(false)
                        updatePlayable(playable)
                    }
                    // The initial seek and a saved pause are applied only to a player that is
                    // IDLE.
                    if (current.getState() == PlayerState.IDLE) {
                        seekToInitialPosition()
                        if (pauseOnStart) {
                            pause(null)
                        }
                        pauseOnStart = false
                    }
                    if (playable is MulticastPlayable) {
                        val transport = AppDetails.transportOf(playable.transport)
                        val asset = MulticastAsset(playable.groupAddress, playable.sourceAddress, transport)
                        asset.fec = PlayerUtils.parseFec(playable.fecSettings)
                        asset.buffer = PlayerUtils.parseBufferSettings(playable.bufferSettings)
                        current.load(asset)
                    } else if (playable is StreamingPlayable) {
                        val fakeAds = (AppState.preferences as SharedPrefsStore).getBoolean("iris-client-prefs", "fakeAdInsertion", false)
                        val asset = PlayerUtils.createStreamingAsset(playable, userProfile, assetOption, contentType, fakeAds)
                        if (asset is StreamingPlayerAsset) {
                            val key = ConfigKey.PLAYER_IDENTIFY_DEVICE_IN_REQUESTS_FOR
                            val types = configProvider.getList(key)
                            // Device identification is enabled only when the configured list names
                            // the type: ordinal 0 STARTOVER, 1 CATCHUP, 2 TRAILER, 4 VOD. It is
                            // only considered for a StreamingPlayerAsset, and any other ordinal
                            // leaves it off.
                            val ordinal = EnumOrdinals.ordinal(contentType)
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        if (ordinal == 4) {
                                            identifyDevice = types.contains("VOD")
                                        }
                                    } else {
                                        identifyDevice = types.contains("TRAILER")
                                    }
                                } else {
                                    identifyDevice = types.contains("CATCHUP")
                                }
                            } else {
                                identifyDevice = types.contains("STARTOVER")
                            }
                        }
                        // Only non-empty values are added, so the map may end up empty but is
                        // still set on the asset.
                        if (identifyDevice) {
                            val params = HashMap<String, String>(2)
                            val deviceId = AppContext.deviceId
                            if (TextChecks.notEmpty(deviceId)) {
                                params["deviceid"] = deviceId
                            }
                            val region = AppContext.region()
                            if (TextChecks.notEmpty(region)) {
                                params["region"] = region
                            }
                            asset.requestParams = params
                        }
                        current.load(asset)
                    }
                }
            }
        } else {
            val view = this.view
            view.showError(
                view.strings().getString(R.string.iris_error_player_url),
                this.view.strings().getString(R.string.iris_error_player_url_generic_code)
            )
        }
    }

    /**
     * Metadata source priority: the current event, then the content item, then contentMetadata.
     */
    fun getMetadata(): Content? {
        val event = currentEvent
        val metadata: Content?
        if (event != null) {
            metadata = event.metadata
        } else {
            val item = contentItem
            metadata = if (item != null) item.metadata else contentMetadata
        }
        return metadata
    }

    /**
     * Ends reporting and stops the player only when it is STARTED or ENDED. keepPlayer true skips
     * player.stop(). The stream and any pending fetch or retry are always dropped.
     */
    fun stopPlayback(keepPlayer: Boolean) {
        pendingPlayable = null
        mainHandler.removeCallbacks(retryRunnable)
        val player = this.player
        if (player != null && (player.getState() == PlayerState.STARTED || player.getState() == PlayerState.ENDED)) {
            if (streamPlayable !is MulticastPlayable) {
                val reporter = playbackReporter
                reporter?.end()
            }
            if (!keepPlayer) {
                player.stop()
            }
            playbackReady = false
        }
        streamPlayable = null
        val current = this.player
        if (current != null) {
            // A READY player is released and a REALIZED or REALIZING one is cancelled, so no
            // partly prepared stream is left to load.
            if (current.getState() == PlayerState.READY) {
                current.release()
            }
            if (current.getState() == PlayerState.REALIZED || current.getState() == PlayerState.REALIZING) {
                current.cancel()
            }
        }
        // Concurrency is released only without a cast session.
        if (ChromecastHelper.isDisconnected()) {
            val manager = concurrencyManager
            if (manager.active) {
                manager.stopRequested = true
            }
            val task = DispatchTask(manager, 8)
            (manager.executor as TaskExecutor).backgroundExecutor.execute(task)
        }
    }

    fun getDuration(): Long {
        val player = this.player
        return if (player != null) player.getDuration() else 0L
    }

    /**
     * Resumes the concurrency step that checkGeoRestriction paused to wait for the location
     * permission.
     */
    override fun onPermissionGranted(permission: Permission) {
        if (Permission.LOCATION == permission) {
            startConcurrency()
        }
    }

    /**
     * Reports elapsed time only for timers not yet stopped, copied under the PerformanceTimers
     * lock. Track and bitrate details are added only while the player is STARTED.
     */
    fun getDebugInfo(): DebugInfo {
        val info = DebugInfo()
        val timers = PerformanceTimers.getInstance()
        val elapsed: HashMap<String, Any?> = synchronized(timers) {
            val map = HashMap<String, Any?>()
            val keys = ArrayList<String>()
            // The keys are copied into a list before reading, so the map is not iterated while
            // values are looked up.
            keys.addAll(timers.timerMap.keys)
            var index = 0
            while (index < keys.size) {
                if (!(timers.timerMap[keys[index]] as TimerEntry).stopped) {
                    map[keys[index]] = (timers.timerMap[keys[index]] as TimerEntry).stopwatch.elapsed()
                }
                index++
            }
            map
        }
        info.timers = elapsed
        val player = this.player
        if (player != null && player.getState() == PlayerState.STARTED) {
            val section = TrackDebugInfo(18, 0)
            val tracks = ArrayList<PlayerTrackInfo>()
            val iterator = (trackManager as TrackManager).tracks.iterator()
            while (iterator.hasNext()) {
                var resolution: String? = null
                val track = iterator.next() as TrackInfo
                val type = track.type
                val audio = TrackType.AUDIO
                val video = TrackType.VIDEO
                // Only audio tracks (type 1) and video tracks (type 2) are listed; subtitles and
                // other types are skipped.
                if (type != audio && type != video) {
                    continue
                }
                val trackInfo = PlayerTrackInfo()
                if (type == audio) {
                    trackInfo.type = 1
                } else {
                    trackInfo.type = 2
                }
                val aspectRatio: String?
                val width: Int? = track.width
                val height: Int? = track.height
                if (type == video && height != null && width != null) {
                    // Example: a 1920x1080 video track gives 1.78 with two decimals in US format,
                    // and resolution "1920x1080".
                    val ratio = width.toFloat() / height
                    aspectRatio = String.format(Locale.US, "%.02f", ratio)
                } else {
                    aspectRatio = null
                }
                trackInfo.aspectRatio = aspectRatio
                trackInfo.bitrate = track.bitrate
                trackInfo.language = track.language
                if (track.type == video) {
                    resolution = "" + track.width + "x" + track.height
                }
                trackInfo.resolution = resolution
                tracks.add(trackInfo)
            }
            section.tracks = tracks
            val status = player.getStatus()
            if (status is StreamingStatusData) {
                section.bitrate = status.currentBitrate
            } else if (status is LegacyStatus) {
                throw NullPointerException()
            }
            info.streamInfo = section
            return info
        }
        return info
    }

    /**
     * For an event it returns the smaller of the event start minus (now minus buffer) and the
     * pre-padding in ms. Example: pre-padding 120 s, buffer 30000, event started 60 s ago gives
     * min(-30000, 120000) = -30000. Without an event it returns the plain pre-padding.
     */
    fun getStartOffset(): Int {
        val buffer = startOverBuffer()
        val playable = this.playable
        if (playable != null) {
            val event = currentEvent
            if (event != null) {
                val padding = playable.prePaddingSeconds * 1000L
                val liveStart = Date().time - buffer
                return Math.min(event.startDate.time - liveStart, padding).toInt()
            }
            return playable.prePaddingSeconds * 1000
        }
        return 0
    }

    /**
     * Returns null unless the player is STARTED. Bitrate and bandwidth are filled in only for
     * streaming status data.
     */
    fun getStreamStatus(): StreamStatus? {
        val player = this.player
        var result: StreamStatus? = null
        if (player != null && player.getState() == PlayerState.STARTED) {
            result = StreamStatus(18)
            val status = player.getStatus()
            result.state = status.stateName()
            if (status is StreamingStatusData) {
                result.bitrate = status.currentBitrate
                result.bandwidth = status.estimatedBandwidth
            } else if (status is LegacyStatus) {
                throw NullPointerException()
            }
        }
        return result
    }

    /**
     * A reported position of 0 is treated as unknown, and savedPosition is returned instead.
     */
    fun getPosition(): Long {
        val player = this.player
        if (player != null && player.getPosition() != 0L) {
            return player.getPosition()
        }
        return savedPosition
    }

    /**
     * Only for content types 2 and 1 with a known duration. The window runs from event start minus
     * pre-padding to event end plus post-padding. Example: 700000 ms of window elapsed and 600000
     * ms of duration gives 100000. Results below 15000 ms give 0.
     */
    fun getLiveOffset(): Long {
        val duration = getDuration()
        val type = contentType
        var offset = 0L
        if ((type == 2 || type == 1) && duration > 0L) {
            val event = currentEvent
            val playable = this.playable
            if (event != null && playable != null) {
                val start = event.startDate.time - playable.prePaddingSeconds * 1000L
                val end = playable.postPaddingSeconds * 1000L + event.endDate.time
                val player = this.player
                val date: Date? = if (player != null) player.getCurrentDate() else null
                val max = Math.max(Math.min(end, (date ?: Date()).time) - duration - start, 0L)
                if (max >= 15000L) {
                    offset = max
                }
            }
        }
        return offset
    }

    /**
     * Serves thumbnails only for a DASH provider whose asset has format 2 and has thumbnails. A
     * tile not yet cached is loaded and null is returned, so callers ask again later.
     */
    fun getThumbnail(positionMs: Long, width: Int, height: Int): Thumbnail? {
        val provider = thumbnailProvider
        if (provider != null) {
            val dash = provider as DashThumbnailProvider
            val asset = dash.session.asset
            if (asset is StreamingPlayerAsset) {
                if (asset.format == 2 && dash.hasThumbnails()) {
                    val positionUs = 1000 * positionMs
                    val cache = dash.tileCache
                    val source = cache.provider as DashThumbnailProvider
                    val tile = source.findTile(positionUs, width, height)
                    val tiles = cache.tiles
                    var step = 1
                    if (tile != null) {
                        val uri: Uri = tile.uri
                        val key = uri.toString()
                        if (tiles.containsKey(key)) {
                            val cached = tiles[uri.toString()] as ThumbnailTile
                            val rows = cached.rows
                            val columns = cached.columns
                            val count = rows * columns
                            val interval: Long = cached.duration / count
                            val start: Long = cached.start
                            // Positions are in microseconds. Example: a 5x5 tile of 250000000 µs
                            // starting at 0 gives an interval of 10000000. A position of 35000 ms
                            // gives 35000000 µs and index 3, clamped to 0..24, so the crop is
                            // column 3 and row 0.
                            var index = ((positionUs - 1L - start) / interval).toInt()
                            val last = count - 1
                            if (index > last) {
                                index = last
                            }
                            if (index < 0) {
                                index = 0
                            }
                            val tileWidth = cached.width / columns
                            val fullHeight = cached.height
                            val tileHeight = fullHeight / rows
                            val left = index % columns * tileWidth
                            val top = index / columns * tileHeight
                            val bitmap = Bitmap.createBitmap(cached.bitmap, left, top, tileWidth, tileHeight)
                            val thumbnailHeight = fullHeight / cached.rows
                            return Thumbnail(bitmap, interval, index * interval + start, tileWidth, thumbnailHeight)
                        }
                    }
                    if (tile != null) {
                        cache.load(tile)
                    }
                    // Preloads the tiles step times a tile duration ahead and behind until the
                    // steps reach 40000000 µs. With 10000000 µs tiles, steps 1 to 3 are loaded.
                    // Positions at or before 0 are skipped.
                    if (tile != null) {
                        // Preload neighbouring tiles around the requested position
                        var tileDuration = 0L
                        do {
                            val stepLong = step.toLong()
                            tileDuration = tile.duration
                            val offsetUs = stepLong * tileDuration
                            val next = source.findTile(offsetUs + positionUs, width, height)
                            if (next != null) {
                                val nextKey = next.uri.toString()
                                if (!tiles.containsKey(nextKey)) {
                                    cache.load(next)
                                }
                            }
                            val previousPosition = positionUs - offsetUs
                            if (previousPosition > 0L) {
                                val previous = source.findTile(previousPosition, width, height)
                                if (previous != null) {
                                    val previousKey = previous.uri.toString()
                                    if (!tiles.containsKey(previousKey)) {
                                        cache.load(previous)
                                    }
                                }
                            }
                            step++
                        } while (tileDuration * step < 40000000L)
                    }
                }
            }
            return null
        }
        return null
    }

    /**
     * Numbers every track within its type by ordinal (0 video, 1 audio, 2 subtitle maps) and
     * returns only the tracks of the requested type. A null type returns an empty list while the
     * index maps are still refreshed.
     */
    fun getTracks(type: TrackType?): ArrayList<TrackInfo> {
        val tracks = (trackManager as TrackManager).tracks
        val result = ArrayList<TrackInfo>()
        var videoIndex = 0
        var audioIndex = 0
        var subtitleIndex = 0
        var position = 0
        while (position < tracks.size) {
            val track = tracks[position] as TrackInfo
            val ordinal = track.type.ordinal
            val id = track.id
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        subtitleTrackIndexes[id] = subtitleIndex
                        subtitleIndex++
                    }
                } else {
                    audioTrackIndexes[id] = audioIndex
                    audioIndex++
                }
            } else {
                videoTrackIndexes[id] = videoIndex
                videoIndex++
            }
            if (track.type == type) {
                result.add(track)
            }
            position++
        }
        return result
    }

    /**
     * Labels each track by its language name, or unknown when there is none. A channel-count
     * suffix is added, such as " (stereo)".
     */
    fun getTrackLabels(type: TrackType?): HashMap<String, String> {
        var item: ContentItem? = currentEvent
        if (item == null) {
            item = contentItem
        }
        val labels = HashMap<String, String>()
        val tracks = (trackManager as TrackManager).tracksOfType(type)
        val iterator = tracks.iterator()
        val subtitle = TrackType.SUBTITLE
        val view = this.view
        while (iterator.hasNext()) {
            val track = iterator.next() as TrackInfo
            var label = view.resources().getString(R.string.string_unknown)
            if (!track.language.isEmpty()) {
                label = PlayerUtils.languageName(track.language, view.resources())
            }
            // A single unlabeled track takes the first audio or subtitle language from the content
            // item. The subtitle lookup runs second, so when the item lists subtitles it sets the
            // label, using null unless the type is SUBTITLE.
            if (tracks.size == 1 && label == view.resources().getString(R.string.string_unknown)) {
                label = view.resources().getString(R.string.string_unknown)
                var subtitleLanguage: String? = null
                if (item != null) {
                    val audioLanguages = item.audioLanguages
                    if (audioLanguages != null && audioLanguages.size > 0) {
                        label = PlayerUtils.languageName(
                            if (type == TrackType.AUDIO) item.audioLanguages[0] as String else null,
                            view.resources()
                        )
                    }
                }
                if (item != null) {
                    val subtitleLanguages = item.subtitleLanguages
                    if (subtitleLanguages != null && subtitleLanguages.size > 0) {
                        if (type == subtitle) {
                            subtitleLanguage = item.subtitleLanguages[0] as String
                        }
                        label = PlayerUtils.languageName(subtitleLanguage, view.resources())
                    }
                }
            }
            val channels = audioChannelsLabel(track.channels)
            val text = StringBuilderUtils.builder(label)
                .append(if (channels != null) StringBuilderUtils.concat(" (", channels, ")") else "")
                .toString()
            labels[track.id] = text
        }
        // Subtitle labels always gain a DISABLED entry, so the user can turn subtitles off.
        if (type == subtitle) {
            labels["DISABLED"] = view.resources().getString(R.string.GENERIC_DISABLED)
        }
        return labels
    }

    /**
     * Playback is stopped before any error is shown. No error object and unknown error types both
     * show the max-devices texts but call different view methods. A message error shows its own
     * text, or a default when that text is empty.
     */
    fun onConcurrencyError(error: ConcurrencyError?) {
        stopPlayback(false)
        val view = this.view
        if (error == null) {
            showError(
                view.strings().getString(R.string.PLAYER_CONCURRENCY_MAX_DEVICES_MESSAGE_DESCRIPTION),
                view.strings().getString(R.string.PLAYER_CONCURRENCY_ERROR_CODE_1527)
            )
            view.onMaxDevicesReached()
        } else if (error is ConcurrencyMessageError) {
            var text = error.text
            if (text == null || TextUtils.isEmpty(text)) {
                text = view.strings().getString(R.string.dnp_concurrency_error)
            }
            showError(text, null)
            view.showConcurrencyMessage(R.string.iris_message_play_content, text)
        } else {
            showError(
                view.strings().getString(R.string.PLAYER_CONCURRENCY_MAX_DEVICES_MESSAGE_DESCRIPTION),
                view.strings().getString(R.string.PLAYER_CONCURRENCY_ERROR_CODE_1527)
            )
            view.onConcurrencyLimit()
        }
    }

    /**
     * Trace of reason codes: 1 geoblocking, 2 proxy, 3 geoblocking, 4 app permission, 5 system
     * permission, 6 country not found with its own message. checkGeoRestriction passes 4, 5 and 6.
     */
    fun showGeoError(reason: Int) {
        if (reason == 0) {
            throw NullPointerException()
        }
        val index = reason - 1
        var messageRes: Int
        val codeRes: Int
        if (index != 0) {
            if (index == 1) {
                codeRes = R.string.iris_error_player_proxy_code
                messageRes = R.string.iris_error_player_proxy
            } else {
                messageRes = R.string.iris_error_player_geoloc_missing_permission
                if (index == 3) {
                    codeRes = R.string.iris_error_geoloc_permission_app
                } else if (index == 4) {
                    codeRes = R.string.iris_error_geoloc_permission_sys
                } else if (index == 5) {
                    codeRes = R.string.iris_error_geoloc_no_country
                    messageRes = R.string.app_permission_location_not_found_desc
                } else {
                    messageRes = R.string.iris_error_player_geoblocking
                    codeRes = R.string.iris_error_player_geoblocking_code
                }
            }
        } else {
            messageRes = R.string.iris_error_player_geoblocking
            codeRes = R.string.iris_error_player_geoblocking_code
        }
        val view = this.view
        // Nothing is stopped or shown while the view is not attached.
        if (view.isAttached()) {
            stopPlayback(false)
            showError(view.strings().getString(messageRes), view.strings().getString(codeRes))
        }
    }

    /**
     * Output restriction stops playback and shows the restriction. Otherwise playback starts only
     * when the view reports it can start.
     */
    fun checkDisplayAndStart() {
        val contents = arrayOf<ProtectedContent?>(contentItem, currentChannel, currentEvent, recording)
        val restricted = displayTracker.isRestricted(*contents)
        val view = this.view
        if (restricted) {
            stopPlayback(false)
            view.showOutputRestricted()
        } else if (view.canStartPlayback()) {
            view.prepareForPlayback()
            startPlayback()
        }
    }

    /**
     * Results for anything but the exact pending playable are dropped. The runnable built from the
     * streaming playable is either run at once or handed on after a license URL refresh.
     */
    fun onPlayableFetched(playable: Playable?, streamingPlayable: StreamingPlayable) {
        if (playable === pendingPlayable) {
            pendingPlayable = null
            val onReady = io.sentry.cache.f(this, streamingPlayable, 5)
            if (FeatureFlags.getInstance().isLicenseRefreshEnabled()) {
                val cache = playableCache
                // The license is refreshed only when the feature flag is on, the playable is
                // cached and the stream is not DRM CLEAR. The request runs as a coroutine tied to
                // a CompletableFuture.
                if ((if (playable != null) cache.lookup(playable) else null) != null && streamingPlayable.drmType != DrmType.CLEAR) {
                    val drm = streamingPlayable.drmConfiguration
                    val licenseUrl = drm.licenseUrl
                    val customData = drm.customData
                    val provider = licenseUrlProvider
                    val dispatcher = IoDispatcherHolder.dispatcher
                    val request = LicenseUrlRequest(provider, licenseUrl, customData, null)
                    val context = CoreUtils.newCoroutineContext(CoroutineScopes.global, dispatcher)
                    val future = CompletableFuture<Any?>()
                    val coroutine = FutureCoroutine(context, future)
                    future.handle(coroutine)
                    coroutine.start(1, coroutine, request)
                    // LicenseUrlHandler receives the DRM configuration and the runnable. The
                    // return that follows keeps the runnable from also being run synchronously.
                    future.handle(LicenseUrlHandler(this, drm, onReady))
                    return
                }
            }
            onReady.run()
        }
    }

    /**
     * Registers with the player registry and builds the reporter. A NoOpReporter is used when
     * reporting is disabled. The presenter joins the permission listeners only once, even if
     * attach is called repeatedly.
     */
    fun attach() {
        val entry = registryEntry
        entry.listeners.add(registryListener)
        (playerRegistry as PlayerRegistryImpl).register(entry)
        val sessionService = AppContext.sessionService
        val config = ReporterFactory.createConfig()
        val userAgent = DeviceInfo.userAgent()
        defaultReporter = PlaybackReporterImpl(this, config, sessionService as SessionService, userAgent)
        val reporter = defaultReporter as PlaybackReporterImpl
        if (reportingEnabled) {
            playbackReporter = reporter
        } else {
            playbackReporter = NoOpReporter(4)
        }
        val permissions = permissionManager as PermissionManagerImpl
        val listeners = permissions.listeners
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
    }
}
