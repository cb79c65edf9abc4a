package tv.mirada.iris.android.androidinterface.util

import java.util.Date

/**
 * Cache whose entries carry an expiry time.
 */
interface TimeAwareCache<K, V> : Cache<K, V> {
    /** Removes the entries whose value matches [function]. */
    fun evict(function: (Any?) -> Boolean)

    /** The value stored under [key], or null when absent or expired. */
    fun get(key: Any?): Any?

    /** Stores [value] under [key] until [expires]. */
    fun put(key: Any?, value: Any?, expires: Date)
}
