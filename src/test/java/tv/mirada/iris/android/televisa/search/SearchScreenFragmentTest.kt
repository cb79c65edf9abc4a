package tv.mirada.iris.android.televisa.search

import android.app.Application
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * The search screen as the navigation manager builds it: a term typed into its toolbar goes
 * through the SearchPresenter to the result list, which runs the content search and shows the
 * found titles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchScreenFragmentTest {

    private val iris = SearchTestServer()

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        Assemblers.setNavigationManager(null)
        iris.stop()
    }

    @Test
    fun termTypedInTheToolbarListsTheFoundTitles() {
        iris.answerSearch(SearchTestServer.TWO_SERIES)
        Assemblers.init(RuntimeEnvironment.getApplication())
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        Assemblers.setNavigationManager(Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(NavigationManager::class.java)) { _, _, _ -> null } as NavigationManager)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val presenter = SearchPresenter()
        val list = SearchFragment()
        list.searchPresenter = presenter
        presenter.view = list
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SearchScreenFragment(presenter, list)).commitNow()

        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.svSearch)!!.text = "news"
        val results = activity.findViewById<RecyclerView>(R.id.searchResultList)!!
        iris.waitFor {
            results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            results.layout(0, 0, 480, 800)
            results.childCount == 2 && results.getChildAt(0).findViewById<View>(R.id.contentView)!!.visibility == View.VISIBLE
        }

        assertEquals(listOf("News Hour", "Late News"),
            (0 until results.childCount).map { results.getChildAt(it).findViewById<TextView>(R.id.textViewTitle)!!.text.toString() })
        assertEquals("news", iris.searchRequest().queryParameter("term"))
    }
}
