/*
 * Starts SplashActivity through the app's real Application class against a MockWebServer whose
 * queued answers all fail. It then waits for the screen the splash launches and checks that it is
 * MainActivity with the home tab selected. Both screens are built through OpenedScreens, so @After
 * destroys them before the server goes down.
 */
package com.talletia.iptvclient.android.idmnc

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashActivity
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
import org.robolectric.Shadows.shadowOf

/** The launcher starts through the Application class, shows the splash screen, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * JUnit creates a fresh instance for each test, so every test gets its own server and screen
     * list.
     */
    private val server = MockWebServer()
    private val screens = OpenedScreens()

    @Before
    fun pointServersHere() {
        server.start()
        System.setProperty("cyvobex.server.url", server.url("/").toString())
    }

    @After
    fun stopServer() {
        // Screens are closed first, while the server still answers, so no screen keeps retrying
        // against a dead port.
        screens.close()
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    @Test
    fun splashLeadsToMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is CyvoBexApplication)
        // With the first-install flag cleared, the test expects the splash to open MainActivity
        // directly.
        UserSession(RuntimeEnvironment.getApplication()).setFirstInstall(false)
        // Four 500 answers: the splash has to move on even when its requests fail.
        repeat(4) { server.enqueue(MockResponse().setResponseCode(500)) }

        val splash = screens.build(SplashActivity::class.java).setup().get()
        assertTrue(splash.findViewById<TextView>(R.id.tv_version)!!.text.isNotEmpty())

        val next = waitForNextScreen(splash)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = screens.build(MainActivity::class.java, next).setup().get()
        assertEquals(R.id.bottom_home, main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId)
    }

    /**
     * idle runs every task queued on the main looper; the sleep gives request threads time to post
     * results. After 20 s an AssertionError ends the test.
     */
    private fun waitForNextScreen(activity: Activity): android.content.Intent {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the splash screen opened no screen")
    }
}
