/*
 * Drives DeviceRepositoryImpl.refreshToken against a local MockWebServer, queueing one response
 * before each call and reading back what was sent. setUp starts the server and sets the server URL
 * system property to its root before repository() builds any Retrofit instance from the
 * NetworkModule provider functions, so setUp has to run before repository(). tearDown clears the
 * property and stops the server.
 */
package id.cyvobex.network.repository.device

import android.app.Application
import id.cyvobex.network.di.NetworkModule
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.ServerSettings
import id.cyvobex.network.utils.TaskResult
import id.cyvobex.network.utils.Unauthorized
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home screen's token refresh through the device-management service (DeviceRepositoryImpl,
 * as Hilt builds it from NetworkModule): the new token, a refusal mapped by its code, no network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceRepositoryTest {

    /**
     * A new server per test, since JUnit creates a new test instance for each test method.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Cleared before the shutdown so no later test in the same JVM picks up the URL of a
        // closed server.
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    private fun repository(): DeviceRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        // The Chucker interceptor takes the Robolectric application as its context.
        val client = NetworkModule.providesOkHttpClient(
            NetworkModule.providesRequestInterceptor(), NetworkModule.providesChuckerInterceptor(context))
        val gson = NetworkModule.provideGson()
        return DeviceRepositoryImpl(
            NetworkModule.provideDeviceService(NetworkModule.providesRetrofitDevice(client, gson)),
            NetworkModule.provideLegacyService(NetworkModule.providesRetrofitLegacy(client, gson)))
    }

    /**
     * The first three arguments are expected back as the Authorization, device-id and
     * X-Device-Model headers checked below.
     */
    private fun refresh(repository: DeviceRepositoryImpl) = runBlocking { repository.refreshToken("old", "dev-1", "Pixel", "") }

    @Test
    fun refreshGivesTheNewTokenOrTheMappedRefusal() {
        val repository = repository()
        // Status code 0 with an access_token in data is expected to give Success with that token.
        server.enqueue(MockResponse().setBody("""{"status":{"code":0},"data":{"access_token":"new-1"}}"""))
        assertEquals(TaskResult.Success("new-1"), refresh(repository))
        val sent = server.takeRequest()
        assertEquals("/api/v1/device-management/refresh-token", sent.path)
        assertEquals(listOf("old", "dev-1", "Pixel"), listOf("Authorization", "device-id", "X-Device-Model").map { sent.getHeader(it) })

        // A refusal is mapped by its HTTP status (the error body is not read).
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"code":4012,"message":"expired"}"""))
        assertEquals(TaskResult.Failure(Unauthorized("")), refresh(repository))

        // With the server gone the connection itself fails, and the repository returns a
        // NoInternet failure instead of throwing.
        server.shutdown()
        assertTrue((refresh(repository) as TaskResult.Failure).error is NoInternet)
    }
}
