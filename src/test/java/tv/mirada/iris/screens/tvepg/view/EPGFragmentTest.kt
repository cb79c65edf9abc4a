/*
 * Runs the TV guide fragment in a themed AppCompatActivity, against an Iris start pointed at a
 * local URL. A two-channel line-up is pushed straight into the channel service, and the
 * all-channels list is selected in preferences. Once the fragment shows both rows, the test feeds
 * one events grid for ch1 through the presenter's map use case and refreshes. It then lays the
 * grid out at 1280×720 and draws it into a canvas that records every drawText call, and counting
 * the recorded titles shows which events were drawn and how often. Between checks, idleUntil runs
 * the main looper so that posted loader work can finish.
 */
package tv.mirada.iris.screens.tvepg.view

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import id.cyvobex.network.utils.ServerSettings
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.IrisTestStart
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList
import tv.mirada.iris.android.androidinterface.model.ImageLinkByType
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.epg.EPGCon
import tv.mirada.iris.android.androidinterface.model.epg.EPGEvent
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid
import tv.mirada.iris.android.androidinterface.model.epg.EPGLoc
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource
import tv.mirada.iris.assembler.Assemblers

/**
 * The TV guide screen: its presenter lays the selected channels out as grid rows, and once the
 * events of a channel are fetched into the presenter's map the grid draws them, by title, in that
 * channel's row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EPGFragmentTest {

    /**
     * Builds a TV channel from its id and name, with every other constructor argument fixed, so
     * the two channels differ only in those.
     */
    private fun channel(id: String, name: String) = Channel(id, name, 1, false, null, false, true, false,
        ImageLinkByType(), null, Channel.ChannelType.TV_CHANNEL, false, false, null, null, false, false)

    /**
     * A new Calendar moved by the given minutes, negative for the past, and each call reads the
     * clock afresh.
     */
    private fun minutesFromNow(minutes: Int) = Calendar.getInstance().apply { add(Calendar.MINUTE, minutes) }

    /**
     * An event on ch1 whose content holds one EPGLoc carrying the title, which is the text the
     * grid is expected to draw.
     */
    private fun event(id: String, title: String, start: Calendar, end: Calendar) = EPGEvent(
        id, "ch1",
        EPGCon(id, "STANDALONE", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            arrayListOf(EPGLoc(title, "", "", null))),
        start.time, end.time, true, false, false, false, false, false, false,
        null, null, null, null, null, null, null, null, arrayListOf<Any>(), null, null
    )

    /**
     * Polls for up to 10 s: each round idles the main looper and then sleeps 20 ms so background
     * threads can post their results, and the test fails naming the awaited state if time runs
     * out.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun guideDrawsTheFetchedProgrammesOfTheChannelsInTheirRows() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the created activity before setup runs, so the AppCompat views it
        // inflates find an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // The property and the Iris start take the same local URL, and the property is cleared at
        // the end of the test.
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, "http://127.0.0.1:9/")
        // Enables the SDP channel, event, recording and subscriptions services, with seven future
        // guide days and zero retro days.
        IrisTestStart.start(activity.application, "http://127.0.0.1:9/", setOf(
            IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_EVENTSERVICE_ENABLED,
            IrisPlatformConfigurationKey.SDP_GENERIC_RECORDINGSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED),
            mapOf(IrisDynamicConfigurationKey.EPG_FUTURE_DAYS to 7, IrisDynamicConfigurationKey.EPG_RETRO_EPG_DAYS to 0))
        Assemblers.init(activity.application)
        // The line-up, both channels in the user's bouquets.
        (AndroidIrisInterface.channelDataSource as SdpChannelDataSource).oliChannels = arrayListOf("ch1", "ch2")
        AndroidIrisInterface.getChannelService()!!.onGlobalChannelList(
            GlobalChannelList("all", "All", "TV", listOf(channel("ch1", "One"), channel("ch2", "Two"))))
        Assemblers.preferencesManager().preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"))
        // The all-channels list is the one picked in the guide's channel list selector.
        Assemblers.getPreferencesManager().putString("iris-client-prefs", "All", "all-channels")
        // Together with the line above, "All" maps to all-channels and the selected list is
        // all-channels, the one loaded as "all" above.
        Assemblers.getPreferencesManager().putString("iris-client-prefs", "selected.channel_list", "all-channels")

        val screen = EPGFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Two grid rows, one for each channel in the line-up, show that the presenter has laid out
        // the selected list.
        idleUntil("the grid rows") { screen.epgMapWrapper.epgItems.size == 2 }

        // The loader's answer for ch1, as it puts a fetched grid into the presenter's map.
        val presenter = screen.presenter!!
        // The grid spans from 60 min back to 180 min ahead, e1 runs from 10 min ago to 50 min
        // ahead, and e2 from 50 to 170 min ahead, so both events lie inside it.
        presenter.epgLoaderHelper!!.epgMapUseCase.applyGridEvents(EPGEventsGrid("ch1", minutesFromNow(-60), minutesFromNow(180),
            arrayListOf(event("e1", "Morning News", minutesFromNow(-10), minutesFromNow(50)),
                event("e2", "Big Film", minutesFromNow(50), minutesFromNow(170)))))
        // The refresh is expected to hand the updated map to the grid view.
        presenter.onRefresh()

        val grid = screen.epgView!!
        // Measured and laid out by hand at 1280×720, so draw has a size without waiting for a
        // layout pass.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1280, 720)
        val drawn = ArrayList<String>()
        // Only drawText is overridden, so each text the grid draws is recorded while every other
        // drawing call goes to the backing bitmap.
        grid.draw(object : Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn += text
            }
        })

        // Drawn once each: in ch1's row, and not in ch2's, whose events are not fetched.
        assertEquals("drawn: $drawn", 1, drawn.count { it == "Morning News" })
        assertEquals("drawn: $drawn", 1, drawn.count { it == "Big Film" })
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
    }
}
