package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * [ValueReader] whose current value comes from [provider] and whose updates come from [stream].
 */
class SuspendingValueReader<T: Any>(private val provider: () -> T?, private val stream: StateFlow<T>) : ValueReader<T> {
    /**
     * Read fresh from provider on every access; may be null even while stream holds a value.
     */
    override val value: T?
        get() = provider.invoke()

    override suspend fun collect(collector: FlowCollector<T?>): Nothing {
        // A StateFlow never completes, so this only ends by cancellation, matching the Nothing
        // return type.
        coroutineScope { stream.collect(collector) }
    }

}
