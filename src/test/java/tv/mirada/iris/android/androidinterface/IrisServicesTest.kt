/*
 * Starts the whole Iris service set through IrisTestStart against a MockWebServer whose dispatcher
 * answers each path from the routes map and logs every request under its path. Each test registers
 * routes and triggers a fetch through a module update or a login, then reads the result from the
 * services. It then calls startIris again, reloads from cache or storage, and checks that the data
 * returned without another request. waitFor covers fetches that complete asynchronously by pumping
 * the main looper. setUp sets the server URL property before startIris, and tearDown stops the
 * background executor before the server goes away.
 */
package tv.mirada.iris.android.androidinterface

import android.app.Application
import android.os.Looper
import id.cyvobex.network.utils.ServerSettings
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.CompatibilityRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsService
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource
import tv.mirada.iris.android.androidinterface.service.SegmentationProvider
import tv.mirada.iris.android.androidinterface.service.DataSourceObserver
import tv.mirada.iris.android.androidinterface.service.ServiceException
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProviderDefault
import tv.mirada.iris.android.utilities.network.NetworkMonitorDefault
import tv.mirada.iris.screens.home.ElementsDefaultHomeProviderImpl
import tv.mirada.iris.uiframework.network.NetworkMonitorAdapter
import tv.mirada.iris.uiframework.utils.ResourcesJsonParentalRatingsListProvider

/**
 * The Iris middleware services as AndroidIrisInterface.initialiseServices builds and wires them
 * (real API clients over Retrofit, serializers over DataStorageService), every request answered
 * by a MockWebServer that the platform's server URL and the cyvobex.server.url setting point at.
 * A restart is initialiseServices run again over the same storage, then loadFromCache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IrisServicesTest {

    private val server = MockWebServer()
    /**
     * Keyed by encoded path alone, so query parameters never choose the response, and a later
     * route call for the same path replaces the earlier one.
     */
    private val routes = ConcurrentHashMap<String, MockResponse>()
    /**
     * Concurrent collections, because the dispatcher runs on the server's threads while the test
     * thread reads them.
     */
    private val requests = ConcurrentHashMap<String, MutableList<RecordedRequest>>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // encodedPath leaves out the query string, so requests that differ only in their
                // query land in the same list.
                val path = request.requestUrl!!.encodedPath
                requests.getOrPut(path) { CopyOnWriteArrayList() }.add(request)
                // Paths without a route get 404.
                return routes[path] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
        startIris()
    }

    @After
    fun tearDown() {
        // shutdownNow also interrupts running tasks, so no task from this test runs on into the
        // next; ?. covers a start that never created the service.
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    /** The inputs the application start hands AndroidIrisInterface, then initialiseServices. */
    private fun startIris() = IrisTestStart.start(app, server.url("/").toString(),
        setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED))

    /**
     * Routes answer 200 with a JSON content type unless a code is given.
     */
    private fun route(path: String, body: String, code: Int = 200) {
        routes[path] = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
    }

    /**
     * Returns 0 for a path never requested.
     */
    private fun hits(path: String) = requests[path]?.size ?: 0

    /**
     * Fails after 10 s with the request count per path, which shows which call never happened.
     * Each round runs all due main-looper work, then sleeps 20 ms.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; requests: ${requests.mapValues { it.value.size }}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun channelLineUpIsFetchedCachedAndReadBackAfterRestart() {
        // ch2 with ord 2 comes before ch1 with ord 1; the service is expected to order by ord,
        // giving ch1 then ch2.
        route("/managetv/tvinfo/channels/get", """{"err":0,"chs":[
            {"sid":"ch2","ord":"2","sty":"TV_CHANNEL","liv":[],"loc":[{"lan":"eng","nam":"Two"}]},
            {"sid":"ch1","ord":"1","sty":"RADIO_CHANNEL","liv":[],"loc":[{"lan":"eng","nam":"One"}]}]}""")

        // The version info service reports a new line-up module.
        (AndroidIrisInterface.channelDataSource as SdpChannelDataSource)
            .onModulesUpdated(mapOf("lineUp" to Module("lineUp", "7")))

        val channels = AndroidIrisInterface.getChannelService()!!.currentGlobalChannelList.channels
        assertEquals(listOf("ch1", "ch2"), channels.map { it.id })
        assertEquals("One", channels[0].name)
        val request = requests["/managetv/tvinfo/channels/get"]!!.single()
        // The region and hardware id are the ones IrisTestStart configures; controlvn carries the
        // module version 7.
        assertEquals("region-1", request.requestUrl!!.queryParameter("region"))
        assertEquals("7", request.requestUrl!!.queryParameter("controlvn"))
        assertEquals("hw-0001", request.getHeader("IRIS-HW-DEVICE-ID"))

        // Restart: the line-up comes from the cache, with no request.
        startIris()
        AndroidIrisInterface.getChannelService()!!.loadFromCache()
        assertEquals(listOf("ch1", "ch2"),
            AndroidIrisInterface.getChannelService()!!.currentGlobalChannelList.channels.map { it.id })
        // Still the single request from before the restart.
        assertEquals(1, hits("/managetv/tvinfo/channels/get"))
    }

    @Test
    fun failedLineUpFetchCachesNothingAndKeepsTheServiceEmpty() {
        route("/managetv/tvinfo/channels/get", """{"err":0,"chs":[{"sid":"ch1","ord":"x","liv":[],"loc":[]}]}""")
        val dataSource = AndroidIrisInterface.channelDataSource as SdpChannelDataSource
        dataSource.onModulesUpdated(mapOf("lineUp" to Module("lineUp", "1")))   // malformed number
        route("/managetv/tvinfo/channels/get", "oops", 500)
        dataSource.onModulesUpdated(mapOf("lineUp" to Module("lineUp", "2")))   // server error

        // Both attempts reached the server, yet neither left a list behind.
        assertEquals(2, hits("/managetv/tvinfo/channels/get"))
        assertNull(AndroidIrisInterface.getChannelService()!!.fullChannelList)
        startIris()
        AndroidIrisInterface.getChannelService()!!.loadFromCache()
        // Nothing was cached, so the reloaded service has no channels.
        assertTrue(AndroidIrisInterface.getChannelService()!!.currentGlobalChannelList.channels.isEmpty())
    }

    @Test
    fun genresAreFetchedOnTheirModuleCachedAndLookedUpAfterRestart() {
        // g1 carries a child g11 whose localisation has no language.
        route("/managetv/tvinfo/genre/get", """{"err":0,"gns":[
            {"gid":"g1","loc":[{"nam":"Drama","lan":"eng"}],"chi":[{"gid":"g11","loc":[{"nam":"Thriller"}]}]},
            {"gid":"g2","loc":[{"nam":"Sport","lan":"eng"}]}]}""")

        val genres = AndroidIrisInterface.getGenreService()!!
        genres.onModulesUpdated(mapOf("genres" to Module("genres", "3")))
        // The genre fetch completes asynchronously, so the test waits for the list rather than
        // reading it right away.
        waitFor("genres") { genres.genres != null }
        val request = requests["/managetv/tvinfo/genre/get"]!!.single().requestUrl!!
        assertEquals("3", request.queryParameter("controlvn"))
        // The language parameter is sent in upper case.
        assertEquals("ENG", request.queryParameter("language"))

        startIris()
        val restarted = AndroidIrisInterface.getGenreService()!!
        restarted.loadFromCache()
        // The unknown id is dropped, and the result is compared as a set, so its order is not
        // checked.
        val found = restarted.buildGenreList(listOf("g2", "unknown", "g1")).genres.map { (it as Genre).id }
        assertEquals(setOf("g1", "g2"), found.toSet())
        val drama = restarted.genres.genres.first { (it as Genre).id == "g1" } as Genre
        // The child list survives the cache round trip.
        assertEquals(listOf("Thriller"), drama.children.map { (it as Genre).name })
        assertEquals(1, hits("/managetv/tvinfo/genre/get"))
    }

    @Test
    fun loginStoresTheSessionAndARestartRestoresIt() {
        route("/managetv/core/user/login", """{"err":0,"username":"alice","userSessionToken":"tok-1",
            "lastModified":"2024-01-02T03:04:05.678Z","region":"r1","fea":["vod"]}""")
        // The subscriber request fails with 500, yet the login is still expected to succeed.
        route("/managetv/core/subscriber/get", "{}", 500)

        val users = AndroidIrisInterface.getUserService()
        users.login("alice", "secret")

        assertTrue(users.hasUser())
        // The user's name field holds the session token and userId holds the login name, as the
        // checks after the restart also show.
        assertEquals("tok-1", users.getUser()!!.name)
        val login = requests["/managetv/core/user/login"]!!.single()
        // Credentials go as a form-encoded body.
        assertEquals("username=alice&password=secret", login.body.readUtf8())
        assertEquals("hw-0001", login.getHeader("IRIS-HW-DEVICE-ID"))

        startIris()
        AndroidIrisInterface.getUserService().loadFromCache()
        assertEquals("tok-1", AndroidIrisInterface.getUserService().getUser()?.name)
        assertEquals("alice", AndroidIrisInterface.getUserService().getUser()?.userId)
    }

    @Test
    fun rejectedLoginThrowsAndLeavesNoUser() {
        // A nonzero err code in a 200 response is treated as a rejection.
        route("/managetv/core/user/login", """{"err":4,"mes":"no such user"}""")
        val users = AndroidIrisInterface.getUserService()
        try {
            users.login("bob", "wrong")
            fail("a rejected login must throw")
        } catch (expected: ServiceException) {
        }
        // No user after the failure, and none restored from the cache after a restart.
        assertFalse(users.hasUser())
        startIris()
        AndroidIrisInterface.getUserService().loadFromCache()
        assertFalse(AndroidIrisInterface.getUserService().hasUser())
    }

    @Test
    fun homePageAndMenuAreLoadedOnLoginSavedAndRestoredAfterRestart() {
        // Segmentation version 1 maps the home page to the segment kids, which the page request
        // later carries.
        route("/segmentation", """{"version":1,"segmentation_for_page":{"home":"kids"}}""")
        route("/elements/page", """{"err":0,"id":"home","version":"5","display":{"localisation":[{"title":"Home"}]},
            "components":[{"id":"menu1","type":"MENU","menuType":"SIDEBAR","contents":[{"load":{"url":"/elements/menu"}}]}]}""")
        route("/elements/menu", """{"err":0,"global":[{"ordinal":0,"display":{"localisation":[{"title":"Movies"}]}}]}""")
        route("/managetv/core/user/login", """{"err":0,"username":"alice","userSessionToken":"tok-1",
            "lastModified":"2024-01-02T03:04:05.678Z"}""")
        (AndroidIrisInterface.services.filterIsInstance<SegmentationProvider>().single() as DataSourceObserver)
            .onModulesUpdated(mapOf("SEGMENTATION" to Module("SEGMENTATION", "1")))

        // The login reaches every service; Elements then loads the home page and its menu.
        AndroidIrisInterface.getUserService().login("alice", "secret")
        // The home page file lives in the localized data storage, and its appearance marks the end
        // of the asynchronous load.
        val home = AndroidIrisInterface.localizedDataStorage!!.fileFor("elements_home.dat")
        waitFor("home page saved") { home.exists() }
        // The segment from /segmentation is passed as the segmentation query parameter.
        assertEquals("kids", requests["/elements/page"]!!.single().requestUrl!!.queryParameter("segmentation"))
        // The section title comes from the menu document loaded from the page's component URL.
        assertEquals("Movies", AndroidIrisInterface.getElementsService().getComponentData()!!.sections.single().title)

        startIris()
        val restarted = AndroidIrisInterface.getElementsService()
        // Restores from the saved files instead of the server.
        restarted.restoreFromStorage()
        assertEquals("menu1", restarted.getMenu()!!.id)
        assertEquals("Movies", restarted.getComponentData()!!.sections.single().title)
        // Still one request each, so the restored page and menu came from storage.
        assertEquals(1, hits("/elements/page"))
        assertEquals(1, hits("/elements/menu"))
    }

    /** Push notifications are outside these jobs (their real sources are not in the build yet). */
}
