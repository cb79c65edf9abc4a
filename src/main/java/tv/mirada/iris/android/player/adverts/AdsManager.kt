package tv.mirada.iris.android.player.adverts

import kotlin.time.Duration

/**
 * Plays AdBreaks from a provider and counts the ones that finish.
 */
interface AdsManager {
    /**
     * The number of current played adverts on this AdsManager
     */
    val playedCount: Int

    /**
     * Will indicate if the AdsManager has been started or not
     */
    val isStarted: Boolean

    /**
     * Start retrieving and playing [AdBreak]s from the provided [AdBreakProvider].
     */
    fun start(provider: AdBreakProvider)

    /**
     * Pause ads from being played by the AdsManager. This will
     * stop loaded AdBreaks from playing.
     */
    fun pause()

    /**
     * Allow resuming ad playback by the AdsManager.
     */
    fun resume()

    /**
     * Stop the Listener from playing any more [AdBreak]s from the supplied [AdBreakProvider].
     */
    fun stop()

    /**
     * The Scheduler used to schedule when ads should be played if a playback duration marker is
     * present against an ad. This is implemented as a suspending method.
     */
    interface Scheduler {
        // Suspends until the given time has passed. It is injectable so tests can replace the real
        // delay.
        suspend fun delay(time: Duration)
    }

    /**
     * Listener for Ad playback state
     */
    interface AdListener {
        /**
         * Called each time an AdBreak reaches Playing.
         */
        fun onAdsStarted()
        /**
         * Called once when a break that has reached Playing finishes.
         */
        fun onAdsFinished()
        /**
         * In SimpleAdsManager this fires when a preroll break arrives, not on pause().
         */
        fun onAdsPaused()
        /**
         * In SimpleAdsManager this fires when the pending preroll starts playing or finishes.
         */
        fun onAdsResumed()
    }
}
