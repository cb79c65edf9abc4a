/*
 * Reads the favourites channel list from the personal channel lists service and writes a list back
 * through the same service, running both on GlobalScope coroutines. Channel-service notifications
 * handled by the base class call retrieveSelectedChannels, which starts the load and returns
 * without waiting for it.
 */
package tv.mirada.iris.domain.channels

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

// TODO: Refactor. Avoid inheritance
class FavouriteChannelsUseCase : SelectableChannelList() {

    internal suspend fun getFavouriteChannels() {
        loadFavoriteChannels()
    }

    override fun retrieveSelectedChannels() {
        GlobalScope.launch { getFavouriteChannels() }
    }

    /**
     * Returns null when the service gives no list or a list without IDs; the nullable cast throws
     * if the data is some other non-null type.
     */
    suspend fun loadFavoriteChannels(): List<String>? {
        val personalChannelList = AndroidIrisInterface.getPersonalChannelListsService().loadFavouritesList(null)
        val result = personalChannelList.data as ChannelList?

        if (result == null || result.channelIds == null) return null
        return result.channelIds
    }

    internal fun saveFavouriteChannels() {
        GlobalScope.launch {
            // prepare channels to be stored
            val channelIdsToStore = ArrayList<String>()
            val service = AndroidIrisInterface.getPersonalChannelListsService()
            val result = service.loadFavouritesList(null)
            // The update is sent only when the load succeeded and returned a list, and it reuses
            // that loaded list object with its IDs replaced.
            if (result.isSuccess) {
                val channelList = result.data as ChannelList?
                if (channelList != null) {
                    channelList.setChannelIds(channelIdsToStore)
                    service.updateFavouriteList(null, channelList)
                }
            }
        }
    }
}
