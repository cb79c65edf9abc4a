/*
 * Builds the sequence of live channel IDs. It starts from the profile's channel list or from the
 * global list. It then keeps only IDs the service allows, that resolve in the global list, and
 * whose type is not mosaic, promotional or other.
 */
package tv.mirada.iris.domain.channels

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.service.ChannelService

class GetLiveChannelsUseCase(
    private val channelService: ChannelService,
    private val profileFiltered: Boolean,
) {
    private val filterChannels = true
    private val allowSpecialChannels = false
    private val useProfileChannels = true

    fun getLiveChannelsSequence(): Sequence<String> {
        val globalList = channelService.currentGlobalChannelList
        val channelList = if (useProfileChannels) {
            // A null list or null IDs gives an empty sequence below.
            channelService.findChannelList(profileFiltered)
        } else {
            globalList.toChannelList()
        }

        // Stringify channels
        val liveChannels = channelList?.channelIds?.asSequence() ?: emptySequence()

        if (!filterChannels) return liveChannels


        // The sequence is lazy, so these service lookups run only as the caller iterates. IDs
        // missing from the global list are dropped by mapNotNull.
        var resultant = liveChannels
            .filter { channelService.isChannelIdAllowed(it) }
            .mapNotNull { globalList.findChannel(it) }

        if (!allowSpecialChannels) resultant = resultant.filter {
            it.type !in setOf(
                Channel.ChannelType.MOSAIC_CHANNEL,
                Channel.ChannelType.PROMOTIONAL_CHANNEL,
                Channel.ChannelType.OTHER
            )
        }

        return resultant.map { it.id }
    }

}
