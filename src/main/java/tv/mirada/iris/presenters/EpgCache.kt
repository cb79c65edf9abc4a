/*
 * Declares an EPG event cache that stores an event grid and returns a channel's event at a date,
 * or its current event.
 */
package tv.mirada.iris.presenters

import java.util.Date
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid

/**
 * Cache of EPG events.
 */
interface EpgCache {
    fun cacheGrid(grid: EPGEventsGrid)
    fun getEventAt(
        channelId: String,
        date: Date
    ): Event?

    fun getCurrentEvent(
        channelId: String,
        date: Date
    ): Event?
}
