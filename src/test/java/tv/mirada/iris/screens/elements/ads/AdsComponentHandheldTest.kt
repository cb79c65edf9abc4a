package tv.mirada.iris.screens.elements.ads

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.talletia.iptvclient.android.idmnc.R
import id.cyvobex.network.utils.ServerSettings
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.IrisTestStart
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.ComponentListener
import tv.mirada.iris.screens.elements.PageComponentsFactoryImpl
import tv.mirada.iris.uiframework.components.pagecomponent.AdsComponent
import tv.mirada.iris.uiframework.components.pagecomponent.ComponentType
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.view.mappings.DefaultElementsDataModelMapper

/**
 * An ads component of an Elements page, made by the page's component factory and bound to its
 * slot, with the Elements server answered by a MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsComponentHandheldTest {

    private val server = MockWebServer()
    private val routes = HashMap<String, MockResponse>()
    private val hits = HashMap<String, Int>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(routes) {
                val path = request.requestUrl!!.encodedPath
                hits[path] = (hits[path] ?: 0) + 1
                routes[path] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
        IrisTestStart.start(app, server.url("/").toString(),
            setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED,
                IrisPlatformConfigurationKey.SDP_GENERIC_EVENTSERVICE_ENABLED,
                IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED,
                IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED),
            mapOf(IrisDynamicConfigurationKey.TVADS_VIDEO_PLAYBACK_ENABLED to false,
                IrisDynamicConfigurationKey.TVADS_VIDEO_AUTOPLAY_ENABLED to false))
        Assemblers.init(app)
        // The application start hands the image loader the configured image sizes.
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        // The application activity registers its navigation manager; a banner's action would open
        // its screens through it, and none is selected here.
        Assemblers.setNavigationManager(fake<NavigationManager>())
    }

    @After
    fun tearDown() {
        Assemblers.setNavigationManager(null)
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun boundAdsSlotFetchesItsBannersAndShowsThemAroundTheFirst() {
        synchronized(routes) {
            routes["/elements/ads1"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"err":0,"id":"ads1","nodes":[{"type":"BANNER","ordinal":0,"analyticsRef":"ad-1",
                "display":{"localisation":[{"title":"Promo A"}]}},{"type":"BANNER","ordinal":1,"analyticsRef":"ad-2",
                "display":{"localisation":[{"title":"Promo B"}]}}]}""")
        }
        // A handheld's window is in touch mode: no view takes focus until keys move it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = FrameLayout(activity)
        activity.setContentView(page)
        val mapper = DefaultElementsDataModelMapper(AndroidIrisInterface.getParentalControl(),
            UseCaseAssembler.createGetGenreImageUseCase(), UseCaseAssembler.createGetElementsRecordingIconUseCase(),
            Assemblers.systemCurrentTime)
        val ads = PageComponentsFactoryImpl(mapper, WeakReference(null), fake<ComponentListener>())
            .createComponentView(ComponentType.ADS_INLINE, page, activity.lifecycle, null) as AdsComponentHandheld
        page.addView(ads)

        ads.bindComponent(AdsComponent("ads1", null, AdsComponent.Type.INLINE, null,
            ElementsLink("movies", "ads1", "/elements/ads1", false, null, null), 0), null, 0)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ads.binding.adsIndicator.childCount > 0) break
            Thread.sleep(100)
        }

        // Nothing is cached for the slot's link: it is fetched once. The first banner is in the
        // middle with the second on either side, the row wrapping round, and one dot per banner.
        assertEquals(listOf("Promo A", "Promo B", "Promo A", "Promo B", "Promo A"),
            titles(ads).map { it.text.toString() })
        assertEquals(2, ads.binding.adsIndicator.childCount)
        assertEquals(View.VISIBLE, ads.binding.adsIndicator.visibility)
        assertEquals(1, hits["/elements/ads1"])
    }

    /** The banner titles of the component, left to right. */
    private fun titles(view: View): List<TextView> = when {
        view.id == R.id.bannerTvTitle -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { titles(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** An interface whose calls all return null (false for the lifecycle check). */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> T::class.java.simpleName
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as T
}
