/*
 * Pairs an external id and its queue type with the Result of enriching it; toString lists all
 * three fields.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result

data class EnrichmentResult(val eid: ExternalId,
                            val queueType: QueueType,
                            val result: Result<*, *>) {

    override fun toString(): String {
        return "EnrichmentResult(eid=$eid, queueType=$queueType, result=$result)"
    }
}
