package tv.mirada.iris.android.androidinterface.util

import java.util.Date

/**
 * Cache whose entries carry an expiry time.
 */
interface TimeAwareCache<K, V> : Cache<K, V> {
    /** Removes the entries whose value matches [function]. */
    fun evict(function: (V) -> Boolean)

    /** The value stored under [key], or null when absent or expired. */
    operator fun get(key: K): V?

    /** Stores [item] under [key] until [itemExpiryDate]; null means the cache's default expiry. */
    fun put(key: K, item: V, itemExpiryDate: Date?)
}
