/*
 * Waits until a cached event's update time, or refreshes the cache entry for the key when no event
 * is cached.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CacheUpdateJob(
    private val cacheEntry: Event?,
    private val cacheManager: EpgRepository,
    private val cacheKey: String
) {
    suspend fun run(scope: CoroutineScope) {
        val event = cacheEntry
        if (event != null) {
            // Milliseconds until the update time. For example, an update time 5000 ms after now
            // gives a 5000 ms delay, while a time now or past cancels the scope.
            val refreshAt = event.updateTime.time - System.currentTimeMillis()
            if (refreshAt <= 0L) {
                scope.cancel(CancellationException("Wrong cache event timeToUpdate=$refreshAt < 0", null))
            } else {
                delay(refreshAt)
            }
            return
        }
        val factory = cacheManager.dispatcher
        val key = cacheKey
        withContext(factory, EventRefreshCoroutine(cacheManager, key, null))
    }
}
