/*
 * Manages the blocked channel list: retrieveSelectedChannels launches a background load through
 * getBlockedChannels, and loadBlockedChannels returns null unless the Result holds a ChannelList
 * with channel ids.
 */
package tv.mirada.iris.domain.channels

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ChannelList

/**
 * UseCase for managing the blocked channel list.
 */
class BlockedChannelListUseCase : SelectableChannelList() {

    override fun retrieveSelectedChannels() {
        // GlobalScope binds the coroutine to no lifecycle, so this method returns before the load
        // ends and the load can outlive its caller.
        GlobalScope.launch {
            getBlockedChannels()
        }
        throw NullPointerException()
    }

    /**
     * Internal so that the start closure in this module can call it directly.
     */
    internal suspend fun getBlockedChannels() {
        val blockedChannels = loadBlockedChannels()
        if (blockedChannels != null) {
            throw NullPointerException()
        }
    }

    suspend fun loadBlockedChannels(): List<String>? {
        val result: Result<*, ChannelList> = throw NullPointerException()
        val channelList = result.data
        // Both the list and its ids must be non-null; otherwise control falls through to the null
        // return.
        if (channelList != null && channelList.channelIds != null) {
            throw NullPointerException()
        }
        return null
    }
}
