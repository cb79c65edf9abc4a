/*
 * Exercises the calls to the engagement SDK: one test starts the splash screen with a signed-in
 * user, the other calls the failed-transaction tracker directly. Both read back the events the SDK
 * instance recorded, newest last. The instance is fetched with getInstance, so events from earlier
 * tests can still be in the list, and the first test cuts them off at its own splash event.
 */
package com.talletia.iptvclient.android.idmnc.ui.splashscreen

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.analytics.netcore.TrackingNetcore
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import id.cyvobex.network.models.legacy.User
import java.lang.ref.WeakReference
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * On start the splash screen reports itself to the engagement SDK and logs a signed-in user in with
 * their id; a failed payment is reported to it as a failure.
 */
@RunWith(RobolectricTestRunner::class)
class SmartechLoginTest {

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        // With this URL set, any network call the splash screen makes goes to the local mock
        // server.
        System.setProperty("cyvobex.server.url", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    @Test
    fun signedInUserIsLoggedInWithTheirId() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        AuthSession(context).saveToken("t", true)
        UserSession(context).saveToken(User().apply { id = "42" })
        // Answers up to four calls with 500, so each request the splash screen makes gets a reply
        // at once and fails, rather than waiting on an empty queue.
        repeat(4) { server.enqueue(MockResponse().setResponseCode(500)) }

        // setup() runs create, start and resume, which is where the splash screen sends its
        // events.
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        val events = Smartech.getInstance(WeakReference(context)).trackedEvents
        // Keeps only the events from the last splash event onwards. If there is none, indexOfLast
        // gives -1 and drop(-1) throws, which also fails the test.
        val fromSplash = events.drop(events.indexOfLast { it["event"] == "splashscreen" })
        assertEquals(listOf("splashscreen", "login"), fromSplash.map { it["event"] }.take(2))
        // The login event's payload carries the user id saved in UserSession ("42") as its
        // identity.
        assertEquals("42", (fromSplash[1]["payload"] as Map<*, *>)["identity"])
    }

    @Test
    fun aFailedPaymentIsTrackedAsAFailure() {
        TrackingNetcore(context).logEventCustomTransFailureNetcore()
        // last() is the newest event, the one the call above just recorded.
        assertEquals("transaction_failure", Smartech.getInstance(WeakReference(context)).trackedEvents.last()["event"])
    }
}
