/*
 * Plays streamed ad videos inside a caller-supplied layout, using a shared player that it borrows
 * from the resource manager. attach() returns any earlier hold, registers for resource events and
 * asks for the player; onAcquired stores it and runs the caller's ready callback. preload() and
 * play() load the ad's asset and attach the video view, and the controller listens to the player
 * to work out its own State. Each State change is posted to the main thread for the caller's
 * listener. A start that arrives before the stream reports a good signal is kept in pendingAction
 * and run from resolveState once it does.
 */
package tv.mirada.iris.screens.elements.ads

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.player.PlayerModelAdapter
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.util.DummyUrlResolver
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.PlayerResource
import tv.mirada.iris.android.player.PlayerResourceRequest
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.utilities.resourcemanager.IResourceRequest
import tv.mirada.iris.android.utilities.resourcemanager.IResourceRequest.Status
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.uiframework.components.ads.AdsPlayerController
import tv.mirada.iris.uiframework.components.ads.AdsPlayerController.State
import tv.mirada.iris.uiframework.player.PlayerTracksPreferences

/**
 * Controller for ad playback on handheld screens; it does nothing until attach() has been called
 * and the player resource has been granted.
 */
@Deprecated("")
class AdsPlayerControllerHandheld : AdsPlayerController, IResourceRequest.Listener,
    Player.Listener {

    // Player
    private val resourceManager = Assemblers.resourceManager!!
    /**
     * Request object handed to the resource manager; its status decides whether isStopped and
     * isPlaying may report playback at all.
     */
    private val resourceRequest = PlayerResourceRequest(2, 2)
    private var player: Player? = null

    // Layout
    private var layoutRef: WeakReference<FrameLayout>? = null
    /**
     * Chooses pillarbox resizing and a wrap-content width for the video view; otherwise the video
     * is zoomed to fill the layout.
     */
    private var pillarboxMode = false

    // Generic
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Receives (old, new) State pairs on the main thread; release() clears it, so notifications
     * still queued at that point are dropped.
     */
    private var stateListener: ((State, State) -> Unit)? = null

    /**
     * Deferred unmute-and-seek for a play() that arrived before the stream started with an OK
     * signal; resolveState runs it once and then clears it.
     */
    private var pendingAction = {}
    /**
     * Runs from onAcquired, which is when preload() or play() can first reach a player.
     */
    private var onReadyAction = {}

    /**
     * Gives the active profile's preferred language per track type for onTracksChanged.
     */
    private val tracksPreferences = PlayerTracksPreferences(UseCaseAssembler.createActiveProfileUseCase())

    /**
     * Last State derived by resolveState; updateState notifies only when it changes.
     */
    private var state = State.IDLE

    // Functions
    override fun attach(
        onReady: () -> Unit,
        stateListener: (State, State) -> Unit,
        layout: FrameLayout,
        pillarboxMode: Boolean
    ) {
        // Returns any earlier resource hold and listener, so attaching twice leaves a single
        // registration.
        release() // Always start safe

        this.stateListener = stateListener
        resourceRequest.addListener(this)
        onReadyAction = onReady
        this.pillarboxMode = pillarboxMode

        layoutRef = WeakReference(layout)

        // The player is not available yet; it arrives later in onAcquired.
        resourceManager.acquire(resourceRequest)
    }
    override fun dismiss() {
    }
    override fun canPlay(playable: Playable) = true
    override fun canPlayChannel(channelId: String?) = true
    override fun playChannel(channelId: String?, callback: (event: Event?) -> Unit) {
        Logger.a("AdsPlayerController", "Channel Banners are not supported yet")
    }
    /**
     * A preload starts the stream muted, so a later play() with the same URL can reuse it without
     * loading it again.
     */
    override fun preload(playable: Playable, relativePosition: Long) {
        val ad = playable as? StreamingPlayable ?: return
        startPlayer(ad, relativePosition, mutePlayer = true)
    }

    override fun play(playable: Playable, relativePosition: Long) {
        val ad = playable as? StreamingPlayable ?: return
        startPlayer(ad, relativePosition, mutePlayer = false)
    }
    override fun stop() {
        // The player is stopped only from the STARTED or ENDED states; in any other state the call
        // does nothing.
        if (listOf(Player.State.STARTED, Player.State.ENDED).contains(player?.getState())) {
            player?.stop()
        }
    }
    /**
     * Pause and resume only change the volume, and the stream keeps running; isPaused and
     * resolveState read this volume.
     */
    override fun pause() {
        player?.setVolume(0f)
    }
    override fun resume() {
        player?.setVolume(1f)
    }
    override fun release() {
        releasePlayer()

        // Releasing the controller hands the player resource back.
        if (resourceRequest.status != Status.CLOSED) {
            // The request is returned only while it is not closed.
            resourceManager.release(resourceRequest)
        }

        resourceRequest.removeListener(this)
        stateListener = null
    }

    // State accessors
    override fun isReady() = player != null
    /**
     * A held resource in the IDLE or WAITING state counts as stopped, so a muted preload reports
     * stopped.
     */
    override fun isStopped() = resourceRequest.status != Status.ACQUIRED ||
            listOf(State.IDLE, State.WAITING).contains(state)
    override fun isPlaying() = resourceRequest.status == Status.ACQUIRED &&
            listOf(State.PLAYING, State.WAITING, State.BUFFERING).contains(state)
    /**
     * True unless playback is active at full volume, so a muted or stopped player reads as paused.
     */
    override fun isPaused() = !(isPlaying() && player?.getVolume() == 1f)
    /**
     * Gives -1 while no player is held.
     */
    override fun getPosition() = player?.getPosition() ?: -1L

    // IResourceRequest.Listener
    override fun onAcquired() {
        // The cast assumes the resource manager grants a PlayerResource for this request.
        player = (resourceRequest.resource as PlayerResource).player
        onReadyAction.invoke()
    }
    override fun onReleased() {
        // Once the manager takes the resource back, the player is dropped; isReady then reports
        // false and startPlayer returns early.
        releasePlayer()
    }
    override fun onQueued() = Unit

    // Player.Listener
    override fun onStateChanged(oldState: Player.State?, newState: Player.State?) {
        updateState(resolveState())
    }

    override fun onSignalStatusChanged(old: Player.SignalStatus, new: Player.SignalStatus) {
        updateState(resolveState())
    }

    override fun onTrackChanged(trackType: Player.TrackType?, trackId: String?) = Unit

    /**
     * Selects each track whose language matches the profile preference for its type, ignoring
     * case, so a preference of "spa" matches "SPA".
     */
    override fun onTracksChanged(tracks: List<Player.Track>) {
        tracks.forEach { track ->
            val preferredLanguage = tracksPreferences.getPreferredLanguage(track.trackType)

            if (preferredLanguage != null &&
                preferredLanguage.equals(track.language, ignoreCase = true)
            ) {
                player?.selectTrack(track.trackType, track.id)
            }
        }
    }

    override fun onBufferingChanged(buffering: Boolean) = Unit
    override fun onStarted() = Unit
    override fun onEnded() = Unit
    /**
     * Width over height, so a 1920×1080 video gives about 1.78; the result is -1 when there is no
     * player or no video size.
     */
    override fun getAspectRatio() =
        player?.getVideoSize()?.let { (width, height) -> width.toFloat() / height } ?: -1f

    // Internals
    private fun releasePlayer() {
        // The listener is removed first, so the teardown steps below do not feed state changes
        // back into resolveState.
        player?.apply {
            removeListener(this@AdsPlayerControllerHandheld)
            unload()

            if (getState() == Player.State.STARTED || getState() == Player.State.ENDED) {
                stop()
            }

            if (getState() == Player.State.READY) {
                release()
            }
            pause()
        }
        player = null
    }

    /**
     * Reads the state as a side effect; when the player has started with an OK signal it first
     * runs, and clears, any pending start.
     */
    private fun resolveState(): State = player?.let {
        // Run the action that was waiting for the player to start with a good signal
        if (it.getState() == Player.State.STARTED && it.getSignalStatus()?.status == Player.SignalStatus.Status.OK) {
            // The action is cleared before it runs, because seekAndPlay calls resolveState again
            // and would otherwise run the same action a second time.
            val copy = pendingAction
            pendingAction = { }
            copy.invoke()
        }
        when (it.getState()) {
            // Volume separates the two cases: STARTED with OK at volume 0 gives WAITING, as after
            // a preload, while at volume 1 it gives PLAYING. A signal status of IDLE gives
            // BUFFERING whatever the volume.
            Player.State.STARTED -> when {
                it.getSignalStatus()?.status == Player.SignalStatus.Status.IDLE -> State.BUFFERING
                it.getSignalStatus()?.reason == Player.SignalStatus.Reason.BUFFERING &&
                        it.getVolume() == 0f -> State.WAITING
                it.getSignalStatus()?.reason == Player.SignalStatus.Reason.BUFFERING -> State.BUFFERING
                it.getSignalStatus()?.status == Player.SignalStatus.Status.OK &&
                        it.getVolume() == 0f -> State.WAITING
                it.getSignalStatus()?.status == Player.SignalStatus.Status.OK -> State.PLAYING
                else -> State.ERROR
            }
            Player.State.ENDED -> State.ENDED
            else -> State.IDLE
        }
    } ?: State.IDLE

    private fun updateState(state: State) {
        val current = this.state
        if (current != state) {
            this.state = state
            // The listener is called later on the main looper and looks up stateListener at that
            // time, so clearing it cancels notifications that have not run yet.
            handler.post {
                stateListener?.invoke(current, state)
            }
        }
    }

    private fun seekAndPlay(seekPosition: Long) {
        // With a position of 0 or less, playback continues from where the player already is.
        if (seekPosition > 0) player?.seek(seekPosition)

        player?.setVolume(1f)
        updateState(resolveState())
    }

    private fun startPlayer(
        ad: StreamingPlayable,
        seekPosition: Long,
        mutePlayer: Boolean
    ) {
        // Drops state notifications that are still queued from earlier playback before the new ad
        // takes over.
        handler.removeCallbacksAndMessages(null)

        val player = player ?: return

        player.setTrackEnabled(Player.TrackType.AUDIO, true)

        player.removeListener(this)
        player.setTrackEnabled(Player.TrackType.AUDIO, true)

        // The asset is loaded again only when the URL differs or the stream has not started.
        // Otherwise the stream that is already running is reused.
        if ((player.getAsset() as? StreamingPlayerAsset)?.url != ad.url ||
            player.getState() != Player.State.STARTED
        ) {
            val asset = PlayerModelAdapter.toStreamingAsset(
                ad,
                DummyUrlResolver(),
                false,
                null,
                false
            )

            player.setAsset(asset)
            player.init()
            player.setResizeMode(if (pillarboxMode) {
                Player.MediaResizeMode.RESIZE_MODE_PILLARBOX
            } else {
                Player.MediaResizeMode.RESIZE_MODE_ZOOM
            })

            player.setTrackEnabled(Player.TrackType.SUBTITLE, false)
            player.start()
            // A newly started stream stays muted until seekAndPlay raises the volume.
            player.setVolume(0f)
        }

        val params = if (pillarboxMode) {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // The view is attached on every call, so the ad shows in the current layout even when the
        // stream was reused.
        player.attachView(videoView = layoutRef?.get() as ViewGroup, params = params)

        player.addListener(this)
        updateState(resolveState())

        // If the stream is already good, play() unmutes and seeks right away; otherwise the start
        // is deferred to pendingAction. A preload always leaves the player muted.
        when {
            this.player?.getState() == Player.State.STARTED &&
                    this.player?.getSignalStatus()?.status == Player.SignalStatus.Status.OK -> {
                pendingAction = { }

                when {
                    !mutePlayer -> seekAndPlay(seekPosition)
                    else -> player.setVolume(0F)
                }
            }
            else -> when {
                !mutePlayer -> pendingAction = { seekAndPlay(seekPosition) }
                else -> player.setVolume(0F)
            }
        }
    }
}
