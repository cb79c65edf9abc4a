package tv.mirada.iris.presenters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

// Waits for the given time, then runs the block unless the scope was cancelled meanwhile.
internal class CurrentEventsProviderImplScheduleOneClosure(
    private val delayMillis: Long,
    private val block: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        // Cancellation during the delay already throws, so this check only catches cancellation
        // that lands after the delay resumes but before the block runs.
        scope.coroutineContext.ensureActive()
        block()
    }
}
