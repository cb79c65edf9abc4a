package tv.mirada.iris.android.televisa.search

import android.app.Application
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
import tv.mirada.iris.presenters.LaunchContentContract

/**
 * The classic search list: a query goes through SearchHelper to the content service's paged search
 * (the real ContentApiClient, answered by a MockWebServer); a failed first page shows the server
 * error row. (The results themselves: SearchInfoAndPlayTest, from the program's start.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRecyclerViewAdapterTest {

    private val iris = SearchTestServer()

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = iris.stop()

    @Test
    fun failedFirstPageShowsTheServerErrorRow() {
        iris.answerSearch("oops", 500)
        val adapter = SearchRecyclerViewAdapter(NoLaunch)
        adapter.filter = ContentService.SearchFilter.VOD

        adapter.setQuery("news")
        iris.waitFor { adapter.items.any { it.viewType == 2 } }

        assertEquals(listOf(2), adapter.items.map { it.viewType })
    }

    private object NoLaunch : LaunchContentContract.Presenter {
        override fun launchContent(appDetails: AppDetails, origin: NotificationOrigin?) {}
        override fun launchDelivery(elementsDelivery: ElementsDelivery?, origin: NotificationOrigin?) {}
    }
}
