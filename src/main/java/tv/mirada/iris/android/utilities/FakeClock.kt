package tv.mirada.iris.android.utilities

import java.util.Date

/**
 * Fake implementation of a clock for testing. Always reports the epoch and a valid time.
 */
class FakeClock : Clock {

    /** Forced time of zero. */
    override fun currentTimeMillis(): Long = 0L

    /** Forced to the date at 0L. */
    override fun currentDate(): Date = Date(0L)

    /** The time is always considered valid. */
    override fun isTimeValid(): Boolean = true
}
