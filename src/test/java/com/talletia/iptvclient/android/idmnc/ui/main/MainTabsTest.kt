/*
 * Starts the main screen with the to_more extra after storing a signed-in, non-visitor session,
 * while the mock server answers 503 to every request, so no check depends on loaded data. After
 * one second of main-looper time the test checks three things. First, the bottom bar's selected
 * item. Second, that exactly one More fragment exists and is visible, with no home fragment beside
 * it. Third, that tapping the settings entry starts the settings activity.
 */
package com.talletia.iptvclient.android.idmnc.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.home.HomePageFragmentV2
import com.talletia.iptvclient.android.idmnc.ui.more.MoreFragment
import com.talletia.iptvclient.android.idmnc.ui.settings.SettingActivity
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/**
 * The screens that send the user to the account page open the main screen with to_more: it opens
 * on the More tab, whose entries lead on (against a server that answers 503 to all).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class MainTabsTest {

    companion object {
        /**
         * Captured when the class loads, before the override below, so it can be put back after
         * this class's tests.
         */
        private val vmName = System.getProperty("java.vm.name")

        /** Retrofit answers on the main thread, as on a device (see LegacyScreensTest). */
        @JvmStatic
        @BeforeClass
        fun runCallbacksOnTheMainThreadAsOnADevice() {
            System.setProperty("java.vm.name", "Dalvik")
        }

        @JvmStatic
        @AfterClass
        fun restoreVmName() {
            System.setProperty("java.vm.name", vmName)
        }
    }

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Every request fails with 503, whatever its path.
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
        server.start()
        System.setProperty("cyvobex.server.url", server.url("/").toString())
        // Picasso's provider is registered so image loads started by the screens can obtain their
        // context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    @Test
    fun toMoreOpensTheMorePageWhoseSettingsEntryOpensTheSettings() {
        // The sessions are stored before the activity is built so its start reads them: not a
        // first install, a token, and a non-visitor user.
        UserSession(context).setFirstInstall(false)
        AuthSession(context).saveToken("t", true)
        AuthSession(context).saveVisitorUser(false)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(context, MainActivity::class.java).putExtra("to_more", true)).setup().get()
        // One second of simulated main-looper time lets the tab switch and fragment transactions
        // run; no real-time wait follows, as no check here needs a server answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(R.id.bottom_more, main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId)
        // single fails if the More fragment is missing or was added more than once.
        val more = main.supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single()
        assertTrue(more.isVisible)
        // The home tab is not laid under it.
        assertTrue(main.supportFragmentManager.fragments.none { it is HomePageFragmentV2 })

        more.requireView().findViewById<View>(R.id.linear_action_setting)!!.performClick()
        // nextStartedActivity takes the intent the click started; its component names the activity
        // class.
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
