/*
 * Wraps getBlockedChannels as a suspend block over CoroutineScope and suspends until that load
 * returns.
 */
package tv.mirada.iris.domain.channels

import kotlinx.coroutines.CoroutineScope

internal class BlockedChannelListUseCaseStartClosure(
    private val useCase: BlockedChannelListUseCase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        useCase.getBlockedChannels()
    }
}
