/*
 * Tests the like-this presenter against the test server. Each test gives the content filter path a
 * canned JSON page, builds a presenter through the presenter helper, then calls loadContents
 * followed by unregisterListeners. The inline executor completes the request and its callback
 * within loadContents, so the view output, the presenter's nodes and the server's request log can
 * be checked right away. The second test also registers a recording navigation manager, taps the
 * first cell and reads the bundle passed to showExtendedInfo.
 */
package tv.mirada.iris.presenters.likethis

import android.app.Application
import android.os.Bundle
import com.talletia.iptvclient.android.idmnc.R
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.AppDetails
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BackgroundTask
import tv.mirada.iris.android.televisa.navigation.RecordingNavigationManager
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.GetLikeThisContentsUseCase
import tv.mirada.iris.presenters.LaunchContentContract
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.parental.SeriesEpisodeParentalControlOverride
import tv.mirada.iris.screens.extendedinfo.likethis.LikeThisWireframe
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract

/**
 * The "more like this" list of a content loads through the presenter from the Iris content
 * service (a MockWebServer) and reaches the view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LikeThisPresenterTest {

    private val iris = SearchTestServer()
    /**
     * One entry per view call: the titles of a showContents call, or the single string empty for
     * showEmptyState. An expected value of listOf(listOf(...)) therefore proves there was exactly
     * one showContents call and no empty state.
     */
    private val shown = ArrayList<List<String?>>()

    private val view = object : LikeThisContract.View {
        override val lifecycle = MiradaLifecycle { true }
        override fun showEmptyState() { shown += listOf("empty") }
        override fun showContents(contents: List<Content>) { shown += contents.map { it.title } }
        // Does nothing, so no confirmation callback ever runs in these tests.
        override fun showParentalControlDialog(onConfirm: () -> Unit) {}
    }

    /** Runs each request and its callback at once, on the calling thread. */
    private val executor = object : MiradaExecutor {
        override fun execute(command: Runnable) = command.run()
        override fun scheduleTask(interval: Int, task: BackgroundTask) {}
        override fun executeRequest(lifecycle: MiradaLifecycle, request: MiradaRequest<*, *>, callback: MiradaCallback<*, *>) =
            callback.onResult(request.execute())
        override fun postTask(callback: MiradaLifecycle, action: Runnable) = action.run()
        override fun flushUi() {}
        override fun cancelAll() {}
        override fun refresh() {}
        override fun postDelayed(runnable: Runnable, delayMillis: Long) {}
        override fun post(runnable: Runnable) = runnable.run()
    }

    /**
     * Accepts launch requests and ignores them; no test here checks a launch.
     */
    private val launcher = object : LaunchContentContract.Presenter {
        override fun launchContent(appDetails: AppDetails, origin: NotificationOrigin?) {}
        override fun launchDelivery(elementsDelivery: ElementsDelivery?, origin: NotificationOrigin?) {}
    }

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        iris.stop()
        // Assemblers is called without an instance, so the second test's registration would
        // otherwise outlive this test.
        Assemblers.setNavigationManager(null)
    }

    /**
     * Builds a fresh presenter for the given content, with the parental control override wrapped
     * around that same content. The view and executor are shared across tests.
     */
    private fun presenter(content: Content): LikeThisPresenter {
        val builder = NodeListBuilder(UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            UseCaseAssembler.createResolveCoverProductImageUseCase(), AndroidIrisInterface.getParentalControl(),
            AndroidIrisInterface.getPlatform().connectionSettings)
        return LikeThisPresenter(view, LikeThisWireframe(RuntimeEnvironment.getApplication()), executor, builder,
            GetLikeThisContentsUseCase(AndroidIrisInterface.getContentService()!!, AndroidIrisInterface.getUserService()),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"),
            SeriesEpisodeParentalControlOverride(AndroidIrisInterface.getParentalControl(), content), launcher)
    }

    @Test
    fun contentsLikeTheSeriesReachTheView() {
        iris.routes["/managetv/tvinfo/content/filter"] = MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"err":0,"idx":0,"tot":2,"con":[{"cid":"m1","typ":"STANDALONE","oti":"Storm"},
                {"cid":"m2","typ":"STANDALONE","oti":"Calm"}]}""")
        val content = Content("e1", "Pilot", null).apply { seriesId = "series1" }
        val presenter = presenter(content)

        presenter.loadContents(content, DeliveryLimitParams.DEFAULT)
        presenter.unregisterListeners()

        assertEquals(listOf(listOf("Storm", "Calm")), shown)
        // The nodes keep the response order: m1, then m2, as the JSON lists them.
        assertEquals(listOf("m1", "m2"), presenter.nodes.map { it.cell.contentId })
        // Asked for by the series, as contents LIKE_THIS.
        val asked = iris.requests.last { it.requestUrl!!.encodedPath == "/managetv/tvinfo/content/filter" }.requestUrl!!
        // The episodes query sends the season's own id, but this query sends the content's
        // seriesId series1, not its id e1.
        assertEquals("series1", asked.queryParameter("parentContentId"))
        assertEquals("LIKE_THIS", asked.queryParameter("howRelated"))
    }

    @Test
    fun aTappedEpisodeOpensItsInfoUnderItsSeasonAndEpisodeNumbers() {
        // Registered before loading, so the manager records every navigation in this test.
        val navigator = RecordingNavigationManager().also { Assemblers.setNavigationManager(it) }
        iris.routes["/managetv/tvinfo/content/filter"] = MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"err":0,"idx":0,"tot":1,"con":[{"cid":"e7","typ":"EPISODE","oti":"Storm","sea":"2","scn":"5",
                "loc":[{"tit":"Storm","cti":"Landfall"}]}]}""")
        val content = Content("e1", "Pilot", null).apply { seriesId = "series1" }
        val presenter = presenter(content)
        presenter.loadContents(content, DeliveryLimitParams.DEFAULT)
        presenter.unregisterListeners()

        // Index 0 is the only loaded content, e7.
        presenter.onCellSelected(0)

        val app = RuntimeEnvironment.getApplication()
        // single fails unless showExtendedInfo was recorded exactly once; its first argument is
        // the bundle.
        val bundle = navigator.calls.single { it.name == "showExtendedInfo" }.args[0] as Bundle
        assertEquals("e7", bundle.getString(ExtendedInfoContract.EXTENDED_INFO_CONTENT_EXTRA))
        // The expected name traced from the JSON: the localized tit Storm, a slash, the season
        // abbreviation with sea 2, the episode abbreviation with scn 5, then the localized cti
        // Landfall. The abbreviations are read from resources, so the check does not depend on
        // their text.
        assertEquals("Storm / " + app.getString(R.string.label_season_abbreviation) + "2 " +
            app.getString(R.string.label_episode_abbreviation) + "5 Landfall",
            bundle.getString(ExtendedInfoContract.EXTENDED_INFO_NAME_EXTRA))
    }
}
