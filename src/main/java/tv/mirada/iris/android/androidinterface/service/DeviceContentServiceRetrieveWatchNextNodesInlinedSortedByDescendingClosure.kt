/*
 * Comparator that orders watch-next nodes newest first by their last engagement timestamp.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.devicecontent.input.TvProviderWatchNextNode

class DeviceContentServiceRetrieveWatchNextNodesInlinedSortedByDescendingClosure : Comparator<TvProviderWatchNextNode> {
    /**
     * b comes before a in compareValues to reverse the order: timestamps 500 and 900 put the 900
     * node first.
     */
    override fun compare(
        a: TvProviderWatchNextNode,
        b: TvProviderWatchNextNode
    ) =
        compareValues(
            b.lastEngagementUTCTimestampMillis,
            a.lastEngagementUTCTimestampMillis
        )
}
