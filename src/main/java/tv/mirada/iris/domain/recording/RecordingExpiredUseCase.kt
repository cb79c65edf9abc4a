/*
 * Tells whether a Recording's expiryDate is strictly before the clock's current date. A recording
 * without an expiryDate never counts as expired.
 */
package tv.mirada.iris.domain.recording

import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime

class RecordingExpiredUseCase(clock: SystemCurrentTime) {
    private val clock: Clock = clock

    fun isExpired(recording:Recording): Boolean {
        val expiryDate = recording.expiryDate
        return (expiryDate != null) && clock.currentDate().after(expiryDate)
    }

}
