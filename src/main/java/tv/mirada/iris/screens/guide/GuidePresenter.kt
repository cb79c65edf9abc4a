package tv.mirada.iris.screens.guide

import java.lang.ref.WeakReference
import java.util.Calendar
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.EventList
import tv.mirada.iris.android.androidinterface.model.FakeEvent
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
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract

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

    /** Stores the name of the list on screen, shown as the filter bar's subtitle. */
    fun updateChannelListName(name: String?) {
        preferences.putString("iris-client-prefs", "selected.channel_list_text", name ?: "")
    }

    /** Channel ranges being fetched, so each range is asked for once at a time. */
    private val pendingRanges = java.util.Collections.synchronizedSet(HashSet<String>())

    /** The events fetched for each channel range. */
    private val fetchedRanges = java.util.concurrent.ConcurrentHashMap<String, List<Event>>()

    private fun rangeKey(channelId: String, date: Calendar) =
        channelId + "@" + epgEventsUseCase.eventService.hourAlignedRange(date).left.time

    /**
     * The events of the channel in the EPG range around the time, from the event service's cache.
     * Null while they are not cached: they are fetched, and the view redraws the channel once they
     * are in.
     */
    fun getEventsByTimeByChannel(date: Calendar, channelId: String): EventList? {
        fetchedRanges[rangeKey(channelId, date)]?.let { return EventList(it) }
        val grid = epgEventsUseCase.getEpgGrid(channelId, date)
        if (grid != null) {
            return EventList(GetEpgEventsUseCase.convertEvents(grid) ?: emptyList<Event>())
        }
        fetch(channelId, date) { events -> viewRef.get()?.showChannelGuide(channelId, events) }
        return null
    }

    /** The first cached event of the channel that starts at or after the time. */
    fun nextEvent(channel: Channel, date: Calendar): Event? =
        eventsOf(getEventsByTimeByChannel(date, channel.id))
            .firstOrNull { !it.start.before(date.time) }

    /** Fetches the EPG range that follows the one holding the time and appends its events. */
    fun nextPage(channel: Channel, date: Calendar) {
        val next = Calendar.getInstance().apply {
            time = epgEventsUseCase.eventService.hourAlignedRange(date).right
        }
        fetch(channel.id, next) { events -> viewRef.get()?.addChannelEvents(channel.id, events) }
    }

    /** Fetches the EPG range before the one holding the time and puts its events in front. */
    fun prevPage(channel: Channel, date: Calendar) {
        val previous = Calendar.getInstance().apply {
            time = epgEventsUseCase.eventService.hourAlignedRange(date).left
            add(Calendar.MILLISECOND, -1)
        }
        fetch(channel.id, previous) { events -> viewRef.get()?.updateChannelEvents(channel.id, events) }
    }

    private fun eventsOf(list: EventList?): List<Event> = list?.events?.filterIsInstance<Event>() ?: emptyList()

    /** Fetches in the background; the result is handed over on the UI thread. */
    private fun fetch(channelId: String, date: Calendar, onEvents: (List<Event>) -> Unit) {
        val key = rangeKey(channelId, date)
        if (!pendingRanges.add(key)) return
        executor.execute {
            val result = try {
                epgEventsUseCase.fetchEvents(channelId, date)
            } catch (e: Throwable) {
                pendingRanges.remove(key)
                throw e
            }
            if (result.isSuccess) {
                val events = eventsOf(result.data)
                fetchedRanges[key] = events
                pendingRanges.remove(key)
                executor.post { onEvents(events) }
            } else {
                pendingRanges.remove(key)
                executor.post { viewRef.get()?.showError() }
            }
        }
    }

    /**
     * Opens the event chosen in the guide, as the grid guide does: an ended event only when
     * catch-up is available for it, and never a placeholder event.
     */
    fun processTrickPlay(event: Event) {
        if (event.hasEnded() &&
            !EventUtil.isCatchupAvailable(event, CapabilityDecisions.getDefault().catchupBasedOnRecordings)
        ) {
            return
        }
        if (event !is FakeEvent) {
            Assemblers.getNavigationManager().openExtendedInfo(
                ExtendedInfoContract.createExtendedInfoBundle(event.content?.contentId, event.deliveryId, event.content?.title, ExtendedInfoContract.Scope.BROADCAST)
            )
        }
    }
}
