/*
 * Runs SearchRecyclerViewAdapter against a fresh SearchTestServer per test. Each test sets the
 * search answer, gives the adapter a VOD query, and lets waitFor run the main looper until the
 * rows change. The second test binds view holders by hand to stand in for scrolling and tapping.
 */
package tv.mirada.iris.android.televisa.search

import android.app.Application
import android.widget.FrameLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.AppDetails
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.service.ContentService
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.LaunchContentContract
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * The classic search list: a query goes through SearchHelper to the content service's paged search
 * (the real ContentApiClient, answered by a MockWebServer); a failed first page shows the server
 * error row. (The results themselves: SearchInfoAndPlayTest, from the program's start.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRecyclerViewAdapterTest {

    /**
     * A new server per test instance, so routes and recorded requests never carry over between
     * tests.
     */
    private val iris = SearchTestServer()

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = iris.stop()

    @Test
    fun failedFirstPageShowsTheServerErrorRow() {
        // Every search request gets status 500 with a body that is not JSON, until answerSearch is
        // called again.
        iris.answerSearch("oops", 500)
        val adapter = SearchRecyclerViewAdapter(NoLaunch)
        adapter.filter = ContentService.SearchFilter.VOD

        adapter.setQuery("news")
        // Rows arrive asynchronously, so the test waits for a row of view type 2 instead of
        // checking at once.
        iris.waitFor { adapter.items.any { it.viewType == 2 } }

        assertEquals(listOf(2), adapter.items.map { it.viewType })
    }

    @Test
    fun aLaterPageThatFailsIsAskedForAgainOnRetry() {
        // Twenty-four series, c1 to c24, on a page whose total is 30, so more results remain after
        // the first page.
        val titles = (1..24).joinToString(",") { """{"cid":"c$it","typ":"SERIES","oti":"News $it"}""" }
        iris.answerSearch("""{"err":0,"idx":0,"tot":30,"con":[$titles]}""")
        val adapter = SearchRecyclerViewAdapter(NoLaunch)
        adapter.filter = ContentService.SearchFilter.VOD
        adapter.setQuery("news")
        iris.waitFor { adapter.items.size == 24 }

        // Scrolling to the last row asks for the page at 24, which the server fails.
        iris.answerSearch("oops", 500)
        // Set up before any view holder is created or bound.
        Assemblers.init(RuntimeEnvironment.getApplication())
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Binding position 23, the last of the 24 rows, makes the adapter ask for the page at 24.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), 23)
        // Waits until the failed page leaves a row of view type 7 at the end of the list.
        iris.waitFor { adapter.items.last().viewType == 7 }
        val retryRow = adapter.onCreateViewHolder(parent, 7)
        adapter.onBindViewHolder(retryRow, adapter.items.size - 1)
        retryRow.itemView.performClick()
        // Three search requests: the first page, the failed page at 24, and the retry.
        iris.waitFor { iris.requests.count { it.requestUrl!!.encodedPath == SearchTestServer.SEARCH } == 3 }

        // jumpTo is 24, the count of rows already loaded, so the retry asks again for the page
        // that failed.
        assertEquals("24", iris.searchRequest().queryParameter("jumpTo"))
    }

    private object NoLaunch : LaunchContentContract.Presenter {
        override fun launchContent(appDetails: AppDetails, origin: NotificationOrigin?) {}
        override fun launchDelivery(elementsDelivery: ElementsDelivery?, origin: NotificationOrigin?) {}
    }
}
