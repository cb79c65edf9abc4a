/*
 * Suspends for delayMillis, then runs block only while the scope's job is still active.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.delayedRunCoroutine(delayMillis: Long, block: () -> Unit) {
    delay(delayMillis)
    this.coroutineContext.ensureActive()
    block()
}
