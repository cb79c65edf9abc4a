/*
 * Reads the channel chunk by chunk while r() is false, asking A for each chunk with 4096, and
 * writes every chunk to both sinks in parallel before reading the next. Any throwable is handed to
 * h on the channel and both sinks and is not rethrown afterwards, then ns.p runs on both sinks; if
 * h throws, ns.p runs first and that throwable propagates.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class ChannelCopyContinuation(
    private val channel: nl0,
    private val sinkA: dl0,
    private val sinkB: dl0
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            // Copies the channel chunk by chunk into both sinks at the same time.
            while (!(channel as al0).r()) {
                val memory = (channel as al0).A(4096L)
                memory.use {
                    val packet = memory as pl0
                    val jobs = listOf(
                        coroutineScope.async(block = gl0(sinkA, packet, null)),
                        coroutineScope.async(block = hl0(sinkB, packet, null))
                    )
                    // Both writes must finish here, because use releases the chunk when this block
                    // ends.
                    jobs.awaitAll()
                }
            }
            (channel as al0).q()?.let { throw it }
        } catch (mainCause: Throwable) {
            try {
                (channel as al0).h(mainCause)
                (sinkA as al0).h(mainCause)
                (sinkB as al0).h(mainCause)
            } catch (closeCause: Throwable) {
                ns.p(sinkA)
                ns.p(sinkB)
                throw closeCause
            }
        }

        ns.p(sinkA)
        ns.p(sinkB)
    }
}
