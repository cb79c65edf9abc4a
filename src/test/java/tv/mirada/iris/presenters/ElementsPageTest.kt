package tv.mirada.iris.presenters

import android.app.Application
import id.cyvobex.network.utils.ServerSettings
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.ElementsStripComponent
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.CompatibilityRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsService
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource
import tv.mirada.iris.android.androidinterface.util.ElementsRefreshCalculatorImpl
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProviderDefault
import tv.mirada.iris.android.utilities.network.NetworkMonitorDefault
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.GetElementsPageUseCase
import tv.mirada.iris.domain.ObtainSubscribableUpgradesUseCase
import tv.mirada.iris.domain.VideoBannersConfigurationUseCase
import tv.mirada.iris.presenters.model.ComponentWrapper
import tv.mirada.iris.screens.home.ElementsDefaultHomeProviderImpl
import tv.mirada.iris.uiframework.network.NetworkMonitorAdapter
import tv.mirada.iris.uiframework.utils.ResourcesJsonParentalRatingsListProvider

/**
 * The Elements page presenter over the Iris services as initialiseServices wires them (see
 * IrisServicesTest), the Elements server answered by a MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElementsPageTest {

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
        startIris()
    }

    @After
    fun tearDown() {
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    private fun startIris() = with(AndroidIrisInterface) {
        services.clear(); ignoredServices.clear()
        backgroundTasksService?.executor?.run { shutdownNow(); awaitTermination(5, TimeUnit.SECONDS) }
        dataStorage = null; localizedDataStorage = null; backgroundTasksService = null
        application = app
        platform = platform(server.url("/").toString())
        clock = SystemCurrentTime(0)
        uiPublisher = UIPublisherImpl()
        hardwareDeviceId = "hw-0001"
        deviceClass = "HANDHELD"
        deviceInfoProvider = DeviceInfoProviderDefault(deviceClass = "HANDHELD")
        preferencesManager = MemoryCachedPreferencesManager(app).apply {
            preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"))
        }
        irisConfiguration = IrisDefaultConfiguration(emptyMap())
        elementsDefaultHomeProvider = ElementsDefaultHomeProviderImpl(app)
        parentalRatingListProvider = ResourcesJsonParentalRatingsListProvider().apply {
            init("""{"par":[{"par":0,"def":false,"code":"ALL"},{"par":18,"def":true,"code":"18"}]}""",
                arrayOf("All", "Adults"))
        }
        networkMonitor = NetworkMonitorAdapter(NetworkMonitorDefault(app, CoroutineScope(Dispatchers.IO)))
        compatibilityDeviceType = CompatibilityRepository.CompatibilityDeviceType.HANDHELD
        asyncDataSource = NoPushNotifications
        channelDataSource = SdpChannelDataSource(
            SdpChannelDataSource.OperatorServiceListType.CONNECTED_TV, Executor { it.run() }, { "region-1" },
            { arrayListOf() })
        initialiseServices(ArrayList())
    }

    private fun platform(url: String): IrisPlatform {
        val enabled = setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED,
            IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED,
            IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED)
        val values = IrisPlatformConfigurationKey.values().associateWith<IrisPlatformConfigurationKey, Any> { key ->
            when {
                key.name.startsWith("SDP_CACHE_") && !key.name.endsWith("_ENABLED") -> 0
                key.name.startsWith("SDP_GENERIC_") || key.name.startsWith("SDP_CONN_IS") ||
                    key.name.startsWith("SDP_CONN_PUSH") || key.name.endsWith("_ENABLED") -> key in enabled
                else -> ""
            }
        }
        return IrisPlatform("test", IrisDefaultConfiguration(values), "app", url, "", "1.0", "".byteInputStream())
    }

    private fun presenter(view: PageContract.View, scope: CoroutineScope) = PagePresenter(
        view,
        GetElementsPageUseCase(AndroidIrisInterface.getElementsService()),
        UseCaseAssembler.createGetElementsMenuUseCase(),
        // Subscriptions are off on this platform; the page's upgrade check is not taken.
        ObtainSubscribableUpgradesUseCase(null),
        AndroidIrisInterface.getParentalControl(),
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ElementsService"),
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("BookmarkService"),
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("SubscriptionsService"),
        VideoBannersConfigurationUseCase(AndroidIrisInterface.getApplicationStatusHandler(),
            AndroidIrisInterface.networkMonitor!!, AndroidIrisInterface.getIrisDynamicConfigurationProvider()),
        ElementsRefreshSchedulerImpl(SystemCurrentTime(0), ElementsRefreshCalculatorImpl("hw-0001"), scope),
        scope
    )

    @Test
    fun requestedPageComesFromTheElementsServiceAndItsComponentsReachTheView() {
        synchronized(routes) {
            routes["/elements/page/movies"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"err":0,"id":"movies","version":"3","analyticsRef":"MOVIES",
                "display":{"localisation":[{"title":"Movies"}]},
                "components":[{"id":"strip1","type":"STRIP","contents":[{"display":{"localisation":[{"title":"New films"}]},
                "load":{"url":"/elements/strip1"}}]},{"id":"odd","type":"UNKNOWN"}]}""")
        }
        val view = RecordingView()
        val scope = CoroutineScope(Dispatchers.Unconfined)

        runBlocking { presenter(view, scope).requestPage("movies", "", home = false, silent = false) }

        // The unknown component type is dropped by the service; the strip reaches the view.
        assertEquals(listOf("Movies"), view.shownTitles)
        val strip = view.shown.single().component as ElementsStripComponent
        assertEquals("strip1", strip.id)
        assertEquals("New films", strip.title)
        // The page's analytics reference is the title handed on for the first page shown.
        assertEquals(listOf("movies" to "MOVIES"), view.played)
        assertEquals(1, hits["/elements/page/movies"])
    }

    private class RecordingView : PageContract.View {
        val shownTitles = ArrayList<String?>()
        var shown: List<ComponentWrapper> = emptyList()
        val played = ArrayList<Pair<String?, String>>()

        override fun showSources(id: String?, sources: List<Any?>?, isPlayable: Boolean) {
            shownTitles.add(id)
            shown = sources.orEmpty().map { it as ComponentWrapper }
        }
        override fun playContent(id: String?, seriesId: String, isTrailer: Boolean, isRegionalised: Boolean,
                                 origin: NotificationOrigin?, isLive: Boolean) {
            played.add(id to seriesId)
        }
        override fun showContent() {}
        override fun showOffline() {}
        override fun hideError() {}
        override fun showLoading() {}
        override fun setRefreshing(refreshing: Boolean) {}
        override fun showTitle(title: String) {}
        override fun hideProgress() {}
    }

    private object NoPushNotifications : IrisNotificationsRepository.AsyncDataSource {
        override fun isRunning() = false
        override fun setItems(topics: MutableList<String>) {}
        override fun setEnabled(enabled: Boolean) {}
        override fun isEnabled() = false
        override fun fetchByType(topic: String, callback: (Boolean) -> Unit) {}
        override fun fetchByUser(topic: String, callback: (Boolean) -> Unit) {}
        override fun register(service: IrisNotificationsService) {}
        override fun onUserLogin(user: User?) {}
        override fun onProfileChanged(profile: Profile?) {}
        override fun onUserSessionRemoved() {}
    }
}
