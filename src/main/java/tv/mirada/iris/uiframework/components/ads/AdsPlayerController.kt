package tv.mirada.iris.uiframework.components.ads

import android.widget.FrameLayout

import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable

/**
 * Contract for ad players hosted in a FrameLayout. attach must come before playback, and after
 * release the player must be attached again.
 */
interface AdsPlayerController {
    companion object {
        const val TAG = "AdsPlayerController"
    }

    /**
     * This enum inform about the state of
     * the ads
     */
    enum class State {
        /**
         * Listeners receive the old state first and the new state second.
         */
        IDLE, WAITING, BUFFERING, PLAYING, ERROR, ENDED
    }

    /**
     * Method used to attach the controller to the view
     */
    fun attach(
        callback: () -> Unit,
        stateListener: (oldState: State, newState: State) -> Unit,
        layout: FrameLayout,
        wrapContent: Boolean
    )

    /**
     * Method used to know if the player is ready to play
     */
    fun isReady(): Boolean

    /**
     * Checks is a playable will play ok
     */
    fun canPlay(playable: Playable): Boolean

    /**
     * Checks is a channelId will play ok
     */
    fun canPlayChannel(channelId: String?): Boolean

    /**
     * Preload streaming
     */
    fun preload(playable: Playable, position: Long)

    /**
     * Method used to start playing ads
     */
    fun play(playable: Playable, position: Long)

    /**
     * Method used to start playing a given channel
     */
    fun playChannel(channelId: String?, callback: (event: Event?) -> Unit)

    /**
     * Method used to pause the player, the player may no show any output
     */
    fun pause()

    /**
     * Method used to stop de player, those ads shouldn't be played when resuming the player
     */
    fun stop()

    /**
     * Method used to resume the player, continue playing from the stop/pause point
     */
    fun resume()

    /**
     * Method used to detach the player from the view, stop playing and clear resources,
     * player should be re attached to play ads after this call
     */
    fun release()

    /**
     * Method used to dismiss the player for current ads
     */
    fun dismiss()

    /**
     * Obtains the position of the stream
     */
    fun getPosition(): Long

    /**
     * Obtains the aspect ratio of the stream
     */
    fun getAspectRatio(): Float

    /**
     * Returns true if the player wasn't started yet
     */
    fun isStopped(): Boolean

    /**
     * Returns true if the player was paused
     */
    fun isPaused(): Boolean

    /**
     * Returns true if the player is playing
     */
    fun isPlaying(): Boolean
}
