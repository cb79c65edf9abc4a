/*
 * Runs as a suspending function on a coroutine scope. It saves the stored channel ids through the
 * personal channel lists service and hands whatever that returns to the callback.
 */
package tv.mirada.iris.android.androidcomponents.utility

import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.FavoriteChannelsRepository

/**
 * The id list is used exactly as given, and the scope argument is not read.
 */
internal class FavouritesHelperDelegateUpdateFavouritesClosure(
    private val channelIds: List<String>,
    private val callback: (Result<*, *>?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository: FavoriteChannelsRepository = AndroidIrisInterface.getPersonalChannelListsService()
        // The callback gets whatever saving the favourite ids returns.
        callback(repository.saveFavouriteChannels(channelIds))
    }
}
