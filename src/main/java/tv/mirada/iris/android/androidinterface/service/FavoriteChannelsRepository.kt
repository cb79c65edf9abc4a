package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ChannelList

interface FavoriteChannelsRepository {
    /**
     * Result type parameters are left open, so callers cannot rely on a specific error or data
     * type.
     */
    fun saveChannelList(name: String, channelList: ChannelList): Result<*, *>

    fun updateChannelIds(list: List<*>): Result<*, *>
}
