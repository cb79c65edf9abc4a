package tv.mirada.iris.android.televisa.application.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import android.util.Base64
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment
import tv.mirada.iris.android.televisa.purchases.IrisLauncher
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.profiles.ProfilesPreferencesImpl

/**
 * The Iris main screen after a login through the welcome screen, as a user finds it: the welcome
 * screen is gone, the toolbar's buttons open their screens, the drawer lists the served menu.
 * The middleware is a MiddlewareTestServer holding data made from its DTOs.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenControlsTest {

    companion object {
        val middleware = MiddlewareTestServer()

        /** The Application class reads the server setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() = middleware.serve()

        @AfterClass @JvmStatic
        fun stopServer() = middleware.stop()
    }

    private var launcher: ActivityController<ApplicationActivity>? = null
    private val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))

    /** As in a new process: the services that the Application class built, over no storage of an earlier test. */
    @Before
    fun freshServices() {
        // The services as the Application class built them, on a Wi-Fi network.
        IrisLauncher.freshServices()
        NavigationStack.getInstance().stack.clear()
        middleware.requests.clear()
        serveTheMiddlewaresData()
    }

    private fun serveTheMiddlewaresData() = with(middleware) {
        route("/managetv/core/compatibility", """{"err":0,"ver":"1.0","enabled":true}""")
        route("/oauth2/token", """{"err":0,"access_token":"acc-1","refresh_token":"ref-1","token_type":"Bearer"}""")
        route("/managetv/core/user/get", """{"err":0,"username":"alice","region":"MX","subscriberId":"sub-1","lastModified":"2024-01-02T03:04:05.678Z"}""")
        route("/managetv/core/subscriber/get", """{"err":0,"subscriberId":"sub-1","type":"RESIDENTIAL","region":"MX"}""")
        // The modules the middleware has versions of: its configuration turns the push notifications on.
        route("/iris/versionInfo", """{"res":[{"name":"config_","value":5}],"icc":600}""")
        route("/iris/appconfig/get", """{"conf":"${Base64.encodeToString("""{"push":{"enable":true}}""".toByteArray(), Base64.NO_WRAP)}",
            "sign":"UNDEFINED","cert":"UNDEFINED","ver":"5"}""")
        route("/push/notifications", """{"err":0,"bdg":2,"not":[
            {"nid":"n1","node":{"ordinal":0,"display":{"localisation":[{"title":"New season"}]}}},
            {"nid":"n2","node":{"ordinal":1,"display":{"localisation":[{"title":"Match tonight"}]}}}]}""")
        route("/elements/page", """{"err":0,"id":"home","version":"5","display":{"localisation":[{"title":"Home"}]},
            "components":[{"id":"menu1","type":"MENU","menuType":"SIDEBAR","contents":[{"load":{"url":"/elements/menu"}}]}]}""")
        // The menu: its sections are the global list, which its nodes order.
        route("/elements/menu", """{"err":0,
            "global":[{"ordinal":7,"display":{"localisation":[{"title":"Movies"}]}},{"ordinal":8,"display":{"localisation":[{"title":"Series"}]}},
                {"ordinal":9,"display":{"localisation":[{"title":"Kids"}]}}],
            "nodes":[{"ordinal":0,"globalOrdinalToUse":8},{"ordinal":1,"globalOrdinalToUse":7},{"ordinal":2,"globalOrdinalToUse":9}]}""")
    }

    @After
    fun closeTheApp() {
        launcher?.run { pause().stop().destroy() }
        // The preferences outlive the test in this JVM's memory cache: profiles go off again.
        (Assemblers.profilesPreferences() as ProfilesPreferencesImpl).resetProfilePreferences()
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
    }

    private fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; requests: ${middleware.requests.map { it.path }}")
            // Frames (layout, animations) run as the clock goes on; the window draws each one (the
            // host draws no window), which moves what settles in its draw, as the drawer does.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            launcher?.get()?.window?.decorView?.draw(frame)
            Thread.sleep(20)
        }
    }

    private fun ApplicationActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.application_screen_container)

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else if (view is TextView && view.isShown) listOf(view.text.toString()) else emptyList()

    /** The Iris launcher, the welcome screen's login through the auth pages, then the main frame. */
    private fun logIn(): ApplicationActivity = IrisLauncher.logIn(middleware) { activity ->
        waitFor("the main frame") { activity.screen() is MainFrameScreenFragment }
    }.also { launcher = it }.get()

    @Test
    fun afterTheLoginTheToolbarsButtonsOpenSearchSettingsAndTheNotificationCentre() {
        val activity = logIn()
        val container = activity.findViewById<ViewGroup>(R.id.application_screen_container)!!
        // Only the main frame is left in the screen container: the welcome screen's views went with it.
        assertNull(container.findViewById(R.id.login_button))
        assertNull(container.findViewById(R.id.version_name))

        activity.findViewById<View>(R.id.searchButton)!!.performClick()
        waitFor("the search screen") { activity.findViewById<View>(R.id.svSearch)?.isShown == true }
        activity.onBackPressed()
        waitFor("the main frame again") { activity.screen() is MainFrameScreenFragment }

        activity.findViewById<View>(R.id.settingsButton)!!.performClick()
        waitFor("the settings hub") { "Devices" in texts(container) }
        activity.onBackPressed()
        waitFor("the main frame again") { activity.screen() is MainFrameScreenFragment }

        // The middleware's configuration, which the polling brings, turns the push notifications
        // on: the badge shows the count of new ones.
        val badge = activity.findViewById<TextView>(R.id.notificationsBadge)!!
        waitFor("the notifications badge", seconds = 40) { badge.isShown }
        assertEquals("2", badge.text.toString())
        badge.performClick()
        waitFor("the notification centre") { texts(container).containsAll(listOf("New season", "Match tonight")) }
    }

    @Test
    fun theDrawerListsTheSectionsOfTheServedMenu() {
        val activity = logIn()
        waitFor("the served menu") { middleware.hits("/elements/menu").isNotEmpty() }

        val menuButton = activity.findViewById<View>(R.id.menuButton)!!
        assertTrue(menuButton.isShown)
        menuButton.performClick()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        waitFor("the drawer to open") { drawer.isDrawerOpen(GravityCompat.START) }
        waitFor("the menu's sections") { texts(activity.findViewById(R.id.menu_list)!!).size == 3 }
        assertEquals(listOf("Series", "Movies", "Kids"), texts(activity.findViewById(R.id.menu_list)!!))
    }

    @Test
    fun aTestSubscriberWhoTurnsProfilesOnIsOnboardedWhenTheAppOpensAgain() {
        // A test subscriber: the settings hub offers the profiles switch.
        middleware.route("/managetv/core/subscriber/get", """{"err":0,"subscriberId":"sub-1","type":"RESIDENTIAL","usage":"Test","region":"MX"}""")
        val activity = logIn()
        activity.findViewById<View>(R.id.settingsButton)!!.performClick()
        val container = activity.findViewById<ViewGroup>(R.id.application_screen_container)!!
        waitFor("the settings hub") { "Devices" in texts(container) }
        val list = findRecycler(container)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor("the profiles switch") { texts(container).contains("Profiles") }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Profiles" in texts(it) }
        findSwitch(row)!!.performClick()
        launcher!!.pause().stop().destroy()

        val controller = Robolectric.buildActivity(ApplicationActivity::class.java).setup()
        launcher = controller
        val reopened = controller.get()
        waitFor("the onboarding") { reopened.findViewById<View>(R.id.add_profile_button)?.isShown == true }
        // The onboarding screens keep the drawer shut.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, reopened.findViewById<DrawerLayout>(R.id.drawer_layout)!!.getDrawerLockMode(GravityCompat.START))
        reopened.findViewById<View>(R.id.profiles_skip)!!.performClick()
        waitFor("the skip screen") { reopened.findViewById<View>(R.id.continue_button)?.isShown == true }
    }

    private fun findRecycler(view: View): RecyclerView? =
        if (view is RecyclerView) view else if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) } else null

    private fun findSwitch(view: View): android.widget.CompoundButton? =
        if (view is android.widget.CompoundButton) view else if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { findSwitch(view.getChildAt(it)) } else null
}
