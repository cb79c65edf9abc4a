package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

suspend fun probeDispatchCoroutine(input: ProducedState, mode: CoroutineContext, collector: Flow<Any?>) {
    // Collect in place when no extra context is given, otherwise switch context first
    val isEmptyContext = mode == EmptyCoroutineContext
    if (isEmptyContext) {
        collector.collect(StateForwardingCollector(input, 0))
    } else {
        withContext(mode, ContextCollectTask(collector, input, null))
    }
}
