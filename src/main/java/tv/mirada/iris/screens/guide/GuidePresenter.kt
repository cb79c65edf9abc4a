package tv.mirada.iris.screens.guide

import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.domain.GetEpgEventsUseCase
import tv.mirada.iris.domain.GetOTTChannelListUseCase
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.CapabilityDecisions

/**
 * Presenter for the guide screen; it resolves a stored channel list id to channels and pushes them
 * to the view.
 */
class GuidePresenter(
    view: GuideContract.View,
    val epgEventsUseCase: GetEpgEventsUseCase,
    val otChannelListUseCase: GetOTTChannelListUseCase,
    val allChannelsUseCase: GetAllChannelsUseCase,
    preferences: MemoryCachedPreferencesManager,
    val networkMonitor: NetworkMonitor
) : GuideContract.Presenter {
    /**
     * The view is held weakly, so results arriving after the view is gone are dropped instead of
     * keeping it alive.
     */
    val viewRef: WeakReference<GuideContract.View> = WeakReference(view)
    val executor: MiradaExecutor = Assemblers.getExecutor()
    val preferences: PreferencesManager = preferences

    override fun loadChannelList(selectedChannelListId: String?) {
        // "" and "all-channels" both map to the same OTT list, so an unset preference behaves like
        // the all-channels choice.
        val selectedChannelList =
            when (selectedChannelListId) {
                "All" -> allChannelsUseCase.getAllChannels().toChannelList()
                "all-channels" -> otChannelListUseCase.channelService.findChannelList(true)
                "" -> otChannelListUseCase.channelService.findChannelList(true)
                else ->
                    AndroidIrisInterface
                        .getChannelService()!!
                        .channelListsOperator!!
                        .secondaryLists[selectedChannelListId]
            }
        // An unknown secondary list id yields null here, which falls back to an empty id list
        // rather than failing.
        val channels = AndroidIrisInterface.getChannelService()!!.getChannelsById(selectedChannelList?.channelIds ?: emptyList())
        viewRef.get()?.updateChannels(channels)
    }

    override fun getSelectedChannelList(): String {
        val context = AppConfig.context
        // With the OTT filter on, the stored list id defaults to "", which loadChannelList treats
        // as all channels.
        return if (CapabilityDecisions.getDefault().ottFilterEnabled) {
            preferences.getString("iris-client-prefs", "selected.channel_list", "")!!
        } else {
            // Here the key itself is "All" and its default is "All", matching the "All" branch of
            // loadChannelList.
            preferences.getString("iris-client-prefs", "All", "All")!!
        }
    }

    override fun getSelectedChannelListText(): String? {
        val context = AppConfig.context
        // Both branches read the same key; only the default differs, and it is null-tolerant,
        // unlike getSelectedChannelList.
        return if (CapabilityDecisions.getDefault().ottFilterEnabled) {
            preferences.getString("iris-client-prefs", "selected.channel_list_text", "")
        } else {
            preferences.getString("iris-client-prefs", "selected.channel_list_text", "all-channels")
        }
    }
}
