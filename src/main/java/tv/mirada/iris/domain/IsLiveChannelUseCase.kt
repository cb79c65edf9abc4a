/*
 * Reports whether a channel id appears in the live channels sequence, stopping at the first exact
 * match.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.domain.channels.GetLiveChannelsUseCase

class IsLiveChannelUseCase(
        private val liveChannelsUseCase: GetLiveChannelsUseCase
) {
    fun isLiveChannel(channelId: String) = liveChannelsUseCase.getLiveChannelsSequence()
        .any { it == channelId }
}
