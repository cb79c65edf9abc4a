/*
 * Abstracts reading the current time, as millis or a Date, and checking its validity.
 */
package tv.mirada.iris.android.utilities

import java.util.Date

interface Clock {
    fun currentTimeMillis(): Long

    fun currentDate(): Date

    fun isTimeValid(): Boolean
}
