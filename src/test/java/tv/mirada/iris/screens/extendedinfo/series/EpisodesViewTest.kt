package tv.mirada.iris.screens.extendedinfo.series

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * The season episodes of the extended info screen: the season the screen hands the view loads
 * through its presenter from the Iris content service (a MockWebServer), the episodes fill the
 * grid, and a click on one hands that episode back to the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodesViewTest {

    // The episode cells' recording icons ask the subscriptions service, which needs the channel service.
    private val iris = SearchTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED))

    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            EpisodesView(inflater.context, null)
    }

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = iris.stop()

    @Test
    fun aSeasonsEpisodesFillTheGridAndAClickHandsTheEpisodeBack() {
        iris.routes["/managetv/tvinfo/content/filter"] = MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"err":0,"idx":0,"tot":3,"con":[{"cid":"e1","typ":"EPISODE","oti":"Pilot"},
                {"cid":"e2","typ":"EPISODE","oti":"Second"}]}""")
        Assemblers.init(RuntimeEnvironment.getApplication())
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val view = host.requireView() as EpisodesView
        val clicked = ArrayList<String?>()
        view.onEpisodeClicked = { clicked += it.contentId }
        val series = Content("series1", "Series", null)
        val season = Content("s1", "Season 1", null).apply { seriesId = "series1"; seasonNumber = "1" }

        view.showEpisodes(series, listOf(season), true, 0)

        val grid = view.binding.episodesRecyclerView
        iris.waitFor {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1280, 1600)
            grid.childCount == 2
        }
        // Two of three episodes came, so more can be asked for; loading is over.
        assertEquals(View.VISIBLE, view.binding.viewMoreTextView.visibility)
        assertEquals(View.GONE, view.binding.loading.visibility)
        assertEquals("s1", iris.requests.last { it.requestUrl!!.encodedPath == "/managetv/tvinfo/content/filter" }
            .requestUrl!!.queryParameter("parentContentId"))

        grid.getChildAt(1).performClick()

        assertEquals(listOf("e2"), clicked)
    }
}
