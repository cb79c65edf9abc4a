package unnamed;

/**
 * What a streaming player shows, as derived from the player state and its signal status:
 * nothing yet, waiting (paused while loading), buffering, playing, ended or failed.
 */
public enum PlaybackState {
    IDLE,
    WAITING,
    BUFFERING,
    PLAYING,
    ENDED,
    ERROR
}
