package tv.mirada.iris.domain.channels

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that loads the favourite channels of the use case.
 */
internal class FavouriteChannelsUseCaseStartClosure(
    private val useCase: FavouriteChannelsUseCase,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; loading runs inside the use case itself.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.getFavouriteChannels()
    }
}
