/*
 * Implements Player for TifPlayerAsset assets, tracking three pieces of state: the lifecycle
 * state, the current asset and the last video resolution. setAsset stores the asset, resets the
 * resolution and, from IDLE, moves to REALIZED through setState. pause drops the asset and returns
 * to IDLE, so the two alternate as a load and unload pair. Volume, position, duration, date and
 * track lists come back as fixed values. The companion object holds the log tag and reason-name
 * table that TifPlayerMTvInputCallbacksClosure also reads.
 */
package tv.mirada.iris.android.player.tif

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.ViewGroup
import java.util.Date
import kotlin.reflect.KClass
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.PlayerControl
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.model.PlayerAsset
import tv.mirada.iris.android.player.model.PlayerStatus
import tv.mirada.iris.android.player.model.TifPlayerAsset

class TifPlayer : Player {

    /**
     * Starts as IDLE, so setAsset or setState may read it before any transition.
     */
    private var state: Player.State = Player.State.IDLE
    /**
     * Set by setAsset and reset to null by pause; getStatus needs it to be non-null.
     */
    private var asset: TifPlayerAsset? = null
    /**
     * Null until the first setAsset, which resets it to 0x0 for each new asset.
     */
    private var resolution: Pair<Int, Int>? = null

    override fun getState() = state
    override fun init() {
        PlayerLogger.debug(logTag, "Initializing the player")
        throw NullPointerException()
    }

    override fun attachView(layout: ViewGroup, params: ViewGroup.LayoutParams?) {
        PlayerLogger.debug(logTag, "Attaching the player to a new ViewGroup")
        throw NullPointerException()
    }

    override fun setAsset(asset: PlayerAsset?) {
        PlayerLogger.debug(logTag, "Setting the asset: $asset")
        // Precondition: the argument must be a non-null TifPlayerAsset, because this cast throws
        // for null or for any other PlayerAsset type.
        this.asset = asset as TifPlayerAsset
        // Clears any size left from the previous asset so getVideoSize does not report it.
        resolution = 0 to 0
        state.let {
            when (it) {
                // Only an IDLE player is advanced; for example a second setAsset in a row finds
                // REALIZED, takes the empty else branch and leaves the state alone.
                Player.State.IDLE -> setState(Player.State.REALIZED)
                Player.State.STARTED -> throw NullPointerException()
                else -> {
                }
            }
        }
    }

    override fun getAsset(): PlayerAsset? = asset

    /**
     * Releases the asset rather than keeping a paused position, returning to IDLE so the next
     * setAsset takes the IDLE branch again.
     */
    override fun pause() {
        PlayerLogger.debug(logTag, "Removing the asset")
        asset = null
        setState(Player.State.IDLE)
    }

    override fun start() {
        PlayerLogger.debug(logTag, "Starting the player")
        throw NullPointerException()
    }

    override fun stop() {
        PlayerLogger.debug(logTag, "Stopping the player")
        throw NullPointerException()
    }

    override fun release() {
        PlayerLogger.debug(logTag, "Releasing the player")
        throw NullPointerException()
    }

    override fun unload() {
        PlayerLogger.debug(logTag, "Detaching the player from the current layout")
        throw NullPointerException()
    }

    override fun seek(position: Long) {
        // Seeking is not supported
    }

    override fun getSelectedTrackId(type: Player.TrackType): String? {
        // Maps the track type to its TvTrackInfo type, -1 when there is none
        val number: Number? = when (type) {
            Player.TrackType.AUDIO -> 0
            Player.TrackType.VIDEO -> 1
            Player.TrackType.SUBTITLE -> 2
            else -> -1
        }.takeIf { it != -1 }
        // takeIf turns the -1 of an unmapped type into null, so for such a type this block is
        // skipped and the method returns null.
        number?.let {
            throw NullPointerException()
        }
        return null
    }

    override fun isTrackEnabled(type: Player.TrackType): Boolean {
        throw NullPointerException()
    }

    override fun setTrackEnabled(type: Player.TrackType, enabled: Boolean) {
        PlayerLogger.debug(logTag, "setting renderer $type: $enabled")
        // Requires the STARTED state before any renderer is touched.
        if (state != Player.State.STARTED) {
            throw NullPointerException()
        }
        when (type) {
            Player.TrackType.AUDIO, Player.TrackType.VIDEO -> {
                // Audio and video share one path that packs the flag into a Bundle under the key
                // enabled.
                Bundle().apply {
                    putBoolean("enabled", enabled)
                }
                throw NullPointerException()
            }
            Player.TrackType.SUBTITLE -> throw NullPointerException()
            else -> {
                type.name
                throw NullPointerException()
            }
        }
    }

    override fun selectTrack(type: Player.TrackType, trackId: String?) {
        PlayerLogger.debug(logTag, "selecting track $type: $trackId")
        // Maps the track type to its TvTrackInfo type, -1 when there is none
        val number: Number? = when (type) {
            Player.TrackType.AUDIO -> 0
            Player.TrackType.VIDEO -> 1
            Player.TrackType.SUBTITLE -> 2
            else -> -1
        }.takeIf { it != -1 }
        number?.let {
            throw NullPointerException()
        }
    }

    /**
     * Volume is fixed at 1.0 and setVolume discards its argument.
     */
    override fun getVolume() = 1.0f
    override fun setVolume(volume: Float) {
    }

    /**
     * Position, buffered position and duration all report 0, so no progress can be derived from
     * them.
     */
    override fun getPosition() = 0L
    override fun getBufferedPosition() = 0L
    override fun getDuration() = 0L

    /**
     * No wall-clock date, signal status or control is offered; callers receive null, and the track
     * queries below return empty lists.
     */
    override fun getDate(): Date? {
        return null
    }

    /**
     * Reports playing only in the STARTED state.
     */
    override fun isPlaying() = state == Player.State.STARTED

    override fun getStatus(): PlayerStatus {
        // asset!! throws NullPointerException when no asset is set, so getStatus must follow
        // setAsset and not pause.
        asset!!
        return null!!
    }

    override fun getSignalStatus(): Player.SignalStatus? {
        return null
    }

    override fun getControl(klass: KClass<*>): PlayerControl? {
        return null
    }

    override fun getSelectedTracks(): List<PlayerControl> {
        return emptyList()
    }

    override fun getAvailableTracks(): List<Player.Track> {
        return emptyList()
    }

    override fun addListener(listener: Player.Listener) {
        throw NullPointerException()
    }

    override fun removeListener(listener: Player.Listener) {
        throw NullPointerException()
    }

    /**
     * 0x0 until a size is reported for the current asset.
     */
    override fun getVideoSize(): Pair<Int, Int> {
        return resolution ?: Pair(0, 0)
    }

    override fun setResizeMode(mode: Player.MediaResizeMode) {
        PlayerLogger.debug(logTag, "Setting aspect ratio conversion: ${mode.name}")
        throw NullPointerException()
    }

    /**
     * Transition point used by setAsset and pause; a call with the current state does nothing, so
     * setState(IDLE) while IDLE logs nothing.
     */
    fun setState(newState: Player.State) {
        state.let {
            if (it!= newState) {
                PlayerLogger.debug(logTag, "switching the player state ${it.name} to ${newState.name}")
                state = newState
                throw NullPointerException()
            }
        }
    }

    companion object {
        /**
         * Used as the logging tag by this class and by TifPlayerMTvInputCallbacksClosure.
         */
        const val logTag = "TifPlayer"

        // Names of the video unavailable reason codes, used for logging
        val reasonNames = mapOf(
            4 to "VIDEO_UNAVAILABLE_REASON_AUDIO_ONLY",
            3 to "VIDEO_UNAVAILABLE_REASON_BUFFERING",
            1 to "VIDEO_UNAVAILABLE_REASON_TUNING",
            2 to "VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL",
            0 to "VIDEO_UNAVAILABLE_REASON_UNKNOWN",
            100 to "VIDEO_UNAVAILABLE_REASON_CA_DENIED",
            200 to "VIDEO_UNAVAILABLE_REASON_VIDEO_ONLY",
            300 to "VIDEO_UNAVAILABLE_WEAK_SIGNAL_FREQUENCY_LOCK_FAILED",
            301 to "VIDEO_UNAVAILABLE_WEAK_SIGNAL_PAT_TIMEOUT",
            302 to "VIDEO_UNAVAILABLE_WEAK_SIGNAL_PMT_TIMEOUT",
            303 to "VIDEO_UNAVAILABLE_WEAK_SIGNAL_PMT_PROGRAM_NOT_FOUND",
            304 to "VIDEO_UNAVAILABLE_WEAK_SIGNAL_PMT_INVALID_DATA",
            305 to "VIDEO_UNAVAILABLE_WEAK_SIGNAL_NO_AUDIO_VIDEO_AVAILABLE",
            901 to "VIDEO_UNAVAILABLE_REASON_INIT_ERROR",
            1000 to "VIDEO_UNAVAILABLE_REASON_CRASH_ERROR"
        )
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the creating thread, which
     * must have one.
     */
    inner class TifPlayerHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // Only message code 1 is handled, with a restart warning; other codes fall through the
            // when.
            when (msg.what) {
                1 -> {
                    PlayerLogger.warn(logTag, "Restarting the TvInput...")
                    throw NullPointerException()
                }
            }
        }
    }
}
