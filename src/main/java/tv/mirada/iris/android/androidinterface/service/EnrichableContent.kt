/*
 * Holds one item queued for enrichment, with its id, queue type, app package, optional strip name,
 * earlier result and payload.
 */
package tv.mirada.iris.android.androidinterface.service

data class EnrichableContent(val eid: ExternalId,
                             val queueType: QueueType,
                             val packageName: AppPackageName,
                             val stripName: String?,
                             val enrichmentResult: EnrichmentResult?,
                             val payload: Any?) {

    /**
     * REQUIRES_METADATA and PEM_ONLY items are IMMEDIATE and METADATA_ONLY items are SLOW. Because
     * the when has no else, a new QueueType value will not compile until it is handled here.
     */
    fun priority(): Priority {
        return when (queueType) {
            QueueType.REQUIRES_METADATA -> Priority.IMMEDIATE
            QueueType.PEM_ONLY -> Priority.IMMEDIATE
            QueueType.METADATA_ONLY -> Priority.SLOW
        }
    }

    override fun toString(): String {
        return "EnrichableContent(eid=$eid, queueType=$queueType, packageName=$packageName, " +
                "stripName=$stripName, enrichmentResult=$enrichmentResult, payload=$payload)"
    }
}
