package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.stateIn

/**
 * Shares the repository's flow as a state flow in [scope] and collects it into [observer].
 * Never returns.
 */
suspend fun channelCollectCoroutine(
    scope: CoroutineScope,
    repository: Repository,
    observer: FlowCollector<Any?>
): Nothing {
    // collect on a state flow never completes, so this only ends by cancellation.
    ns.H(repository.source).stateIn(scope).collect(observer)
}
