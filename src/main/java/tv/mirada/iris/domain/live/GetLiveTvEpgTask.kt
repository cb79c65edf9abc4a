package tv.mirada.iris.domain.live

import android.os.Handler
import android.os.Looper
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.domain.EPGMapUseCase
import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.domain.GetEpgEventsUseCase
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.uiframework.utils.EpgLoaderHelper
import unnamed.LifecycleProvider

/**
 * Tracks the current event per channel from an EPG window and tells listeners when it changes, is
 * first seen, or is blocked by parental control.
 */
class GetLiveTvEpgTask constructor(private val allChannelsUseCase: GetAllChannelsUseCase,
                                   private val executor: MiradaExecutor,
                                   lifecycleProvider: LifecycleProvider,
                                   private val epgEventsUseCase: GetEpgEventsUseCase,
                                   private val parentalControl: ParentalControl) {
    /**
     * Set once for the first change on the selected channel and never cleared; later changes go to
     * onChannelEventChanged.
     */
    private var firstEpgReceived = false

    /**
     * Loads the EPG data missing from the EPG map
     */
    private var epgLoaderHelper: EpgLoaderHelper? = null
    private val lifecycle: MiradaLifecycle = lifecycleProvider
    /**
     * Never read or written in this class; callbacks only go to listeners.
     */
    private val clientListeners = CopyOnWriteArrayList<GetLiveTvEpgTaskListener>()
    val listeners = CopyOnWriteArrayList<GetLiveTvEpgTaskListener>()

    /**
     * Listener definition for this use case
     */
    interface GetLiveTvEpgTaskListener {
        /**
         * @brief Notifies all the epg information has been updated
         */
        fun onEpgUpdated()

        /**
         * @brief Looks like live events epg failed
         */
        fun onEpgLoadFailed()

        /**
         * @brief executed when the first epg for this channelId is received
         */
        fun onFirstEpgForChannel(channelId: String?, event: Event)

        /**
         * @brief executed when the epg for channel has changed
         */
        fun onChannelEventChanged(channel: Channel, event: Event)

        /**
         * @brief The event for the current epg of the selected channel has been blocked
         */
        fun onEventBlocked()

        /**
         * @brief The event for the current epg of the selected channel has been unblocked
         */
        fun onEventUnblocked()
    }

    //region Private variables
    /**
     * Handler for the main UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted once start() has built the EPG map and loader, then every second: the loader fills
     * the map in the background, and each pass moves the events it brought into the cache.
     */
    val handler = mainHandler
    val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            val now = Date()
            var updated = false
            for (channelId in allChannelsUseCase.getAllChannels().toChannelList().channelIds) {
                if (updateChannelEpg(channelId, now)) updated = true
            }
            if (updated) for (listener in listeners) listener.onEpgUpdated()
            handler.postDelayed(this, 1000L)
        }
    }
    private val startRunnable = refreshRunnable
    private var epgMapUseCase: EPGMapUseCase? = null

    /**
     * Cache of most recent events of every channel
     */
    private val currentEvents = ConcurrentHashMap<String, Event>()

    /**
     * The id of the channel selected by the user
     */
    private var selectedChannelId: String? = null

    //endregion

    companion object

    /**
     * Returns null until start() has built the EPG map; if the time is outside the loaded range,
     * it also asks the loader for EPG around now.
     */
    fun getCurrentEvent(channelId: String?): Event? {
        if (channelId == null) {
            return null
        }
        val now = Date()
        var currentEvent: Event? = null
        val currentEventData = epgMapUseCase?.findEventAt(channelId, now)
        if (currentEventData != null) {
            currentEvent = currentEventData.first
        }

        // The second value of the pair says whether the time lies inside the loaded range; outside
        // it, the returned event may be null.
        if (currentEventData == null || !currentEventData.second) {
            epgLoaderHelper?.addPendingChannel(now.time, channelId)
            epgLoaderHelper?.refreshEpg()
        }
        return currentEvent
    }

    fun setSelectedChannelId(channelId: String?) {
        this.selectedChannelId = channelId
        // A null id clears the selection without triggering any update.
        channelId?.let {
            currentEvents.remove(channelId)
            updateChannelEpg(channelId, Date())
        }
    }

    fun start() {
        // Set up initial timeline
        val before = Calendar.getInstance()
        // Initial window is two hours either side of now, e.g. 10:00 to 14:00 when started at
        // 12:00.
        before.add(Calendar.HOUR_OF_DAY, -2)
        val nextTime = Calendar.getInstance()
        nextTime.add(Calendar.HOUR_OF_DAY, 2)

        val allChannels = ArrayList(allChannelsUseCase.getAllChannels().toChannelList().channelIds)
        val epgMap = EPGMapUseCase(before, nextTime, allChannels)
        epgMapUseCase = epgMap

        // Listeners hear onEpgUpdated from refreshRunnable, only when the loaded data changes
        // the cached current event.
        epgLoaderHelper = EpgLoaderHelper(executor, lifecycle, epgEventsUseCase, epgMap) {
            for (listener in listeners) {
                listener.onEpgLoadFailed()
            }
        }

        mainHandler.removeCallbacks(startRunnable)
        mainHandler.post(startRunnable)

    }

    /**
     * Case of success when we want to update the current event in the epg map
     *
     * @param channelId channel for which the epg map must be updated
     */
    fun updateChannelEpg(channelId: String, now: Date): Boolean {
        // Returns true only when a new current event was cached for this channel.
        var updated = false
        val channel = allChannelsUseCase.getAllChannels().findChannel(channelId)
        if (channel != null) {
            //Check if we can reuse the current event
            val currentEventData = epgMapUseCase?.findEventAt(channelId, now)
            var currentEvent: Event? = currentEventData?.first
            val epgRange = currentEventData?.second ?: false
            val savedEvent = currentEvents[channelId]
            // Equal events are not reported again, and a null event never replaces the cached one.
            if (currentEvent != null && savedEvent != currentEvent) {
                //The event has changed. Lets save it and notify the listeners
                currentEvents[channelId] = currentEvent
                updated = true

                val id = channel.id
                // First-event, changed-event, block and unblock callbacks fire only for the
                // selected channel.
                if (id != null && id == selectedChannelId) {
                    if (!firstEpgReceived) {
                        firstEpgReceived = true
                        for (listener in listeners) {
                            listener.onFirstEpgForChannel(id, currentEvent)
                        }
                    } else {
                        for (listener in listeners) {
                            listener.onChannelEventChanged(channel, currentEvent)
                        }
                    }
                    // check parental control
                    val result = parentalControl.checkAsset(currentEvent)
                    if (result.blocking) {
                        for (listener in listeners)
                            listener.onEventBlocked()
                    } else {
                        for (listener in listeners)
                            listener.onEventUnblocked()
                    }
                }
            }
            // Asking for EPG when out of range leads to a loader callback, which calls this method
            // again once data arrives.
            if (!epgRange) {
                epgLoaderHelper?.addPendingChannel(now.time, channelId)
                epgLoaderHelper?.refreshEpg()
            }

        }
        return updated
    }
}
