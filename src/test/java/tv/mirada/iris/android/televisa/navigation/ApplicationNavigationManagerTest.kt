/*
 * Drives the search flow through a real ApplicationNavigationManager against a SearchTestServer.
 * setUp starts the server, and the test registers the manager with Assemblers, calls showSearch,
 * types a term and polls the result list until two rows show. tearDown unregisters the manager and
 * empties the navigation stack, so the next test starts without this test's screens.
 */
package tv.mirada.iris.android.televisa.navigation

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
        // The answer is set before Assemblers.init and before the screen exists, so the first
        // search request already gets TWO_SERIES.
        iris.answerSearch(SearchTestServer.TWO_SERIES)
        Assemblers.init(RuntimeEnvironment.getApplication())
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The navigation manager puts its screen into the container with this id, and the
        // assertion below finds the screen by the same id.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.application_screen_container })
        val navigator = ApplicationNavigationManager(activity, null, null)
        Assemblers.setNavigationManager(navigator)

        navigator.showSearch(false, null)

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.application_screen_container) is SearchScreenFragment)
        // Idling the main looper lets the fragment transaction commit and the screen build its
        // views before svSearch is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.svSearch)!!.text = "news"
        val list = activity.findViewById<RecyclerView>(R.id.searchResultList)!!
        // Nothing lays the list out in this test, so each poll measures it at 480 by 800 and lays
        // it out, which makes the list create its rows.
        iris.waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            list.childCount == 2 && list.getChildAt(0).findViewById<View>(R.id.contentView)!!.visibility == View.VISIBLE
        }

        assertEquals(listOf("News Hour", "Late News"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewTitle)!!.text.toString() })
        // The typed text must reach the server as the term query parameter.
        assertEquals("news", iris.searchRequest().queryParameter("term"))
    }
}
