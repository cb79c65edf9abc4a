package tv.mirada.iris.android.androidcomponents.player

import android.content.res.Resources
import android.net.Uri
import android.os.AsyncTask
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talletia.iptvclient.android.idmnc.R
import org.apache.commons.lang3.StringUtils
import tv.iris.logger.Logger
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidcomponents.utility.NetworkHelper
import tv.mirada.iris.android.androidcomponents.utility.PlaybackConcurrencyHelper
import tv.mirada.iris.android.androidinterface.SingleThreadExecutor
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.android.androidinterface.comms.GeoblockingError
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyError
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.FakeEvent
import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.OfflinePlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.CallbackAdapter
import tv.mirada.iris.android.androidinterface.service.DynamicConfigurationService
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.RegionProvider
import tv.mirada.iris.android.androidinterface.service.Service
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.androidinterface.util.UrlResolver
import tv.mirada.iris.android.cast.ChromecastHelper
import tv.mirada.iris.android.player.AdvertisementControl
import tv.mirada.iris.android.player.ITracksManager
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.PlayerResource
import tv.mirada.iris.android.player.PlayerResourceRequest
import tv.mirada.iris.android.player.ThumbnailsControl
import tv.mirada.iris.android.player.TracksManager
import tv.mirada.iris.android.player.exoplayer.MiradaPlayerDebugTextBuilder
import tv.mirada.iris.android.player.model.OfflinePlayerAsset
import tv.mirada.iris.android.player.model.PlayerCableStatus
import tv.mirada.iris.android.player.model.PlayerOperationalInfo
import tv.mirada.iris.android.player.model.PlayerOperationalUpdateInfo
import tv.mirada.iris.android.player.model.PlayerStreamingInfo
import tv.mirada.iris.android.player.model.PlayerStreamingQualityInfo
import tv.mirada.iris.android.player.model.PlayerStreamingStatus
import tv.mirada.iris.android.player.model.PlayerTrackInfo
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.player.model.Thumbnail
import tv.mirada.iris.android.player.model.TifPlayerAsset
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper
import tv.mirada.iris.android.shared.firebase.FirebaseManager
import tv.mirada.iris.android.shared.brireria.helper.DummyMetrixHelper
import tv.mirada.iris.android.shared.brireria.helper.MetrixHelper
import tv.mirada.iris.android.shared.brireria.helper.MetrixHelperInterface
import tv.mirada.iris.android.shared.brireria.helper.MetrixMediaPlayer
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.utilities.resourcemanager.IResourceManager
import tv.mirada.iris.android.utilities.resourcemanager.IResourceRequest
import tv.mirada.iris.android.utilities.resourcemanager.ResourceManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.GeolocationConfigurationUseCase
import tv.mirada.iris.domain.LanguagesHelper
import tv.mirada.iris.domain.PlaybackConcurrencyUseCase
import tv.mirada.iris.domain.model.MirroringAware
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.domain.playable.GetStreamingPlayableUseCaseImpl
import tv.mirada.iris.domain.playback.CheckChannelSubscribedUseCase
import tv.mirada.iris.domain.playback.CheckProvisioningOnDrmErrorUseCase
import tv.mirada.iris.domain.playback.CheckVipUserUseCase
import tv.mirada.iris.domain.playback.ProvisioningUseCase
import tv.mirada.iris.domain.playback.StreamingPlayableUseCase
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.core.DeviceClass
import tv.mirada.iris.uiframework.metrix.OperationalInfo
import tv.mirada.iris.uiframework.permissions.IrisPermissionDelegate
import tv.mirada.iris.uiframework.permissions.IrisPermissionListener
import tv.mirada.iris.uiframework.permissions.IrisPermissions
import tv.mirada.iris.uiframework.permissions.location.IrisLocation
import java.util.Date
import java.util.Locale
import java.util.Objects
import unnamed.ServiceLocator

/**
 * Presenter for the Iris Tv Video Player View
 */
class BasicPlayerUIPresenter(
    view: BasicPlayerUIContract.View, manager: ResourceManager, purpose: Int, tracksManager: ITracksManager,
    puc: ProvisioningUseCase, spuc: StreamingPlayableUseCase, cvuuc: CheckVipUserUseCase,
    cpodeuc: CheckProvisioningOnDrmErrorUseCase, executor: SingleThreadExecutor, impl: UIPublisherImpl,
    pcuc: PlaybackConcurrencyUseCase, control: ParentalControl, guard: AntiMirroringGuard,
    service: DynamicConfigurationService, regionProvider: CallbackAdapter, delegate: LicenseURLProviderDelegate,
    monitor: NetworkMonitor
) : BasicPlayerUIContract.Presenter, ProvisioningUseCase.ProvisioningUseCaseListener, MetrixMediaPlayer,
    PlaybackConcurrencyHelper.PlaybackConcurrencyListener, ServiceListener,
    StreamingPlayableUseCase.StreamingPlayableUseCaseListener, ThumbnailsControl.Listener, IrisPermissionListener,
    NetworkMonitor.Listener, AdvertisementControl.Listener {

    /**
     * Remote recording for the current content. seekToStartPosition uses its bookmarkSeconds as a
     * start point, and it is one of the four objects handed to the anti-mirroring guard.
     */
    var mRemoteRecording: Recording? = null
    /**
     * One-shot start position in milliseconds. seekToStartPosition uses it and then sets it back
     * to null. It is written by startPlaybackAt, setBookmark(Int?), the retry runnable (from
     * mRetryPosition) and suspendPlayback (from the player position).
     */
    var mBookmark: Long? = null
    /**
     * Passed as it is to PlayerModelAdapter.toStreamingAsset each time startPlaying builds a
     * streaming asset.
     */
    var mUrlResolver: UrlResolver? = null
    /**
     * isChannelNotSubscribed looks at the subscriptions repository only while this field is
     * non-null. The use case itself is never called in this class.
     */
    var mCheckChannelSubscribedUseCase: CheckChannelSubscribedUseCase? = null
    /**
     * Set by setLivePresenter through a cast. startPlaying notifies it with onCastStarted when it
     * runs while a Chromecast session is connected.
     */
    var mLivePlayerUIPresenterRef: PlayerUIPresenter? = null
    /**
     * Null until the resource manager grants the player resource in
     * mPlayerResourceListener.onAcquired, and null again after onReleased. Every method that
     * reaches the player checks for null first or copies the field into a local.
     */
    var player: Player? = null
    /**
     * The last URL reported by onProvisioned. fetchPlayable passes it to StreamingPlayableTask
     * when the playable still needs resolving.
     */
    var mLastProvisioningUrl: String? = null
    /**
     * getPosition reports this value while the player is missing or reports position 0.
     * hasStartBookmark is true for any nonzero value.
     */
    var mStartBookmark: Long = 0
    /**
     * The helper that receives trackStart, trackStop, trackScreen and trackError calls. While
     * Metrix is disabled it is a DummyMetrixHelper, so the call sites need no separate enabled
     * check.
     */
    var mMetrixHelper: MetrixHelperInterface? = null
    /**
     * Holds the real MetrixHelper built in init while disableMetrix has put a dummy in its place,
     * so that enableMetrix can put it back.
     */
    var mSavedMetrixHelper: MetrixHelperInterface? = null

    // Set only when the current playable is ready to be played (streaming or offline)
    var mPlayingPlayable: Playable? = null
    /**
     * Whatever locator setPlayable last received, including types that are not yet streamable.
     * fetchPlayable resolves from this value, and startPlaying compares it with
     * mInitialTracksPlayable.
     */
    var mCurrentPlayable: Playable? = null
    var mListener: BasicPlayerUIContract.Listener? = null
    /**
     * Receives onThumbnailsAvailable and onThumbnailsHidden from onThumbnailsUpdated and
     * clearThumbnails. destroy sets it back to null.
     */
    var mListenerVM: BasicPlayerUIContract.ThumbnailsControlListener? = null
    /**
     * Receives onAdvertisementSkipped both when the user skips an ad and when an ad finishes.
     */
    var mListenerAC: BasicPlayerUIContract.AdvertisementControlListener? = null
    /**
     * Set true by preparePlayback. Cleared on the first OK signal, by showError and by
     * endMetrixSession. startPlayback and suspendPlayback close a Metrix session only while it is
     * still true.
     */
    var mMetrixSessionActive = false
    /**
     * Kept exclusive with the current event: setEvent with a non-null event clears it, and
     * setContentDelivery with a non-null delivery clears both the event and the channel.
     */
    var mCurrentDelivery: ContentDelivery? = null
    var mCurrentContent: Content? = null
    /**
     * Restart attempts for the current start. It is reset by startPlayback and by the first OK
     * signal. scheduleRetry stops at 3, and isPlayableRefreshRequired allows a refetch only while
     * it is 0.
     */
    var mAttemptsCounter = 0
    /**
     * Set when a signal status change finds the player playing, and reset by preparePlayback. Once
     * true, errors no longer trigger the one-time playable refetch.
     */
    var mHasPlayed = false
    /**
     * Player position captured when a start-over stream fails, so the scheduled retry resumes from
     * that point through mBookmark. startPlaying resets it to 0.
     */
    var mRetryPosition: Long = 0L
    /**
     * Identity token for the resolution currently in flight. onStreamingReady accepts only a
     * result whose original is this same object, and stopPlayback clears it, so results arriving
     * after a stop or a newer request are dropped.
     */
    var mPendingPlayable: Playable? = null

    // Used to restart playing after getting a NETWORK or CONTENT error during playback
    val mRetryDelays: Map<Int, Int> = BasicPlayerUIPresenterClosure()
    /**
     * Exposed twice, through isEnabled and as isChromecastEnabled.
     */
    var mEnabled = true
    /**
     * Only stored and returned by setStartPosition and getStartPosition. Nothing else in this
     * class reads it.
     */
    var mStartPositionMilliseconds: Long = 0L
    /**
     * Wall-clock time at which the player entered STARTED. -1 means no session is running, and
     * getDebugText then shows a playback time of 0.
     */
    var mPlayStartTimeMilliseconds: Long = -1L
    var mMetrixEnabled = true
    /**
     * Main-looper handler. Retries, license-check continuations, channel updates and Metrix
     * player-info updates are posted through it so that they reach the view and the player on the
     * UI thread.
     */
    val mHandler = Handler(Looper.getMainLooper())
    /**
     * True while mRetryRunnable is queued. onNetworkChanged uses it to fire the retry as soon as
     * the connection returns.
     */
    var mPendingRestart = false
    /**
     * Previous event and channel, set only when setEvent or setChannel sees a real change.
     * endMetrixSession(true) reports them as the session that just ended.
     */
    var mPreviousEvent: Event? = null
    var mPreviousChannel: Channel? = null
    var mCurrentEvent: Event? = null
    var mCurrentChannel: Channel? = null
    /**
     * Decides how seeking is enabled, whether errors are retried, which concurrency type is
     * checked and whether device identity is added to stream requests. Defaults to VOD until
     * setContentType runs.
     */
    var mContentType = BasicPlayerUIContract.PlayerContentType.VOD
    /**
     * Set by suspendPlayback when the player was STARTED at rate 0. When startPlaying next finds
     * the player IDLE, it pauses the content again and clears this flag.
     */
    var mIsPaused = false
    /**
     * Reset by requestPlayback. While false, an error of the provisioning kind asks
     * mCheckProvisioningOnDrmErrorUseCase to check provisioning instead of showing the
     * authentication error.
     */
    var mProvisioningRetried = false
    /**
     * Set to the mute value each time setAudioMuted changes state. setEvent skips the mirroring
     * check while it is true.
     */
    var mIsDrmPlayableRunning = false
    /**
     * Used only for isStreamable checks in isPlayableRefreshRequired and onStreamingReady.
     */
    val mGetStreamingPlayableUseCase: GetStreamingPlayableUseCaseImpl =
        UseCaseAssembler.createGetStreamingPlayableUseCase()
    /**
     * Guards the one-time start handling on the first OK signal. startPlaying, stopPlayback,
     * requestPlayback and destroy reset it.
     */
    var mHasStarted = false
    /**
     * Rebuilt on every getTracks call. Each maps a track id to its position among the tracks of
     * the same type ordinal.
     */
    val mAudioTrackIndexes = HashMap<String, Int>()
    val mVideoTrackIndexes = HashMap<String, Int>()
    val mSubtitleTrackIndexes = HashMap<String, Int>()
    /**
     * Preferred track per type for mInitialTracksPlayable only. startPlaying passes the non-null
     * entries to setPreferredTrack when it loads that same playable again.
     */
    val mInitialTracks = HashMap<Player.TrackType, String?>()
    var mInitialTracksPlayable: Playable? = null
    /**
     * Taken from the player in mPlayerListener.onStarted. These are null until the player has
     * started at least once, and null when the player offers no such control.
     */
    var mAdvertisementControl: AdvertisementControl? = null
    var mThumbnailsControl: ThumbnailsControl? = null

    /**
     * list with multiple ad payload
     */
    val mAdPayloadViews = ArrayList<ViewGroup>()

    init {
        ServiceLocator.getService("PersonalChannelListsService")
        ServiceLocator.getService("ProfileService")
    }

    // Permission objects for user
    val mPermissions: IrisPermissions = Assemblers.permissions
    /**
     * Set by onPermissionDenied and cleared by onPermissionGranted. It changes
     * checkGeolocationBlocking from asking for the permission again to reporting the app
     * permission as missing.
     */
    var mPermissionDenied: Boolean = false

    // Geolocation objects and use cases
    val mLocation: IrisLocation = ServiceLocator.lazyLocationManager.value
    /**
     * Queried only through isGeolocationRequired in checkGeolocationBlocking. It is built here
     * from a VIP-user check over the user service and the dynamic configuration provider.
     */
    val mGeolocationConfigurationUseCase = GeolocationConfigurationUseCase(
        tv.mirada.iris.domain.CheckVipUserUseCase(AndroidIrisInterface.getUserService()),
        AndroidIrisInterface.getIrisDynamicConfigurationProvider()
    )
    /**
     * When true, setAudioMuted stops playback and shows the blocked state, and preparePlayback
     * shows the blocked message instead of starting.
     */
    var mIsAudioMuted = false
    var mAssetOptionEnabled = false

    /**
     * Current playback speed
     */
    var mPlaybackRate = 1.0f

    /**
     * Registered on the player in onAcquired and removed in onReleased, so it hears only the
     * player currently held.
     */
    val mPlayerListener: Player.Listener = object : Player.Listener {
        // Controls are fetched once the player reports that it started. Every view collected in
        // mAdPayloadViews is then handed to the advertisement control, so containers added earlier
        // are not lost.
        override fun onStarted() {
            val currentPlayer = player
            if (currentPlayer != null) {
                val advertisementControl = currentPlayer.getControl(AdvertisementControl::class) as AdvertisementControl?
                mAdvertisementControl = advertisementControl
                if (advertisementControl != null) {
                    advertisementControl.attachPresenter(this@BasicPlayerUIPresenter)
                    for (i in 0 until mAdPayloadViews.size) {
                        mAdvertisementControl!!.setAdPayload(mAdPayloadViews[i])
                    }
                }
                // The thumbnails control gets this presenter as listener, so onThumbnailsUpdated
                // reaches mListenerVM.
                val thumbnailsControl = player!!.getControl(ThumbnailsControl::class) as ThumbnailsControl?
                mThumbnailsControl = thumbnailsControl
                if (thumbnailsControl != null) {
                    thumbnailsControl.setPresenter(this@BasicPlayerUIPresenter)
                }
            }
        }

        override fun onBufferingChanged(isBuffering: Boolean) {
        }

        // Records each new state for Firebase, treats the end of a stream, starts playback
        // automatically once the player is realized, and tracks when playback started.
        override fun onStateChanged(oldState: Player.State?, newState: Player.State?) {
            FirebaseManager.getInstance().appendEventData("PlayerState", newState.toString())
            // A live stream should not end. If it does, ENDED is shown as a stream URL error with
            // a fixed code, and the listener is still told that playback ended.
            if (newState == Player.State.ENDED) {
                if (mContentType == BasicPlayerUIContract.PlayerContentType.LIVE) {
                    Logger.e("BasicPlayerUIPresenter", "Unexpected end of stream detected in a live stream!")
                    showError(
                        mView.getStringProvider().getString(R.string.iris_error_player_url),
                        mView.getStringProvider().getFormattedString(R.string.iris_error_player_url_code, String.format("%1\$08x", 0x999))
                    )
                }
                mListener?.onPlaybackEnded()
            }
            // Automatic start happens only while the view shows the player or is in landscape, and
            // only on the step out of IDLE or REALIZING into REALIZED. init may leave the player
            // READY immediately, which is checked before start.
            if ((mView.isPlayerVisible() || mView.isLandscape()) && (oldState == Player.State.IDLE || oldState == Player.State.REALIZING)) {
                val currentPlayer = player
                if (currentPlayer != null && newState == Player.State.REALIZED) {
                    currentPlayer.init()
                    if (player!!.getState() == Player.State.READY) {
                        player!!.start()
                    }
                }
            }
            // STARTED stamps the session start for getDebugText. ENDED and IDLE reset it to -1,
            // and other states leave it as it is.
            if (newState == Player.State.STARTED) {
                mPlayStartTimeMilliseconds = System.currentTimeMillis()
            } else if (newState == Player.State.ENDED || newState == Player.State.IDLE) {
                mPlayStartTimeMilliseconds = -1L
            }
        }

        override fun onTrackChanged(type: Player.TrackType?, trackId: String?) {
        }

        override fun onEnded() {
        }

        // Turns signal status changes into start bookkeeping, seek enabling, error messages with
        // retries, or buffering messages.
        override fun onSignalStatusChanged(oldSignalStatus: Player.SignalStatus, newSignalStatus: Player.SignalStatus) {
            newSignalStatus.status.name
            newSignalStatus.reason.name
            isPlaying()
            // Marks that this start really played. From then on isPlayableRefreshRequired returns
            // false, so later errors go to the normal error handling.
            if (isPlaying()) {
                mHasPlayed = true
            }
            val status = newSignalStatus.status
            FirebaseManager.getInstance().appendEventData("SignalStatus", status.name + ", reason=" + newSignalStatus.reason.name)
            // The first signal after IDLE, good or bad, clears any shown error and refreshes the
            // controls.
            if (oldSignalStatus.status == Player.SignalStatus.Status.IDLE && status != Player.SignalStatus.Status.IDLE) {
                mView.hideError()
                mView.onSignalReceived()
                mView.refreshControls()
            }
            if (status == Player.SignalStatus.Status.OK) {
                // Runs once per start, because mHasStarted gates it. It resets retries, notifies
                // the listener, closes the start-time watches, tracks the Metrix start for
                // non-offline content and decides whether seeking is allowed.
                if (!mHasStarted && !isStopped()) {
                    mHasStarted = true
                    mAttemptsCounter = 0
                    mMetrixSessionActive = false
                    mListener?.onPlaybackStarted()
                    VideoStartTimerHelper.getInstance().stop("totalTime")
                    FirebaseManager.getInstance().log("Video Starting times:\n" + VideoStartTimerHelper.getInstance().describeTimes())
                    Logger.d("BasicPlayerUIPresenter", "Video Starting times:\n" + VideoStartTimerHelper.getInstance().describeTimes())
                    val metrixHelper = mMetrixHelper
                    if (metrixHelper != null && mPlayingPlayable !is OfflinePlayable) {
                        metrixHelper.trackStart()
                    }
                    VideoStartTimerHelper.getInstance().watches.clear()
                    val contentType = mContentType
                    // LIVE allows seeking unless the current channel disables trick play.
                    // STARTOVER and CATCHUP allow it unless the current event's channel disables
                    // trick play. All other types disable seeking. The !! assumes a channel or
                    // event is set for those types.
                    if (contentType == BasicPlayerUIContract.PlayerContentType.LIVE && !mCurrentChannel!!.isTrickplaysDisabled) {
                        mView.enableSeeking()
                    } else if (contentType != BasicPlayerUIContract.PlayerContentType.STARTOVER && contentType != BasicPlayerUIContract.PlayerContentType.CATCHUP
                        || mCurrentEvent!!.getChannel().isTrickplaysDisabled) {
                        mView.disableSeeking()
                    } else {
                        mView.enableSeeking()
                    }
                }
                // A recovery from any non-OK status hides the error and refreshes the progress
                // bar, even after the first start.
                if (oldSignalStatus.status != Player.SignalStatus.Status.OK) {
                    mView.hideError()
                }
                if (oldSignalStatus.status != Player.SignalStatus.Status.OK) {
                    mView.updateProgressBar()
                }
            } else {
                // Only real failures (not IDLE, not NO_AUDIO) with one of the listed reasons go to
                // the error path. Buffering and other reasons fall through to the message handling
                // below.
                if (status != Player.SignalStatus.Status.IDLE && status != Player.SignalStatus.Status.NO_AUDIO) {
                    val category = newSignalStatus.reason
                    if (category == Player.SignalStatus.Reason.CA || category == Player.SignalStatus.Reason.CONTENT
                        || category == Player.SignalStatus.Reason.DRM || category == Player.SignalStatus.Reason.NETWORK
                        || category == Player.SignalStatus.Reason.TUNING || category == Player.SignalStatus.Reason.UNKNOWN) {
                        val errorCode = newSignalStatus.errorCode
                        FirebaseManager.getInstance().log("onPlayerError, category=" + category + ", errorCode=" + errorCode
                                + ", isPlayableRefreshRequired? " + isPlayableRefreshRequired())
                        Logger.d("BasicPlayerUIPresenter", "onPlayerError category: " + category + " ,errorCode:" + errorCode
                                + ", isPlayableRefreshRequired? " + isPlayableRefreshRequired())
                        // The first failure of a streamable multi-rights playable before it ever
                        // played fetches the playable again, with no message. The counter
                        // increment means a second failure takes the normal path.
                        if (isPlayableRefreshRequired()) {
                            mAttemptsCounter++
                            fetchPlayable()
                            return
                        }
                        val currentPlayer = player
                        // Keeps the start-over position so a scheduled retry resumes there instead
                        // of at the start.
                        if (currentPlayer != null && mContentType == BasicPlayerUIContract.PlayerContentType.STARTOVER) {
                            mRetryPosition = currentPlayer.getPosition()
                        }
                        var errorTitle = mView.getStringProvider().getString(R.string.iris_error_player_url)
                        var errorSubtitle = mView.getStringProvider().getString(R.string.iris_error_player_url_generic_code)
                        // Chooses texts by the ordinal of the reason. Listed reasons whose ordinal
                        // has no branch keep the generic URL error texts and are not retried.
                        when (category.ordinal) {
                            // authentication error
                            2 -> {
                                // Provisioning is reset for every error of this kind. On the first
                                // occurrence the error code goes to a provisioning check, which
                                // takes over, and nothing is shown. Codes are formatted as 8-digit
                                // hex, so 48 becomes 00000030.
                                mProvisioningUseCase.resetProvisioning()
                                if (!mProvisioningRetried) {
                                    mCheckProvisioningOnDrmErrorUseCase.checkProvisioning(errorCode, AndroidIrisInterface.getHardwareDeviceId().orEmpty())
                                    return
                                }
                                errorTitle = if (errorCode == 48) {
                                    mView.getStringProvider().getString(R.string.iris_error_player_authentication_retrieving_error)
                                } else {
                                    mView.getStringProvider().getString(R.string.iris_error_player_authentication)
                                }
                                errorSubtitle = mView.getStringProvider().getFormattedString(R.string.iris_error_player_authentication_code, String.format("%1\$08x", errorCode))
                            }
                            // connectivity error
                            4 -> {
                                // A connectivity failure shows the network texts with the hex
                                // error code and schedules a retry. The retry takes effect only
                                // for LIVE and STARTOVER content.
                                errorTitle = mView.getStringProvider().getString(R.string.iris_error_player_network_connectivity)
                                errorSubtitle = mView.getStringProvider().getFormattedString(R.string.iris_error_player_network_connectivity_code, String.format("%1\$08x", errorCode))
                                // When the start-over window check is on and a start-over event
                                // began longer ago than the start-over buffer, the start-over
                                // warning replaces the network error text.
                                val startOverEvent = mCurrentEvent
                                if (CapabilityDecisions.getDefault().isStartOverWindowCheckEnabled
                                    && mContentType == BasicPlayerUIContract.PlayerContentType.STARTOVER && startOverEvent != null
                                    && System.currentTimeMillis() - startOverEvent.start.time > getStartOverBuffer()) {
                                    errorTitle = mView.getStringProvider().getString(R.string.iris_warning_startover_forbidden)
                                    errorSubtitle = mView.getStringProvider().getString(R.string.iris_warning_startover_forbidden_code)
                                }
                                scheduleRetry()
                            }
                            // stream error
                            6 -> {
                                // A stream failure shows the URL texts with the hex error code
                                // and, for LIVE and STARTOVER, schedules a retry.
                                errorTitle = mView.getStringProvider().getString(R.string.iris_error_player_url)
                                errorSubtitle = mView.getStringProvider().getFormattedString(R.string.iris_error_player_url_code, String.format("%1\$08x", errorCode))
                                scheduleRetry()
                            }
                        }
                        // The error stays on screen while a retry is queued. The next signal that
                        // leaves IDLE hides it again.
                        showError(errorTitle, errorSubtitle)
                        // Any seek in progress is reported as ended, so the UI does not stay in a
                        // seeking state after the failure.
                        mListener?.onSeekEnded()
                        return
                    }
                }
                // Non-error statuses show the buffering text while the view is up. IDLE while
                // casting shows the programme info instead.
                if (mView.isShowing()) {
                    if (status != Player.SignalStatus.Status.IDLE) {
                        mView.showMessage(mView.getStringProvider().getString(R.string.buffer_start))
                    } else if (ChromecastHelper.isConnected()) {
                        mView.showProgramInfo(mCurrentChannel, mCurrentEvent)
                    }
                }
            }
        }

        // New player tracks go to the tracks manager. Its listener then reconciles the selection
        // with the player.
        override fun onTracksChanged(tracks: List<Player.Track>) {
            Objects.toString(tracks)
            mTracksManager.setTracks(tracks)
            mListener?.onTracksUpdated()
        }

        fun onSpeedChanged() {
            val listener = mListener
            if (listener != null) {
                val currentPlayer = player
                if (currentPlayer != null) {
                    listener.onVolumeChanged(mPlaybackRate)
                }
            }
        }
    }

    /**
     * Keeps the player's selected tracks in line with the tracks manager's selection and logs the
     * available tracks.
     */
    val mTracksListener: ITracksManager.Listener = object : ITracksManager.Listener {
        override fun onTrackSelectionChanged() {
            val selectedTracks = mTracksManager.getTrackMap()
            FirebaseManager.getInstance().appendEventData("SelectedTracks", selectedTracks.toString())
            if (player != null) {
                for (type in Player.TrackType.values()) {
                    val playerTrackId = player!!.getSelectedTrackId(type)
                    val track = mTracksManager.getSelectedTrack(type)
                    val trackId: String? = track?.id
                    // Only types whose selection differs are re-selected. The chosen id is also
                    // stored as the initial track of the current playable, so a restart of the
                    // same playable asks for it again.
                    if (trackId != playerTrackId) {
                        type.name
                        setInitialTrack(mCurrentPlayable, type, trackId)
                        player!!.selectTrack(type, trackId)
                    }
                }
            }
        }

        override fun onTracksChanged() {
            val tracks = mTracksManager.getAllTracks()
            FirebaseManager.getInstance().appendEventData("AvailableTracks", tracks.toString())
        }
    }

    /**
     * Links the presenter to the shared player resource: it takes the player when granted and
     * stops and drops it when the resource is taken away.
     */
    val mPlayerResourceListener: IResourceRequest.Listener = object : IResourceRequest.Listener {
        override fun onAcquired() {
            Logger.d("BasicPlayerUIPresenter", "Player resource acquired")
            // A grant without a PlayerResource leaves the presenter with no player.
            val resource = mPlayerResourceRequest.resource as PlayerResource? ?: return
            player = resource.player
            player!!.addListener(mPlayerListener)
            if (player != null) {
                // Applies track enabling that changeTrackEnabled queued while no player was held.
                // The queue is then emptied so it is not applied twice.
                for (type in mPendingTrackEnabled.keys) {
                    player!!.setTrackEnabled(type, mPendingTrackEnabled[type] == true)
                }
                mPendingTrackEnabled.clear()
            }
            mView.showSubtitleMenu()
            // If a playable was already resolved before the player arrived, loading starts now.
            // Otherwise startPlaying waits for onStreamingReady.
            if (mPlayingPlayable != null) {
                Logger.d("BasicPlayerUIPresenter", "calling startPlaying from mPlayerResourceListener.onAcquired")
                startPlaying(mPlayingPlayable)
            }
        }

        // stopPlayback runs first because it still needs the player. The listener is removed
        // before the reference is cleared.
        override fun onReleased() {
            stopPlayback(false)
            mView.clearView()
            player!!.removeListener(mPlayerListener)
            player = null
        }

        override fun onQueued() {
        }
    }

    // Track enabling requested before the player was available
    val mPendingTrackEnabled = HashMap<Player.TrackType, Boolean>()

    /**
     * Runs a queued restart. It clears the pending flag, resumes from the captured error position
     * through mBookmark, and loads the current playing playable again.
     */
    val mRetryRunnable: Runnable = Runnable {
        mPendingRestart = false
        Logger.d("BasicPlayerUIPresenter", "Calling startPlaying when retrying from network or content error")
        mBookmark = mRetryPosition
        startPlaying(mPlayingPlayable)
    }

    val mPlayerResourceRequest = PlayerResourceRequest(purpose, 1)
    val mView: BasicPlayerUIContract.View = view
    val mResourceManager: IResourceManager = manager
    val mTracksManager: ITracksManager = tracksManager

    /**
     * Property initializers and init blocks run in declaration order, so mTracksListener above
     * already exists when it is registered here. Moving this block above that property would
     * register null.
     */
    init {
        tracksManager.addListener(mTracksListener)
    }

    val mProvisioningUseCase: ProvisioningUseCase = puc
    val mStreamingPlayableUseCase: StreamingPlayableUseCase = spuc
    val mCheckVipUserUseCase: CheckVipUserUseCase = cvuuc
    val mCheckProvisioningOnDrmErrorUseCase: CheckProvisioningOnDrmErrorUseCase = cpodeuc
    val mParentalControl: ParentalControl = control
    val mAntiMirroringGuard: AntiMirroringGuard = guard
    val mConfiguration: IrisConfiguration<IrisDynamicConfigurationKey> = service
    val mRegionProvider: RegionProvider = regionProvider
    val mLicenseURLProviderDelegate: tv.mirada.iris.android.player.LicenseURLProviderDelegate = delegate
    val mNetworkMonitor: NetworkMonitor = monitor
    /**
     * Receives this presenter as its concurrency listener. Its callbacks come back through
     * onConcurrencyAllowed, onConcurrencyLimitReached, onConcurrencyError and
     * onConcurrencyRecheck.
     */
    val mPlaybackConcurrencyHelper = PlaybackConcurrencyHelper(this, executor, view.getPlayerLifecycle(), impl, pcuc, Assemblers.systemCurrentTime)

    init {
        // Gives the DRM provisioning check a listener built from this presenter and the view. The
        // signal error path relies on that check being wired before any error arrives.
        cpodeuc.listener = BasicPlayerUIPresenterClosure5(this, view)
    }

    /**
     * Stores the provisioning URL for fetchPlayable. Both branches below yield null, so control
     * always continues to fetchPlayable.
     */
    override fun onProvisioned(currentProvisioningUrl: String?) {
        mLastProvisioningUrl = currentProvisioningUrl
        val useCase = UseCaseAssembler.createGetStreamingPlayableUseCase()
        val currentPlayable = mCurrentPlayable
        val playable: StreamingPlayable? = if (currentPlayable != null) {
            // The playable repository keeps no streaming playables, so nothing is cached.
            null
        } else {
            null
        }
        if (playable != null) {
            Logger.d("BasicPlayerUIPresenter", "Cached Streaming Playable: $playable")
            mPendingPlayable = mCurrentPlayable
            onStreamingReady(mPendingPlayable, playable)
        } else {
            Logger.d("BasicPlayerUIPresenter", "Playable locator NOT CACHED: " + mCurrentPlayable?.url)
            fetchPlayable()
        }
    }

    /**
     * Pauses without a Metrix reason. The pause sets the rate to 0, so togglePlayPause resumes
     * next.
     */
    override fun pausePlayback() {
        pauseContent(null)
    }

    /**
     * Returns null unless the player is STARTED. Streaming status adds streaming info and quality,
     * cable status adds modulation info, and codec quality is copied for either.
     */
    override fun getOperationalUpdateInfo(): PlayerOperationalUpdateInfo? {
        val currentPlayer = player
        var playerInfo: PlayerOperationalUpdateInfo? = null
        if (currentPlayer != null && currentPlayer.getState() == Player.State.STARTED) {
            playerInfo = PlayerOperationalUpdateInfo()
            val playerStatus = player!!.getStatus()
            playerInfo.codecQualityInfo = playerStatus.codecQualityInfo
            if (playerStatus is PlayerStreamingStatus) {
                playerInfo.streamingInfo = playerStatus.streamingInfo
                playerInfo.streamingQualityInfo = playerStatus.streamingQualityInfo
            } else if (playerStatus is PlayerCableStatus) {
                playerInfo.modulationQualityInfo = playerStatus.modulationInfo
            }
        }
        return playerInfo
    }

    /**
     * Returns the available tracks of the given type and refreshes the track index maps
     */
    override fun getTracks(type: Player.TrackType): ArrayList<Player.Track> {
        // Numbers tracks within each type ordinal in list order. For audio, video and audio tracks
        // with ids a, v and b, that gives a→0 and b→1 in the audio map and v→0 in the video map.
        // Only the requested type is returned.
        val tracks = mTracksManager.getAllTracks()
        val selectedTracks = ArrayList<Player.Track>()
        var audioIndex = 0
        var videoIndex = 0
        var subtitlesIndex = 0
        for (i in 0 until tracks.size) {
            val track = tracks[i]
            val trackId = track.id
            when (track.trackType.ordinal) {
                0 -> {
                    mAudioTrackIndexes[trackId] = audioIndex
                    audioIndex++
                }
                1 -> {
                    mVideoTrackIndexes[trackId] = videoIndex
                    videoIndex++
                }
                2 -> {
                    mSubtitleTrackIndexes[trackId] = subtitlesIndex
                    subtitlesIndex++
                }
            }
            if (track.trackType == type) {
                selectedTracks.add(track)
            }
        }
        return selectedTracks
    }

    /**
     * A forbidden result stops playback and shows the authentication error texts.
     */
    override fun onForbidden() {
        stopPlayback(false)
        showError(
            mView.getStringProvider().getString(R.string.iris_error_player_auth),
            mView.getStringProvider().getString(R.string.iris_error_player_auth_code)
        )
    }

    /**
     * Catch-up and start-over only. The padded event window is evened out against the player time.
     * For example, event start 600,000 ms with 60 s start padding gives 540,000. With a player
     * date of 2,400,000, an event end later than that and a duration of 1,800,000, the offset is
     * 2,400,000 - 1,800,000 - 540,000 = 60,000.
     */
    override fun getTimeshiftOffset(): Long {
        val duration = getDuration()
        val contentType = mContentType
        var timeshiftOffset = 0L
        if ((contentType == BasicPlayerUIContract.PlayerContentType.CATCHUP || contentType == BasicPlayerUIContract.PlayerContentType.STARTOVER)
            && duration > 0L) {
            val event = mCurrentEvent
            if (event != null && mCurrentPlayable != null) {
                val eventStart = event.start.time - mCurrentPlayable!!.startPadding * 1000L
                val eventEnd = mCurrentPlayable!!.endPadding * 1000L + mCurrentEvent!!.end.time
                val currentPlayer = player
                val date: Date? = currentPlayer?.getDate()
                // The player's date is capped at the padded event end, and the current wall-clock
                // time is used when the player has no date. Negative results clamp to 0.
                val offset = Math.max(Math.min(eventEnd, (date ?: Date()).time) - duration - eventStart, 0L)
                // Offsets under 15 s count as 0, so isAtLiveEdge and isTimeshifted ignore small
                // drift behind the edge.
                if (offset >= 15000L) {
                    timeshiftOffset = offset
                }
            }
        }
        return timeshiftOffset
    }

    /**
     * Restarts the request chain from the concurrency check, without stopping what is loaded.
     */
    override fun clearState() {
        requestPlayback()
    }

    override fun setStartPosition(startPositionMilliseconds: Long) {
        mStartPositionMilliseconds = startPositionMilliseconds
    }

    override fun getCurrentDelivery(): ContentDelivery? {
        return mCurrentDelivery
    }

    override fun isAudioMuted(): Boolean {
        return mIsAudioMuted
    }

    override fun onAdStarted() {
    }

    /**
     * With an event, this gives the smaller of the start padding and the distance from the
     * start-over buffer's edge to the event start. With a 7,200,000 ms buffer and an event that
     * began 1,800,000 ms after that edge, it returns min(1,800,000, padding × 1000). An event
     * older than the buffer gives a negative value.
     */
    override fun getStartOffset(): Int {
        val startOverBuffer = getStartOverBuffer()
        val currentPlayable = mCurrentPlayable
        if (currentPlayable != null) {
            if (mCurrentEvent != null) {
                val startPadding = currentPlayable.startPadding * 1000L
                val bufferStart = Date().time - startOverBuffer
                return Math.min(mCurrentEvent!!.start.time - bufferStart, startPadding).toInt()
            }
            // Without an event, it gives the start padding in milliseconds, so 30 s of padding
            // yields 30,000.
            return currentPlayable.startPadding * 1000
        }
        return 0
    }

    override fun skipAdvertisement() {
        mListenerAC?.onAdvertisementSkipped()
    }

    /**
     * Records a Metrix screen event with the reason for non-offline content, then pauses the
     * player and sets the rate to 0 so isPaused reports true.
     */
    override fun pauseContent(reason: String?) {
        FirebaseManager.getInstance().log("PlaybackPause")
        if (mPlayingPlayable !is OfflinePlayable) {
            mMetrixHelper?.trackScreen(reason)
        }
        applyPlaybackRate(0.0f)
        mPlaybackRate = 0.0f
    }

    /**
     * Monitoring stops before the error is shown, so no further concurrency callbacks arrive for
     * this start.
     */
    override fun onConcurrencyLimitReached() {
        mPlaybackConcurrencyHelper.stopMonitoring()
        handleConcurrencyError(null)
    }

    override fun setThumbnailsControlListener(listener: BasicPlayerUIContract.ThumbnailsControlListener?) {
        mListenerVM = listener
    }

    override fun getStartPosition(): Long {
        return mStartPositionMilliseconds
    }

    /**
     * The bookmark is stored first because startPlayback leads to seekToStartPosition, which reads
     * it when the player is IDLE.
     */
    override fun startPlaybackAt(locator: Playable?, bookmark: Int?) {
        mBookmark = bookmark?.toLong()
        startPlayback(locator)
    }

    /**
     * Builds the code text from both parts. Code 12 with integration code X gives "s12 X", while
     * -1 and null give an empty text and the generic premium message. Without player resources,
     * playback stops and nothing is shown.
     */
    override fun onStreamingError(errorCode: Int, integrationErrorCode: String?) {
        stopPlayback(false)
        var errorCodeStr = if (errorCode != -1) "s$errorCode" else ""
        if (integrationErrorCode != null) {
            errorCodeStr = "$errorCodeStr $integrationErrorCode"
        }
        if (mView.getPlayerResources() != null) {
            val detail = if (!errorCodeStr.isEmpty()) {
                mView.getStringProvider().getFormattedString(R.string.iris_error_player_auth_premium_code, errorCodeStr)
            } else {
                mView.getStringProvider().getString(R.string.iris_error_player_auth_premium_generic_code)
            }
            showError(mView.getStringProvider().getString(R.string.iris_error_player_auth_premium), detail)
        }
    }

    override fun changeResizeMode(mode: Player.MediaResizeMode) {
        player?.setResizeMode(mode)
    }

    override fun onAdFinished() {
        mListenerAC?.onAdvertisementSkipped()
    }

    override fun requestClose() {
        mListener?.onCloseRequested()
    }

    /**
     * Video start time marks are always filled in. Track, streaming or modulation details are
     * added only while the player is STARTED.
     */
    override fun getOperationalInfo(): OperationalInfo {
        val info = OperationalInfo()
        info.vstTimeMarks = VideoStartTimerHelper.getInstance().getElapsedTimes()
        val currentPlayer = player
        if (currentPlayer != null && currentPlayer.getState() == Player.State.STARTED) {
            val operational = PlayerOperationalInfo()
            val playerTrackInfos = ArrayList<PlayerTrackInfo>()
            for (track in mTracksManager.getAllTracks()) {
                val trackType = track.trackType
                // Only audio and video tracks are reported, and subtitles are skipped.
                if (trackType != Player.TrackType.AUDIO && trackType != Player.TrackType.VIDEO) {
                    continue
                }
                val trackInfo = PlayerTrackInfo()
                trackInfo.type = if (trackType == Player.TrackType.AUDIO) PlayerTrackInfo.TrackType.AUDIO else PlayerTrackInfo.TrackType.VIDEO
                val height = track.videoHeight
                val width = track.videoWidth
                // The aspect ratio has two decimals in US locale, so 1920x1080 gives 1.78.
                // Resolution text is width x height for video tracks only.
                val aspectRatio: String? = if (trackType == Player.TrackType.VIDEO && height != null && width != null) {
                    String.format(Locale.US, "%.02f", width.toFloat() / height)
                } else {
                    null
                }
                trackInfo.aspectRatio = aspectRatio
                trackInfo.coding = track.coding
                trackInfo.language = track.language
                trackInfo.resolution = if (track.trackType == Player.TrackType.VIDEO) "${track.videoWidth}x${track.videoHeight}" else null
                playerTrackInfos.add(trackInfo)
            }
            operational.tracks = playerTrackInfos
            val playerStatus = player!!.getStatus()
            if (playerStatus is PlayerStreamingStatus) {
                operational.streamingInfo = playerStatus.streamingInfo
            } else if (playerStatus is PlayerCableStatus) {
                operational.modulationQualityInfo = playerStatus.modulationInfo
                // TIF asset details are not available
                player!!.getAsset() as TifPlayerAsset?
            }
            info.playerOperationalInfo = operational
            return info
        }
        return info
    }

    override fun setContentType(type: BasicPlayerUIContract.PlayerContentType) {
        mContentType = type
        FirebaseManager.getInstance().appendEventData("CurrentContentType", type.toString())
    }

    /**
     * Maps the provisioning error to message and code resources. The title is a plural string with
     * the subscriber's device limit as count and argument.
     */
    override fun onProvisionFailed(error: DeviceProvisionError) {
        val provisioningError = ProvisioningErrorHandler()
        provisioningError.mapError(error)
        var errorTitle: String? = null
        try {
            // Any missing user, subscriber or limit throws NullPointerException here. The handler
            // below falls back to the plain message, or to no title when that resource is missing
            // too.
            val limit = AndroidIrisInterface.getUserService().getUser()!!.subscriber!!.maxOTTDevices!!
            errorTitle = mView.getPlayerResources().getQuantityString(provisioningError.messageRes, limit, limit)
        } catch (e: Resources.NotFoundException) {
            errorTitle = mView.getPlayerResources().getString(provisioningError.messageRes)
        } catch (e: NullPointerException) {
            Logger.w("BasicPlayerUIPresenter", "Device limit missing: $e")
            errorTitle = try { mView.getPlayerResources().getString(provisioningError.messageRes) } catch (nf: Resources.NotFoundException) { null }
        }
        // The extra code is optional. A resource id of 0 means none, and the code format then
        // receives null.
        val errorCode = if (provisioningError.extraCodeRes != 0) mView.getStringProvider().getString(provisioningError.extraCodeRes) else null
        showError(errorTitle, mView.getStringProvider().getFormattedString(provisioningError.codeRes, errorCode))
    }

    /**
     * A missing player counts as stopped, and so does a player that is IDLE, REALIZED or ENDED.
     * READY, REALIZING and STARTED do not.
     */
    override fun isStopped(): Boolean {
        val currentPlayer = player
        return currentPlayer == null || currentPlayer.getState() == Player.State.IDLE
                || currentPlayer.getState() == Player.State.REALIZED || currentPlayer.getState() == Player.State.ENDED
    }

    /**
     * Marks the current playable as the pending one before resolving, so onStreamingReady can
     * match the result to this request.
     */
    fun fetchPlayable() {
        Logger.d("BasicPlayerUIPresenter", "Fetching playable: " + mCurrentPlayable)
        val playable = mCurrentPlayable
        mPendingPlayable = playable
        val delivery = mCurrentDelivery
        val vodId = if (delivery is VODProgramme) delivery.deliveryId else null
        val channel = if (mContentType == BasicPlayerUIContract.PlayerContentType.LIVE) mCurrentChannel else null
        val provisioningUrl = mLastProvisioningUrl
        val useCase = mStreamingPlayableUseCase
        // A playable that is already streaming needs no lookup and goes straight to
        // onStreamingReady as both original and result.
        if (playable is StreamingPlayable) {
            onStreamingReady(playable, playable)
        } else {
            // Other playables are resolved by StreamingPlayableTask on the streaming use case's
            // executor. The task gets this presenter, the VOD delivery id, the channel when LIVE,
            // and the last provisioning URL.
            val task: AsyncTask<Void, Void, StreamingPlayable> = StreamingPlayableTask(this, vodId, channel, playable, provisioningUrl)
            task.executeOnExecutor(useCase.executor)
        }
    }

    override fun setContent(content: Content?) {
        mCurrentContent = content
        FirebaseManager.getInstance().appendEventData("Content", if (content == null) "null" else content.toString())
    }

    /**
     * Returns null for channel counts of 0 or less and when no player resources exist. Otherwise 1
     * is mono, 2 is stereo and anything larger is surround.
     */
    fun getAudioFormatName(channelCount: Int): String? {
        if (channelCount > 0) {
            if (mView.getPlayerResources() != null) {
                return when (channelCount) {
                    1 -> mView.getStringProvider().getString(R.string.language_format_mono)
                    2 -> mView.getStringProvider().getString(R.string.language_format_stereo)
                    else -> mView.getStringProvider().getString(R.string.language_format_surround)
                }
            }
        }
        return null
    }

    /**
     * Order matters here. setPlayable runs before stopPlayback and again after it, because
     * stopPlayback clears mPlayingPlayable, which preparePlayback relies on.
     */
    override fun startPlayback(locator: Playable?) {
        // A new start cancels any queued restart and clears the retry count, so retries from the
        // previous content cannot fire into this one.
        mAttemptsCounter = 0
        mHandler.removeCallbacks(mRetryRunnable)
        mPendingRestart = false
        // An unsubscribed channel does not start at all. Only the progress bar and overlays are
        // updated here.
        if (isChannelNotSubscribed()) {
            mView.updateProgressBar()
            mView.hideOverlays()
            return
        }
        // A Metrix session still open from the previous start is closed against the previous event
        // and channel, and the total start timer restarts for the new content.
        if (mMetrixSessionActive) {
            endMetrixSession(true)
            VideoStartTimerHelper.getInstance().start("totalTime", false)
        }
        mView.disableSeeking()
        setPlayable(locator)
        if (mCurrentPlayable != null) {
            stopPlayback(true)
            setPlayable(locator)
        }
        preparePlayback()
    }

    /**
     * Prefers the value the current playable carries in bookmarkPosition. Otherwise it uses the
     * platform integer resource, or 0 when no player resources exist.
     */
    fun getStartOverBuffer(): Int {
        val currentPlayable = mCurrentPlayable
        if (currentPlayable != null) {
            // The stream locator mappers put the stream's buffer size in bookmarkPosition.
            val startOverBuffer = currentPlayable.bookmarkPosition
            if (startOverBuffer != null) {
                return startOverBuffer
            }
        }
        return if (mView.getPlayerResources() != null) {
            mView.getPlayerResources().getInteger(R.integer.platform_nstartover_buffer)
        } else {
            0
        }
    }

    override fun setLocator(locator: String?) {
    }

    /**
     * Stops playback, then shows one of three outcomes. Null means the device limit was reached. A
     * download error shows its own message or the default text. Any other error shows the
     * device-limit texts with the generic concurrency error screen.
     */
    fun handleConcurrencyError(error: PlaybackConcurrencyError?) {
        stopPlayback(false)
        if (error == null) {
            showError(
                mView.getStringProvider().getString(R.string.PLAYER_CONCURRENCY_MAX_DEVICES_MESSAGE_DESCRIPTION),
                mView.getStringProvider().getString(R.string.PLAYER_CONCURRENCY_ERROR_CODE_1527)
            )
            mView.showConcurrencyLimitReached()
        } else if (error is PlaybackConcurrencyError.ConcurrencyErrorContentDownload) {
            var concurrencyDownloadMessage = error.errorMessage
            // A null or empty server message falls back to the default download concurrency text.
            if (concurrencyDownloadMessage == null || TextUtils.isEmpty(concurrencyDownloadMessage)) {
                concurrencyDownloadMessage = mView.getStringProvider().getString(R.string.dnp_concurrency_error)
            }
            showError(concurrencyDownloadMessage, null)
            mView.showMessage(R.string.iris_message_play_content, concurrencyDownloadMessage)
        } else {
            showError(
                mView.getStringProvider().getString(R.string.PLAYER_CONCURRENCY_MAX_DEVICES_MESSAGE_DESCRIPTION),
                mView.getStringProvider().getString(R.string.PLAYER_CONCURRENCY_ERROR_CODE_1527)
            )
            mView.showConcurrencyError()
        }
    }

    override fun getTracksManager(): ITracksManager {
        return mTracksManager
    }

    /**
     * Stops playback when mirroring is not allowed for the current content, otherwise resumes it
     */
    fun checkMirroring() {
        // Blocked content stops playback and shows the end screen. Unblocked content restarts the
        // request chain only while the controls are showing.
        val mirroring = arrayOf<MirroringAware?>(mCurrentDelivery, mCurrentChannel, mCurrentEvent, mRemoteRecording)
        val blocked = mAntiMirroringGuard.isMirroringBlocked(*mirroring)
        if (blocked) {
            stopPlayback(false)
            mView.showEndScreen()
        } else if (mView.isControlsShowing()) {
            mView.showPauseButton()
            requestPlayback()
        }
    }

    override fun isIdle(): Boolean {
        val currentPlayer = player
        return currentPlayer != null && currentPlayer.getState() == Player.State.IDLE
    }

    /**
     * For the channel service's notification type checked here, the current channel is reloaded by
     * id. setChannel is posted to the main thread because it touches the view.
     */
    override fun onServiceNotification(serviceNotification: ServiceNotification) {
        Objects.toString(serviceNotification)
        if (AndroidIrisInterface.getChannelService() === serviceNotification.service && 110 == serviceNotification.type && mCurrentChannel != null) {
            val channel = AndroidIrisInterface.getChannelService()!!.getChannelsById(listOf(mCurrentChannel!!.id)).firstOrNull()
            if (channel != null) {
                mCurrentChannel = channel
                mHandler.post { setChannel(channel) }
            }
        }
    }

    /**
     * True only for a streamable multi-rights playable, on its first attempt, before it has
     * played. This lets one failure trigger a silent refetch.
     */
    fun isPlayableRefreshRequired(): Boolean {
        val currentPlayable = mCurrentPlayable
        return currentPlayable is MultiRightsPlayable && mGetStreamingPlayableUseCase.isStreamable(currentPlayable)
                && mAttemptsCounter == 0 && !mHasPlayed
    }

    /**
     * Acts only on a real change. Muting stops playback and shows the blocked state. Unmuting
     * reloads through preparePlayback when the player is IDLE, READY or ENDED and no cast is
     * connected.
     */
    override fun setAudioMuted(isMuted: Boolean) {
        mView.isPlayerVisible()
        if (mIsAudioMuted != isMuted) {
            mIsAudioMuted = isMuted
            if (mView.isPlayerVisible()) {
                if (isMuted) {
                    mView.showBlockedState()
                    mView.showBlockedMessage()
                    stopPlayback(false)
                } else {
                    mView.hideOverlays()
                    if (mCurrentPlayable != null) {
                        val currentPlayer = player
                        if (currentPlayer != null
                            && (currentPlayer.getState() == Player.State.IDLE || player!!.getState() == Player.State.READY || player!!.getState() == Player.State.ENDED)
                            && ChromecastHelper.isDisconnected()) {
                            preparePlayback()
                        }
                    }
                }
            }
            // Landscape gets the same stop and reload handling, and also hides the play button
            // when muting.
            if (mView.isLandscape()) {
                if (isMuted) {
                    stopPlayback(false)
                    if (mView.isLandscape()) {
                        mView.hidePlayButton()
                    }
                } else if (mCurrentPlayable != null) {
                    val currentPlayer = player
                    if (currentPlayer != null
                        && (currentPlayer.getState() == Player.State.IDLE || player!!.getState() == Player.State.READY || player!!.getState() == Player.State.ENDED)
                        && ChromecastHelper.isDisconnected()) {
                        preparePlayback()
                    }
                }
            }
            // Mirrors the mute state, which setEvent reads to skip its mirroring check.
            mIsDrmPlayableRunning = isMuted
        }
    }

    /**
     * Starts the concurrency monitoring for the current content
     */
    fun checkConcurrency() {
        // Geolocation blocking ends the chain here. Otherwise the content type ordinal picks a
        // concurrency type to monitor, keyed by the event or delivery id, or by the channel id for
        // live types.
        if (checkGeolocationBlocking()) {
            return
        }
        val delivery: ContentDelivery? = mCurrentEvent ?: mCurrentDelivery
        val playableUrl: String? = delivery?.deliveryId
        val ordinal = mContentType.ordinal
        when (ordinal) {
            0 -> if (playableUrl != null) {
                mPlaybackConcurrencyHelper.startMonitoring(PlaybackConcurrencyHelper.ConcurrencyType.START_OVER, playableUrl)
            }
            1 -> if (playableUrl != null) {
                mPlaybackConcurrencyHelper.startMonitoring(PlaybackConcurrencyHelper.ConcurrencyType.CATCHUP, playableUrl)
            }
            // Ordinals 2 and 3 also call requestPlayback directly, since requestPlayback lets
            // those ordinals play without a concurrency check. Ordinal 5 waits for the monitoring
            // result.
            2, 3, 5 -> {
                if (ordinal == 2) {
                    requestPlayback()
                } else if (ordinal == 3) {
                    requestPlayback()
                }
                val channel = mCurrentChannel
                if (channel != null) {
                    mPlaybackConcurrencyHelper.startMonitoring(PlaybackConcurrencyHelper.ConcurrencyType.LIVE, channel.id)
                }
            }
            else -> if (playableUrl != null) {
                mPlaybackConcurrencyHelper.startMonitoring(PlaybackConcurrencyHelper.ConcurrencyType.VOD, playableUrl)
            }
        }
    }

    /**
     * Initialises the metrix server
     */
    override fun enableMetrix() {
        // Restores the real helper saved by init or disableMetrix.
        mMetrixHelper = mSavedMetrixHelper
        mMetrixEnabled = true
        Logger.d("BasicPlayerUIPresenter", "Metrix Enabled")
    }

    /**
     * Rechecks concurrency for the current content. The position argument is not used.
     */
    override fun onConcurrencyRecheck(position: Int) {
        checkConcurrency()
    }

    /**
     * Restart is a seek to 0 on the current asset, without reloading it.
     */
    override fun restartPlayback() {
        player?.seek(0L)
    }

    override fun hasStartBookmark(): Boolean {
        return mStartBookmark != 0L
    }

    override fun checkTrackEnabled(trackType: Player.TrackType): Boolean {
        val currentPlayer = player
        return currentPlayer?.isTrackEnabled(trackType) ?: false
    }

    override fun setListener(listener: BasicPlayerUIContract.Listener?) {
        mListener = listener
    }

    /**
     * Without a player the request is queued for onAcquired. The audio-only indicator is shown
     * when a player exists with video off and audio on, and hidden otherwise.
     */
    override fun changeTrackEnabled(trackType: Player.TrackType, enabled: Boolean) {
        trackType.name
        val currentPlayer = player
        if (currentPlayer != null) {
            currentPlayer.setTrackEnabled(trackType, enabled)
        } else {
            mPendingTrackEnabled[trackType] = enabled
        }
        val updatedPlayer = player
        if (updatedPlayer != null && !updatedPlayer.isTrackEnabled(Player.TrackType.VIDEO) && player!!.isTrackEnabled(Player.TrackType.AUDIO)) {
            mView.showAudioOnly()
        } else {
            mView.hideAudioOnly()
        }
    }

    /**
     * Only LIVE and STARTOVER retry, at most three times per start. Attempt 1 with a stored delay
     * of 5 waits 5,000 ms, a missing key waits 10,000 ms, and a stored 0 waits 500 ms.
     */
    fun scheduleRetry() {
        val contentType = mContentType
        if (contentType == BasicPlayerUIContract.PlayerContentType.LIVE || contentType == BasicPlayerUIContract.PlayerContentType.STARTOVER) {
            var attempts = mAttemptsCounter
            if (attempts < 3) {
                attempts++
                mAttemptsCounter = attempts
                val milliseconds = if (mRetryDelays.containsKey(attempts)) {
                    mRetryDelays[mAttemptsCounter]!! * 1000
                } else {
                    10000
                }
                val delay = if (milliseconds == 0) 500 else milliseconds
                // The pending flag lets onNetworkChanged run this retry early once the network is
                // connected again.
                mHandler.postDelayed(mRetryRunnable, delay.toLong())
                mPendingRestart = true
            }
        }
    }

    /**
     * Records a Metrix start for non-offline content, then starts the player and sets the rate
     * back to 1.
     */
    override fun resumePlayback() {
        FirebaseManager.getInstance().log("PlaybackResume")
        if (mPlayingPlayable !is OfflinePlayable) {
            mMetrixHelper?.trackStart()
        }
        applyPlaybackRate(1.0f)
        mPlaybackRate = 1.0f
    }

    /**
     * Closes the Metrix session, and unless casting, stops monitoring and unregisters from the
     * channel, user and network services. Non-live content also keeps its position as mBookmark
     * and pauses, so onResume can reload and seek back.
     */
    fun suspendPlayback() {
        if (mMetrixSessionActive) {
            endMetrixSession(false)
        }
        if (ChromecastHelper.isDisconnected()) {
            mPlaybackConcurrencyHelper.stopMonitoring()
            AndroidIrisInterface.getChannelService()?.removeListener(this)
            AndroidIrisInterface.getUserService().removeListener(this)
            mNetworkMonitor.removeListener(this)
            if (mContentType != BasicPlayerUIContract.PlayerContentType.LIVE) {
                val currentPlayer = player
                mBookmark = if (currentPlayer != null) currentPlayer.getPosition() else 0L
                val pausedPlayer = player
                // Remembers that the user had already paused, so the next startPlaying pauses
                // again instead of playing on.
                if (pausedPlayer != null && pausedPlayer.getState() == Player.State.STARTED && mPlaybackRate == 0.0f) {
                    mIsPaused = true
                }
                pauseContent(null)
            }
        }
    }

    override fun setAdvertisementPaused(paused: Boolean) {
        val advertisementControl = mAdvertisementControl
        if (advertisementControl != null) {
            if (paused) {
                advertisementControl.pause()
            } else {
                advertisementControl.resume()
            }
        }
    }

    /**
     * Checks the location permissions and services when geolocation is required
     *
     * @return true if playback is blocked
     */
    fun checkGeolocationBlocking(): Boolean {
        // Returns true when playback must not go on. A permission not yet granted is requested,
        // and onPermissionGranted resumes from preparePlayback. After a denial, a disabled
        // location service or an unresolved country, an error is shown with the matching popup.
        if (mGeolocationConfigurationUseCase.isGeolocationRequired()) {
            val permissions: IrisPermissionDelegate = mPermissions
            val popup: IrisLocation.IrisLocationPermissionsPopup = mView
            if (!permissions.isPermissionGranted()) {
                if (mPermissionDenied) {
                    onGeoblocked(GeoblockingError.PERMISSION_GEOLOC_APP)
                    popup.onGrantClicked()
                    return true
                }
                permissions.requestPermission()
                return true
            }
            val location = mLocation
            if (!location.isLocationEnabled()) {
                onGeoblocked(GeoblockingError.PERMISSION_GEOLOC_SYS)
                popup.onDenyClicked()
                return true
            }
            if (location.countryCode.isEmpty()) {
                onGeoblocked(GeoblockingError.GEOLOC_NOT_RESOLVED)
                // An empty country code offers a retry action that restarts requestPlayback.
                popup.showPopupState(object : IrisLocation.RetryAction { override fun execute() = requestPlayback() })
                return true
            }
        }
        return false
    }

    /**
     * Destroys the metrix server
     */
    override fun disableMetrix() {
        // Saves the active helper so enableMetrix can restore it, then puts a dummy in its place
        // so tracking calls do nothing.
        mSavedMetrixHelper = mMetrixHelper
        mMetrixHelper = DummyMetrixHelper()
        mMetrixEnabled = false
        Logger.d("BasicPlayerUIPresenter", "Metrix Disabled")
    }

    /**
     * Reports the end of the session, for non-offline content only, with or without the previous
     * event and channel. It then clears the session flag and the start-time watches.
     */
    fun endMetrixSession(withPrevious: Boolean) {
        val metrixHelper = mMetrixHelper
        if (metrixHelper != null && mPlayingPlayable !is OfflinePlayable) {
            if (withPrevious) {
                metrixHelper.trackPlaybackEvent(true, mPreviousEvent, mPreviousChannel)
            } else {
                metrixHelper.trackPlaybackEvent(true, null, null)
            }
        }
        mMetrixSessionActive = false
        VideoStartTimerHelper.getInstance().watches.clear()
    }

    override fun getPlayable(): Playable? {
        return mCurrentPlayable
    }

    override fun setAdvertisementControlListener(listener: BasicPlayerUIContract.AdvertisementControlListener?) {
        mListenerAC = listener
    }

    /**
     * Seeks to the start bookmark and resets it
     */
    fun seekToStartPosition() {
        // The first source that applies wins. Order: mBookmark, then the start padding offset,
        // then the recording bookmark seconds × 1000, then 0 for start-over. mBookmark is always
        // cleared, so it applies to one load only.
        val bookmark = mBookmark
        if (bookmark != null) {
            seek(bookmark)
        } else {
            val currentPlayable = mCurrentPlayable
            if (currentPlayable != null && currentPlayable.startPadding != 0) {
                seek(getStartOffset().toLong())
            } else {
                val recording = mRemoteRecording
                if (recording != null && recording.bookmarkSeconds > 0) {
                    seek((mRemoteRecording!!.bookmarkSeconds * 1000).toLong())
                } else if (mContentType == BasicPlayerUIContract.PlayerContentType.STARTOVER) {
                    seek(0L)
                }
            }
        }
        mBookmark = null
    }

    /**
     * Returns the current event that is playing or has played
     */
    override fun getCurrentEvent(): Event? {
        return mCurrentEvent
    }

    override fun notifyErrorShown() {
        mView.updateProgressBar()
        mListener?.onErrorShown()
    }

    /**
     * Any nonzero rate just starts the player. Only pause and play are applied, and the speed is
     * never changed.
     */
    fun applyPlaybackRate(rate: Float) {
        if (rate == 0.0f) player?.pause() else player?.start()
    }

    /**
     * Takes the player resource back if it was closed. Mirroring configuration changes rerun
     * checkMirroring on the main thread. The first check runs directly when already on the main
     * looper.
     */
    override fun onViewStarted() {
        val request = mPlayerResourceRequest
        if (request.status == IResourceRequest.Status.CLOSED) {
            mResourceManager.acquire(request)
        }
        mAntiMirroringGuard.start(object : AntiMirroringGuard.AntiMirroringConfigurationListener { override fun onConfigurationChanged() { mHandler.post { checkMirroring() } } })
        if (Looper.myLooper() == Looper.getMainLooper()) {
            checkMirroring()
        } else {
            mHandler.post { checkMirroring() }
        }
    }

    override fun setBookmark(bookmark: Int?) {
        mBookmark = bookmark?.toLong()
    }

    /**
     * Errors end the Metrix session flag. notifyErrorShown then refreshes the progress bar and
     * tells the listener.
     */
    fun showError(errorMessage: String?, errorCodeMessage: String?) {
        mMetrixSessionActive = false
        mView.setTitleAndSubtitle(errorMessage, errorCodeMessage)
        notifyErrorShown()
    }

    /**
     * The previous event changes only on a real change, so calling with the same event keeps
     * mPreviousEvent intact.
     */
    override fun setEvent(event: Event?) {
        Objects.toString(event)
        val currentEvent = mCurrentEvent
        if (currentEvent == null && event != null || currentEvent != null && currentEvent != event) {
            mPreviousEvent = mCurrentEvent
            mCurrentEvent = event
            FirebaseManager.getInstance().appendEventData("CurrentEvent", if (mCurrentEvent == null) "null" else mCurrentEvent.toString())
        }
        // An event makes the delivery obsolete, which keeps getContentDelivery and getContent
        // preferring it.
        if (event != null) {
            mCurrentDelivery = null
        }
        if (!mIsDrmPlayableRunning) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                checkMirroring()
            } else {
                mHandler.post { checkMirroring() }
            }
        }
    }

    /**
     * A different playable, compared by identity, starts a fresh map, so the preferences of one
     * playable never reach another.
     */
    override fun setInitialTrack(playable: Playable?, selectedTrack: Player.TrackType, language: String?) {
        Logger.d("BasicPlayerUIPresenter", "Setting initial track $selectedTrack: $language")
        if (playable !== mInitialTracksPlayable) {
            mInitialTracks.clear()
        }
        mInitialTracks[selectedTrack] = language
        mInitialTracksPlayable = playable
    }

    /**
     * Resets the played flag, starts the total start timer if needed, and runs only when mirroring
     * is allowed. It then stops old monitoring, cancels pending provisioning and takes one of
     * these paths: offline playables load directly, others go through the concurrency check.
     */
    fun preparePlayback() {
        mHasPlayed = false
        if (!VideoStartTimerHelper.getInstance().isStarted("totalTime")) {
            VideoStartTimerHelper.getInstance().start("totalTime", false)
        }
        val mirroring = arrayOf<MirroringAware?>(mCurrentDelivery, mCurrentChannel, mCurrentEvent, mRemoteRecording)
        if (!mAntiMirroringGuard.isMirroringBlocked(*mirroring)) {
            mPlaybackConcurrencyHelper.stopMonitoring()
            mProvisioningUseCase.pendingTask?.cancel(true)
            mMetrixSessionActive = true
            // Checks run in this order: subscription, then geolocation, then mute. Each ends the
            // start without loading anything.
            if (isChannelNotSubscribed()) {
                mView.updateProgressBar()
                mView.hideOverlays()
                return
            }
            if (checkGeolocationBlocking()) {
                return
            }
            if (mIsAudioMuted) {
                mView.updateProgressBar()
                mView.showBlockedMessage()
            } else {
                mView.showMessage(mView.getStringProvider().getString(R.string.buffer_open))
                val playable = mPlayingPlayable
                if (playable is OfflinePlayable) {
                    startPlaying(playable)
                } else {
                    checkConcurrency()
                }
            }
        }
    }

    /**
     * Drops every listener registration and the track state for this presenter. The player
     * resource itself is released in onViewStopped.
     */
    override fun destroy() {
        AndroidIrisInterface.getChannelService()?.removeListener(this)
        AndroidIrisInterface.getUserService().removeListener(this)
        mNetworkMonitor.removeListener(this)
        mListenerAC = null
        mListenerVM = null
        mPlayerResourceRequest.removeListener(mPlayerResourceListener)
        mTracksManager.removeListener(mTracksListener)
        mTracksManager.clearTracks()
        mInitialTracks.clear()
        mHasStarted = false
        mPermissions.removeListener(this)
        mInitialTracksPlayable = null
    }

    /**
     * Records the previous channel only on a real change, then reacts on the main thread. An
     * unsubscribed channel stops playback with a message, and a subscribed one refreshes the view
     * and checks mirroring.
     */
    override fun setChannel(channel: Channel?) {
        Objects.toString(channel)
        val currentChannel = mCurrentChannel
        if (currentChannel == null && channel != null || currentChannel != null && currentChannel != channel) {
            mPreviousChannel = mCurrentChannel
            mCurrentChannel = channel
            FirebaseManager.getInstance().appendEventData("CurrentChannel", if (mCurrentChannel == null) "null"
                else "Channel{name=" + mCurrentChannel!!.name + ", dial= " + mCurrentChannel!!.number + ", id= "
                    + mCurrentChannel!!.id + ", type= " + mCurrentChannel!!.type + "}")
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (isChannelNotSubscribed()) {
                mView.showNotSubscribedMessage()
                stopPlayback(false)
            } else {
                mView.onChannelChanged()
                checkMirroring()
            }
        } else {
            // Off the main thread the whole call is posted again, so the view calls below run on
            // the UI thread.
            mHandler.post { setChannel(channel) }
        }
    }

    /**
     * Maps each track id of the type to a display name from its language, followed by the audio
     * format in parentheses when the channel count gives one. Subtitles also get a DISABLED entry.
     */
    override fun getTrackNames(trackType: Player.TrackType): HashMap<String, String> {
        val currentMedia: ContentDelivery? = getContentDelivery()
        val trackNames = HashMap<String, String>()
        val availableTracks = mTracksManager.getTracks(trackType)
        for (track in availableTracks) {
            var displayed = mView.getPlayerResources().getString(R.string.string_unknown)
            if (!track.language.isEmpty()) {
                displayed = LanguagesHelper.getLanguageName(track.language, mView.getPlayerResources())
            }
            // Avoid showing Unknown for a single track
            if (availableTracks.size == 1 && displayed == mView.getPlayerResources().getString(R.string.string_unknown)) {
                displayed = mView.getPlayerResources().getString(R.string.string_unknown)
                if (currentMedia != null) {
                    val audioLanguages = currentMedia.audioLanguages
                    if (audioLanguages != null && audioLanguages.size > 0) {
                        displayed = LanguagesHelper.getLanguageName(
                            if (trackType == Player.TrackType.AUDIO) currentMedia.audioLanguages[0] as String else null,
                            mView.getPlayerResources())
                    }
                }
                if (currentMedia != null && trackType == Player.TrackType.SUBTITLE) {
                    val subtitleLanguages = currentMedia.subtitles
                    if (subtitleLanguages != null && subtitleLanguages.size > 0) {
                        displayed = LanguagesHelper.getLanguageName(
                            if (trackType == Player.TrackType.SUBTITLE) currentMedia.subtitles[0] as String else null,
                            mView.getPlayerResources())
                    }
                }
            }
            val format = getAudioFormatName(track.channelCount)
            trackNames[track.id] = StringBuilder(displayed).append(if (format != null) " ($format)" else "").toString()
        }
        if (trackType == Player.TrackType.SUBTITLE) {
            trackNames["DISABLED"] = mView.getPlayerResources().getString(R.string.GENERIC_DISABLED)
        }
        return trackNames
    }

    override fun onPermissionDenied(errorCode: Int) {
        mPermissionDenied = true
    }

    /**
     * Always releases the player resource and stops the mirroring guard. Smart TVs also suspend
     * here, while other devices suspend in onPause.
     */
    override fun onViewStopped() {
        mResourceManager.release(mPlayerResourceRequest)
        mAntiMirroringGuard.stop()
        if ((AppConfig.deviceClass == DeviceClass.SMARTTV)) {
            suspendPlayback()
        }
    }

    /**
     * Forces a new provisioning on the next start by resetting it before preparePlayback.
     */
    override fun reprovisionAndPlay() {
        mProvisioningUseCase.resetProvisioning()
        preparePlayback()
    }

    override fun getChannel(): Channel? {
        return mCurrentChannel
    }

    override fun hasThumbnails(): Boolean {
        val thumbnailsControl = mThumbnailsControl
        if (thumbnailsControl != null) {
            return thumbnailsControl.isAvailable()
        }
        return false
    }

    /**
     * Loads the playable into the player; synchronized to avoid concurrent player access
     */
    @Synchronized
    fun startPlaying(playable: Playable?) {
        // Each load clears the retry position and the first-OK guard. A player caught in REALIZING
        // is released so the new asset starts from a clean state.
        mRetryPosition = 0L
        var identifyDevice = false
        mHasStarted = false
        val currentPlayer = player
        if (currentPlayer != null && currentPlayer.getState() == Player.State.REALIZING) {
            player!!.release()
        }
        // Nothing loads while the player is neither visible nor in landscape. onAcquired or
        // onResume load it later.
        if (!mView.isPlayerVisible() && !mView.isLandscape()) {
            return
        }
        if (isChannelNotSubscribed()) {
            stopPlayback(false)
            mView.updateProgressBar()
            mView.hideOverlays()
            mView.showNotSubscribedMessage()
            return
        }
        val playingPlayable = mPlayingPlayable
        // Requires a resolved playable with a non-empty URL. Otherwise only the URL error texts
        // are set, without notifying the listener.
        if (playingPlayable != null && StringUtils.isNotEmpty(playingPlayable.url)) {
            mView.hideOverlays()
            if (playable is StreamingPlayable) {
                if (mCheckVipUserUseCase.isVipUser() && Uri.parse(playable.url).getQueryParameter("vu") == null) {
                    playable.url = Uri.parse(playable.url).buildUpon().appendQueryParameter("vu", "12345").build().toString()
                }
            }
            Logger.d("BasicPlayerUIPresenter", ">>>>>>>>>>>>>>>>>>>>>> startPlaying playable url: " + playable!!.url)
            // While casting, the phone shows the programme info and tells the live presenter
            // instead of loading locally.
            if (ChromecastHelper.isConnected()) {
                mView.showProgramInfo(mCurrentChannel, mCurrentEvent)
                mLivePlayerUIPresenterRef?.onCastStarted()
            } else {
                // Old tracks are cleared. Initial track preferences apply only when the stored
                // playable equals this one, otherwise they are logged and ignored.
                mTracksManager.clearTracks()
                val initialTracksPlayable = mInitialTracksPlayable
                if (initialTracksPlayable != null && initialTracksPlayable == playable) {
                    Logger.d("BasicPlayerUIPresenter", "Applying initial tracks for: $mInitialTracksPlayable")
                    mInitialTracks.forEach { (type, language) -> if (language != null) mTracksManager.setPreferredTrack(type, language) }
                } else {
                    Logger.w("BasicPlayerUIPresenter", "Initial tracks ignored, mInitialTracksPlayable: " + mInitialTracksPlayable
                            + " playable: " + playable + " initial tracks size: " + mInitialTracks.size)
                }
                val loadingPlayer = player
                if (loadingPlayer != null) {
                    // An ENDED player is stopped first. stopPlayback clears mPlayingPlayable, so
                    // the playable is set again.
                    if (loadingPlayer.getState() == Player.State.ENDED) {
                        stopPlayback(false)
                        setPlayable(playable)
                    }
                    // Only a fresh IDLE player seeks to the start position and restores a pause
                    // remembered by suspendPlayback.
                    if (player!!.getState() == Player.State.IDLE) {
                        seekToStartPosition()
                        if (mIsPaused) {
                            pauseContent(null)
                        }
                        mIsPaused = false
                    }
                    // Offline playables are wrapped with their download id, the maximum height of
                    // their quality, and their packaging and DRM.
                    if (playable is OfflinePlayable) {
                        val offlinePlayer = player!!
                        val quality = DownloadQuality.Companion.getMaxHeight(playable.quality)
                        val asset = OfflinePlayerAsset(playable.uri, playable.downloadId, quality)
                        asset.packaging = PlayerModelAdapter.toPackaging(playable.packaging)
                        asset.drm = PlayerModelAdapter.toDrm(playable.drm)
                        offlinePlayer.setAsset(asset)
                    } else if (playable is StreamingPlayable) {
                        val enableFakeAdInsertion = AppConfig.preferencesManager.getBoolean("iris-client-prefs", "fakeAdInsertion", false)
                        val asset: StreamingPlayerAsset? = PlayerModelAdapter.toStreamingAsset(playable, mUrlResolver, mAssetOptionEnabled, mContentType, enableFakeAdInsertion)
                        if (asset != null) {
                            // The content type ordinal picks the configuration name checked: 0
                            // STARTOVER, 1 CATCHUP, 2 TRAILER, 4 VOD. Other ordinals never add
                            // device identity.
                            val devicesIdentify = mConfiguration.getList<String>(IrisDynamicConfigurationKey.PLAYER_IDENTIFY_DEVICE_IN_REQUESTS_FOR)
                            when (mContentType.ordinal) {
                                0 -> identifyDevice = devicesIdentify.contains("STARTOVER")
                                1 -> identifyDevice = devicesIdentify.contains("CATCHUP")
                                2 -> identifyDevice = devicesIdentify.contains("TRAILER")
                                4 -> identifyDevice = devicesIdentify.contains("VOD")
                            }
                        }
                        // Device id and region are added as asset attributes only when non-empty.
                        if (identifyDevice) {
                            val additionalPlayerAssetPayload = HashMap<String, String>(2)
                            val deviceId = AndroidIrisInterface.getHardwareDeviceId().orEmpty()
                            if (StringUtils.isNotEmpty(deviceId)) {
                                additionalPlayerAssetPayload["deviceid"] = deviceId
                            }
                            val region = mRegionProvider.getRegion()
                            if (StringUtils.isNotEmpty(region)) {
                                additionalPlayerAssetPayload["region"] = region
                            }
                            asset!!.attributes.putAll(additionalPlayerAssetPayload)
                        }
                        player!!.setAsset(asset)
                    }
                }
            }
        } else {
            mView.setTitleAndSubtitle(
                mView.getStringProvider().getString(R.string.iris_error_player_url),
                mView.getStringProvider().getString(R.string.iris_error_player_url_generic_code)
            )
        }
    }

    override fun getAudioFormat(): String? {
        val track = mTracksManager.getSelectedTrack(Player.TrackType.AUDIO)
        return if (track != null) getAudioFormatName(track.channelCount) else null
    }

    override fun getBufferedPosition(): Long {
        val currentPlayer = player
        if (currentPlayer != null) {
            return currentPlayer.getBufferedPosition()
        }
        return 0L
    }

    override fun getContent(): Content? {
        val delivery: ContentDelivery? = mCurrentEvent
        return if (delivery != null) {
            delivery.content
        } else {
            val currentDelivery = mCurrentDelivery
            if (currentDelivery != null) currentDelivery.content else mCurrentContent
        }
    }

    override fun getContentType(): BasicPlayerUIContract.PlayerContentType {
        return mContentType
    }

    override fun getDuration(): Long {
        val currentPlayer = player
        return currentPlayer?.getDuration() ?: 0L
    }

    /**
     * Falls back to the start bookmark when there is no player or the player reports 0.
     */
    override fun getPosition(): Long {
        val currentPlayer = player
        if (currentPlayer != null && currentPlayer.getPosition() != 0L) {
            return player!!.getPosition()
        }
        return mStartBookmark
    }

    override fun onThumbnailsUpdated() {
        mListenerVM?.onThumbnailsAvailable()
    }

    override fun setLivePresenter(presenter: LivePlayerUIContract.Presenter?) {
        mLivePlayerUIPresenterRef = presenter as PlayerUIPresenter?
    }

    /**
     * Stops the player, releases it when needed and clears the pending retry
     */
    fun stopPlayback(keepPlayable: Boolean) {
        // Cancels any pending resolution and retry before touching the player, so no late callback
        // restarts playback.
        mPendingPlayable = null
        mHandler.removeCallbacks(mRetryRunnable)
        mPendingRestart = false
        val currentPlayer = player
        // Metrix stop and the player stop happen only for a STARTED or ENDED player. keepPlayable
        // true skips the player stop, but the first-start guard is still reset.
        if (currentPlayer != null && (currentPlayer.getState() == Player.State.STARTED || player!!.getState() == Player.State.ENDED)) {
            if (mPlayingPlayable !is OfflinePlayable) {
                mMetrixHelper?.trackStop()
            }
            if (!keepPlayable) {
                player!!.stop()
            }
            mHasStarted = false
        }
        // Always cleared, whatever keepPlayable says. startPlayback relies on calling setPlayable
        // again after this.
        mPlayingPlayable = null
        val stoppedPlayer = player
        if (stoppedPlayer != null) {
            // A player that is READY, REALIZED or REALIZING is released. A stopped player may
            // already be in one of these states after stop.
            if (stoppedPlayer.getState() == Player.State.READY) {
                player!!.release()
            }
            if (player!!.getState() == Player.State.REALIZED || player!!.getState() == Player.State.REALIZING) {
                player!!.release()
            }
        }
        // While casting, concurrency monitoring is kept running for the cast session.
        if (ChromecastHelper.isDisconnected()) {
            mPlaybackConcurrencyHelper.stopMonitoring()
        }
    }

    override fun getVideoSize(): Pair<Int, Int> {
        val currentPlayer = player
        if (currentPlayer != null) {
            return currentPlayer.getVideoSize()
        }
        return Pair(0, 0)
    }

    /**
     * Registers for the resource before acquiring it, so a grant made during acquire still reaches
     * onAcquired. The real Metrix helper is always built and saved, and a dummy is used while
     * Metrix is disabled.
     */
    override fun init() {
        mPlayerResourceRequest.addListener(mPlayerResourceListener)
        mResourceManager.acquire(mPlayerResourceRequest)
        val service: Service = AndroidIrisInterface.purchaseService!!
        val wrapper = MetrixServiceWrapper.instance
        val networkType = NetworkHelper.getNetworkType()
        val helper = MetrixHelper(this, wrapper, service as PurchaseRepository, networkType)
        mSavedMetrixHelper = helper
        mMetrixHelper = if (mMetrixEnabled) {
            helper
        } else {
            DummyMetrixHelper()
        }
        mPermissions.addListener(this)
    }

    override fun isEnded(): Boolean {
        val currentPlayer = player
        return currentPlayer != null && currentPlayer.getState() == Player.State.ENDED
    }

    /**
     * Playing needs both the STARTED state and an OK signal. STARTED with a buffering or failed
     * signal does not count.
     */
    override fun isPlaying(): Boolean {
        val currentPlayer = player
        return currentPlayer != null && currentPlayer.getState() == Player.State.STARTED
                && player!!.getSignalStatus()?.status == Player.SignalStatus.Status.OK
    }

    override fun isPlayingAd(): Boolean {
        val advertisementControl = mAdvertisementControl
        return advertisementControl?.isPlayingAd() ?: false
    }

    override fun isReady(): Boolean {
        val currentPlayer = player
        return currentPlayer != null && currentPlayer.getState() == Player.State.STARTED
    }

    /**
     * Reconnecting runs a pending retry at once instead of waiting out its delay. Disconnecting
     * cancels the queued run but leaves mPendingRestart set, so the next reconnect still restarts.
     */
    override fun onNetworkChanged() {
        val connected = mNetworkMonitor.isConnected()
        if (connected) {
            if (mPendingRestart) {
                mHandler.removeCallbacks(mRetryRunnable)
                mHandler.post(mRetryRunnable)
            }
        } else {
            mHandler.removeCallbacks(mRetryRunnable)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        mEnabled = enabled
    }

    override fun getAudioLanguage(): String? {
        val track = mTracksManager.getSelectedTrack(Player.TrackType.AUDIO)
        return track?.language
    }

    /**
     * Every locator becomes the current playable. Only streaming or offline ones are playable at
     * once, others leave mPlayingPlayable null until resolution finishes.
     */
    override fun setPlayable(locator: Playable?) {
        mCurrentPlayable = locator
        mPlayingPlayable = if (locator !is StreamingPlayable && locator !is OfflinePlayable) null else locator
        FirebaseManager.getInstance().appendEventData("Playable", if (locator == null) "null" else locator.toString())
    }

    /**
     * True whenever a player exists and the offset is under 15 s. Live content always reports 0
     * and so is always at the edge.
     */
    override fun isAtLiveEdge(): Boolean {
        val currentPlayer = player
        return currentPlayer != null && getTimeshiftOffset() == 0L
    }

    override fun attachPlayerView(videogroup: FrameLayout?, videogroupLayoutParams: FrameLayout.LayoutParams?) {
        if (videogroup != null) player?.attachView(videogroup, videogroupLayoutParams)
    }

    /**
     * Reports 0 without a player, even when the stored rate is 1.
     */
    override fun getPlaybackRate(): Float {
        val currentPlayer = player
        if (currentPlayer != null) {
            return mPlaybackRate
        }
        return 0.0f
    }

    override fun getMetrixHelper(): MetrixHelperInterface? {
        return mMetrixHelper
    }

    override fun onProvisionInterrupted(e: DeviceProvisionError) {
        onProvisionFailed(e)
    }

    /**
     * Sends metrix error events
     */
    override fun reportPlaybackError(playableUrl: String?, cdn: String?) {
        // Stops playback, sends a Metrix error with empty strings in place of nulls, and clears
        // the start-time watches.
        stopPlayback(false)
        if (mPlayingPlayable !is OfflinePlayable) {
            mMetrixHelper!!.trackError(playableUrl.orEmpty(), cdn.orEmpty())
        }
        VideoStartTimerHelper.getInstance().watches.clear()
    }

    /**
     * True only when the use case field is set, a channel is current and the subscriptions
     * repository says it is not subscribed.
     */
    override fun isChannelNotSubscribed(): Boolean {
        if (mCheckChannelSubscribedUseCase != null) {
            val channel = mCurrentChannel
            if (channel != null && !AndroidIrisInterface.getSubscriptionsRepository().isSubscribed(channel)) {
                return true
            }
        }
        return false
    }

    /**
     * Non-smart-TV devices suspend when paused. Smart TVs suspend in onViewStopped instead.
     */
    override fun onPause() {
        if (!(AppConfig.deviceClass == DeviceClass.SMARTTV)) {
            suspendPlayback()
        }
    }

    /**
     * Registers for channel, user and network updates again. Non-live content with anything to
     * play that is not already playing is reloaded through preparePlayback.
     */
    override fun onResume() {
        AndroidIrisInterface.getChannelService()?.addListener(this)
        AndroidIrisInterface.getUserService().addListener(this)
        mNetworkMonitor.addListener(this)
        val playerContentObject: Any? = mCurrentChannel ?: mCurrentEvent ?: mCurrentDelivery ?: mCurrentPlayable
        if (playerContentObject != null && mContentType != BasicPlayerUIContract.PlayerContentType.LIVE && !isPlaying()) {
            preparePlayback()
        }
    }

    override fun isPaused(): Boolean {
        val currentPlayer = player
        return currentPlayer != null && currentPlayer.getState() == Player.State.STARTED && mPlaybackRate == 0.0f
    }

    /**
     * Collected on the calling thread and delivered to Metrix on the main thread, only while
     * STARTED and not offline.
     */
    override fun reportOperationalUpdate() {
        val info = getOperationalUpdateInfo()
        if (info != null && mPlayingPlayable !is OfflinePlayable) {
            mHandler.post { mMetrixHelper?.updatePlayerInfo(info) }
        }
    }

    override fun isEnabled(): Boolean {
        return mEnabled
    }

    override fun findThumbnail(index: Int, position: Long, width: Int): Thumbnail? {
        val thumbnailsControl = mThumbnailsControl
        if (thumbnailsControl != null) {
            return thumbnailsControl.getThumbnailAt(index, position, width)
        }
        return null
    }

    override fun releasePlayer() {
        stopPlayback(false)
    }

    override fun setRecording(recording: Recording?) {
        mRemoteRecording = recording
        FirebaseManager.getInstance().appendEventData("Recording", if (recording == null) "null" else recording.toString())
    }

    /**
     * Without a player, an IDLE status with UNKNOWN reason and code 0 is returned, so callers need
     * no null check.
     */
    override fun getSignalStatus(): Player.SignalStatus? {
        val currentPlayer = player
        if (currentPlayer != null) {
            return currentPlayer.getSignalStatus()
        }
        return Player.SignalStatus(Player.SignalStatus.Status.IDLE, Player.SignalStatus.Reason.UNKNOWN, 0, null)
    }

    /**
     * Checks the concurrency for the current content and starts the provisioning when allowed
     */
    override fun requestPlayback() {
        // A new request clears the provisioning retry flag and the first-start guard, shows the
        // cast info or the opening message, and starts the total timer if needed.
        mProvisioningRetried = false
        mHasStarted = false
        if (isChannelNotSubscribed()) {
            stopPlayback(false)
            mView.updateProgressBar()
            mView.hideOverlays()
            mView.showNotSubscribedMessage()
            return
        }
        mView.hideOverlays()
        if (ChromecastHelper.isConnected()) {
            mView.showProgramInfo(mCurrentChannel, mCurrentEvent)
        } else {
            mView.showMessage(mView.getStringProvider().getString(R.string.buffer_open))
        }
        if (!VideoStartTimerHelper.getInstance().isStarted("totalTime")) {
            VideoStartTimerHelper.getInstance().start("totalTime", false)
        }
        // Ordinals 2 and 3 may always play. Ordinal 5 asks about the live channel, and others ask
        // about the event or delivery id under START_OVER, CATCHUP or VOD. A missing id blocks
        // playback.
        val canPlay: Boolean
        when (mContentType.ordinal) {
            2, 3 -> canPlay = true
            5 -> {
                val channelId: String? = mCurrentChannel!!.id
                canPlay = if (channelId == null) false
                    else mPlaybackConcurrencyHelper.canPlay(PlaybackConcurrencyHelper.ConcurrencyType.LIVE, channelId)
            }
            else -> {
                val type = when (mContentType.ordinal) {
                    0 -> PlaybackConcurrencyHelper.ConcurrencyType.START_OVER
                    1 -> PlaybackConcurrencyHelper.ConcurrencyType.CATCHUP
                    else -> PlaybackConcurrencyHelper.ConcurrencyType.VOD
                }
                val delivery: ContentDelivery? = mCurrentEvent ?: mCurrentDelivery
                val eventGuid: String? = delivery?.deliveryId
                canPlay = if (eventGuid == null) false else mPlaybackConcurrencyHelper.canPlay(type, eventGuid)
            }
        }
        // Allowed requests provision with the hardware device id and this presenter as listener.
        // The extended-info trailer flag is passed on. Refused ones only refresh the progress bar.
        if (canPlay) {
            val showExtendedInfoTrailer = mContentType == BasicPlayerUIContract.PlayerContentType.EXTENDED_INFO_TRAILER
            val region = AndroidIrisInterface.getHardwareDeviceId()
            mProvisioningUseCase.provision(region, this, mCurrentPlayable, showExtendedInfoTrailer)
        } else {
            mView.updateProgressBar()
        }
    }

    override fun seek(milliseconds: Long) {
        if (player != null) {
            FirebaseManager.getInstance().log("Seeking to position: $milliseconds")
            player!!.seek(milliseconds)
        }
    }

    override fun getRecording(): Recording? {
        return mRemoteRecording
    }

    override fun enableAssetOption() {
        mAssetOptionEnabled = true
    }

    override fun getSubtitleLanguage(): String? {
        val track = mTracksManager.getSelectedTrack(Player.TrackType.SUBTITLE)
        return track?.language
    }

    /**
     * Pauses if the content is not a live or startover
     */
    override fun pauseOnDemand() {
        // Pauses only while playing or buffering, and never for LIVE or STARTOVER. Unlike
        // pauseContent it leaves mPlaybackRate as it is.
        val currentPlayer = player
        if (currentPlayer != null && (currentPlayer.getSignalStatus()?.status == Player.SignalStatus.Status.OK
                    || player!!.getSignalStatus()?.reason == Player.SignalStatus.Reason.BUFFERING)) {
            val contentType = mContentType
            if (contentType != BasicPlayerUIContract.PlayerContentType.LIVE && contentType != BasicPlayerUIContract.PlayerContentType.STARTOVER) {
                if (mPlayingPlayable !is OfflinePlayable) {
                    mMetrixHelper!!.trackScreen(null)
                }
                applyPlaybackRate(0.0f)
            }
        }
    }

    override fun getContentType2(): BasicPlayerUIContract.PlayerContentType {
        return mContentType
    }

    override fun setStartBookmark(bookmark: Long) {
        mStartBookmark = bookmark
    }

    /**
     * Ignores results whose original is not the pending playable by identity. That includes
     * results for a request replaced or stopped since it began.
     */
    override fun onStreamingReady(original: Playable?, streamer: StreamingPlayable) {
        if (original === mPendingPlayable) {
            mPendingPlayable = null
            val playTask = Runnable { mPlayingPlayable = streamer; startPlaying(streamer) }
            // When license checking is on and the content is streamable and DRM-protected, the
            // license URL is resolved first and start continues on the main thread.
            if (CapabilityDecisions.getDefault().isLicenseCheckEnabled && mGetStreamingPlayableUseCase.isStreamable(original)
                && streamer.drm != Playable.DRM.CLEAR) {
                val drmInfo = streamer.drmInfo
                // The resolved URL replaces the license server URL only when one is returned. On a
                // null result or a failure the original URL stays and playback still starts.
                mLicenseURLProviderDelegate.getLicenseUrlAsync(drmInfo.licenseServerUrl, streamer.url)
                    .handle { licenseUrl, _ -> if (licenseUrl != null) drmInfo.licenseServerUrl = licenseUrl; mHandler.post(playTask) }
            } else {
                playTask.run()
            }
        }
    }

    override fun addAdContainer(view: ViewGroup) {
        mAdPayloadViews.add(view)
    }

    /**
     * The error ordinal picks the texts. 1 is proxy, 3 and 4 are the missing app or system
     * location permission, 5 is an unresolved country, and others get the generic geoblocking
     * texts. Nothing is shown unless the view is showing.
     */
    override fun onGeoblocked(e: GeoblockingError) {
        var textId = R.string.iris_error_player_geoblocking
        var codeTextId = R.string.iris_error_player_geoblocking_code
        when (e.ordinal) {
            1 -> {
                codeTextId = R.string.iris_error_player_proxy_code
                textId = R.string.iris_error_player_proxy
            }
            3 -> {
                codeTextId = R.string.iris_error_geoloc_permission_app
                textId = R.string.iris_error_player_geoloc_missing_permission
            }
            4 -> {
                codeTextId = R.string.iris_error_geoloc_permission_sys
                textId = R.string.iris_error_player_geoloc_missing_permission
            }
            5 -> {
                codeTextId = R.string.iris_error_geoloc_no_country
                textId = R.string.app_permission_location_not_found_desc
            }
        }
        if (mView.isShowing()) {
            stopPlayback(false)
            showError(mView.getStringProvider().getString(textId), mView.getStringProvider().getString(codeTextId))
        }
    }

    /**
     * Returns an empty string without a player. Otherwise memory and session time come first, then
     * a section chosen by asset type: streaming or offline, TIF, or unknown.
     */
    override fun getDebugText(): String {
        var debugText = ""
        if (player != null) {
            val sessionTime = if (mPlayStartTimeMilliseconds != -1L) System.currentTimeMillis() - mPlayStartTimeMilliseconds else 0L
            val currentPlayer = player!!
            // Native heap in use, shown as bytes and as whole MB of 1,000,000 bytes. The buffer
            // size below uses MB of 1,048,576 bytes.
            val usedMemory = Debug.getNativeHeapSize() - Debug.getNativeHeapFreeSize()
            val builder = StringBuilder()
                .append(MiradaPlayerDebugTextBuilder.formatLabel("Memory usage (system)")
                        + MiradaPlayerDebugTextBuilder.formatValue(usedMemory.toString() + " (" + usedMemory / 1000000 + " MB)"))
                .append('\n')
                .append(MiradaPlayerDebugTextBuilder.formatLabel("Playback time")
                        + MiradaPlayerDebugTextBuilder.formatValue(MiradaPlayerDebugTextBuilder.formatDuration(sessionTime)))
                .append('\n')
            val asset = currentPlayer.getAsset()
            val details: String
            if (asset is StreamingPlayerAsset || asset is OfflinePlayerAsset) {
                val playerTypeText = StringBuilder()
                playerTypeText.append(MiradaPlayerDebugTextBuilder.formatLabel("Player Type"))
                playerTypeText.append(MiradaPlayerDebugTextBuilder.formatValue("ExoPlayer"))
                val statusStreaming = currentPlayer.getStatus() as PlayerStreamingStatus
                val currentAsset = currentPlayer.getAsset()
                val assetType = if (currentAsset is StreamingPlayerAsset) "StreamingPlayerAsset"
                    else if (currentAsset is OfflinePlayerAsset) "OfflinePlayerAsset" else ""
                var text = "" + MiradaPlayerDebugTextBuilder.formatLabel("Asset Type") + MiradaPlayerDebugTextBuilder.formatValue(assetType) +
                        MiradaPlayerDebugTextBuilder.formatLabel("Buffer size") +
                        MiradaPlayerDebugTextBuilder.formatValue(statusStreaming.streamingQualityInfo.downloadedBytes.toString() + " (" + statusStreaming.streamingQualityInfo.downloadedBytes / 1048576 + " MB)") +
                        MiradaPlayerDebugTextBuilder.formatLabel("State") + MiradaPlayerDebugTextBuilder.formatValue(MiradaPlayerDebugTextBuilder.getStateText(currentPlayer)) +
                        MiradaPlayerDebugTextBuilder.formatLabel("URI") + MiradaPlayerDebugTextBuilder.formatValue(statusStreaming.streamingInfo.streamURI)
                val streamingAsset = currentPlayer.getAsset() as? StreamingPlayerAsset
                if (streamingAsset != null) {
                    text = text + MiradaPlayerDebugTextBuilder.formatLabel("Packaging") + MiradaPlayerDebugTextBuilder.formatValue(streamingAsset.packaging.toString()) +
                            MiradaPlayerDebugTextBuilder.formatLabel("DRM") + MiradaPlayerDebugTextBuilder.formatValue(streamingAsset.drm.toString())
                }
                text = text + MiradaPlayerDebugTextBuilder.getCommonInfoText(statusStreaming.codecQualityInfo) +
                        MiradaPlayerDebugTextBuilder.formatLabel("Buffer Length") + MiradaPlayerDebugTextBuilder.formatValue(MiradaPlayerDebugTextBuilder.formatDuration(statusStreaming.streamingQualityInfo.bufferedDuration)) +
                        MiradaPlayerDebugTextBuilder.formatLabel("Min. Buffer Length") + MiradaPlayerDebugTextBuilder.formatValue((statusStreaming.streamingQualityInfo as PlayerStreamingQualityInfo).minBufferLengthTime.toString() + " ms") +
                        MiradaPlayerDebugTextBuilder.formatLabel("Buffer Underruns") + MiradaPlayerDebugTextBuilder.formatValue((statusStreaming.streamingQualityInfo as PlayerStreamingQualityInfo).bufferUnderrun.toString()) +
                        MiradaPlayerDebugTextBuilder.formatLabel("Buffering Time") + MiradaPlayerDebugTextBuilder.formatValue(MiradaPlayerDebugTextBuilder.formatDuration((statusStreaming.streamingQualityInfo as PlayerStreamingQualityInfo).timeUnderrun)) +
                        MiradaPlayerDebugTextBuilder.formatLabel("Current Estimated Bandwidth") + MiradaPlayerDebugTextBuilder.formatValue((statusStreaming.streamingQualityInfo.bitrate / 1000).toString() + " kbps")
                val bitrates = statusStreaming.streamingInfo.availableBitrates
                var bitratesText = ""
                // Bitrates are joined with kbps after each value and a comma between them, so 500
                // and 1500 become "500 kbps, 1500 kbps".
                for ((i, bitrate) in bitrates.withIndex()) {
                    val withBitrate = bitratesText + (bitrate as Number).toInt()
                    bitratesText = if (i < bitrates.size - 1) "$withBitrate kbps, " else "$withBitrate kbps"
                }
                text = text + MiradaPlayerDebugTextBuilder.formatLabel("Available Bitrates") + MiradaPlayerDebugTextBuilder.formatValue(bitratesText)
                val resolutions = (statusStreaming.streamingInfo as PlayerStreamingInfo).streamingQuality
                var resolutionsText = ""
                for ((i, resolution) in resolutions.withIndex()) {
                    resolutionsText += resolution as String
                    if (i < resolutions.size - 1) {
                        resolutionsText += " , "
                    }
                }
                text = text + MiradaPlayerDebugTextBuilder.formatLabel("Available video resolutions") + MiradaPlayerDebugTextBuilder.formatValue(resolutionsText)
                val videoProfile = statusStreaming.streamingInfo.videoProfile
                val videoProfileText = "{bitrate=" + videoProfile.bitrate + ", resolution='" + videoProfile.resolution +
                        "', frameRate=" + videoProfile.frameRate + ", mimeType=" + videoProfile.mimeType + '}'
                text = text + MiradaPlayerDebugTextBuilder.formatLabel("Video Profile") + MiradaPlayerDebugTextBuilder.formatValue(videoProfileText)
                val audioProfile = statusStreaming.streamingInfo.audioProfile
                val audioProfileText = "{mimeType=" + audioProfile.mimeType + ", sampleRate=" + audioProfile.sampleRate +
                        ", channelCount=" + audioProfile.channelCount + '}'
                text = text + MiradaPlayerDebugTextBuilder.formatLabel("Audio Profile") + MiradaPlayerDebugTextBuilder.formatValue(audioProfileText) +
                        MiradaPlayerDebugTextBuilder.formatLabel("Audio tracks") + MiradaPlayerDebugTextBuilder.formatValue(MiradaPlayerDebugTextBuilder.getAudioTracksText(currentPlayer))
                val subtitleTracks = MiradaPlayerDebugTextBuilder.getSubtitleTracksText(currentPlayer)
                if (subtitleTracks.length != 0) {
                    text = text + MiradaPlayerDebugTextBuilder.formatLabel("Subtitle tracks") + MiradaPlayerDebugTextBuilder.formatValue(subtitleTracks)
                }
                val advertisementControl = currentPlayer.getControl(AdvertisementControl::class) as AdvertisementControl?
                val advertisementCounter = advertisementControl?.getAdIndex()?.toString() ?: "0"
                text = text + MiradaPlayerDebugTextBuilder.formatLabel("Advertisement counter") + MiradaPlayerDebugTextBuilder.formatValue(advertisementCounter)
                details = playerTypeText.append(text).toString()
            } else if (asset is TifPlayerAsset) {
                val playerTypeText = StringBuilder().append(MiradaPlayerDebugTextBuilder.formatLabel("Player Type"))
                    .append(MiradaPlayerDebugTextBuilder.formatValue("TIFPlayer"))
                val statusCable = currentPlayer.getStatus() as PlayerCableStatus
                var text = MiradaPlayerDebugTextBuilder.formatLabel("State") + MiradaPlayerDebugTextBuilder.formatValue(MiradaPlayerDebugTextBuilder.getStateText(currentPlayer))
                if (currentPlayer.getAsset() is TifPlayerAsset) {
                    text = text + MiradaPlayerDebugTextBuilder.formatLabel("URI") + MiradaPlayerDebugTextBuilder.formatValue("null") +
                            MiradaPlayerDebugTextBuilder.formatLabel("Input ID") + MiradaPlayerDebugTextBuilder.formatValue("null") +
                            MiradaPlayerDebugTextBuilder.getCommonInfoText(statusCable.codecQualityInfo) +
                            MiradaPlayerDebugTextBuilder.formatLabel("Network ID") + MiradaPlayerDebugTextBuilder.formatValue("0") +
                            MiradaPlayerDebugTextBuilder.formatLabel("TS ID") + MiradaPlayerDebugTextBuilder.formatValue("0") +
                            MiradaPlayerDebugTextBuilder.formatLabel("Service ID") + MiradaPlayerDebugTextBuilder.formatValue("0")
                }
                text = text + MiradaPlayerDebugTextBuilder.formatLabel("Power Level") + MiradaPlayerDebugTextBuilder.formatValue("0.0 dBm") +
                        MiradaPlayerDebugTextBuilder.formatLabel("Power Level Deviation") + MiradaPlayerDebugTextBuilder.formatValue("0.0 dBm") +
                        MiradaPlayerDebugTextBuilder.formatLabel("BER") + MiradaPlayerDebugTextBuilder.formatValue("0.0") +
                        MiradaPlayerDebugTextBuilder.formatLabel("BER Deviation") + MiradaPlayerDebugTextBuilder.formatValue("0.0") +
                        MiradaPlayerDebugTextBuilder.formatLabel("SNR") + MiradaPlayerDebugTextBuilder.formatValue("0.0 dB") +
                        MiradaPlayerDebugTextBuilder.formatLabel("SNR Deviation") + MiradaPlayerDebugTextBuilder.formatValue("0.0 dB") +
                        MiradaPlayerDebugTextBuilder.formatLabel("Audio tracks") + MiradaPlayerDebugTextBuilder.formatValue(MiradaPlayerDebugTextBuilder.getAudioTracksText(currentPlayer))
                val subtitleTracks = MiradaPlayerDebugTextBuilder.getSubtitleTracksText(currentPlayer)
                if (subtitleTracks.length != 0) {
                    text = text + MiradaPlayerDebugTextBuilder.formatLabel("Subtitle tracks") + MiradaPlayerDebugTextBuilder.formatValue(subtitleTracks)
                }
                details = playerTypeText.append(text).toString()
            } else {
                details = MiradaPlayerDebugTextBuilder.formatLabel("Player Type") + MiradaPlayerDebugTextBuilder.formatValue("UNKNOWN")
            }
            debugText = builder.append(details).append('\n').toString()
        }
        return debugText
    }

    override fun onConcurrencyError(error: PlaybackConcurrencyError?) {
        handleConcurrencyError(error)
    }

    /**
     * Returns the current event or, when there is none, the current delivery
     */
    override fun getContentDelivery(): ContentDelivery? {
        val delivery: ContentDelivery? = mCurrentEvent
        return delivery ?: mCurrentDelivery
    }

    /**
     * Sets the current content delivery
     */
    override fun setContentDelivery(currentDelivery: ContentDelivery?) {
        // A non-null delivery clears the event and channel and logs all three. A null delivery
        // leaves the event and channel as they are.
        Objects.toString(currentDelivery)
        mCurrentDelivery = currentDelivery
        if (currentDelivery != null) {
            mCurrentEvent = null
            mCurrentChannel = null
            val message = if (currentDelivery is FakeEvent) "Fake" else ""
            FirebaseManager.getInstance().appendEventData("ContentDelivery", message + currentDelivery)
            FirebaseManager.getInstance().appendEventData("CurrentEvent", "null")
            FirebaseManager.getInstance().appendEventData("CurrentChannel", "null")
        }
    }

    // The contract's names for the members above, as its callers (player UI presenters, mini
    // player) use them.
    override fun selectTrack(playable: Playable?, trackType: Player.TrackType, trackId: String?) = setInitialTrack(playable, trackType, trackId)

    override fun setBookmark(startPosition: Long) = setStartBookmark(startPosition)

    override fun startPlayback(playable: Playable?, bookmark: Int?) = startPlaybackAt(playable, bookmark)

    override fun getTrackMap(trackType: Player.TrackType): HashMap<String, String> = getTrackNames(trackType)

    override fun getResolution(): Pair<Int, Int> = getVideoSize()

    override fun getThumbnail(previewIndex: Int, position: Long, quality: Int): Thumbnail? = findThumbnail(previewIndex, position, quality)

    override fun getPlaybackSpeed(): Float = getPlaybackRate()

    override fun setTrackEnabled(trackType: Player.TrackType, enabled: Boolean) = changeTrackEnabled(trackType, enabled)

    override fun setResizeMode(mode: Player.MediaResizeMode) = changeResizeMode(mode)

    override fun addPlayerView(view: FrameLayout?, params: FrameLayout.LayoutParams?) = attachPlayerView(view, params)

    override fun attachToView(view: ViewGroup) = addAdContainer(view)

    override fun addListener(listener: BasicPlayerUIContract.Listener?) = setListener(listener)

    override fun addThumbnailsListener(listener: BasicPlayerUIContract.ThumbnailsControlListener?) = setThumbnailsControlListener(listener)

    override fun addAdvertisementListener(listener: BasicPlayerUIContract.AdvertisementControlListener?) = setAdvertisementControlListener(listener)

    override fun isMuted(): Boolean = isAudioMuted()

    override fun setMuted(mute: Boolean) = setAudioMuted(mute)

    override fun isChromecastEnabled(): Boolean = isEnabled()

    override fun setChromecastEnabled(hasChromecast: Boolean) = setEnabled(hasChromecast)

    /**
     * Returns the resolved playable, not mCurrentPlayable, so it is null while resolution is still
     * pending.
     */
    override fun getCurrentPlayable(): Playable? = mPlayingPlayable

    override fun getStreamUrl(): String? = mPlayingPlayable?.url

    override fun hasTrack(trackType: Player.TrackType): Boolean = mTracksManager.getTracks(trackType).isNotEmpty()

    override fun isBuffering(): Boolean = player?.getSignalStatus()?.reason == Player.SignalStatus.Reason.BUFFERING

    override fun isTimeshifted(): Boolean = getTimeshiftOffset() > 0L

    /**
     * Whole seconds of getPosition, so 90,500 ms gives 90.
     */
    override fun getLiveOffsetSeconds(): Long = getPosition() / 1000L

    override fun getVideoFormat(): String? = mTracksManager.getSelectedTrack(Player.TrackType.VIDEO)?.coding

    override fun getStreamFormat(): String? = (mPlayingPlayable as? StreamingPlayable)?.packaging?.toString()

    override fun onStarted() {
    }

    /**
     * The concurrency helper's approval continues the chain into provisioning.
     */
    override fun onConcurrencyAllowed() {
        requestPlayback()
    }

    /**
     * Clears the denial and restarts from preparePlayback, which checks geolocation again.
     */
    override fun onPermissionGranted(requestCode: Int) {
        mPermissionDenied = false
        preparePlayback()
    }

    override fun reportEvent(event: String?, eventModel: String?) = reportPlaybackError(event, eventModel)

    override fun resetDecoder() = reportOperationalUpdate()

    /**
     * Uses isPaused, so a missing player or rate 1 resumes, and a STARTED player at rate 0 pauses.
     */
    override fun togglePlayPause() = if (isPaused()) resumePlayback() else pausePlayback()

    override fun clearThumbnails() {
        mListenerVM?.onThumbnailsHidden()
    }
}
