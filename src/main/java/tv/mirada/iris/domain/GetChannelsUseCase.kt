package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.ChannelService

/**
 * Wraps the channel service for channel lookups.
 */
class GetChannelsUseCase(private val channelService: ChannelService) {

}
