package tv.mirada.iris.android.androidinterface

import android.app.Application
import android.os.Looper
import id.cyvobex.network.utils.ServerSettings
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.util.SecureDataStorage

/**
 * The Iris services as IrisTestStart builds them with the given services on (or, with [serve]
 * alone, as the Application class builds them), every request answered by a MockWebServer: a
 * path answers its queued replies in turn, the last one for good; a route "path?name=value"
 * answers only the requests of that path with that query parameter.
 */
class MiddlewareTestServer(
    private val enabled: Set<IrisPlatformConfigurationKey> = emptySet(),
    private val defaults: Map<IrisDynamicConfigurationKey, Any> = emptyMap()
) {

    val server = MockWebServer()
    private val routes = ConcurrentHashMap<String, ConcurrentLinkedQueue<MockResponse>>()
    val requests: MutableList<RecordedRequest> = CopyOnWriteArrayList()

    fun start(app: Application) {
        serve()
        restart(app)
    }

    /** Answers requests and points the server setting here, before the Application class starts. */
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val url = request.requestUrl!!
                val queue = url.queryParameterNames.firstNotNullOfOrNull { routes["${url.encodedPath}?$it=${url.queryParameter(it)}"] }
                    ?: routes[url.encodedPath] ?: return MockResponse().setResponseCode(404)
                return (if (queue.size > 1) queue.poll() else queue.peek()) ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
    }

    /** initialiseServices run again over the same storage, as on a new start of the app. */
    fun restart(app: Application) {
        IrisTestStart.start(app, server.url("/").toString(), enabled, defaults)
        // The keystore-backed storage of the app, kept in memory here.
        AndroidIrisInterface.secureDataStorage = object : SecureDataStorage {
            val values = ConcurrentHashMap<String, String>()
            override fun save(key: String, value: String) { values[key] = value }
            override fun retrieve(key: String) = values[key]
            override fun remove(key: String) { values.remove(key) }
        }
    }

    fun stop() {
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    fun route(path: String, vararg replies: Pair<Int, String>) {
        routes[path] = ConcurrentLinkedQueue(replies.map { (code, body) ->
            MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
        })
    }

    fun route(path: String, body: String) = route(path, 200 to body)

    fun hits(path: String) = requests.filter { it.requestUrl!!.encodedPath == path }

    /** Logs alice in with the given session token, as the login screen does. */
    fun login(token: String = "tok-1", region: String = "") {
        route("/managetv/core/user/login", """{"err":0,"username":"alice","userSessionToken":"$token","region":"$region",
            "lastModified":"2024-01-02T03:04:05.678Z"}""")
        AndroidIrisInterface.getUserService().login("alice", "secret")
    }

    fun waitFor(what: String, seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; requests: ${requests.map { it.path }}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
