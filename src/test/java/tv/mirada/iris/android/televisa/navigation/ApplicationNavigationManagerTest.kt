package tv.mirada.iris.android.televisa.navigation

import android.app.Application
import android.content.ContextWrapper
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.talletia.iptvclient.android.idmnc.R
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
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.televisa.search.SearchScreenFragment
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * The navigation manager opens the search screen in the application screen container; a term
 * typed into the screen's search field runs the content search and the list shows what it found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicationNavigationManagerTest {

    private val iris = SearchTestServer()

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        Assemblers.setNavigationManager(null)
        NavigationStack.getInstance().stack.clear()
        iris.stop()
    }

    @Test
    fun showSearchOpensTheSearchScreenWhoseTypedTermListsTheFoundTitles() {
        iris.answerSearch(SearchTestServer.TWO_SERIES)
        Assemblers.init(RuntimeEnvironment.getApplication())
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.application_screen_container })
        // The app's start initialises Firebase, whose crash keys the navigation stack writes.
        shadowOf(activity.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = activity.packageName; name = ComponentDiscoveryService::class.java.name
            metaData = Bundle().apply { listOf("crashlytics.CrashlyticsRegistrar", "sessions.FirebaseSessionsRegistrar",
                "installations.FirebaseInstallationsRegistrar", "datatransport.TransportRegistrar", "FirebaseCommonKtxRegistrar").forEach { putString("com.google.firebase.components:com.google.firebase.$it", "com.google.firebase.components.ComponentRegistrar") } }
        })
        // The build id the Crashlytics plugin puts in the app's resources: any string resource.
        val resources = object : Resources(activity.assets, activity.resources.displayMetrics, activity.resources.configuration) {
            override fun getIdentifier(name: String, type: String?, pkg: String?) =
                if (name.endsWith("mapping_file_id")) R.string.app_name else super.getIdentifier(name, type, pkg)
        }
        val app = object : ContextWrapper(activity.application) { override fun getApplicationContext() = this; override fun getResources() = resources }
        // One Firebase app per test JVM: an earlier test may have made it.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        val navigator = ApplicationNavigationManager(activity, null, null)
        Assemblers.setNavigationManager(navigator)

        navigator.showSearch(false, null)

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.application_screen_container) is SearchScreenFragment)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.svSearch)!!.text = "news"
        val list = activity.findViewById<RecyclerView>(R.id.searchResultList)!!
        iris.waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            list.childCount == 2 && list.getChildAt(0).findViewById<View>(R.id.contentView)!!.visibility == View.VISIBLE
        }

        assertEquals(listOf("News Hour", "Late News"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewTitle)!!.text.toString() })
        assertEquals("news", iris.searchRequest().queryParameter("term"))
    }
}
