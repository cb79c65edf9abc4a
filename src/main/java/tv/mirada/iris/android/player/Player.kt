package tv.mirada.iris.android.player

import android.view.ViewGroup
import java.io.Serializable
import java.util.Date
import kotlin.reflect.KClass
import tv.mirada.iris.android.player.model.PlayerAsset
import tv.mirada.iris.android.player.model.PlayerStatus

/**
 * A map of all the players that will be registered in the [PlayerManager]
 */
typealias PlayerRegistry = LinkedHashMap<String, Player>

/**
 * This is the interface for Player.
 */
interface Player {

    /**
     * Enum is for list available track types
     */

    enum class TrackType {
        /**
         * THUMBNAIL sits beside the playable track kinds, so code that switches over TrackType
         * must handle it as well.
         */
        AUDIO,
        VIDEO,
        SUBTITLE,
        THUMBNAIL
    }

    // Modes a player applies to fit the video into the view given to attachView.
    enum class MediaResizeMode {
        RESIZE_MODE_BOX,
        RESIZE_MODE_LETTERBOX,
        RESIZE_MODE_PILLARBOX,
        RESIZE_MODE_ZOOM,
        RESIZE_MODE_FILL
    }

    /**
     * Class contains the basic information about the available tracks
     */

    data class Track(
        val id: String,
        val trackType: TrackType,
        var language: String = "und",
        val coding: String = "",
        var videoWidth: Int? = null,
        var videoHeight: Int? = null,
        var pixelAspectRatio: Float? = null,
        var channelCount: Int = 0,
        var privateId: String = ""
    ) : Serializable

    /**
     * This class presents status of the signal.
     */

    data class SignalStatus(val status: Status, var reason: Reason, var errorCode: Int, var metadata: String?) {
        /**
         * Error status codes can be found out from this enum.
         */
        enum class Status {
            /**
             * IDLE, NO_AUDIO and NO_VIDEO count as not OK; the proxy listener pauses ad wait
             * timing for any status other than OK.
             */
            IDLE,
            NO_AUDIO,
            NO_VIDEO,
            OK
        }

        /**
         * Enumerates the available reasons from which the main status could be decided from.
         */
        enum class Reason {
            /**
             * Reason says why the status was reached; ad handling reports OK with UNKNOWN and code
             * 0.
             */
            UNKNOWN,
            BUFFERING,
            DRM,
            CA,
            NETWORK,
            TUNING,
            CONTENT
        }
    }

    /**
     * The states the player could be found in.
     */
    enum class State {
        /**
         * The init, start and stop docs describe the order IDLE, REALIZED, READY, STARTED; ENDED
         * follows playout end.
         */
        IDLE,
        REALIZING,
        REALIZED,
        READY,
        STARTED,
        ENDED
    }

    // Callbacks a player fires; the proxy forwards each one to all of its own listeners in order.
    interface Listener {
        /**
         * Called when the player has (event after init())
         * successfully changed from {@link State#READY} to {@link State#STARTED}
         */
        fun onStarted()

        /**
         * Called whenever the player
         * has either stopped buffering and can now play or starts buffering
         * @param buffering true if the player currently buffering for later playout, false otherwise.
         */
        fun onBufferingChanged(buffering: Boolean)

        /**
         * Called whenever a state change has taken place.
         */
        fun onStateChanged(oldState: State?, newState: State?)

        /**
         * Called whenever a <b>user</b> selects a track (typically of [TrackType.AUDIO]),
         * which is using the Player's implementation.
         * If applicable, identifiers for both the old and the new track are supplied.
         * @param trackType the [TrackType] that has been selected
         * @param trackId the identification of the track
         */
        fun onTrackChanged(trackType: TrackType?, trackId: String?)

        /**
         * this is an interface method to allow us to get notified on downloaded stream status.
         */
        fun onSignalStatusChanged(old: SignalStatus, new: SignalStatus)

        /**
         * Receives the full new track list, not a change set.
         */
        fun onTracksChanged(tracks: List<Track>)

        /**
         * called when ended
         */
        fun onEnded()
    }

    /**
     * Method for getting asset which is currently attached on the player. Null if nothing.
     */
    fun getAsset() : PlayerAsset?

    /**
     * Method for registering the attached PlayerAsset if the given player is supported.
     * @param asset PlayerAsset that is attached to the player
     */
    fun setAsset(asset: PlayerAsset?)

    // Looks up an optional control by its interface class; null means the player has no such
    // control.
    fun getControl(kClass: KClass<*>): PlayerControl?

    fun getDate() : Date?

    /**
     * Method for retrieving the duration of the attached [PlayerAsset] if it is supported by
     * the player and if it is registered. Could be a negative value in case of a stream-like media.
     */
    fun getDuration()  :Long

    /**
     * Method for retrieving the current position in playout, if supported by the player.
     */
    fun getPosition()  :Long

    // Same units as getPosition.
    fun getBufferedPosition()  :Long

    /**
     * Method for getting the player-specific state implementation
     */
    fun getState() : State

    /**
     * Method for getting the status of the player's signal
     */
    fun getStatus() : PlayerStatus

    /**
     * Method for getting the current [SignalStatus] of the player, if any.
     */
    fun getSignalStatus() : SignalStatus?

    fun getVolume() : Float

    /**
     * If the playback is currently playing.
     */

    fun isPlaying() : Boolean

    /**
     * Method is an action callback that is responsible of creating all the needed pieces and
     * objects inside the player so they can be reached later and therefore making the change of
     * State from IDLE to REALIZED. If generated successfully, expected complete execution of action
     */
    fun init()

    /**
     * Method is an action callback that is responsible of freeing resources so they can be
     * reused and therefore making the change of State from REALIZED to IDLE.
     * If generated successfully, expected complete execution of action
     */
    fun release()

    /**
     * Method is an action callback that is responsible of making the change of State from
     * REALIZED to READY. If generated successfully, expected complete execution of action
     */
    fun start()

    /**
     * Method is an action callback that is responsible of setting the player's internal state to
     * READY after STARTED. If generated successfully, expected complete execution of action
     */
    fun stop()

    // Unlike stop, no State for pause is documented here.
    fun pause()

    // Its order relative to setAsset and release is set by each implementation.
    fun unload()

    /**
     * Takes a floating value in the range [0, 1].
     * @param volume the intended volume
     */
    fun setVolume(volume: Float)

    // Enable flags are kept per TrackType, apart from which track is selected.
    fun isTrackEnabled(type: TrackType): Boolean

    // While the proxy's renderers are locked for ads, the value the user wants is kept in
    // rendererStates and applied later.
    fun setTrackEnabled(type: TrackType, enabled: Boolean)

    /**
     * Method for registering a selected [Track], which is to be processed by the given Player.
     */
    fun selectTrack(type: TrackType, trackId: String?)

    // Null when nothing of that type is selected.
    fun getSelectedTrackId(type: TrackType): String?

    /**
     * Method for getting the controls (advertisement, thumbnails...) the player offers for the
     * given asset
     */
    fun getSelectedTracks(): List<PlayerControl>

    /**
     * Method for getting all the avaliable tracks of the player for the given asset
     */
    fun getAvailableTracks(): List<Track>

    /**
     * Method for moving the playout to the given position.
     */
    fun seek(position: Long)

    /**
     * Method for initiating the attachment of the player's view to a [ViewGroup] UI component.
     * Handing over a [ViewGroup.LayoutParams] object is necessary to define the dimensions of the video output.
     * However, the player might correct the aspect ration internally to avoid asticmatism.
     */
    fun attachView(videoView: ViewGroup, params: ViewGroup.LayoutParams?)

    // Takes one of the MediaResizeMode values.
    fun setResizeMode(mode: MediaResizeMode)

    // Width first, then height.
    fun getVideoSize(): Pair<Int, Int>

    /**
     * Add a listener to the player events
     * @param listener the listener impl to be added
     */
    fun addListener(listener: Listener)

    /**
     * Remove a listener from to the player events
     * @param listener the listener impl to be removed
     */
    fun removeListener(listener: Listener)
}
