package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.epg.EPGError
import tv.mirada.iris.android.androidinterface.model.EventList
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventConverter
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid
import tv.mirada.iris.android.androidinterface.service.EventService
import java.util.Calendar

/**
 * Reads hour-aligned EPG grids from the event service's cache and fetches events into it.
 */
class GetEpgEventsUseCase(val eventService: EventService) {

    companion object {
        /**
         * Null when the grid or its events list is null; otherwise each event is converted in
         * order.
         */
        fun convertEvents(eventgrid: EPGEventsGrid?) =
            eventgrid?.events?.map { event -> EPGEventConverter.convert(event) }
    }

    /**
     * Takes from the cache the EPGEventsGrid for the selected time frame
     */
    fun getEpgGrid(channelId: String, date: Calendar): EPGEventsGrid? {
        // Any time inside the same aligned range gives the same cache key.
        val rangeDate = eventService.hourAlignedRange(date)
        val id = eventService.buildCacheKey(channelId, rangeDate.left, rangeDate.right)
        // Null when no grid is cached under this key.
        return eventService.gridCache.lookup(id) as EPGEventsGrid?
    }
    /**
     * Fetch the events to populate the EPGEventsGrid for a channel
     * @param channelId: String
     * @param calendar: Calendar - datetime represents a time frame
     * Returns a Result with the converted events as an EventList
     */
    fun fetchEvents(channelId: String, calendar: Calendar): Result<*, EventList?>{
        // Uses the service's locked fetch, the same call loadEvents uses.
        val res = eventService.getEventsLocked(channelId,calendar)
        if (res.isSuccess) {

            // A successful result may still carry no grid; conversion then yields null.
            val epgEventsGrid = res.data as EPGEventsGrid?
            val converted = convertEvents(epgEventsGrid)
            // A success without convertible events is reported as a generic EPG error.
            if (converted != null) {
                return Result(null, EventList(converted))
            }else{
                return Result(EPGError.GENERIC_ERROR, null)
            }
        } else {
            // Passes the service's own error through unchanged.
            return Result(res.error, null)
        }
    }





    /**
     * Returns the raw service result without converting its events.
     */
    fun loadEvents(channelId: String, date: Calendar) = eventService.getEventsLocked(channelId, date)
}
