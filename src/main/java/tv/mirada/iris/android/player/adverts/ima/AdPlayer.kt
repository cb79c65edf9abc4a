package tv.mirada.iris.android.player.adverts.ima

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

/**
 * A special augmented version of IMA [VideoAdPlayer] that supports additional callbacks
 * required for [ImaAdBreak] to know when playback has started.
 */
public interface AdPlayer : VideoAdPlayer {

    /**
     * Stops delivering events to the given [listener].
     */
    public fun removeListener(listener: Listener)

    /**
     * A listener for the events produced by [AdPlayer].
     */
    public interface Listener {

        /**
         * Called when the ad content is playing.
         */
        public fun onPlaying()
    }

}
