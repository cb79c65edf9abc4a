package tv.mirada.iris.android.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration

/**
 * Coroutine body launched when the [timer] is started. Does nothing once the owning scope is no
 * longer active.
 */
internal class DefaultElapsedTimerStartClosure(
    private val timer: DefaultElapsedTimer,
    private val duration: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns immediately when the scope is already cancelled or completed.
        if (!scope.isActive) return
        // Suspends for zero milliseconds, so the duration is never waited on; this still checks
        // for cancellation.
        delay(Duration.ZERO.inWholeMilliseconds)
    }
}
