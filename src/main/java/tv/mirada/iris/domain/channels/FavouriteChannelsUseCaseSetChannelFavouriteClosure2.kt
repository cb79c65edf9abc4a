package tv.mirada.iris.domain.channels

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that stores the favourite channels of the use case.
 */
internal class FavouriteChannelsUseCaseSetChannelFavouriteClosure2(
    private val useCase: FavouriteChannelsUseCase,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Same behaviour as the first set-favourite block: the save is only launched, not awaited.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.saveFavouriteChannels()
    }
}
