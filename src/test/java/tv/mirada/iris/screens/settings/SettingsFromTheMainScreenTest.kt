package tv.mirada.iris.screens.settings

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.purchases.IrisLauncher
import tv.mirada.iris.android.televisa.purchases.IrisLauncher.idle
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.settings.fragments.SettingFragmentServer
import tv.mirada.iris.screens.settings.fragments.SettingsFragment
import unnamed.PreferenceChangeRelay

/**
 * The settings hub from the main screen's toolbar, for a test subscriber with set-top boxes: the
 * hub lists the pages the account has, the debug page shows the account, the boxes page lists
 * the account's boxes, the language pages list the app's languages, and on the servers page an
 * added server joins the list and, once chosen, becomes the middleware the services talk to.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFromTheMainScreenTest {

    companion object {
        val middleware = MiddlewareTestServer()

        /** The Application class reads the server setting, so it is given before the start. */
        @BeforeClass @JvmStatic
        fun pointTheServicesHere() = middleware.serve()

        @AfterClass @JvmStatic
        fun stopServer() = middleware.stop()
    }

    /** Relays the current Application's default preferences file to the app's preferences cache. */
    private lateinit var relay: PreferenceChangeRelay

    /**
     * As in a new process. The app's preferences cache (Assemblers, one per process) was built on
     * the first Application of this test JVM, and its start tied it to that Application's files;
     * the settings pages write this Application's file, which the start ties to the cache here.
     */
    @Before
    fun freshServices() {
        IrisLauncher.freshServices()
        relay = PreferenceChangeRelay(Assemblers.preferencesManager(), "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT")
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).registerOnSharedPreferenceChangeListener(relay)
    }

    /** The chosen server is forgotten, so the next start in this JVM takes the server setting again. */
    @After
    fun stopServices() {
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        Assemblers.preferencesManager().remove("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "pref_server_list")
        Assemblers.preferencesManager().remove("iris-client-prefs", "current.platform.name")
    }

    @Test
    fun theHubOpensItsPagesWithTheAccountsData() {
        IrisLauncher.serveTheLogin(middleware, listOf("Home" to "HOME", "My stuff" to "MYSTUFF"))
        middleware.route("/managetv/core/subscriber/get", """{"err":0,"subscriberId":"sub-1","usage":"Test","region":"MX",
            "lastModified":"2024-01-02T03:04:05.678Z"}""")
        // Two boxes, a recorder (a box with tuners) and this phone.
        middleware.route("/managetv/core/device/get", """{"err":0,"ver":1,"dev":[
            {"cla":"STB","did":"stb-1","typ":"Box 4K","groupType":"Living room"},
            {"cla":"STB","did":"stb-2","typ":"Box HD","groupType":"Bedroom"},
            {"cla":"STB","did":"pvr-1","typ":"Recorder","tun":2,"groupType":"Study"},
            {"cla":"OTT","did":"phone-1","typ":"Phone"}]}""")
        val controller = IrisLauncher.logIn(middleware)
        val activity = controller.get()
        IrisLauncher.until(middleware, "the account's devices") { middleware.hits("/managetv/core/device/get").isNotEmpty() }

        var settings = openSettings(activity)
        assertTrue(titles(settings).toString(), titles(settings).containsAll(
            listOf("Set-top boxes", "Audio language", "Subtitles language", "Debug info", "Server list")))

        tap(settings, "Debug info")
        val debug = activity.findViewById<TextView>(R.id.debugText)!!.text.toString()
        assertTrue(debug, debug.contains("user = alice") && debug.contains("id=sub-1") && debug.contains("usage=Test"))

        settings = back(activity)
        tap(settings, "Set-top boxes")
        val boxes = activity.findViewById<RecyclerView>(R.id.fragment_stb_list_stb_list)!!
        assertEquals(listOf("Living room", "Bedroom", "Study"),
            (0 until boxes.childCount).map { boxes.getChildAt(it).findViewById<TextView>(R.id.text_view_preference_text)!!.text.toString() })

        settings = back(activity)
        tap(settings, "Audio language")
        assertEquals(listOf("English", "Indonesian"), languages(activity))
        settings = back(activity)
        tap(settings, "Subtitles language")
        assertEquals(listOf("Disabled", "English", "Indonesian"), languages(activity))

        settings = back(activity)
        tap(settings, "Server list")
        val servers = settings.childFragmentManager.fragments.filterIsInstance<SettingFragmentServer>().single()
        tap(servers, "Add server")
        val other = middleware.server.url("/other").toString()
        val addDialog = dialogOf(settings).dialog as AlertDialog
        addDialog.findViewById<EditText>(android.R.id.edit)!!.setText(other)
        addDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(300)
        val list = servers.preferenceScreen.findPreference<ListPreference>("pref_server_list")!!
        assertEquals(listOf("Custom server; $other/"), list.entries.map { it.toString() })

        tap(servers, "Server")
        val choice = dialogOf(settings).dialog as AlertDialog
        choice.listView.performItemClick(choice.listView.getChildAt(0), 0, 0)
        idle(300)
        assertEquals("$other/", AndroidIrisInterface.getPlatform().connectionSettings.baseUrl)
        assertFalse(AndroidIrisInterface.getUserService().hasUser())
        controller.pause().stop().destroy()
    }

    /** Taps the main screen's settings button and gives the hub it opens. */
    private fun openSettings(activity: ApplicationActivity): SettingsFragment {
        activity.findViewById<View>(R.id.settingsButton)!!.performClick()
        idle(500)
        return settingsHub(activity)
    }

    private fun settingsHub(activity: ApplicationActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.application_screen_container)!!
            .childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

    /** Back from a page leaves the hub for the main screen, whose settings button opens it again. */
    private fun back(activity: ApplicationActivity): SettingsFragment {
        activity.onBackPressedDispatcher.onBackPressed()
        idle(300)
        return openSettings(activity)
    }

    private fun titles(settings: SettingsFragment) = (settings.mainSettingsFragment.listView.adapter as PreferenceGroupAdapter)
        .let { adapter -> (0 until adapter.itemCount).mapNotNull { adapter.getItem(it)?.takeIf { it.isVisible }?.title?.toString() } }

    private fun tap(settings: SettingsFragment, title: String) = tap(settings.mainSettingsFragment, title)

    /** Scrolls the page's list to the row of the given title and taps it. */
    private fun tap(page: PreferenceFragmentCompat, title: String) {
        val list = page.listView
        val adapter = list.adapter as PreferenceGroupAdapter
        val position = (0 until adapter.itemCount).first { adapter.getItem(it)?.title?.toString() == title }
        list.scrollToPosition(position)
        idle(100)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(500)
    }

    private fun languages(activity: ApplicationActivity) = activity.findViewById<RadioGroup>(R.id.radio_group)!!
        .let { group -> (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() } }

    private fun dialogOf(settings: SettingsFragment) =
        settings.childFragmentManager.findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") as DialogFragment
}
