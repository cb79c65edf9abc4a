package tv.mirada.iris.screens.guide

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import com.talletia.iptvclient.android.idmnc.R
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey.*
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import androidx.appcompat.app.AppCompatActivity
import tv.mirada.iris.assembler.ApplicationAssembler
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * The phone TV guide, as the navigation manager opens it: a row for each channel of the line-up,
 * below the channel search, each row showing the programme its channel has on now, fetched from the
 * schedule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinearGuideFragmentTest {

    private val middleware = MiddlewareTestServer(setOf(SDP_GENERIC_CHANNELSERVICE_ENABLED, SDP_GENERIC_EVENTSERVICE_ENABLED,
        SDP_GENERIC_RECORDINGSERVICE_ENABLED, SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED),
        mapOf(IrisDynamicConfigurationKey.EPG_FUTURE_DAYS to 7, IrisDynamicConfigurationKey.EPG_RETRO_EPG_DAYS to 0,
            // The schedule is asked for in groups of this many channels (res/values/integers.xml: epg_channels_group_size).
            IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE to 20))

    @After
    fun stop() = middleware.stop()

    private val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun minutesFromNow(minutes: Int) = utc.format(Date(System.currentTimeMillis() + minutes * 60_000L))

    // The programme's title is its content's (EPGEventConverter reads the content's first location).
    private fun event(channel: String, title: String) =
        """{"eid":"ev-$channel","sid":"$channel","con":{"cid":"c-$channel","typ":"STANDALONE","loc":[{"dir":"$title"}]},"sta":"${minutesFromNow(-10)}",
            "end":"${minutesFromNow(50)}","liv":false,"rep":false,"cpy":false,"hd":false,"ppv":false,"soa":false}"""

    @Test
    fun guideShowsEachChannelOfTheLineUpWithTheProgrammeOnNow() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.application_screen_container })
        middleware.start(activity.application)
        Assemblers.init(activity.application)
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        AppConfig.preferencesManager = AndroidIrisInterface.getPreferencesManager() // as InspireApplication does
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationManager::class.java)) { _, _, _ -> null }
        Assemblers.applicationAssembler = ApplicationAssembler(activity, navigation as NavigationManager) { error("no select action") }
        Assemblers.preferencesManager().preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"))
        middleware.route("/managetv/tvinfo/channels/get", """{"err":0,"chs":[
            {"sid":"ch1","ord":"1","sty":"TV_CHANNEL","liv":[{"url":"http://streams/one.m3u8"}],"loc":[{"lan":"eng","nam":"One"}]},
            {"sid":"ch2","ord":"7","sty":"TV_CHANNEL","liv":[{"url":"http://streams/seven.m3u8"}],"loc":[{"lan":"eng","nam":"Seven"}]}]}""")
        middleware.route("/managetv/tvinfo/events/schedule",
            """{"err":0,"evs":[${event("ch1", "Morning News")},${event("ch2", "Cooking Today")}]}""")
        // The user's bouquets: GetLiveChannelsUseCase keeps only channels ChannelService.isChannelIdAllowed lets through.
        (AndroidIrisInterface.channelDataSource as SdpChannelDataSource).oliChannels = arrayListOf("ch1", "ch2")
        (AndroidIrisInterface.channelDataSource as SdpChannelDataSource).onModulesUpdated(mapOf("lineUp" to Module("lineUp", "1")))
        middleware.waitFor("the line-up") { AndroidIrisInterface.getChannelService()!!.currentGlobalChannelList?.channels?.size == 2 }
        // The all-channels list is the one picked in the guide's channel list selector.
        Assemblers.getPreferencesManager().putString("iris-client-prefs", "All", "all-channels")
        Assemblers.getPreferencesManager().putString("iris-client-prefs", "selected.channel_list", "all-channels")

        val screen = LinearGuideFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.application_screen_container, screen).commitNow()

        val list = screen.binding!!.channelList
        // The channel search row, then one row per channel.
        middleware.waitFor("the channel rows") { list.adapter!!.itemCount == 3 }
        fun shownTitle(position: Int): String? {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            val row = list.findViewHolderForAdapterPosition(position) as ChannelAdapter.GuideViewHolder? ?: return null
            val cell = row.binding.eventsRecyclerView.findViewHolderForAdapterPosition(0) as EventAdapter.EventViewHolder? ?: return null
            return cell.binding.titleView.text.toString()
        }
        middleware.waitFor("each channel's programme") { shownTitle(1) != null && shownTitle(2) != null }

        assertEquals("Morning News", shownTitle(1))
        assertEquals("Cooking Today", shownTitle(2))
    }
}
