package unnamed;

/**
 * The states a player could be found in: IDLE, then REALIZING/REALIZED, READY, STARTED; ENDED
 * follows playout end. Code that branches on the ordinal follows this declaration order.
 */
public enum PlayerState {
    IDLE,
    REALIZING,
    REALIZED,
    READY,
    STARTED,
    ENDED
}
