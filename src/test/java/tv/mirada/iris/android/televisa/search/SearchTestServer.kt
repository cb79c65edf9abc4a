/*
 * Starts a MockWebServer, points the server URL system property at it and builds the Iris services
 * against it through IrisTestStart, so the code under test makes real HTTP calls that this class
 * answers. Answers sit in routes keyed by encoded path, and every request is recorded in order.
 * Tests set answers with answerSearch or routes, then call waitFor to let the main looper run
 * until asynchronous work shows. start must come before any request and stop after each test.
 */
package tv.mirada.iris.android.televisa.search

import tv.mirada.iris.android.androidinterface.IrisTestStart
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
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.CompatibilityRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsService
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProviderDefault
import tv.mirada.iris.android.utilities.network.NetworkMonitorDefault
import tv.mirada.iris.screens.home.ElementsDefaultHomeProviderImpl
import tv.mirada.iris.uiframework.network.NetworkMonitorAdapter
import tv.mirada.iris.uiframework.utils.ResourcesJsonParentalRatingsListProvider

/**
 * The Iris services as the application start builds them (AndroidIrisInterface.initialiseServices,
 * content, channel, genre and recording services on), every request answered by a MockWebServer;
 * SEARCH is the content search path the search screens ask.
 */
class SearchTestServer(private val extra: Set<IrisPlatformConfigurationKey> = emptySet()) {

    /**
     * routes and requests are concurrent collections because MockWebServer dispatches on its own
     * threads while the test thread reads and writes them.
     */
    val server = MockWebServer()
    val routes = ConcurrentHashMap<String, MockResponse>()
    val requests: MutableList<RecordedRequest> = CopyOnWriteArrayList()

    fun start(app: Application) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // Matching uses only the encoded path, so query parameters never pick the answer.
                // An unrouted path gets 404, and it is still recorded first.
                return routes[request.requestUrl!!.encodedPath] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The property holds the server's root URL; stop clears it so a later test does not see
        // it.
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
        startIris(app)
    }

    fun stop() {
        // The executor belongs to AndroidIrisInterface, not to this object, so without this its
        // tasks would outlive the test.
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Replaces any earlier search answer; that one response then serves each later search request,
     * whatever its query, until it is replaced.
     */
    fun answerSearch(body: String, code: Int = 200) {
        routes[SEARCH] = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
    }

    /**
     * Gives the URL of the most recent search request; throws NoSuchElementException if none has
     * been recorded yet.
     */
    fun searchRequest() = requests.last { it.requestUrl!!.encodedPath == SEARCH }.requestUrl!!

    /**
     * Checks the condition first, then runs queued main-looper tasks and sleeps 20 ms per round;
     * after 10 seconds it fails, listing the request paths seen so far.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out; requests: ${requests.map { it.path }}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The inputs the application start hands AndroidIrisInterface, then initialiseServices. */
    private fun startIris(app: Application) = IrisTestStart.start(app, server.url("/").toString(),
        setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED,
            IrisPlatformConfigurationKey.SDP_GENERIC_RECORDINGSERVICE_ENABLED) + extra,
        mapOf(IrisDynamicConfigurationKey.PUSH_ENABLED to false))

    companion object {
        // The paged search path; answerSearch and searchRequest use it as the route key.
        const val SEARCH = "/managetv/tvsearch/content/pagedSearch/inspire"
        // A one-page answer: tot is 2 and both series are in con.
        const val TWO_SERIES = """{"err":0,"idx":0,"tot":2,"con":[{"cid":"c1","typ":"SERIES","oti":"News Hour"},
            {"cid":"c2","typ":"SERIES","oti":"Late News"}]}"""
    }
}
