package tv.mirada.iris.screens.elements.strip

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talletia.iptvclient.android.idmnc.R
import id.cyvobex.network.utils.ServerSettings
import java.lang.reflect.Proxy
import java.time.Duration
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
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.presenters.ComponentListener
import tv.mirada.iris.screens.elements.cell.CellViewHolder
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.components.pagecomponent.StripComponent
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.view.mappings.DefaultElementsDataModelMapper
import unnamed.LifecycleHolder

/**
 * A strip of an Elements page, set up and bound as the page's component factory does it, with the
 * Elements server answered by a MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StripHandheldComponentViewTest {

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
                IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED,
                IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED,
                IrisPlatformConfigurationKey.SDP_GENERIC_EVENTSERVICE_ENABLED))
        Assemblers.init(app)
        // The application start hands the image loader the configured image sizes.
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        // The application activity registers its navigation manager; a cell's action would open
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
    fun boundStripLoadsItsLinkAndShowsTheServedCellsUnderItsTitle() {
        synchronized(routes) {
            routes["/elements/strip1"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"err":0,"id":"strip1","nodes":[{"type":"CELL","ordinal":0,
                "display":{"localisation":[{"title":"Film A"}]}},{"type":"CELL","ordinal":1,
                "display":{"localisation":[{"title":"Film B"}]}}]}""")
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mapper = DefaultElementsDataModelMapper(AndroidIrisInterface.getParentalControl(),
            UseCaseAssembler.createGetGenreImageUseCase(), UseCaseAssembler.createGetElementsRecordingIconUseCase(),
            Assemblers.systemCurrentTime)
        val strip = StripHandheldComponentView(ContextThemeWrapper(activity, R.style.ThemeOverlay_ElementsPoster)).apply {
            setup(LifecycleHolder(activity.lifecycle), mapper, fake<ComponentListener>(), null)
            stripAdapter = StripAdapter(Cell.ImageType.POSTER, 1000, 4)
            binding.stripRecyclerView.adapter = stripAdapter
        }
        activity.setContentView(strip)

        strip.bindComponent(StripComponent("strip1", null, Cell.ImageType.POSTER, "New films", null, null,
            ElementsLink("movies", "strip1", "/elements/strip1", false, null, null), null, null, null, null), null, 0)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (strip.stripAdapter.itemCount > 0) break
            Thread.sleep(100)
        }
        // Lets the page lay the strip's cells out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // Nothing is cached for the link: it is fetched once, and the cells come in the server's
        // order under the strip's title, the progress gone.
        assertEquals(listOf("Film A", "Film B"), (0 until strip.stripAdapter.itemCount).map {
            (strip.binding.stripRecyclerView.findViewHolderForAdapterPosition(it) as CellViewHolder?)?.cell?.cellTitle
        })
        assertEquals("New films", strip.binding.stripTitle.text.toString())
        assertEquals(View.GONE, strip.binding.stripProgressBar.visibility)
        assertEquals(1, hits["/elements/strip1"])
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
