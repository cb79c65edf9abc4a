/*
 * Checks how EPGMapUseCase places grid events on the guide. applyGridEvents takes an EPGEventsGrid
 * for a channel. findEventAt answers, for a channel and an instant, the event that covers it and
 * whether that event came from fetched data. Every time comes from at and every event from event,
 * so equal clock times compare equal.
 */
package tv.mirada.iris.domain

import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.FakeEvent
import tv.mirada.iris.android.androidinterface.model.epg.EPGCon
import tv.mirada.iris.android.androidinterface.model.epg.EPGEvent
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid

/** The TV guide grid: a channel's fetched events land in its row at their times (one that began before the fetched window too), and a short event is folded into the one before it. */
class EPGMapUseCaseTest {

    /**
     * clear() zeroes every field first, so seconds and milliseconds are 0 and two calls with the
     * same hour and minute give equal Dates.
     */
    private fun at(hour: Int, minute: Int = 0): Calendar =
        Calendar.getInstance().apply { clear(); set(2026, Calendar.JANUARY, 5, hour, minute) }

    /**
     * The id serves as both the delivery id and the content id. The channel is always "ch1", even
     * for the grid sent for ch2 in the second test.
     */
    private fun event(id: String, start: Calendar, end: Calendar) = EPGEvent(
        id, "ch1",
        EPGCon(id, "STANDALONE", null, null, null, null, null, null, null, null, null, null, null, null, null, null, arrayListOf()),
        start.time, end.time, true, false, false, false, false, false, false,
        null, null, null, null, null, null, null, null, arrayListOf<Any>(), null, null
    )

    @Test
    fun fetchedEventsOfAChannelAreShownInItsRow() {
        // The map's window runs from 11:00 to 15:00, while the grid spans 12:00 to 18:00. The news
        // event starts at 11:42, before the grid does.
        val map = EPGMapUseCase(at(11), at(15), mutableListOf("ch1"))
        val grid = EPGEventsGrid(
            "ch1", at(12), at(18),
            arrayListOf(event("news", at(11, 42), at(14)), event("ad", at(14), at(14, 3)), event("film", at(14, 3), at(16)))
        )

        map.applyGridEvents(grid)

        // 13:30 lies in news (11:42 to 14:00). Its end is expected at 14:03 because the
        // three-minute ad after it is folded in.
        val (news, newsLoaded) = map.findEventAt("ch1", at(13, 30).time)
        assertEquals("news", (news as Event).deliveryId)
        assertEquals(at(14, 3).time, news.end)
        assertTrue(newsLoaded)
        // 15:00 is the map's own end, yet it lies inside film (14:03 to 16:00), so the row keeps
        // events past the window. Film keeps its own start.
        val (film, _) = map.findEventAt("ch1", at(15).time)
        assertEquals("film", (film as Event).deliveryId)
        assertEquals(at(14, 3).time, film.start)
    }

    @Test
    fun slotsWithoutAFetchedEventAreFillersAtTheirOwnTimesAndGiveWayToEvents() {
        // ch2 is not in the guide's first channel list; its grid arrives later.
        val map = EPGMapUseCase(at(11), at(15), mutableListOf("ch1"))
        map.applyGridEvents(EPGEventsGrid("ch2", at(12), at(18), arrayListOf(event("news", at(12, 10), at(14)))))

        // The row for ch2 is filled even though ch2 was not in the constructor's list and event
        // gives the news event channel ch1.
        val (news, _) = map.findEventAt("ch2", at(13).time)
        assertEquals("news", (news as Event).deliveryId)
        // ch1 never received a grid, so 12:10 falls in a filler that is not marked loaded.
        val (filler, loaded) = map.findEventAt("ch1", at(12, 10).time)
        assertTrue(filler is FakeEvent)
        // The filler covers 12:10: its start is not after that instant and its end is after it.
        assertTrue(!filler!!.start.after(at(12, 10).time) && filler.end.after(at(12, 10).time))
        assertFalse(loaded)
    }
}
