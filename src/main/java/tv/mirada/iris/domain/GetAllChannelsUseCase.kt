/*
 * Returns the channel service's current global channel list, reading it afresh on every call.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.GlobalChannelList
import tv.mirada.iris.android.androidinterface.service.ChannelService

class GetAllChannelsUseCase(private val channelService: ChannelService) {
    fun getAllChannels(): GlobalChannelList = channelService.currentGlobalChannelList
}
