/*
 * Declares favourite channel list operations: updating a list against an optional base URL, saving
 * channels by their ids, and clearing lists. Results are typed with PersonalListsError.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.personallists.PersonalListsError
import tv.mirada.iris.android.androidinterface.model.ChannelList

interface FavoriteChannelsRepository {
    fun updateFavouriteList(baseUrl: String?, list: ChannelList): Result<PersonalListsError, ChannelList>

    fun saveFavouriteChannels(channelIds: List<String>): Result<PersonalListsError, ChannelList>

    fun clearLists()
}
