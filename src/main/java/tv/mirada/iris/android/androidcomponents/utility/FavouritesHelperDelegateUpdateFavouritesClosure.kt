package tv.mirada.iris.android.androidcomponents.utility

import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.FavoriteChannelsRepository
import tv.mirada.iris.assembler.UseCaseAssembler

internal class FavouritesHelperDelegateUpdateFavouritesClosure(
    private val channelIds: List<String>,
    private val callback: (Result<*>?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Fetched before initialize runs, so this lookup does not depend on the use case layer
        // being ready.
        val repository: FavoriteChannelsRepository = AndroidIrisInterface.getPersonalChannelListsService()
        UseCaseAssembler.initialize()
        // The callback gets whatever updateFavourites returns, including null.
        callback(repository.updateFavourites(channelIds))
    }
}
