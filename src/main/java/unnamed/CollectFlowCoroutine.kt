/*
 * Opens the mapper's channel in the given scope and emits it into the collector, passing true as
 * the third argument.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun EventMapper.collect(scope: CoroutineScope, collector: FlowCollector<Event.Data>) {
    val flow = openChannel(scope)
    emitChannel(
            collector,
            flow,
            true
    )
}
