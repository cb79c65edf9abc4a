/*
 * Works out the live channels to list, taking the sequence from GetLiveChannelsUseCase and, when a
 * subscription use case is supplied, narrowing it to the ids of subscribed channels.
 */
package tv.mirada.iris.android.androidcomponents.live

import tv.mirada.iris.domain.GetAllSubscribedChannelsUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.channels.GetLiveChannelsUseCase

class LiveTVPresenter(
        private val userFeaturesUseCase: UserFeaturesUseCase,
        private val getLiveChannelsUseCase: GetLiveChannelsUseCase,
        private val getSubscribedChannelsIdsUseCase: GetAllSubscribedChannelsUseCase?
) {

    fun getLiveChannels(): List<String> {
        val allOrNonAdultChannels = getLiveChannelsUseCase.getLiveChannelsSequence().toList()

        // Ids of the subscribed channels, or null when no subscription use case is available
        val subscribedChannels = getSubscribedChannelsIdsUseCase?.let { useCase ->
            useCase.allChannels.getAllChannels().channels
                    .filter { channel ->
                        useCase.subscriptions.isSubscribed(channel)
                    }
                    .map { it.id }
        }

        return if (subscribedChannels == null) {
            allOrNonAdultChannels
        } else {
            // The filter keeps the live list's order, and each check scans the subscribed ids;
            // live [a, b, c] with subscribed [c, a] gives [a, c].
            allOrNonAdultChannels.filter { channel ->
                subscribedChannels.contains(
                        channel
                )
            }
        }
    }
}
