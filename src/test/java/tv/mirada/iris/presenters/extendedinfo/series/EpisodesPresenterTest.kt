/*
 * Drives the episodes presenter end to end under Robolectric. setUp starts the test server, and
 * the test gives the content filter path a canned JSON page. The test then builds the presenter
 * from assembler use cases and interface services and selects a season. The inline executor
 * completes the request and its callback inside onSeasonSelected, so the recording view has every
 * call before the assertions run. The test checks the order of view calls and the query the server
 * received, and tearDown stops the server.
 */
package tv.mirada.iris.presenters.extendedinfo.series

import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.app.Application
import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BackgroundTask
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.GetSeriesEpisodesUseCase
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.model.ElementsNode

/**
 * A season's episodes load through the presenter from the Iris content service (a MockWebServer)
 * and reach the view as nodes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodesPresenterTest {

    private val iris = SearchTestServer()
    /**
     * Holds each view call as a string in arrival order, so one equality check covers both the
     * order and the content of the calls.
     */
    private val calls = ArrayList<String>()

    private val view = object : EpisodesContract.View {
        override fun showLoading() { calls += "loading" }
        override fun showNodes(nodes: List<*>, bookmarkUpdate: Boolean) {
            // Casts each node to ElementsNode and keeps only its cell title, so a node of another
            // type fails the test with a ClassCastException; bookmarkUpdate is logged as more=.
            calls += "nodes ${nodes.map { (it as ElementsNode).cell.title }} more=$bookmarkUpdate"
        }
        override fun getLifecycle(): MiradaLifecycle = MiradaLifecycle { true }
    }

    /** Runs each request and its callback at once, on the calling thread. */
    private val executor = object : MiradaExecutor {
        override fun execute(command: Runnable) = command.run()
        override fun scheduleTask(interval: Int, task: BackgroundTask) {}
        // Executes the request and hands its result to the callback on the same thread, so the
        // assertions can follow onSeasonSelected without waiting; scheduled and delayed tasks are
        // dropped and never run.
        override fun executeRequest(lifecycle: MiradaLifecycle, request: MiradaRequest<*, *>, callback: MiradaCallback<*, *>) =
            callback.onResult(request.execute())
        override fun postTask(callback: MiradaLifecycle, action: Runnable) = action.run()
        override fun flushUi() {}
        override fun cancelAll() {}
        override fun refresh() {}
        override fun postDelayed(runnable: Runnable, delayMillis: Long) {}
        override fun post(runnable: Runnable) = runnable.run()
    }

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = iris.stop()

    @Test
    fun aSelectedSeasonsEpisodesReachTheView() {
        iris.routes["/managetv/tvinfo/content/filter"] = MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"err":0,"idx":0,"tot":3,"con":[{"cid":"e1","typ":"EPISODE","oti":"Pilot"},
                {"cid":"e2","typ":"EPISODE","oti":"Second"}]}""")
        // Built in the test body, so it is created after setUp has run iris.start.
        val builder = NodeListBuilder(UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            UseCaseAssembler.createResolveCoverProductImageUseCase(), AndroidIrisInterface.getParentalControl(),
            AndroidIrisInterface.getPlatform().connectionSettings)
        val presenter = EpisodesPresenter(view, executor, builder,
            GetSeriesEpisodesUseCase(AndroidIrisInterface.getContentService()!!, AndroidIrisInterface.getUserService()),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"))
        // The season's own id s1 is the value the server should receive as parentContentId below,
        // not its seriesId.
        val season = Content("s1", "Season 1", null).apply { seriesId = "series1"; seasonNumber = "1" }

        presenter.onSeasonSelected(season, false)

        // The old list is cleared first; two of three episodes came, so more pages follow.
        assertEquals(listOf("nodes [] more=false", "loading", "nodes [Pilot, Second] more=true"), calls)
        // last picks the most recent request to the filter path and throws if there was none; the
        // !! assumes each recorded request has a URL.
        val asked = iris.requests.last { it.requestUrl!!.encodedPath == "/managetv/tvinfo/content/filter" }.requestUrl!!
        assertEquals("s1", asked.queryParameter("parentContentId"))
        assertEquals("CHILD", asked.queryParameter("howRelated"))
    }
}
