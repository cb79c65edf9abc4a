/*
 * Tests the event service's schedule fetch and its cache, with the channel and event services on
 * and channel groups of two. setUp serves three channels and reports the lineUp module, so the
 * channel source loads them before any schedule request. With groups of two, ch1 and ch2 share one
 * schedule request while ch3 stands apart. The second test checks that a failed fetch for a new
 * version still returns the events kept from before.
 */
package tv.mirada.iris.android.androidinterface.service

import android.app.Application
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid

/**
 * The TV guide's schedule: a channel's events are fetched with those of its channel group for
 * the time block, kept, and a block that cannot be fetched again is served from the copy kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventServiceTest {

    private val server = MiddlewareTestServer(
        setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_EVENTSERVICE_ENABLED),
        mapOf(IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE to 2))
    /**
     * The non-null assertion holds because the event service is in the enabled set passed to the
     * server.
     */
    private val events get() = AndroidIrisInterface.getEventService()!!

    @Before
    fun setUp() {
        server.start(RuntimeEnvironment.getApplication())
        server.route("/managetv/tvinfo/channels/get", """{"err":0,"chs":[
            ${listOf(1, 2, 3).joinToString(",") { """{"sid":"ch$it","ord":"$it","sty":"TV_CHANNEL","liv":[],"loc":[{"lan":"eng","nam":"C$it"}]}""" }}]}""")
        (AndroidIrisInterface.channelDataSource as SdpChannelDataSource).onModulesUpdated(mapOf("lineUp" to Module("lineUp", "1")))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds one event per channel, with id "ev-" plus the channel id, all in the same one-hour
     * slot and with every flag false.
     */
    private fun schedule(vararg channels: String) = """{"err":0,"evs":[${channels.joinToString(",") {
        """{"eid":"ev-$it","sid":"$it","con":{"cid":"c-$it","typ":"STANDALONE"},"sta":"2026-01-05T12:00:00Z","end":"2026-01-05T13:00:00Z",
            "liv":false,"rep":false,"cpy":false,"hd":false,"ppv":false,"soa":false,"loc":[]}"""
    }}]}"""

    /**
     * Reads the grid out of the Result and keeps only the event ids, in order.
     */
    private fun eventIds(result: tv.mirada.iris.android.androidinterface.comms.Result<*, *>) =
        (result.data as EPGEventsGrid).events.map { it.eid }

    @Test
    fun aChannelsEventsAreFetchedWithItsGroupAndThenServedFromTheCache() {
        server.route(SCHEDULE, schedule("ch1", "ch2"))
        val now = Calendar.getInstance()

        // Asking for ch1 fetches its whole group, so the ch2 call that follows is answered from
        // the cache.
        assertEquals(listOf("ev-ch1"), eventIds(events.getEvents("ch1", now)))
        assertEquals(listOf("ev-ch2"), eventIds(events.getEvents("ch2", now)))

        val request = server.hits(SCHEDULE).single().requestUrl!!
        // A single request lists both channels of the group, comma-separated.
        assertEquals("ch1,ch2", request.queryParameter("serviceId"))
    }

    @Test
    fun aNewScheduleVersionThatCannotBeFetchedFallsBackToTheKeptOne() {
        server.route(SCHEDULE, schedule("ch3"))
        val now = Calendar.getInstance()
        events.getEvents("ch3", now)

        // Marks ch3's schedule as changed to version 2, so the next getEvents fetches again
        // instead of using the cache.
        events.onVersionInfoChanged("tvSchedule_ch3", "2")
        server.route(SCHEDULE, 500 to "{}")

        // The fetch fails with 500, yet the events kept from the first fetch are still returned.
        assertEquals(listOf("ev-ch3"), eventIds(events.getEvents("ch3", now)))
        // The failed request carried the new version 2 as controlvn.
        assertEquals("2", server.hits(SCHEDULE).last().requestUrl!!.queryParameter("controlvn"))
    }

    companion object {
        const val SCHEDULE = "/managetv/tvinfo/events/schedule"
    }
}
