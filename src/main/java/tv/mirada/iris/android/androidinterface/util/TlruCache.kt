package tv.mirada.iris.android.androidinterface.util

import java.util.Date
import tv.mirada.iris.android.utilities.Clock

/**
 * LRU cache with per-entry expiry; expired entries are purged every time get or put is called.
 */
class TlruCache<K, V>(
    private val clock: Clock,
    maxItems: Int
) : TimeAwareCache<K, V> {

    /**
     * Five minutes, 1000 * 60 * 5 = 300000 ms. It is only shown in toString, because put always
     * takes an explicit expiry.
     */
    private val defaultExpiresDelayInMillis: Int = 1000 * 60 * 5
    private val cache = LruCache<Any?, TimeAwareValue<*>>(maxItems)

    override fun evict(function: (Any?) -> Boolean) {
        cache.removeIf { function(it!!.value) }
    }

    override fun get(key: Any?): Any? {
        val currentTime = clock.currentTimeMillis()
        // This purge removes entries with expires < now, so an entry whose expires equals now
        // survives it; the check below treats that entry as expired.
        cache.removeIf { it!!.expires.time < currentTime }

        val cacheValue = cache.lookup(key)
        if (cacheValue == null) {
            return null
        } else {
            // The clock is read again here, so the time can differ from currentTime used for the
            // purge.
            if (cacheValue.expires.time > clock.currentTimeMillis()) {
                return cacheValue.value
            } else {
                // Locks on cache.map while removing the entry.
                synchronized(cache.map) {
                    cache.map.remove(key)
                }
                return null
            }
        }
    }

    /**
     * The expires value is stored exactly as given and is not checked, so a time already in the
     * past makes the entry unreadable.
     */
    override fun put(key: Any?, value: Any?, expires: Date) {
        val currentTime = clock.currentTimeMillis()
        cache.removeIf { it!!.expires.time < currentTime }
        cache.store(key, TimeAwareValue<Any?>(value, expires))
    }

    override fun toString(): String {
        return "TlruCache(clock=$clock, defaultExpiresDelayInMillis=$defaultExpiresDelayInMillis, cache=$cache)"
    }
}
