package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ChannelList

interface BlockedChannelsRepository {
    /**
     * Replaces the blocked set with the given channels.
     */
    fun setBlockedChannels(irChannels: List<*>): Result<*, *>

    val blockedChannels: ChannelList

    fun replaceChannels(actionTarget: String, blockedChannel: ChannelList): Result<*, *>
}
