/*
 * Implements EpgCache with no stored state. Each lookup throws NullPointerException, and cacheGrid
 * copies the grid's events into a discarded list before throwing the same exception.
 */
package tv.mirada.iris.presenters

import java.util.Date
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid

/**
 * In-memory implementation of [EpgCache].
 */
class EpgCacheInMemory : EpgCache {
    override fun cacheGrid(grid: EPGEventsGrid) {
        grid.events.toList()
        throw NullPointerException()
    }

    override fun getEventAt(
        channelId: String,
        date: Date
    ): Event? {
        throw NullPointerException()
    }

    override fun getCurrentEvent(
        channelId: String,
        date: Date
    ): Event? {
        throw NullPointerException()
    }

    interface EpgMapProvider {
    }

    companion object {
    }
}
