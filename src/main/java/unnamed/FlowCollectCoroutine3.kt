/*
 * Suspends until the producer channel closes or is cancelled, then calls flow.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<*>.flowCollectCoroutine3(flow: () -> Unit) {
    awaitClose { flow() }
}
