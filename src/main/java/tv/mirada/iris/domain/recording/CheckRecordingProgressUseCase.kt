package tv.mirada.iris.domain.recording

import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime

/**
 * Holds the clock as a Clock so time can be supplied through the interface.
 */
class CheckRecordingProgressUseCase(clock: SystemCurrentTime) {
    private val clock: Clock = clock

    /**
     * Seconds of the recording's slot that have gone by on the clock: 0 before it starts (or with
     * no start), its whole duration once it has ended; durations are in seconds.
     */
    fun getWatchedTime(recording: RecordingEntity): Int {
        val start = recording.getStart() ?: return 0
        val elapsed = ((clock.currentTimeMillis() - start.time) / 1000).coerceAtLeast(0)
        val duration = recording.duration ?: return elapsed.toInt()
        return elapsed.coerceAtMost(duration.toLong()).toInt()
    }
}
