package tv.mirada.iris.android.televisa.utility

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.mirada.iris.android.androidcomponents.player.BasicPlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIFragment
import tv.mirada.iris.android.androidcomponents.utility.PlayerHelper
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DownloadManagerStub
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey.*
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.MultirightsStreamCombination
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BookmarkServiceStub
import tv.mirada.iris.android.cast.CastReceiverProxy
import tv.mirada.iris.android.cast.CastReceiverProxyProvider
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.assembler.ApplicationAssembler
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.AppConfig

/** The players' host: ApplicationActivity (out of the build) provides the cast receiver, none here. */
class PlayerHost : AppCompatActivity(), CastReceiverProxyProvider {
    override fun getCastReceiverProxy(): CastReceiverProxy? = null
}

/**
 * Playing a film from a screen: the listener opens the VOD player in the application screen
 * container; its presenter asks the stream locators for the clear stream of the film's locator and
 * hands the player engine the stream URL they answer.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerHelperListenerImplementationTest {

    private val middleware = MiddlewareTestServer(setOf(SDP_GENERIC_CHANNELSERVICE_ENABLED, SDP_GENERIC_PLAYABLESERVICE_ENABLED,
        SDP_GENERIC_PLAYBACKCONCURRENCYSERVICE_ENABLED, SDP_GENERIC_PURCHASESERVICE_ENABLED, SDP_GENERIC_DEVICESERVICE_ENABLED),
        mapOf(IrisDynamicConfigurationKey.GEOLOCATION_GPS_ENABLED to false, IrisDynamicConfigurationKey.PLAYER_IDENTIFY_DEVICE_IN_REQUESTS_FOR to emptyList<String>()))

    @After
    fun stop() = middleware.stop()

    @Test
    fun playingAFilmOpensTheVodPlayerWhichPlaysTheStreamFromTheStreamLocators() {
        val controller = Robolectric.buildActivity(PlayerHost::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.application_screen_container })
        middleware.start(activity.application)
        Assemblers.init(activity.application)
        Assemblers.downloadManager = DownloadManagerStub()
        AppConfig.preferencesManager = AndroidIrisInterface.getPreferencesManager() // as InspireApplication does
        AndroidIrisInterface.bookmarkService = BookmarkServiceStub()
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationManager::class.java)) { _, _, _ -> null }
        Assemblers.applicationAssembler = ApplicationAssembler(activity, navigation as NavigationManager) { error("no select action") }
        middleware.route("/concurrency/subscribers//devices/hw-0001/reservations", """{"err":0,"reservation":{"deviceId":"hw-0001","duration":600}}""")
        middleware.route("/streamlocators/multirights/getPlayableUrlClear",
            """{"err":0,"allowed":true,"provider":"prov","videos":[{"packg":"dash","url":"http://cdn.test/film-7.mpd","format":"dash"}]}""")
        val screen = Fragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.application_screen_container, screen).commitNow()
        val locator = MultiRightsPlayable("http://locators.test/film-7", "MULTIRIGHTS", "prov",
            arrayListOf(MultirightsStreamCombination(Playable.Packaging.DASH, arrayListOf(Playable.DRM.CLEAR))))
        val film = VODProgramme().apply { deliveryId = "vod-7"; content = Content("c-7", "Film 7", null); playableList.add(locator) }

        PlayerHelper(screen, PlayerHelperListenerImplementation(), null)
            .playDelivery(null, PlaybackEventInfo.PlaybackType.VOD, film, null, null, null, true, null, null, "c-7", false)

        val container = activity.supportFragmentManager
        middleware.waitFor("the VOD player") { container.findFragmentById(R.id.application_screen_container) is VODPlayerUIFragment }
        middleware.waitFor("the stream locators") { middleware.hits("/streamlocators/multirights/getPlayableUrlClear").isNotEmpty() }
        val request = middleware.hits("/streamlocators/multirights/getPlayableUrlClear")[0].requestUrl!!
        assertEquals("http://locators.test/film-7", request.queryParameter("url"))
        val player = container.findFragmentById(R.id.application_screen_container) as VODPlayerUIFragment
        val presenter = player.basicPlayerFragment!!.presenter as BasicPlayerUIPresenter
        middleware.waitFor("the engine's asset") { presenter.player?.getAsset() != null }
        assertEquals("http://cdn.test/film-7.mpd", (presenter.player!!.getAsset() as StreamingPlayerAsset).url)
    }
}
