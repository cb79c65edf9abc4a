package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

// Collects the source for as long as the coroutine runs; collecting a shared flow never completes
fun <T> collectState(
    source: SharedFlow<T>,
    target: StateReceiver<T>,
): suspend CoroutineScope.() -> Unit = {
    source.collect { value -> target.accept(value) }
}
