package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService

/**
 * Combines the full channel list with the subscription repository view.
 */
class GetAllSubscribedChannelsUseCase(
    private val allChannels: GetAllChannelsUseCase,
    subscriptions: SubscriptionsService
) {
    private val subscriptions: SubscriptionsRepository = subscriptions
}
