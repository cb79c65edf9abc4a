/*
 * Runs collectBlock with the stored source, sink and scope inside the given coroutine context,
 * passing the caller's outer scope through unchanged.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ContentCollectJob(
    private val context: CoroutineContext,
    private val source: PaddingFunction,
    private val sink: Callback1,
    private val scope: DensityProxy,
) {
    suspend fun collect(outerScope: CoroutineScope) {
        withContext(context) {
            collectBlock(outerScope, source, sink, scope)
        }
    }
}
