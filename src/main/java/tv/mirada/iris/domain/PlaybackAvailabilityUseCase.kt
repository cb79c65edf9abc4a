package tv.mirada.iris.domain

interface PlaybackAvailabilityUseCase {
    /**
     * Fields are plain Long values whose unit and epoch the interface leaves to its implementers.
     */
    val startTime: Long

    val endTime: Long

    val refreshAfter: Long

    val expiresAt: Long
}
