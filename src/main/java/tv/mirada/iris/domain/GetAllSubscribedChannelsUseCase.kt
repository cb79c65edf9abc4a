/*
 * Exposes the all-channels use case and the subscriptions repository as public properties, with no
 * logic of its own.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository

class GetAllSubscribedChannelsUseCase(
    getAllChannelsUseCase: GetAllChannelsUseCase,
    subscribedChannelIDsProvider: SubscriptionsRepository
) {
    val allChannels: GetAllChannelsUseCase = getAllChannelsUseCase
    val subscriptions: SubscriptionsRepository = subscribedChannelIDsProvider
}
