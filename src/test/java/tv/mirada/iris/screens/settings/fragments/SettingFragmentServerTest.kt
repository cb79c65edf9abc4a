package tv.mirada.iris.screens.settings.fragments

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.preference.ListPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.AppConfig

/**
 * The Iris servers page: an added server joins the server list, named as a custom server, its
 * address ending in "/".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingFragmentServerTest {

    private val iris = SearchTestServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = iris.start(app)

    @After
    fun tearDown() = iris.stop()

    @Test
    fun addedServerJoinsTheServerList() {
        // What the application start (InspireApplication) does with the app's preferences.
        Assemblers.init(app)
        val preferences = Assemblers.preferencesManager()
        preferences.preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "iris-client-prefs"))
        AppConfig.preferencesManager = preferences
        AndroidIrisInterface.preferencesManager = preferences
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = SettingFragmentServer()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val other = iris.server.url("/other").toString()

        preferences.putString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "pref_server_add_server", other)
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.preferenceScreen.findPreference<ListPreference>("pref_server_list")!!
        assertEquals(listOf("Custom server; $other/"), list.entries.map { it.toString() })
        assertTrue(list.isEnabled)
    }
}
