/*
 * Drives a player taken from a shared engine for streaming playback. setup releases any earlier
 * state, registers on one reused resource request and asks the engine for it. onResourceReady
 * stores the player and calls onReady, so play and preload do nothing before then. load swaps the
 * source only when needed and attaches the player to the container. It starts playback at once if
 * the player is ready, or stores it in pendingAction, which getCodeID runs once the player reports
 * ready. Playback state comes from the player's state, status and rate, and each change is posted
 * to the main thread as a StateChange.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.player.PlayerResource
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference

class StreamingPlayerController : PlayerController, ReleaseCallbacks, PlaybackListener {

    private val engine: PlayerEngine = ServiceLocator.playerEngine!!
    /**
     * This request is reused across setup and release. Its listeners list routes onResourceReady
     * and onReleased here, and its status is checked against 1 and 3 elsewhere.
     */
    private val resourceRequest: PlayerResID = PlayerResID(2, 2)
    private var player: Player? = null
    private var pillarbox: Boolean = false
    /**
     * Held weakly so the controller does not keep the view alive.
     */
    private var container: WeakReference<FrameLayout>? = null
    private var onSizeChange: ((scaleMode: ScaleMode, resizeMode: Int) -> Unit)? = null
    /**
     * State change posts go to the main looper, and load clears any still queued.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var playbackState: PlaybackState = PlaybackState.IDLE
    private val configProvider = ConfigProvider(ServiceHolder2.createProfileRepository())
    /**
     * A one-shot action that getCodeID runs and resets once the player is started with status 4.
     */
    private var pendingAction: () -> Unit = {}
    private var onReady: () -> Unit = {}

    override fun preload(playable: Playable, currentPosition: Long) {
        // Anything other than an AssetRequest is ignored.
        val asset = playable as? AssetRequest ?: return
        load(asset, currentPosition, true)
    }

    override fun canPlay(playable: Playable): Boolean {
         return true
    }

    override fun play(playable: Playable, currentPosition: Long) {
        val asset = playable as? AssetRequest ?: return
        load(asset, currentPosition, false)
    }

    private fun load(
        playable: AssetRequest,
        currentPosition: Long,
        fromBackground: Boolean,
    ) {
        handler.removeCallbacksAndMessages(null)
        // Before onResourceReady there is no player, so load does nothing.
        val player = this.player ?: return
        player.setTrackEnabled(TrackType.AUDIO, true)
        // The listener is removed during the reload and added back only after attaching, so
        // callbacks from prepare and start do not trigger state updates midway.
        player.removeListener(this)
        player.setTrackEnabled(TrackType.AUDIO, true)
        val source = player.getSource() as? StreamSource
        // The stream is only reloaded when another asset is requested or the player is not running
        if (source?.id != playable.id || player.state != PlayerState.STARTED) {
            player.setSource(createStreamingPlayerAsset(playable, StreamInfoBuilder(), false, 0, false))
            player.prepare()
            player.setResizeMode(if (pillarbox) ScaleMode.RESIZE_MODE_PILLARBOX else ScaleMode.RESIZE_MODE_ZOOM)
            player.setTrackEnabled(TrackType.SUBTITLE, false)
            player.start()
            // The player is started at rate 0, so it holds paused until startPlayback sets rate 1.
            player.setPlaybackRate(0f)
        }
        // Pillarbox mode fills the height and wraps the width; otherwise the view fills both.
        val layoutParams = if (pillarbox) {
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
        player.attachTo(container?.get() as ViewGroup, layoutParams)
        player.addListener(this)

        val newState = getCodeID()
        updateState(newState)

        // The player is already ready, so any deferred start is dropped. A foreground load starts
        // now; a background load stays paused.
        if (this.player?.state == PlayerState.STARTED && (this.player?.getStatus()?.status ?: 0) == 4) {
            pendingAction = {}

            if (!fromBackground) {
                startPlayback(currentPosition)
                return
            } else {
                player.setPlaybackRate(0f)
            }
        } else if (!fromBackground) {
            // Playback starts once the player reports that it is ready
            pendingAction = { startPlayback(currentPosition) }
        } else {
            player.setPlaybackRate(0f)
        }

    }

    override fun getCurrentPosition(): Long {
        return player?.getPosition() ?: -1L
    }

    override fun onPrepared() {}
    override fun getProgress(): Float {
        // Progress is first divided by third, so 30 of 120 gives 0.25. It is -1 when there is no
        // player or no info.
        val contentInfo = player?.getProgressInfo() ?: return -1f
        val currentPosition = contentInfo.first.toInt()
        val duration = contentInfo.third.toInt()
        return currentPosition.toFloat() / duration
    }

    private fun startPlayback(seekPos: Long) {
        // Positions of 0 or less skip the seek.
        if (seekPos > 0) {
            player?.seek(seekPos)
        }
        player?.setPlaybackRate(1f)
        updateState(getCodeID())
    }

    /**
     * Besides mapping state, this runs and clears pendingAction when the player is ready. The
     * order of checks matters: status 1 wins as buffering; subStatus 2 or status 4 at rate 0 give
     * WAITING. So STARTED with status 4 gives WAITING at rate 0 and PLAYING at rate 1.
     */
    private fun getCodeID(): PlaybackState {
        val player = this.player ?: return PlaybackState.IDLE
        if (player.state == PlayerState.STARTED && player.getStatus().status == 4) {
            val action = pendingAction
            pendingAction = {}
            action.invoke()
        }
        return when (player.state) {
            PlayerState.STARTED -> when {
                player.getStatus().status == 1 -> PlaybackState.BUFFERING
                player.getStatus().subStatus == 2 && player.getPlaybackRate() == 0f -> PlaybackState.WAITING
                player.getStatus().subStatus == 2 -> PlaybackState.BUFFERING
                player.getStatus().status == 4 && player.getPlaybackRate() == 0f -> PlaybackState.WAITING
                player.getStatus().status == 4 -> PlaybackState.PLAYING
                else -> PlaybackState.ERROR
            }
            PlayerState.ENDED -> PlaybackState.ENDED
            else -> PlaybackState.IDLE
        }
    }

    /**
     * Listeners hear only real changes; repeating a state posts nothing.
     */
    private fun updateState(newState: PlaybackState) {
        val oldState = playbackState
        if (oldState != newState) {
            playbackState = newState
            val stateChange = StateChange(this, oldState, newState)
            handler.post(stateChange)
        }
    }

    /**
     * Both player callbacks recompute the state, which can also fire a deferred start.
     */
    override fun onPlayerStateChanged(oldState: PlayerState, newState: PlayerState) {
        val newCodeID = getCodeID()
        updateState(newCodeID)
    }

    override fun onTrackChanged(type: TrackType, tracks: String) {}

    override fun isSupported(contentID: String): Boolean {
            return true
    }

    /**
     * A track is selected when the preferred language for its type is set and passes the ns8.U0
     * check against the track's language.
     */
    override fun onTracksAvailable(tracks: List<TrackInfo>) {
        tracks.forEach { newTrack ->
            val trackType = newTrack.type
            val lang = configProvider.preferredLanguage(trackType)
            val newTrackLanguage = newTrack.language
            if (lang != null && ns8.U0(lang, newTrackLanguage, true)) {
               player?.selectTrack(newTrack.type, newTrack.id)
            }

        }
    }

    override fun onReset() {
    }

    override fun isIdle(): Boolean {
       // A paused-at-zero player counts as idle, because WAITING is listed beside IDLE.
       return (resourceRequest.status != 1 || listOf(PlaybackState.IDLE, PlaybackState.WAITING).contains(playbackState))
    }

    override fun isPaused(): Boolean {
        // This is also true when there is no player or the rate is anything other than exactly 1.
        return (!isPlaying() || player?.getPlaybackRate() != 1f)
    }

    override fun onVisibilityChanged(z: Boolean) {
    }

    override fun pause() {
            player?.setPlaybackRate(0f)
    }

    override fun stop() {
        // stop is called only from STARTED or ENDED.
        if (listOf(PlayerState.STARTED, PlayerState.ENDED).contains(player?.state)) {
            player?.stop()
        }
    }

    override fun setup(
        onReady: ReadyCallback,
        onSizeChange: SizeChangeCallback,
        container: FrameLayout,
        horizontal: Boolean,
    ) {
        // Calling release first drops any earlier player and removes this from the listeners, so
        // the add below never leaves a duplicate entry.
        release()
        this.onSizeChange = onSizeChange
        val playerResID = resourceRequest
        playerResID.listeners.add(this)
        this.onReady = onReady
        pillarbox = horizontal
        this.container = WeakReference(container)
        // The player arrives later through onResourceReady.
        engine.requestResource(playerResID)
    }

    override fun onResourceReady() {
        val playerResource = resourceRequest.resource as PlayerResource
        player = playerResource.player
        // onReady runs after the player is stored, so isReady already returns true inside it.
        onReady.invoke()
    }

    override fun showChannelBanner(contentID: String, reason: Channel) {
        OsLogger.log(
            1,
            "AdsPlayerController",
            "Channel Banners are not supported yet"
        )
    }

    override fun onReleased() {
        // The engine took the resource back, so only the local player is torn down.
        releasePlayer()
    }

    override fun onDetached() {
    }

    override fun release() {
        releasePlayer()
        val playerResID = resourceRequest
        // A request in status 3 is not handed back to the engine.
        if (playerResID.status != 3) {
            engine.releaseResource(playerResID)
        }
        playerResID.listeners.remove(this)
        onSizeChange = null
    }

    override fun onCompleted() {
    }

    override fun resume() {
        player?.setPlaybackRate(1f)
    }

    override fun onStatusChanged(old: ContentResumeState, new: ContentResumeState) {
        val newCodeID = getCodeID()
        updateState(newCodeID)
    }

    override fun isPlaying(): Boolean {
       return (resourceRequest.status == 1 && listOf(PlaybackState.PLAYING, PlaybackState.WAITING, PlaybackState.BUFFERING).contains(playbackState))
    }

    override fun isReady(): Boolean {
        return player != null
    }

    /**
     * Teardown order: detach the view, stop if running, release if READY, then destroy and clear
     * the field so isReady turns false.
     */
    private fun releasePlayer() {
        val player = this.player ?: return
        player.detachView()
        if (player.state == PlayerState.STARTED || player.state == PlayerState.ENDED) {
            player.stop()
        }
        if (player.state == PlayerState.READY) {
            player.release()
        }
        player.destroy()

        this.player = null
    }

}
