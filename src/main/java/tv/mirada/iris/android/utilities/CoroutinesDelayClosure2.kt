/*
 * Same as CoroutinesDelayClosure: invoking it suspends the caller for millis milliseconds through
 * delay.
 */
package tv.mirada.iris.android.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CoroutinesDelayClosure2(private val millis: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(millis)
    }
}
