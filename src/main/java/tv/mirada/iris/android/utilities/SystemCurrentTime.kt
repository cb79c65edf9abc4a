/*
 * Clock backed by system wall time; time counts as valid only once it is strictly past createdAt.
 */
package tv.mirada.iris.android.utilities

import java.util.Date

class SystemCurrentTime(val createdAt: Long) : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
    override fun currentDate(): Date = Date()
    override fun isTimeValid(): Boolean = createdAt < currentTimeMillis()
}
