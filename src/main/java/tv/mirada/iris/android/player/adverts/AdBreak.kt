package tv.mirada.iris.android.player.adverts

import kotlin.time.Duration

/**
 * AdBreak abstracts a playable video advert.
 */
interface AdBreak {

    /**
     * An Id for this AdBreak
     */
    val id: String

    /**
     * A defined marker for the break. with this it is possible to determine when the AdBreak should be
     * shown to a user
     */
    val marker: Marker

    /**
     * The current status of the AdBreak
     */
    val status: Status

    /**
     * attach a listener to the AdBreak.
     */
    fun attach(listener: Listener)

    /**
     * Request that the AdBreak is loaded
     */
    fun load()

    /**
     * Start if the AdBreak is in a [Status.Loaded] state
     */
    fun start()

    /**
     * Stop the AdBreak
     */
    fun stop()

    /**
     * Release the ad break from memory, the break must be stopped before it is released.
     */
    fun release()

    /**
     * Listener is for in ad status changes
     */
    interface Listener {
        // Called by an AdBreak after its status changes; the listener reads the new value from the
        // break's status, so the id must match a break the listener already holds.
        fun onStatusChanged(adBreakId: String)
    }

    /**
     * A marker from which users can decide when advertising should be presented to a player
     */
    sealed class Marker {
        /**
         * A preroll ad marker that should trigger as soon as possible
         */
        object Preroll: Marker()

        /**
         * A Playback duration maker that get shown @ [duration] since playback start
         */
        data class PlaybackDuration(val duration: Duration): Marker()

        /**
         * A marker that gets shown @ [pts] using the content PTS
         */
        data class PtsValue(val pts: Long) : Marker()
    }

    /**
     * Different statuses that an AdBreak Can be it. These serve as
     * things like:
     * [Status.Loading] when the AdBreak is loading
     * [Status.Finished] when the adBreak has ended
     */
    sealed class Status {

        /**
         * The Object has been created but it has not yet been scheduled for behaviour.
         */
        object Created : Status()

        /**
         * The advertisement data is loading
         */
        object Loading : Status()

        /**
         * The advertisement data is loaded and ready to play
         */
        object Loaded : Status()

        /**
         * Used to indicate that the ad break is about to play
         */
        object PlayPreparing : Status()

        /**
         * The ad break is playing
         */
        object Playing : Status()

        /**
         * The Ad break has completed playback, with or without error
         */
        data class Finished(val errorCode: String? = null, val errorMessage: String? = null) : Status()
    }

    /**
     * DurationScheme dictates how the Advert is treated in terms of playback on the player
     * do we play entire content, do we schedule at a specific time mark
     */
    sealed class DurationScheme {
        /**
         * Stored as a Duration; toString reports it in whole seconds, so 90.7 seconds prints as
         * "90".
         */
        data class PlannedDuration(val duration: Duration) : DurationScheme()
        /**
         * A scheme with no fixed length, so toString prints a fixed name instead of a number.
         */
        object WrapAds : DurationScheme()

        /**
         * The when is exhaustive over the sealed subclasses, so adding a new DurationScheme will
         * not compile until it gets a case here.
         */
        override fun toString(): String {
            return when (this) {
                is PlannedDuration -> duration.inWholeSeconds.toString()
                is WrapAds -> "WrapAds"
            }
        }
    }
}
