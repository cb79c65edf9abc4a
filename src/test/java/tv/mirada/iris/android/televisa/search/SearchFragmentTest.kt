package tv.mirada.iris.android.televisa.search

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
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * The classic search screen: a term typed into it (SearchContract.down.onQueryChanged, as the
 * search frame sends it) runs the content search and its list shows the found titles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFragmentTest {

    private val iris = SearchTestServer()

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        Assemblers.setNavigationManager(null)
        iris.stop()
    }

    @Test
    fun typedTermShowsTheFoundTitlesInTheList() {
        iris.answerSearch(SearchTestServer.TWO_SERIES)
        // What the Iris start (InspireApplication) sets up before any screen shows.
        Assemblers.init(RuntimeEnvironment.getApplication())
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        Assemblers.setNavigationManager(Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(NavigationManager::class.java)) { _, _, _ -> null } as NavigationManager)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.onQueryChanged("news")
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
