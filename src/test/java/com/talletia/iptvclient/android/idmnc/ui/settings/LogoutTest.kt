/*
 * Drives the settings screen's logout end to end under Robolectric, with a MockWebServer that
 * answers by request path. Every test starts from the same signed-in session and differs only in
 * connectivity and in the logout reply. confirmLogout builds the screen and clicks through the
 * confirmation dialog. idleUntil then advances the main looper until the asynchronous outcome
 * shows: a restarted main screen and a visitor token, or the session left as it was.
 */
package com.talletia.iptvclient.android.idmnc.ui.settings

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.facebook.internal.FacebookInitProvider
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Logout from the settings screen: once confirmed, the server is told, the session falls back to a
 * fresh visitor token and the app starts again from the main screen; refused or offline, nothing
 * is signed out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class LogoutTest {

    companion object {
        /**
         * Read once, when the class loads, so that restoreVmName can put the JVM's own value back
         * and later test classes are unaffected.
         */
        private val vmName = System.getProperty("java.vm.name")

        /** Retrofit answers on the main thread, as on a device (see LegacyScreensTest). */
        @JvmStatic
        @BeforeClass
        fun runCallbacksOnTheMainThreadAsOnADevice() {
            // Retrofit picks its platform from this property, so it has to be set before any
            // Retrofit instance is created in this class.
            System.setProperty("java.vm.name", "Dalvik")
        }

        @JvmStatic
        @AfterClass
        fun restoreVmName() {
            System.setProperty("java.vm.name", vmName)
        }
    }

    private val server = MockWebServer()
    /**
     * A getter, not a stored value: each read returns the application Robolectric made for the
     * current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Replies with status code 0 unless a test changes it; JUnit makes a new instance for each
     * test, so a change lasts only for that test.
     */
    private var logoutAnswer = """{"status":{"code":0}}"""

    @Before
    fun setUp() {
        // Routing by path, rather than queueing replies, lets the logout and visitor calls arrive
        // in any order and any number; every other path gets 503.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/api/v/logout" -> MockResponse().setBody(logoutAnswer)
                "/api/v1/visitor" -> MockResponse().setBody("""{"status":{"code":0},"data":{"access_token":"visitor-9"}}""")
                else -> MockResponse().setResponseCode(503)
            }
        }
        server.start()
        // Set in setUp, before any activity exists, so clients built during the test reach the
        // mock server.
        System.setProperty("cyvobex.server.url", server.url("/").toString())
        // The manifest's Facebook provider: the logout signs out of Facebook too.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Each test starts with the token user-1 saved and the visitor flag cleared; the
        // assertions compare against these values.
        AuthSession(context).saveToken("user-1", true)
        AuthSession(context).saveVisitorUser(false)
    }

    @After
    fun tearDown() {
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    /**
     * Gives the active network Wi-Fi transport capabilities so the app's connectivity check sees a
     * connection; offlineTheUserStaysSignedIn sets capabilities with no transport instead.
     */
    private fun online() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    /**
     * Polls for up to 15 s of wall time. Each round moves the main looper's clock by 100 ms so
     * that posted and delayed callbacks run, then sleeps 50 ms so OkHttp's threads can deliver
     * replies. The final assertion fails the test if the condition never became true.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    /**
     * setup() takes SettingActivity through create, start and resume before the clicks. The
     * confirm button is looked up in the most recent dialog, which the sign-out click must have
     * opened.
     */
    private fun confirmLogout(): SettingActivity {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.linear_action_signout)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_yes)!!.performClick()
        return settings
    }

    @Test
    fun confirmedLogoutTellsTheServerAndStartsAgainAsVisitor() {
        online()
        val settings = confirmLogout()
        // The restart happens only after the server's reply comes back, so the test waits for a
        // started activity before reading it.
        idleUntil { shadowOf(settings).peekNextStartedActivity() != null }
        val main = shadowOf(settings).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The restart clears the task, so the settings screen cannot be reached with Back after
        // logout.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(settings.isFinishing)
        // The session is already signed out when the main screen starts; the visitor token only
        // arrives later, which is why a second wait follows.
        assertFalse(AuthSession(context).isLoggedIn)

        idleUntil { AuthSession(context).token == "visitor-9" }
        assertTrue(AuthSession(context).isVisitorUser)
        // Skips the other recorded requests, such as the visitor call, until the logout appears.
        // If a one-second poll returns null the sequence ends, and first() then throws, which
        // fails the test.
        val logout = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path == "/api/v/logout" }
        // The token is sent as the raw value, with no scheme prefix.
        assertEquals("user-1", logout.getHeader("Authorization"))
    }

    @Test
    fun aLogoutTheServerRefusesKeepsTheSession() {
        online()
        // A non-zero status code in a 200 reply counts as a refusal.
        logoutAnswer = """{"status":{"code":1,"message_client":"no"}}"""
        val settings = confirmLogout()
        // Waits until the request has gone out and the most recently shown dialog has been
        // dismissed; only then has the reply been handled.
        idleUntil { server.requestCount > 0 && !ShadowDialog.getShownDialogs().last().isShowing }
        assertNull(shadowOf(settings).nextStartedActivity)
        assertTrue(AuthSession(context).isLoggedIn)
        assertEquals("user-1", AuthSession(context).token)
    }

    @Test
    fun offlineTheUserStaysSignedIn() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Capabilities with no transport make the app treat the device as offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())

        val settings = confirmLogout()
        // Nothing is checked after idling, because the outcome is already settled when the click
        // returns.
        assertNull(shadowOf(settings).nextStartedActivity)
        assertTrue(AuthSession(context).isLoggedIn)
        assertEquals("user-1", AuthSession(context).token)
    }
}
