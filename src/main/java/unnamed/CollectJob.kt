/*
 * Hands the queued item unchanged to the processor's item sink.
 */
package unnamed

internal suspend fun ItemProcessor.handleQueuedItem(item: QueuedItem) {
    itemSink.submit(item)
}
