/*
 * Keeps a timeline for each channel of minute-offset slots counted from dateStart. Each slot holds
 * either an EPG event or empty filler, with a flag for stretches already loaded. Construction
 * seeds each row either from a previous instance's events, re-based to the new start, or from
 * fixed-size filler slots. applyGridEvents merges a fetched grid into a row: it drops short
 * events, clears unloaded slots, adds events, resolves overlaps, refills gaps, marks loaded items
 * and recounts. findEventAt reads a row to say what airs at a time. Rows are synchronized lists in
 * a ConcurrentHashMap, and the map and each row serve as locks.
 */
package tv.mirada.iris.domain

import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.Calendar
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.FakeEvent
import tv.mirada.iris.android.androidinterface.model.epg.EPGEvent
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventConverter
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGridFilterShortEventsInlinedCompareByClosure
import tv.mirada.iris.android.androidinterface.model.epg.EPGHolderItem
import tv.mirada.iris.android.androidinterface.model.epg.EPGHolderMap

/**
 * Every slot position is a whole number of minutes from dateStart; intervalMinutes must be
 * positive because it is used as a range step, which throws otherwise.
 */
class EPGMapUseCase(
        val dateStart: Calendar,
        val dateEnd: Calendar,
        val channelIds: MutableList<String>,
        val intervalMinutes: Int = 120,
        previousUseCase: EPGMapUseCase? = null,
    ) {
        val totalMinutes = (dateEnd.timeInMillis - dateStart.timeInMillis) / 60_000 + 1440 // extra 24h
        val holderMap = EPGHolderMap(map = ConcurrentHashMap())
        private val defaultSlots = mutableListOf<EPGHolderItem>()
        init {
            // Example: a midnight-to-midnight range gives 1440 + 1440 = 2880 minutes and, with
            // 120-minute slots, 24 slots from 0-120 to 2760-2880; when the total is not a multiple
            // of the interval, the last slot runs past totalMinutes.
            for (i in 0..totalMinutes - 1 step intervalMinutes.toLong()) {
                defaultSlots.add(EPGHolderItem(i, i + intervalMinutes, null, false))
            }
            channelIds.forEach { id ->
                synchronized(holderMap.map) {
                    holderMap.map[id] = buildRowItems(previousUseCase?.holderMap?.map?.get(id)) ?: Collections.synchronizedList(ArrayList(defaultSlots))
                }
            }
            recalculateTotalCount()
        }

        /**
         * Re-bases each event-bearing item of an old row onto this dateStart and keeps its loaded
         * flag, while old fillers are dropped and rebuilt. Example: an event at old minute
         * 180-240, with dateStart moved 60 minutes later, becomes 120-180. Returns null for a null
         * row or one with no events, and the caller then uses default slots.
         */
        private fun buildRowItems(events: MutableList<EPGHolderItem>?): MutableList<EPGHolderItem>? {
            val newValues: MutableList<EPGHolderItem> = Collections.synchronizedList(mutableListOf())
            events?.let { oldEvents ->
                synchronized(oldEvents) {
                    oldEvents.forEach { item ->
                        item.event?.let { event ->
                            newValues.add(
                                EPGHolderItem(
                                    (event.startDate.time - dateStart.timeInMillis) / 60_000,
                                    (event.endDate.time - dateStart.timeInMillis) / 60_000,
                                    event,
                                    item.loaded
                                )
                            )
                        }
                    }
                }

                if (newValues.isEmpty()) return null

                // Fill the row after the last event up to the end of the range
                val fromFillEnd = newValues.last().end
                for (i in (fromFillEnd..<totalMinutes step intervalMinutes.toLong())) {
                    newValues.add(EPGHolderItem(i, i + intervalMinutes, null, false))
                }

                // Fill empty slots
                fillGaps(newValues)
            }

            return if (newValues.size > 0) newValues else null
        }

        /**
         * Marks an item loaded once it starts in [rangeStart, rangeEnd) or ends in (rangeStart,
         * rangeEnd], and never clears the flag. Example: for a grid at minutes 60-180, slot 0-120
         * is marked by its end, while 0-60 and 180-300 are not. Throws if the channel has no row.
         */
        fun refreshRowFlags(grid: EPGEventsGrid) {
            val rowItems = holderMap.map[grid.channelId]!!
            fillGaps(rowItems)

            val rangeStartMin = (grid.startDate.timeInMillis - dateStart.timeInMillis) / 60_000
            val rangeEndMin = (grid.endDate.timeInMillis - dateStart.timeInMillis) / 60_000

            synchronized(rowItems) {
                rowItems.forEach { item ->
                    item.loaded =
                        item.loaded ||
                                rangeStartMin <= item.start && item.start < rangeEndMin ||
                                rangeStartMin + 1 <= item.end && item.end <= rangeEndMin
                }
            }
        }

        /**
         * Merges a fetched grid into its channel row. Returns true when the total item count
         * across all rows moved or the grid kept no events.
         */
        fun applyGridEvents(grid: EPGEventsGrid): Boolean {
            var changed = false
            val sortedEvents = grid.events.sortedWith(EPGEventsGridFilterShortEventsInlinedCompareByClosure())
            var prevEvent: EPGEvent? = null
            grid.events.clear()
            (0..<sortedEvents.size).forEach { i ->
                val event = sortedEvents[i]
                // Events under five minutes are dropped and stretch the previous kept event to
                // their end, editing that event in place. For example, 10:00-10:30 followed by
                // 10:30-10:33 becomes 10:00-10:33; a short event before any kept event is simply
                // discarded.
                if (event.endDate.time - event.startDate.time < 5 * 60_000) {
                    prevEvent?.let {
                        it.endDate = event.endDate
                    }
                } else {
                    grid.events.add(event)
                    prevEvent = event
                }
            }

            if (!holderMap.map.containsKey(grid.channelId)) {
                synchronized(holderMap.map) {
                    // An unknown channel gets default slots first, so the lookup below cannot
                    // fail; the grid range then clears them like any unloaded slots.
                    holderMap.map[grid.channelId] = Collections.synchronizedList(ArrayList(defaultSlots))
                }
            }
            // Takes the earlier of the grid start and the first kept event, so an event that began
            // before the grid gets its stretch cleared too. Example: a grid from minute 480 whose
            // first event starts at 450 gives 450; with no events, Long.MAX_VALUE leaves the grid
            // start.
            val rangeStartMinute = (minOf(grid.startDate.timeInMillis, grid.events.firstOrNull()?.startDate?.time ?: Long.MAX_VALUE) - dateStart.timeInMillis) / 60_000
            val rangeEndMinute = (grid.endDate.timeInMillis - dateStart.timeInMillis) / 60_000
            val rowItems = holderMap.map[grid.channelId]!!
            synchronized(rowItems) {
                // Only unloaded items overlapping the range go; loaded items stay and compete in
                // the overlap pass below.
                rowItems.removeAll { item -> item.end > rangeStartMinute && item.start < rangeEndMinute && !item.loaded }
                trimBackTo(rangeStartMinute, rowItems)
                trimFrontTo(rangeEndMinute, rowItems)
            }

            synchronized(rowItems) {
                grid.events.forEach { event ->
                    if (grid.startDate.timeInMillis < event.endDate.time && grid.endDate.timeInMillis > event.startDate.time) {
                        rowItems.add(
                            EPGHolderItem(
                                (event.startDate.time - dateStart.timeInMillis) / 60_000,
                                (event.endDate.time - dateStart.timeInMillis) / 60_000,
                                event,
                                true
                            )
                        )
                    }
                }
                rowItems.sort()
            }

            // Remove overlapping intervals
            val rowItemsIntersection = holderMap.map[grid.channelId]!!
            synchronized(rowItemsIntersection) {
                var i = 1
                while (i < rowItemsIntersection.size) {
                    // After sorting, any item starting before the previous one ends is dropped, so
                    // earlier items win on overlap; the range begins at the grid's first event, so
                    // no filler stands in front of an event that began before the grid.
                    if (rowItemsIntersection[i].start >= rowItemsIntersection[i - 1].end) {
                        i++
                    } else {
                        rowItemsIntersection.removeAt(i)
                    }
                }
                rowItemsIntersection.sort()
            }

            // Refresh changed channel items and update totalCount
            refreshRowFlags(grid)
            val totalCount = holderMap.count
            recalculateTotalCount()
            // The count includes fillers, so a change in filler slots alone can make this true.
            changed = changed || totalCount != holderMap.count || grid.events.isEmpty()

            return changed
        }

        /**
         * Fills each gap between neighbours in list order with fillers at most intervalMinutes
         * long, so the row should be sorted on entry. Example: an item ending at 100 and the next
         * starting at 370, with 120-minute slots, give fillers 100-220, 220-340 and 340-370.
         */
        private fun fillGaps(rowItems: MutableList<EPGHolderItem>) {
            synchronized(rowItems) {
                val arr: MutableList<EPGHolderItem> = mutableListOf()
                // A zero-length sentinel at minute 0 makes the stretch before the first item get
                // filled too; the empty-item pass below removes it again.
                rowItems.add(0, EPGHolderItem(0, 0, null, false))
                (1..<rowItems.size).forEach { i ->
                    var fromFillStart = rowItems[i - 1].end
                    val fillEnd = rowItems[i].start
                    while (fromFillStart < fillEnd) {
                        val fillStart = fromFillStart + intervalMinutes
                        val fillCut = if (fillStart > fillEnd) {
                            fillEnd
                        } else {
                            fillStart
                        }
                        arr.add(EPGHolderItem(fromFillStart, fillCut, null, false))
                        fromFillStart += intervalMinutes
                    }
                }
                rowItems.addAll(arr)

                // Remove empty intervals
                var i = 0
                while (i < rowItems.size) {
                    if (rowItems[i].start >= rowItems[i].end) {
                        rowItems.removeAt(i)
                    } else {
                        i++
                    }
                }
                rowItems.sort()
            }
        }

        /**
         * Returns the first row item covering the minute of date, as an Event with its loaded
         * flag. It returns null and false when the channel has no row or no item covers that
         * minute. Offsets truncate, so 90 seconds after dateStart is minute 1.
         */
        fun findEventAt(channelId: String, date: Date): Pair<Event?, Boolean> {
            var event: Event? = null
            var loaded = false
            synchronized(holderMap.map) {
                val rowItems = holderMap.map[channelId]
                if (rowItems != null) {
                    synchronized(rowItems) {
                        val minute = (date.time - dateStart.timeInMillis) / 60_000
                        val foundItem = rowItems.find { it.start <= minute && it.end > minute }
                        if (foundItem != null) {
                            val item = foundItem.event
                            event = if (item != null) {
                                EPGEventConverter.convert(item)
                            } else {
                                // Filler slots yield a placeholder whose dates are built from the
                                // minute offsets relative to dateStart.
                                FakeEvent(channelId, Date(dateStart.timeInMillis + foundItem.start * 60_000), Date(dateStart.timeInMillis + foundItem.end * 60_000), true)
                            }
                            loaded = foundItem.loaded
                        }
                    }
                }
            }
            return event to loaded
        }

        /**
         * Counts every item in every row, fillers included, and stores the sum in holderMap.count
         * under the map lock.
         */
        fun recalculateTotalCount() {
            synchronized(holderMap.map) {
                var totalCount = 0
                holderMap.map.entries.forEach { item ->
                    totalCount += item.value.size
                }
                holderMap.count = totalCount
            }
        }

        /**
         * If the last item ending before newStart is a filler, it is replaced by a copy stretched
         * to newStart, while an event there is left alone. If no item ends before newStart and the
         * first item starts after it, a filler from minute 0 to newStart goes in front.
         */
        private fun trimBackTo(newStart: Long, items: MutableList<EPGHolderItem>) {

            val i = items.indexOfLast { it.end < newStart }
            if (i >= 0) {
                if (items[i].event == null) {
                    items[i] = items[i].copy(end = newStart)
                }
            } else {
                items.firstOrNull()?.let {
                    if (it.start > newStart) {
                        items.add(0, EPGHolderItem(0L, newStart, null, false))
                    }
                }
            }
        }

        /**
         * Mirror of trimBackTo: the first item starting after newEnd, if it is a filler, is moved
         * back to start at newEnd. If there is no such item, a filler from the last item's end to
         * totalMinutes is appended when the row stops short of it.
         */
        private fun trimFrontTo(newEnd: Long, items: MutableList<EPGHolderItem>) {

            val i = items.indexOfFirst { it.start > newEnd }
            if (i >= 0) {
                if (items[i].event == null) {
                    items[i] = items[i].copy(start = newEnd)
                }
            } else {
                items.lastOrNull()?.let {
                    if (it.end < totalMinutes) {
                        items.add(EPGHolderItem(start = it.end, end = totalMinutes, null, false))
                    }
                }
            }
        }
    }
