package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.service.ChannelService

/**
 * Wraps the channel service for channel lookups.
 */
class GetChannelsUseCase(private val channelService: ChannelService) {

    /**
     * The channels of the current channel list, in its order.
     */
    fun getChannels(): List<Channel> =
        channelService.getChannelsById(channelService.findChannelList(true).channelIds)

}
