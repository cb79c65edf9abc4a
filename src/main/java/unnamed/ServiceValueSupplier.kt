package unnamed

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.android.androidinterface.service.EventService
import tv.mirada.iris.android.androidinterface.service.PersonalChannelListsService

/**
 * Values that services built by AndroidIrisInterface read from the other services when they need
 * them rather than at construction; [id] says which:
 * 0 primary and 1 secondary server address (RetrofitServiceFactory), 4 ids of the known channels
 * (EventService), 6 and 7 the channel list filter of ChannelService (device-register mode and
 * not), 8 the ordering of personal channel lists.
 */
class ServiceValueSupplier(private val id: Int) : () -> Any?, ChannelService.OttFilter,
    PersonalChannelListsService.SortAlgorithm, EventService.ChannelIdsProvider {

    override fun invoke(): Any? = when (id) {
        0 -> AndroidIrisInterface.platform?.connectionSettings?.resolveServerUrl()
        1 -> AndroidIrisInterface.platform?.connectionSettings?.baseSecureUrl
        4 -> getChannelIds()
        else -> null
    }

    /** Only lists that hold channels are used. */
    override fun accepts(list: ChannelList?): Boolean =
        list != null && list.channelIds != null && !list.channelIds.isEmpty()

    /** Puts the list's channels in the order of the global channel list. */
    override fun sort(list: ChannelList): ChannelList {
        val channelService = AndroidIrisInterface.channelService ?: return list
        ChannelService.mergeChannelLists(list, channelService.currentGlobalChannelList)
        return list
    }

    override fun getChannelIds(): List<String> =
        AndroidIrisInterface.channelService?.currentGlobalChannelList?.channels?.mapNotNull { (it as? Channel)?.id }
            ?: emptyList()
}
