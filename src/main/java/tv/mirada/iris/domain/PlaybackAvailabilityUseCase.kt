package tv.mirada.iris.domain

interface PlaybackAvailabilityUseCase {
    /**
     * The values are plain Long values whose unit and epoch the interface leaves to its
     * implementers; they are computed on each call.
     */
    fun getStartTime(): Long

    fun getEndTime(): Long

    fun getRefreshAfter(): Long

    fun getExpiresAt(): Long
}
