package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.personallists.PersonalListsError
import tv.mirada.iris.android.androidinterface.model.ChannelList

interface BlockedChannelsRepository {
    fun setBlockedChannels(channelIds: List<String>): Result<PersonalListsError, ChannelList>

    fun getBlockedChannels(): ChannelList

    fun replaceChannels(baseUrl: String?, list: ChannelList): Result<PersonalListsError, ChannelList>

    /**
     * A channel is blocked when its id is on the blocked list of the active profile.
     */
    fun isChannelBlocked(channelId: String?): Boolean =
        channelId != null && getBlockedChannels().channelIds?.contains(channelId) == true
}
