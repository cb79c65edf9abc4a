package tv.mirada.iris.android.televisa.live

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.mirada.iris.android.androidcomponents.live.ChannelCellListAdapter
import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIPresenter
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.DownloadManagerStub
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey.*
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.android.televisa.utility.PlayerHost
import tv.mirada.iris.assembler.ApplicationAssembler
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * The phone live TV screen, as the navigation manager opens it: it lists the live channels of the
 * channel service's line-up and, with no channel watched before, zaps its live player to the first
 * one.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTVFragmentPhoneTest {

    private val middleware = MiddlewareTestServer(setOf(SDP_GENERIC_CHANNELSERVICE_ENABLED, SDP_GENERIC_EVENTSERVICE_ENABLED,
        SDP_GENERIC_PLAYABLESERVICE_ENABLED, SDP_GENERIC_PLAYBACKCONCURRENCYSERVICE_ENABLED, SDP_GENERIC_PURCHASESERVICE_ENABLED,
        SDP_GENERIC_DEVICESERVICE_ENABLED, SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED),
        mapOf(IrisDynamicConfigurationKey.GEOLOCATION_GPS_ENABLED to false, IrisDynamicConfigurationKey.PLAYER_IDENTIFY_DEVICE_IN_REQUESTS_FOR to emptyList<String>()))

    private val controller = Robolectric.buildActivity(PlayerHost::class.java)

    /** The screen's live player holds the one player until its screen goes: a later test's player waits for it. */
    @After
    fun stop() {
        controller.pause().stop().destroy()
        middleware.stop()
    }

    @Test
    fun liveScreenListsTheLineUpAndZapsToTheFirstChannel() {
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.application_screen_container })
        middleware.start(activity.application)
        Assemblers.init(activity.application)
        Assemblers.preferencesManager().preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT")) // as InspireApplication does
        Assemblers.downloadManager = DownloadManagerStub()
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        AppConfig.preferencesManager = AndroidIrisInterface.getPreferencesManager() // as InspireApplication does
        AppConfig.context = activity.application // as InspireApplication does
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationManager::class.java)) { _, _, _ -> null }
        Assemblers.applicationAssembler = ApplicationAssembler(activity, navigation as NavigationManager) { error("no select action") }
        middleware.route("/managetv/tvinfo/channels/get", """{"err":0,"chs":[
            {"sid":"ch1","ord":"1","sty":"TV_CHANNEL","liv":[{"url":"http://streams/one.m3u8"}],"loc":[{"lan":"eng","nam":"One"}]},
            {"sid":"ch2","ord":"7","sty":"TV_CHANNEL","liv":[{"url":"http://streams/seven.m3u8"}],"loc":[{"lan":"eng","nam":"Seven"}]}]}""")
        // Both channels are in the user's bouquets (the OLI), so the live list lets them through.
        (AndroidIrisInterface.channelDataSource as SdpChannelDataSource).oliChannels = arrayListOf("ch1", "ch2")
        (AndroidIrisInterface.channelDataSource as SdpChannelDataSource).onModulesUpdated(mapOf("lineUp" to Module("lineUp", "1")))

        val screen = LiveTVFragment_Phone()
        activity.supportFragmentManager.beginTransaction().add(R.id.application_screen_container, screen).commitNow()

        val list = activity.findViewById<RecyclerView>(R.id.fragment_live_tv_phone_channel_list)!!
        middleware.waitFor("the channel list") { list.adapter!!.itemCount == 2 }
        // Each row fills the list here, so the rows are laid out one at a time.
        val rows = (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            list.findViewHolderForAdapterPosition(position) as ChannelCellListAdapter.CellViewHolder
        }
        assertEquals(listOf("001", "007"), rows.map { it.channelNumberView.text.toString() })
        // With no channel watched before, the first channel of the line-up is selected and zapped to.
        assertEquals("ch1", (list.adapter as ChannelCellListAdapter).selectedChannelId)
        assertEquals("ch1", Assemblers.getUseCaseAssembler().getLastZappedChannelUseCase().getLastZappedChannel())
        val player = screen.childFragmentManager.findFragmentById(R.id.live_tv_player_container) as LivePlayerUIFragment
        assertEquals("ch1", (player.presenter as LivePlayerUIPresenter).getChannel()!!.id)
    }
}
