/*
 * Collects the source's flow into a collector from fillListBlock, which receives a new empty list,
 * the target and 0.
 */
package unnamed

class ListFillJob(
    private val source: EventSource,
    private val target: ItemTarget,
) {
    suspend fun run() {
        val list = mutableListOf<Any?>()
        // The cast throws ClassCastException if the source is not an EventEmitter.
        val flow = (source as EventEmitter).flow
        val collector = fillListBlock(list, target, 0)
        flow.collectInto(collector)
    }
}
