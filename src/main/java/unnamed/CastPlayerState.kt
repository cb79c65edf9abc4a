package unnamed

/**
 * The player state of the cast receiver (a MediaStatus.PLAYER_STATE_* value), handed to the mini
 * controller so it can pass it on to the cast receiver proxy.
 */
class CastPlayerState(@JvmField val state: Int)
