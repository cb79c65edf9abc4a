/*
 * A Service that also observes version info, provides device content and takes a Retrofit
 * endpoint, and keeps lists of EnrichableContent whose enrichment results are merged in by event
 * id. indexOfContent finds the item whose eid matches an EnrichmentResult, and setEnrichment then
 * swaps the item at that position for a copy carrying the result, so the lookup comes before the
 * write. Watch-next nodes go to the WatchList queue before completion is logged.
 */
package tv.mirada.iris.android.androidinterface.service

class DeviceContentService protected constructor() : Service(null, 0), VersionInfoDataSourceObserver,
    DeviceContentProvider.Provider, RetrofitService {
    override val observedModules: Set<String>
        get() {
            throw NullPointerException();
        }

    override fun start() {
        throw NullPointerException();
    }

    override fun stop() {
        throw NullPointerException();
    }

    override fun configure(key: String, value: String) {
        throw NullPointerException();
    }

    override fun onModulesUpdated(versionInfo: Map<String, String>) {
        throw NullPointerException();
    }

    override fun setEndpoint(endpoint: String) {
        throw NullPointerException();
    }

    override fun setVersionInfoService(versionInfoService: VersionInfoService) {
        throw NullPointerException();
    }

    private suspend fun retrieveWatchNextNodes() {
        val nodes: List<*> = throw NullPointerException()
        val payload: Map<*, *> = throw NullPointerException()
        // The completion message is logged only after the suspending enqueue returns.
        enqueueNodes(QueueType.WatchList, nodes, payload)
        log("Finished adding WatchNext nodes to queue")
    }

    private suspend fun enqueueNodes(queueType: QueueType, nodes: List<*>, payload: Map<*, *>) {
        when (queueType) {
            QueueType.WatchList -> throw NullPointerException()
            else -> throw NullPointerException()
        }
    }

    internal fun setEnrichment(list: ArrayList<EnrichableContent>, index: Int, result: EnrichmentResult) {
        // copy builds a new EnrichableContent, so the list slot is replaced rather than the old
        // item changed; an index outside the list makes ArrayList.set throw
        // IndexOutOfBoundsException.
        list[index] = list[index].copy(enrichment = result)
    }

    internal fun indexOfContent(list: ArrayList<EnrichableContent>, result: EnrichmentResult): Int? {
        // The first match wins when eids repeat, and -1 becomes null: with eids [a, b, b], result
        // b gives 1 and result c gives null.
        val idx = list.indexOfFirst { it.eid == result.eid }.takeIf { it != -1 }
        return idx
    }

    companion object

}
