package tv.mirada.iris.domain.channels

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that stores the favourite channels of the use case.
 */
internal class FavouriteChannelsUseCaseSetChannelFavouriteClosure(
    private val useCase: FavouriteChannelsUseCase,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns as soon as the save is launched, since the use case starts its own coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.saveFavouriteChannels()
    }
}
