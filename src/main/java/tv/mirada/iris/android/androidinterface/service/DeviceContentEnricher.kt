/*
 * Places enrichable content items on a shared channel and wraps each enrichment outcome in a
 * result. enqueueContentToEnrich sends the list returned by filterImmediateContent first and then
 * the items whose priority is SLOW, so a consumer reading the channel receives that first batch
 * ahead of the slow items. channel is lateinit and must be assigned before any enqueue call.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.channels.Channel
import tv.mirada.iris.android.androidinterface.comms.Result

class DeviceContentEnricher {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException; the processing
     * closure receives from this same channel.
     */
    internal lateinit var channel: Channel<EnrichableContent>

    companion object {
        internal const val LOG_TAG = "DeviceContentEnricher"
    }

    interface DataSource {

    }

    /**
     * Both batches go to the same channel, so their order depends only on which enqueue call runs
     * first.
     */
    public suspend fun enqueueContentToEnrich(contentItems:MutableList<EnrichableContent>) {
        enqueuePriorityContentToEnrich(filterImmediateContent(contentItems))
        enqueueSlowContentToEnrich(contentItems.filter{ it.priority() == Priority.SLOW } as ArrayList)

    }

    suspend fun enqueuePriorityContentToEnrich(contentItems: ArrayList<EnrichableContent>) {
        // the outcome of this check does not change what is sent
        val allItemsAreImmediate = contentItems.all { it.priority() == Priority.IMMEDIATE }
        // send may suspend, so this call returns only after every item has been handed to the
        // channel.
        contentItems.forEach { channel.send(it) }
    }

    suspend fun enqueueSlowContentToEnrich(contentItems: ArrayList<EnrichableContent>) {
        // the outcome of this check does not change what is sent
        val allItemsAreSlow = contentItems.all { it.priority() == Priority.SLOW }
        contentItems.forEach { channel.send(it) }
    }



    /**
     * The eid and queueType are copied from the content so the result can be matched to its item.
     */
    internal suspend fun performEnrichment(content: EnrichableContent): EnrichmentResult {
        return EnrichmentResult(content.eid, content.queueType, enrich(content))
    }

    private fun filterImmediateContent(contentItems: Collection<EnrichableContent>): ArrayList<EnrichableContent> {
        TODO("not implemented")
    }

    private suspend fun enrich(content: EnrichableContent): Result<*, *> {
        TODO("not implemented")
    }

    internal suspend fun sendEnrichmentResult(result: EnrichmentResult) {
        TODO("not implemented")
    }

    internal fun waitForIrisToNotifyNextEnrichmentIsAllowed() {
        TODO("not implemented")
    }

    internal fun doNotEnrichBecauseNotInWifiOrOnLowStorage(): Boolean {
        TODO("not implemented")
    }

}
