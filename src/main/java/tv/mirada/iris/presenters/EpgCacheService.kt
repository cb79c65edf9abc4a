package tv.mirada.iris.presenters

import java.util.Calendar
import java.util.Date
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventConverter
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid
import tv.mirada.iris.domain.GetEpgEventsUseCase

/**
 * Delegated implementation of [EpgCache] that pulls from [GetEpgEventsUseCase].
 */
class EpgCacheService(
    val mapProvider: EpgMapProvider,
    val eventsUseCase: GetEpgEventsUseCase
) : EpgCache {

    interface EpgMapProvider {
        fun ensureLoaded()
    }

    /**
     * Does nothing, because lookups always query the use case directly.
     */
    override fun cacheGrid(grid: EPGEventsGrid) {
    }

    override fun getEventAt(
        channelId: String,
        date: Date
    ): Event? {
        // The calendar carries the requested instant to the grid query, using the default time
        // zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time
        // A loading failure is swallowed here, whereas getCurrentEvent lets it propagate.
        try {
            mapProvider.ensureLoaded()
        } catch (t: Throwable) {
            // Loading is best effort; the events are queried regardless
        }
        val events = eventsUseCase.getEpgGrid(channelId, calendar)
        // Picks the first event that starts at or before the date and ends after it, so an event
        // that has already ended is not returned.
        val event = events?.events?.firstOrNull { date >= it.startDate && date < it.endDate }
        return event?.let { EPGEventConverter.convert(it) }
    }

    override fun getCurrentEvent(
        channelId: String,
        date: Date
    ): Event? {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time
        mapProvider.ensureLoaded()
        val events = eventsUseCase.getEpgGrid(channelId, calendar)
        // Requires the date to fall inside the event, with start inclusive and end exclusive.
        // Returns null when no event covers the date.
        val event = events?.events?.firstOrNull { date >= it.startDate && date < it.endDate }
        return event?.let { EPGEventConverter.convert(it) }
    }
}
