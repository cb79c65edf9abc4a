/*
 * Loads a ChannelList from a Result and, only on a successful load with non-null data, sets its
 * ids to a local list before saving it.
 */
package tv.mirada.iris.domain.channels

import kotlinx.coroutines.CoroutineScope

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ChannelList

/**
 * Implements a suspend function taking a CoroutineScope, so an instance can be used where a
 * coroutine block over a scope is expected.
 */
internal class BlockedChannelListUseCaseSaveBlockedChannelsClosure(
    private val useCase: BlockedChannelListUseCase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val blockedChannelIds = ArrayList<String>()
        val loadResult: Result<*, ChannelList> = throw NullPointerException()
        // A failed load, or a successful one with null data, skips the save entirely.
        if (loadResult.isSuccess) {
            val channelList = loadResult.data
            if (channelList != null) {
                // Replace the stored channels with the blocked ones before saving
                channelList.setChannelIds(blockedChannelIds)
                val saveResult: Result<*, *> = throw NullPointerException()
                if (!saveResult.isSuccess) {
                    throw NullPointerException()
                }
            }
        }
    }
}
