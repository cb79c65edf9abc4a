package tv.mirada.iris.android.androidcomponents.utility

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

/**
 * Sends the favourites helper's channel ids to the personal channel lists service, on a thread of
 * its own. Action 1 is the delayed refresh, which sends only while the list is still pending
 * (a reload may have sent it already); action 0 sends at once.
 */
class ChannelIdsSource(
    private val helper: FavoritesHelper,
    private val action: Int
) : Runnable {

    override fun run() {
        if (action == 1 && !helper.clearPending()) {
            return
        }
        val ids = helper.getChannelList()?.channelIDs ?: return
        Thread {
            val result = AndroidIrisInterface.getPersonalChannelListsService().saveFavouriteChannels(ids)
            Logger.log("FavoritesHelper", "Favourites saved: $result")
        }.start()
    }
}
