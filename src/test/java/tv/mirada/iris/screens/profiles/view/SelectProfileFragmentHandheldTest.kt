package tv.mirada.iris.screens.profiles.view

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.database.IrisDatabase
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * The profile selection screen: its view model loads the account's profiles from the profile
 * service and the grid shows one cell per profile, named as the server names them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectProfileFragmentHandheldTest {

    // Parental control, which the view model's node list builder takes, comes with the channel service.
    private val server = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED))

    @Before
    fun setUp() {
        AndroidIrisInterface.isProfilesEnabled = true
        // The profile service keeps its profiles in the Iris database, which the start opens.
        AndroidIrisInterface.irisDatabase = IrisDatabase.getInstance(RuntimeEnvironment.getApplication())
        server.start(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        Assemblers.setNavigationManager(null)
        server.stop()
        AndroidIrisInterface.isProfilesEnabled = false
    }

    @Test
    fun theGridListsTheProfilesTheViewModelLoads() {
        server.route("/user/profiles", """{"maxProfiles":2,"profiles":[
            {"id":"p1","name":"Anna","type":"ADULT","lastModified":"2024-01-02T03:04:05.678Z"},
            {"id":"p2","name":"Ben","type":"MINOR","parentalRating":0,"requiresPin":true,
             "lastModified":"2024-01-02T03:04:05.678Z"}]}""")
        Assemblers.init(RuntimeEnvironment.getApplication())
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        Assemblers.setNavigationManager(Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(NavigationManager::class.java)) { _, _, _ -> null } as NavigationManager)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SelectProfileFragmentHandheld()).commitNow()

        val grid = activity.findViewById<RecyclerView>(R.id.list_profiles)!!
        server.waitFor("the profile grid") {
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 480, 800)
            grid.childCount == 2
        }
        assertEquals(listOf("Anna", "Ben"),
            (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.profileName)!!.text.toString() })
        // Ben needs a personal PIN, so his cell carries the lock.
        assertEquals(listOf(View.GONE, View.VISIBLE),
            (0 until grid.childCount).map { grid.getChildAt(it).findViewById<View>(R.id.profileLock)!!.visibility })
    }
}
