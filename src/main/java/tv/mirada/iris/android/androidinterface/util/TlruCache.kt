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
     * Five minutes, 1000 * 60 * 5 = 300000 ms: the expiry of entries put with no expiry date.
     */
    private val defaultExpiresDelayInMillis: Int = 1000 * 60 * 5
    private val cache = LruCache<Any?, TimeAwareValue<*>>(maxItems)

    @Suppress("UNCHECKED_CAST")
    override fun evict(function: (V) -> Boolean) {
        cache.removeIf { function(it!!.value as V) }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun get(key: K): V? {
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
                return cacheValue.value as V?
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
     * past makes the entry unreadable. A null expiry stores the entry for the default delay.
     */
    override fun put(key: K, item: V, itemExpiryDate: Date?) {
        val currentTime = clock.currentTimeMillis()
        cache.removeIf { it!!.expires.time < currentTime }
        val expires = itemExpiryDate ?: Date(currentTime + defaultExpiresDelayInMillis)
        cache.store(key, TimeAwareValue<Any?>(item, expires))
    }

    override fun toString(): String {
        return "TlruCache(clock=$clock, defaultExpiresDelayInMillis=$defaultExpiresDelayInMillis, cache=$cache)"
    }
}
