package tv.mirada.iris.android.player.adverts.ima

/**
 * An ad player factory that creates [ImaExoPlayer] instances.
 */
public interface ImaAdPlayerFactory {

    /**
     * Creates and returns a new ad player to be used by the ad tag loader.
     */
    public fun createAdPlayer(): ImaExoPlayer
}
