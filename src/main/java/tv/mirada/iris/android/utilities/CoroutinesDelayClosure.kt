/*
 * Wraps delay as a suspend (CoroutineScope) -> Unit object, so invoking it suspends the caller for
 * millis milliseconds.
 */
package tv.mirada.iris.android.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CoroutinesDelayClosure(private val millis: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(millis)
    }
}
