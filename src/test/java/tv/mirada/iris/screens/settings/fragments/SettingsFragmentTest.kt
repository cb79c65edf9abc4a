/*
 * Runs the settings fragment in a bare FragmentActivity under Robolectric, with a search test
 * server started before each test and stopped after it. The test first wires one preferences
 * manager into Assemblers, AppConfig and AndroidIrisInterface, before any fragment exists, so the
 * page that writes the quality and the list that shows it use the same store. It then taps the
 * quality row, checks radio id 1 on the page it opens, reads the stored value back, and pops the
 * child back stack to see the row's summary.
 */
package tv.mirada.iris.screens.settings.fragments

import android.app.Application
import android.os.Looper
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.uiframework.core.DeviceClass
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.settings.views.IrisPreference
import tv.mirada.iris.uiframework.core.AppConfig

/**
 * The settings screen (phone layout): the download quality entry opens its page, the quality
 * picked there is stored in the app's preferences, and back on the list the entry shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFragmentTest {

    private val iris = SearchTestServer()
    /**
     * A getter, so each read gives the Application that Robolectric created for the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = iris.start(app)

    @After
    fun tearDown() = iris.stop()

    @Test
    fun pickedDownloadQualityIsStoredAndShown() {
        // What the application start (InspireApplication) does with the app's preferences.
        Assemblers.init(app)
        val preferences = Assemblers.preferencesManager()
        // Both contexts the test touches are preloaded, and the picked quality is read back from
        // dnpSharedPreferences below.
        preferences.preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "dnpSharedPreferences"))
        AppConfig.preferencesManager = preferences
        AndroidIrisInterface.preferencesManager = preferences
        AppConfig.deviceClass = DeviceClass.MOBILE

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        // commitNow attaches the fragment at once, and idling the main looper runs the work it
        // posted, so the preference screen is ready to be searched.
        shadowOf(Looper.getMainLooper()).idle()

        val quality = settings.preferenceScreen.findPreference<IrisPreference>("defaultVideoQualityPreference")!!
        quality.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = settings.childFragmentManager.findFragmentById(R.id.containerSettings) as SettingFragmentDownloadsQualities
        // Checking id 1 is expected to store "720p" and to show label index 1 of
        // dnp_label_download_quality, so the radio ids must follow that array's order.
        page.requireView().findViewById<RadioGroup>(R.id.radio_group_qualities)!!.check(1)

        assertEquals("720p", preferences.getString("dnpSharedPreferences", "defaultVideoQualityPreference", "HIGHEST"))
        // Popping the page brings back the list, where the quality row's summary is expected to
        // show the new pick.
        settings.childFragmentManager.popBackStackImmediate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.resources.getStringArray(R.array.dnp_label_download_quality)[1], quality.summary.toString())
    }
}
