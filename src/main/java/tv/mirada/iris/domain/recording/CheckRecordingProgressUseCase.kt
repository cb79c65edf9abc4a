package tv.mirada.iris.domain.recording

import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime

/**
 * Holds the clock as a Clock so time can be supplied through the interface.
 */
class CheckRecordingProgressUseCase(clock: SystemCurrentTime) {
    private val clock: Clock = clock
}
