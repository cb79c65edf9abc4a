/*
 * Batches channel ids with a target date and, on refreshEpg, passes each channel not sent recently
 * to executor.executeRequest with a pair of callbacks, then empties the pending set.
 * pendingChannels collects requests, while fetchedChannels stores the time each channel was last
 * sent, so a channel pending again soon after is skipped rather than re-requested. Both maps are
 * ConcurrentHashMap instances.
 */
package tv.mirada.iris.uiframework.utils

import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.domain.EPGMapUseCase
import tv.mirada.iris.domain.GetEpgEventsUseCase

import unnamed.ContentLaunchCallback
import unnamed.DeliveryDownloadCallback

/*
    Provide a mechanism to fetch epg in debounced and non-blocking manner

    1. Add channelIds that you want to fetch EPG
    2. Call refreshEpg when you want the epg
 */

class EpgLoaderHelper(
    val executor: MiradaExecutor,
    val lifecycle: MiradaLifecycle,
    val getEpgEventsUseCase: GetEpgEventsUseCase,
    val epgMapUseCase: EPGMapUseCase,
    val onError: (Throwable) -> Unit,
) {
    val pendingChannels = ConcurrentHashMap<String, Long>()
    val fetchedChannels = ConcurrentHashMap<String, Long>()

    /*
        if channelId already registered, then do nothing
     */
    fun addPendingChannel(targetDate: Long, channelId: String) {
        // The first target date registered for a channel wins until refreshEpg clears the map; a
        // later date for the same channel is dropped.
        if (pendingChannels.containsKey(channelId)) {
            return
        }

        pendingChannels[channelId] = targetDate
    }

    /*
        Fetch EPG for channels registered with addPendingChannel
     */
    fun refreshEpg() {
        pendingChannels.forEach { (channelId, targetDate) ->
            val date = Calendar.getInstance()
            date.timeInMillis = targetDate

            // A channel not yet sent is requested now and stamped with the current time in
            // fetchedChannels.
            if (!fetchedChannels.containsKey(channelId)) {
                val deliveryCallback = DeliveryDownloadCallback(
                    8,
                    this,
                    channelId,
                    date,
                )
                val contentLaunchCallback = ContentLaunchCallback(
                    this,
                    channelId,
                    13,
                )

                executor.executeRequest(
                    lifecycle,
                    deliveryCallback,
                    contentLaunchCallback,
                )

                fetchedChannels[channelId] = Calendar.getInstance().timeInMillis
            } else {
                val timestamp = fetchedChannels[channelId]!!
                // A sent channel is not requested again; its stamp is dropped once it is over one
                // second old. Example: sent at t, pending again at t+500 ms, it is skipped and
                // keeps its stamp; pending at t+1500 ms, it is skipped and its stamp removed; the
                // next time, it is requested.
                if (timestamp < Calendar.getInstance().timeInMillis - 1000) {
                    fetchedChannels.remove(channelId)
                }
            }
        }

        // Skipped channels are cleared too, so they must be added again to be tried later.
        pendingChannels.clear()
    }
}
