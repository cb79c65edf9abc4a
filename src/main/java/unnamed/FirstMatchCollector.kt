/*
 * Stores in target.result the first emitted value that the predicate accepts, then aborts the flow
 * so no later value is checked.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class FirstMatchCollector(
    private val upstream: suspend (Any?) -> Boolean,
    private val target: RequestParams,
) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (upstream(value)) {
            target.result = value
            // Throwing cancels upstream collection and leaves the stored match as the result.
            throw AbortFlowException(this)
        }
    }
}
