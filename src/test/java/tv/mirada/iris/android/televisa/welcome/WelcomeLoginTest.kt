package tv.mirada.iris.android.televisa.welcome

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talletia.iptvclient.android.auth.AuthActivity
import com.talletia.iptvclient.android.idmnc.R
import id.cyvobex.network.utils.ServerSettings
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.mirada.iris.android.androidinterface.IrisTestStart
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.navigation.RecordingNavigationManager
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.assembler.ApplicationAssembler
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.LoginScreenAssembler
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.ExcludeBookmarkUseCase
import tv.mirada.iris.domain.GetElementsSectionUseCase
import tv.mirada.iris.domain.GetRecordingsByIdUseCase
import tv.mirada.iris.domain.IsLiveChannelUseCase
import tv.mirada.iris.domain.NodeExpiredUseCase
import tv.mirada.iris.presenters.SelectActionPresenter

/**
 * The Iris welcome screen: its login button opens the auth pages, and the token they hand back
 * logs the user in to Iris (OAuth2 external-token login) and has the application pick its first
 * screen. The servers are a MockWebServer (the OAuth2 login's https address is sent to it over
 * http).
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeLoginTest {

    private val server = MockWebServer()
    private val routes = ConcurrentHashMap<String, MockResponse>()
    private val requests: MutableList<RecordedRequest> = Collections.synchronizedList(ArrayList())

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                return routes[request.requestUrl!!.encodedPath] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
        val toHttp = Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(chain.request().url.newBuilder().scheme("http").build()).build())
        }
        AndroidIrisInterface.isOAuth2LoginEnabled = true
        IrisTestStart.start(RuntimeEnvironment.getApplication(), server.url("/").toString(),
            setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED,
                // The first screen's session login reads the subscriptions.
                IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED), interceptors = arrayListOf(toHttp))
        Assemblers.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        AndroidIrisInterface.isOAuth2LoginEnabled = false
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    private fun route(path: String, body: String, code: Int = 200) {
        routes[path] = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
    }

    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun tokenFromTheAuthPagesLogsTheUserInAndOpensTheFirstScreen() {
        route("/oauth2/token", """{"err":0,"access_token":"acc-1","refresh_token":"ref-1","token_type":"Bearer"}""")
        route("/managetv/core/user/get", """{"err":0,"username":"alice","lastModified":"2024-01-02T03:04:05.678Z"}""")
        route("/managetv/core/subscriber/get", "{}", 500)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigation = RecordingNavigationManager()
        ApplicationActivity.applicationAssembler = ApplicationAssembler(activity, navigation) {
            SelectActionPresenter(nothing(), nothing(), AndroidIrisInterface.getBackgroundTasksService(),
                AndroidIrisInterface.getParentalControl(), NodeExpiredUseCase(SystemCurrentTime(0)),
                UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                GetRecordingsByIdUseCase(AndroidIrisInterface.getRecordingRepository() as RecordingRepository),
                IsLiveChannelUseCase(UseCaseAssembler.createGetLiveChannelsUseCase()),
                GetElementsSectionUseCase(UseCaseAssembler.createGetElementsMenuUseCase()), null,
                ExcludeBookmarkUseCase(AndroidIrisInterface.getElementsService()), null)
        }
        val fragment = WelcomeFragment().apply { vpAuth = LoginScreenAssembler().externalLoginAPI }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.requireView().findViewById<View>(R.id.login_button)!!.performClick()
        val authPages = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AuthActivity::class.java.name, authPages.component!!.className)
        assertEquals("LOGIN", authPages.getStringExtra("page_type"))

        // The auth pages finish a login: result code 1 with the success extras and the token.
        shadowOf(activity).receiveResult(authPages, 1, Intent().putExtra("result", "success")
            .putExtra("result_code", "SUCCESS").putExtra("token", "ext-1"))
        val end = System.currentTimeMillis() + 10_000
        while (!(AndroidIrisInterface.getUserService().hasUser() && navigation.calls.isNotEmpty())) {
            if (System.currentTimeMillis() > end) fail("not logged in; requests: ${requests.map { it.path }}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val tokenRequest = requests.first { it.requestUrl!!.encodedPath == "/oauth2/token" }.body.readUtf8()
        assertTrue(tokenRequest, tokenRequest.contains("grant_type=external_token") && tokenRequest.contains("=ext-1"))
        assertEquals("acc-1", AndroidIrisInterface.getUserService().getUser()!!.name)
    }
}
