/*
 * Pairs a value of any type with the Date at which it expires.
 */
package tv.mirada.iris.android.androidinterface.util

import java.util.Date

class TimeAwareValue<T> (
    val value: Any?,
    val expires: Date
) {
    override fun toString(): String {
        return "TimeAwareValue(value=$value, expires=$expires)"
    }
}
