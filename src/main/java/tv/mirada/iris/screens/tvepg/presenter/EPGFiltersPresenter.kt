/*
 * Builds the channel lists offered as EPG filters and picks the one shown as selected.
 * getChannelLists collects the all-channels list, favourites unless hospitality is enabled, the
 * OTT list when the OTT filter capability is on, and the operator lists. It then trims every list
 * to channel IDs that are in the all-channels list and allowed by bouquet. Finally it resolves the
 * selected id from the argument or stored preferences, passes lists and selection to the view if
 * it is still alive, and returns the lists.
 */
package tv.mirada.iris.screens.tvepg.presenter

import java.lang.ref.WeakReference

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.utility.FavoritesHelper
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.BelongsToBouquetListUseCase
import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.domain.GetOTTChannelListUseCase
import tv.mirada.iris.domain.time.TimePeriodUseCase
import tv.mirada.iris.screens.tvepg.EPGContract
import tv.mirada.iris.uiframework.core.CapabilityDecisions

/**
 * Class responsible to filter channels in the EPG
 */
class EPGFiltersPresenter(view: EPGContract.View,
                          val lifecycle: MiradaLifecycle,
                          val executor: MiradaExecutor,
                          val getAllChannelsUseCase: GetAllChannelsUseCase,
                          val getOTTChannelListUseCase: GetOTTChannelListUseCase,
                          val belongsToBouquetListUseCase: BelongsToBouquetListUseCase,
                          val timePeriodUseCase: TimePeriodUseCase,
                          preferencesManager: MemoryCachedPreferencesManager) {

    /**
     * The memory-cached manager is exposed through the PreferencesManager type; here it is only
     * read for the stored selection.
     */
    val preferencesManager: PreferencesManager = preferencesManager

    val userFeaturesUseCase = Assemblers.useCaseAssembler.createUserFeaturesUseCase()
    /**
     * Held weakly so the presenter does not keep the view alive; once the view is cleared,
     * showEvents is skipped.
     */
    val viewReference = WeakReference(view)

    fun getChannelLists(channelListId: String?): ArrayList<ChannelList> {
        val channelLists = arrayListOf<ChannelList>()

        /**
         * All channels list
         */
        val allChannelsList = getAllChannelsUseCase.getAllChannels().toChannelList().also { it.id = "all-channels" }
        // The all-channels list is always at index 0, and its IDs become the reference set for
        // every list, itself included.
        channelLists.add(allChannelsList)

        /**
         * Favourites list
         */
        if (!userFeaturesUseCase.isHospitalityEnabled()) {
            // When getChannelList returns null, no favourites entry is added.
            FavoritesHelper.getInstance().getChannelList()?.let {
                it.id = "favourites-channels"
                channelLists.add(it)
            }
        }

        if (CapabilityDecisions.getDefault().ottFilterEnabled) {
            /**
             * OTT Assets list
             */
            getOTTChannelListUseCase.channelService.findChannelList(true).also {
                // An OTT list with a null or empty id counts as absent and is not added.
                if (!it.id.isNullOrEmpty()) {
                    channelLists.add(it)
                }
            }
        }
        /**
         * Independent lists
         */
        channelLists.addAll(AndroidIrisInterface.getChannelService()!!.operatorChannelLists)

        /**
         * Only keep channels that belong to user's bouquets
         */
        val allIds = allChannelsList.channelIDs
        // The map keeps the order of channelLists, so index i below matches channelLists[i].
        // Example: with all channels [a, b, c] and favourites [c, d], favourites becomes [c] if c
        // is allowed.
        channelLists.map { list ->
            list.channelIDs
                    //only keep channels that are in full list (all channels)
                    .filter { allIds.contains(it) }
                    //exclude channels that belong to not-allowed bouquets
                    .filter { belongsToBouquetListUseCase.channelService.isChannelIdAllowed(it) }.toList()
        }.forEachIndexed { i, channelIds ->
            val channelList = channelLists[i]
            channelList.setChannelIds(channelIds)
            // The same object is stored back; the actual change comes from setChannelIds.
            channelLists[i] = channelList
        }

        // An explicit id wins. Otherwise, with the OTT filter on, the stored
        // "selected.channel_list" value is read with an empty default; with it off, the "All" key
        // is read with "All" as default.
        val channelId = channelListId ?: when (CapabilityDecisions.getDefault().ottFilterEnabled) {
            true -> preferencesManager.getString("iris-client-prefs", "selected.channel_list", "")!!
            else -> preferencesManager.getString("iris-client-prefs", "All", "All")!!
        }

        // If no list matches, the OTT filter decides the fallback. With the filter on, it is the
        // OTT list if its id is non-empty, else an all-channels list from a second getAllChannels
        // call, which skipped the bouquet filtering above. With the filter off, nothing is
        // selected.
        val selected: ChannelList? = channelLists.firstOrNull { it.id == channelId } ?: run {
            if (CapabilityDecisions.getDefault().ottFilterEnabled) {
                // Set OTT channel list as selected by default
                getOTTChannelListUseCase.channelService.findChannelList(true).takeIf { !it.id.isNullOrEmpty() }
                        ?: getAllChannelsUseCase.getAllChannels().toChannelList().also { it.id = "all-channels" }
            } else {
                null
            }
        }
        viewReference.get()?.showEvents(channelLists, selected)
        return channelLists
    }
}
