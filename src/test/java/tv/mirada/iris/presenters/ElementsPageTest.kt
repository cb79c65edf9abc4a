/*
 * Drives the Elements presenters over Iris started by IrisTestStart against a MockWebServer. It
 * covers a page, a template, a matrix, a strip, a last-channels strip, a multistrip, an ads slot
 * and the ads selection handler. The dispatcher answers each request from routes by path and
 * counts it in hits. A test sets a route, starts a presenter, and checks both what the view
 * received and that the path was fetched once. Views and other collaborators are proxies built by
 * fake, and background results are awaited by idling the main looper in a bounded loop.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.IrisTestStart
import android.app.Application
import android.os.Looper
import java.lang.reflect.Proxy
import id.cyvobex.network.utils.ServerSettings
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.BannerType
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ElementsBanner
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.ElementsStripComponent
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.ImageLinkByType
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.CompatibilityRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsService
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource
import tv.mirada.iris.android.androidinterface.util.ElementsRefreshCalculatorImpl
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProviderDefault
import tv.mirada.iris.android.utilities.network.NetworkMonitorDefault
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.ElementsProviderFactoryDefault
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.ExcludeBookmarkUseCase
import tv.mirada.iris.domain.ExecuteSelectNodeActionUseCase
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.GetElementsPageUseCase
import tv.mirada.iris.domain.GetElementsSectionUseCase
import tv.mirada.iris.domain.GetNetflixInfoUseCaseImpl
import tv.mirada.iris.domain.GetRecordingsByIdUseCase
import tv.mirada.iris.domain.IsLiveChannelUseCase
import tv.mirada.iris.domain.NetflixImpressionUseCase
import tv.mirada.iris.domain.NetflixPromotionsUseCase
import tv.mirada.iris.domain.NodeExpiredUseCase
import tv.mirada.iris.domain.ObtainSubscribableUpgradesUseCase
import tv.mirada.iris.domain.TvAdsAnalyticsUseCaseImpl
import tv.mirada.iris.domain.VideoBannersConfigurationUseCase
import tv.mirada.iris.presenters.model.AdsModel
import tv.mirada.iris.presenters.model.ComponentWrapper
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.presenters.model.MatrixModel
import tv.mirada.iris.presenters.model.MultistripModel
import tv.mirada.iris.presenters.model.StripModel
import tv.mirada.iris.screens.home.ElementsDefaultHomeProviderImpl
import tv.mirada.iris.uiframework.network.NetworkMonitorAdapter
import tv.mirada.iris.uiframework.utils.ResourcesJsonParentalRatingsListProvider

/**
 * The Elements page presenter over the Iris services as initialiseServices wires them (see
 * IrisServicesTest), the Elements server answered by a MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElementsPageTest {

    /**
     * Started in setUp and shut down in tearDown; its base URL is the server URL handed to Iris.
     */
    private val server = MockWebServer()
    /**
     * Maps each path to its canned response. Tests write it and the dispatcher reads it on the
     * server's thread, so both sides lock on the map itself.
     */
    private val routes = HashMap<String, MockResponse>()
    /**
     * Counts requests per path. Tests expect 1 for the route they set, so a repeated or missing
     * fetch fails.
     */
    private val hits = ConcurrentHashMap<String, Int>()
    /**
     * A getter, so each use reads RuntimeEnvironment's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Counting and lookup run under the same lock as the tests' route writes.
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(routes) {
                // encodedPath carries no query string, so routes match on the path alone.
                val path = request.requestUrl!!.encodedPath
                hits[path] = (hits[path] ?: 0) + 1
                // Any path without a route gets a 404.
                routes[path] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The property is set before startIris and cleared in tearDown, so it does not outlive the
        // test.
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
        startIris()
    }

    @After
    fun tearDown() {
        // Stops background tasks still queued or running from the test. The safe calls allow for a
        // service or executor that is null.
        AndroidIrisInterface.backgroundTasksService?.executor?.shutdownNow()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    // Banner click analytics are off, as the operator's defaults may set them.
    private fun startIris() = IrisTestStart.start(app, server.url("/").toString(),
        setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED),
        mapOf(IrisDynamicConfigurationKey.METRIX_NAVIGATIONALS_ENABLED to false,
            IrisDynamicConfigurationKey.METRIX_NAVIGATIONALS_INTRASCREEN_ENABLED to false))

    /**
     * Builds a PagePresenter over the real Elements service. The refresh scheduler and the
     * presenter share the scope passed in.
     */
    private fun presenter(view: PageContract.View, scope: CoroutineScope) = PagePresenter(
        view,
        GetElementsPageUseCase(AndroidIrisInterface.getElementsService()),
        UseCaseAssembler.createGetElementsMenuUseCase(),
        // Subscriptions are off on this platform; the page's upgrade check is not taken.
        ObtainSubscribableUpgradesUseCase(null),
        AndroidIrisInterface.getParentalControl(),
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ElementsService"),
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("BookmarkService"),
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("SubscriptionsService"),
        VideoBannersConfigurationUseCase(AndroidIrisInterface.getApplicationStatusHandler(),
            AndroidIrisInterface.networkMonitor!!, AndroidIrisInterface.getIrisDynamicConfigurationProvider()),
        ElementsRefreshSchedulerImpl(SystemCurrentTime(0), ElementsRefreshCalculatorImpl("hw-0001"), scope),
        scope
    )

    @Test
    fun requestedPageComesFromTheElementsServiceAndItsComponentsReachTheView() {
        synchronized(routes) {
            // The page holds one STRIP component, whose content loads from /elements/strip1, and
            // one component of type UNKNOWN.
            routes["/elements/page/movies"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"err":0,"id":"movies","version":"3","analyticsRef":"MOVIES",
                "display":{"localisation":[{"title":"Movies"}]},
                "components":[{"id":"strip1","type":"STRIP","contents":[{"display":{"localisation":[{"title":"New films"}]},
                "load":{"url":"/elements/strip1"}}]},{"id":"odd","type":"UNKNOWN"}]}""")
        }
        val view = RecordingView()
        // Unconfined starts coroutines on the calling thread, and runBlocking returns only after
        // requestPage has returned, so the asserts see the finished request.
        val scope = CoroutineScope(Dispatchers.Unconfined)

        runBlocking { presenter(view, scope).requestPage("movies", "", home = false, silent = false) }

        // The unknown component type is dropped by the service; the strip reaches the view.
        assertEquals(listOf("Movies"), view.shownTitles)
        // single() fails unless exactly one component was shown, so the UNKNOWN component must
        // have been dropped.
        val strip = view.shown.single().component as ElementsStripComponent
        assertEquals("strip1", strip.id)
        assertEquals("New films", strip.title)
        // The page's analytics reference is the title handed on for the first page shown.
        assertEquals(listOf("movies" to "MOVIES"), view.played)
        // Confirms the page was requested only once.
        assertEquals(1, hits["/elements/page/movies"])
    }

    @Test
    fun templateComponentFetchesItsNodesAndShowsThem() {
        synchronized(routes) {
            // Two cells, with ordinals 0 and 1.
            routes["/elements/tmpl1"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"err":0,"id":"tmpl1","nodes":[{"type":"CELL","ordinal":0,
                "display":{"localisation":[{"title":"Film A"}]}},{"type":"CELL","ordinal":1,
                "display":{"localisation":[{"title":"Film B"}]}}]}""")
        }
        val shown = ArrayList<ElementsNodeList>()
        val cleared = ArrayList<Boolean>()
        // Records showNodeList and clearNodes and answers isResumed with true. Every other call
        // gets null, which a proxy may return only for methods whose return type is not primitive;
        // otherwise it throws NullPointerException.
        val view = fake<ElementsTemplateContract.View> { name, args ->
            when (name) {
                "showNodeList" -> shown.add(args[0] as ElementsNodeList)
                "clearNodes" -> cleared.add(true)
                "isResumed" -> return@fake true
            }
            // The recorded calls fall through to here as well and return null.
            null
        }
        // The second fake answers every call with null.
        val presenter = ElementsTemplatePresenter(view, fake { _, _ -> null },
            AndroidIrisInterface.getBackgroundTasksService(),
            GetElementsComponentUseCase(AndroidIrisInterface.getElementsService()),
            UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            UseCaseAssembler.createResolveCoverProductImageUseCase(),
            AndroidIrisInterface.getParentalControl(),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService"),
            selectActionPresenter(view),
            AndroidIrisInterface.getPlatform().connectionSettings, emptyList(),
            ElementsRefreshSchedulerImpl(SystemCurrentTime(0), ElementsRefreshCalculatorImpl("hw-0001"),
                CoroutineScope(Dispatchers.Unconfined)), true)

        // Nothing is cached for the link yet: the view is cleared, the component is fetched, and
        // the fetched cells come back as nodes in the server's order.
        presenter.start(ElementsLink("movies", "tmpl1", "/elements/tmpl1", false, null, null))
        // The fetch runs on a background thread and posts its result to the main looper. The loop
        // runs up to 50 rounds of idling the looper and sleeping 100 ms, about five seconds in
        // all, and stops as soon as something is shown.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown.isNotEmpty()) break
            Thread.sleep(100)
        }

        // The view was cleared exactly once.
        assertEquals(listOf(true), cleared)
        // single() also requires that the node list was shown only once.
        assertEquals(listOf("Film A", "Film B"), shown.single().nodes.map { it.cell.title })
        assertEquals(1, hits["/elements/tmpl1"])
    }

    @Test
    fun matrixFetchesThePageTheGridAsksForAndShowsItsRange() {
        synchronized(routes) {
            // nodesCount and nodesPerPage are both 2, so one page holds every node.
            routes["/elements/m1"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"err":0,"id":"m1","nodesCount":2,"nodesPerPage":2,"nodes":[{"type":"CELL","ordinal":0,
                "display":{"localisation":[{"title":"Film A"}]}},{"type":"CELL","ordinal":1,
                "display":{"localisation":[{"title":"Film B"}]}}]}""")
        }
        val ranges = ArrayList<IntRange>()
        // Records setVisibleRange and answers isResumed with true.
        val view = fake<ElementsMatrixContract.View> { name, args ->
            when (name) {
                "setVisibleRange" -> ranges.add(args[0] as IntRange)
                "isResumed" -> return@fake true
            }
            null
        }
        val presenter = ElementsMatrixPresenter(view, fake { _, _ -> null },
            AndroidIrisInterface.getBackgroundTasksService(),
            GetElementsComponentUseCase(AndroidIrisInterface.getElementsService()),
            UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            UseCaseAssembler.createResolveCoverProductImageUseCase(),
            AndroidIrisInterface.getParentalControl(),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService"),
            selectActionPresenter(view),
            AndroidIrisInterface.getPlatform().connectionSettings,
            ElementsRefreshSchedulerImpl(SystemCurrentTime(0), ElementsRefreshCalculatorImpl("hw-0001"),
                CoroutineScope(Dispatchers.Unconfined)), true)

        // Starting the presenter is not what triggers the fetch here: the page is fetched when the
        // paging adapter is asked for an item.
        presenter.start(MatrixModel("m1", 2, 2, ElementsLink("movies", "m1", "/elements/m1", false, null, null),
            null, null, null))
        // The grid reading its first cell asks for page 0, which is fetched and set in place.
        presenter.pagingAdapter!!.getItem(0)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ranges.isNotEmpty()) break
            Thread.sleep(100)
        }

        // The view received exactly one range.
        assertEquals(listOf(0..2), ranges)
        // After the fetch, adapter items 0 and 1 are the two cells in server order. getItem may
        // return null, hence the safe calls.
        assertEquals(listOf("Film A", "Film B"), (0..1).map { presenter.pagingAdapter!!.getItem(it)?.cell?.title })
        assertEquals(1, hits["/elements/m1"])
    }

    @Test
    fun stripFetchesItsCellsAndShowsThem() {
        synchronized(routes) {
            // The same two-cell component as in the template test, served under the strip's path.
            routes["/elements/strip1"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"err":0,"id":"strip1","nodes":[{"type":"CELL","ordinal":0,
                "display":{"localisation":[{"title":"Film A"}]}},{"type":"CELL","ordinal":1,
                "display":{"localisation":[{"title":"Film B"}]}}]}""")
        }
        val shown = ArrayList<ElementsNodeList>()
        val view = fake<SimpleStripContract.View> { name, args ->
            when (name) {
                "showElements" -> shown.add(args[0] as ElementsNodeList)
                "isResumed" -> return@fake true
            }
            null
        }
        // One Elements service is shared by the component, select-action and bookmark use cases.
        val elements = AndroidIrisInterface.getElementsService()
        // The slot after the connection settings is null here, where the last-channels test passes
        // ElementsProviderFactoryDefault. The strip is therefore loaded from the mock server.
        val presenter = SimpleStripPresenter(view, fake { _, _ -> null },
            AndroidIrisInterface.getBackgroundTasksService(), GetElementsComponentUseCase(elements),
            UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            UseCaseAssembler.createResolveCoverProductImageUseCase(),
            AndroidIrisInterface.getParentalControl(), ExecuteSelectNodeActionUseCase(elements),
            ExcludeBookmarkUseCase(elements),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService"),
            selectActionPresenter(view), AndroidIrisInterface.getPlatform().connectionSettings, null, emptyList(),
            ElementsRefreshSchedulerImpl(SystemCurrentTime(0), ElementsRefreshCalculatorImpl("hw-0001"),
                CoroutineScope(Dispatchers.Unconfined)), true)

        // Nothing is cached for the link: the strip is fetched in the background and its cells
        // are shown in the server's order.
        presenter.start(StripModel(null, null, ElementsLink("movies", "strip1", "/elements/strip1", false, null, null)))
        // The same bounded wait for the background fetch as in the template test.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown.isNotEmpty()) break
            Thread.sleep(100)
        }

        assertEquals(listOf("Film A", "Film B"), shown.single().nodes.map { it.cell.title })
        // The strip's path was fetched once.
        assertEquals(1, hits["/elements/strip1"])
    }

    @Test
    fun lastChannelsStripShowsTheZappedChannelsFromTheProviderFactory() {
        // The provider's current events come from the event service, which this platform turns on.
        IrisTestStart.start(app, server.url("/").toString(), setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED,
            IrisPlatformConfigurationKey.SDP_GENERIC_EVENTSERVICE_ENABLED, IrisPlatformConfigurationKey.SDP_GENERIC_CONTENTSERVICE_ENABLED))
        // Three channels whose names equal their ids; c2 is never zapped.
        val channels = listOf("c1", "c2", "c3").map { id ->
            Channel(id, id, null, false, null, null, true, false, ImageLinkByType(), null, null, false, false,
                null, null, false, false)
        }
        // The zapped ids must be known to the channel service, so the list is set before zapping.
        AndroidIrisInterface.getChannelService()!!.setGlobalChannelList(GlobalChannelList("all", "All", null, channels))
        // As the application does at its start, so the zapped history can be read and stored.
        Assemblers.init(app)
        // Loads the default preferences context before the zap use case reads or writes it.
        Assemblers.preferencesManager().preload(listOf("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT"))
        val zapped = Assemblers.getUseCaseAssembler().getLastZappedChannelUseCase()
        // c3 is zapped first and c1 last, so c1 is the most recent.
        zapped.zapToChannel("c3", true)
        zapped.zapToChannel("c1", true)
        val shown = ArrayList<ElementsNodeList>()
        val view = fake<SimpleStripContract.View> { name, args ->
            when (name) {
                "showElements" -> shown.add(args[0] as ElementsNodeList)
                "isResumed" -> return@fake true
            }
            null
        }
        val elements = AndroidIrisInterface.getElementsService()
        // Wired like the strip test, except that the provider factory slot holds
        // ElementsProviderFactoryDefault.
        val presenter = SimpleStripPresenter(view, fake { _, _ -> null },
            AndroidIrisInterface.getBackgroundTasksService(), GetElementsComponentUseCase(elements),
            UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            UseCaseAssembler.createResolveCoverProductImageUseCase(),
            AndroidIrisInterface.getParentalControl(), ExecuteSelectNodeActionUseCase(elements),
            ExcludeBookmarkUseCase(elements),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService"),
            selectActionPresenter(view), AndroidIrisInterface.getPlatform().connectionSettings,
            ElementsProviderFactoryDefault(), emptyList(),
            ElementsRefreshSchedulerImpl(SystemCurrentTime(0), ElementsRefreshCalculatorImpl("hw-0001"),
                CoroutineScope(Dispatchers.Unconfined)), true)

        // The LAST_CHANNELS population is served by the factory's provider, not the server: the
        // strip shows the zapped channels, most recent first.
        presenter.start(StripModel(null, null, ElementsLink("home", "last", "LAST_CHANNELS", null, false, null,
            null, null, ImageType.LOGO, false)))
        // No polling here: a single idle of the main looper is expected to deliver the provider's
        // list, with no request to the mock server.
        shadowOf(Looper.getMainLooper()).idle()

        // last() takes the final list shown, in case earlier lists came first. c2, never zapped,
        // is absent.
        assertEquals(listOf("c1", "c3"), shown.last().nodes.map { it.cell.select?.channelId })
    }

    @Test
    fun multistripFetchesItsStripsAndShowsThem() {
        synchronized(routes) {
            // Two strips, TOP and NEW, each with a title and one cell.
            routes["/elements/ms1"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"err":0,"id":"ms1","contents":[{"analyticsRef":"TOP","display":{"localisation":[{"title":"Top"}]},
                "nodes":[{"type":"CELL","ordinal":0,"display":{"localisation":[{"title":"Film A"}]}}]},
                {"analyticsRef":"NEW","display":{"localisation":[{"title":"New"}]},
                "nodes":[{"type":"CELL","ordinal":0,"display":{"localisation":[{"title":"Film B"}]}}]}]}""")
        }
        val shown = ArrayList<ElementsNodeList>()
        // Records showNodeList and answers isResumed with true.
        val view = fake<MultiStripContract.View> { name, args ->
            when (name) {
                "showNodeList" -> shown.add(args[0] as ElementsNodeList)
                "isResumed" -> return@fake true
            }
            null
        }
        val elements = AndroidIrisInterface.getElementsService()
        // Takes the same arguments as SimpleStripPresenter in the strip test.
        val presenter = MultistripPresenter(view, fake { _, _ -> null },
            AndroidIrisInterface.getBackgroundTasksService(), GetElementsComponentUseCase(elements),
            UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
            UseCaseAssembler.createResolveCoverProductImageUseCase(),
            AndroidIrisInterface.getParentalControl(), ExecuteSelectNodeActionUseCase(elements),
            ExcludeBookmarkUseCase(elements),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService"),
            selectActionPresenter(view), AndroidIrisInterface.getPlatform().connectionSettings, null, emptyList(),
            ElementsRefreshSchedulerImpl(SystemCurrentTime(0), ElementsRefreshCalculatorImpl("hw-0001"),
                CoroutineScope(Dispatchers.Unconfined)), true)

        // Nothing is cached for the link: the component is fetched and each of its strips is
        // shown with its own title and cells.
        presenter.start(MultistripModel("Films", null, ElementsLink("movies", "ms1", "/elements/ms1", false, null, null)))
        // The same bounded wait for the background fetch.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown.isNotEmpty()) break
            Thread.sleep(100)
        }

        // A multistrip arrives as one node list whose strips sit in multistripNodes, which must
        // not be null.
        val strips = shown.single().multistripNodes!!
        assertEquals(listOf("Top", "New"), strips.map { it.stripTitle })
        // Each strip keeps only its own cells.
        assertEquals(listOf(listOf("Film A"), listOf("Film B")), strips.map { s -> s.contentList.map { it.cell.title } })
        assertEquals(1, hits["/elements/ms1"])
    }

    @Test
    fun adComponentFetchesItsBannersAndShowsThem() {
        synchronized(routes) {
            // Two banner nodes, each with an analytics reference and a title.
            routes["/elements/ads1"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"err":0,"id":"ads1","nodes":[{"type":"BANNER","ordinal":0,"analyticsRef":"ad-1",
                "display":{"localisation":[{"title":"Promo A"}]}},{"type":"BANNER","ordinal":1,"analyticsRef":"ad-2",
                "display":{"localisation":[{"title":"Promo B"}]}}]}""")
        }
        val shown = ArrayList<ElementsNodeList>()
        val view = fake<AdsContract.View> { name, args ->
            when (name) {
                "showNodes" -> shown.add(args[0] as ElementsNodeList)
                "isResumed" -> return@fake true
            }
            null
        }
        // One background-tasks service is shared by every part of the presenter.
        val tasks = AndroidIrisInterface.getBackgroundTasksService()
        // Fails at once if Iris was started without a Netflix service.
        val netflix = AndroidIrisInterface.getNetflixService()!!
        val settings = AndroidIrisInterface.getPlatform().connectionSettings
        // The AdsPresenter is built from parts: refresh scheduler, publisher, Netflix presenter,
        // impression sender, selection handler, refresh handler and node list builder, all over
        // the same services.
        val presenter = AdsPresenter(view, fake { _, _ -> null },
            ElementsRefreshSchedulerImpl(SystemCurrentTime(0), ElementsRefreshCalculatorImpl("hw-0001"),
                CoroutineScope(Dispatchers.Unconfined)), UIPublisherImpl(),
            NetflixPresenter(tasks, view, fake { _, _ -> null }, GetNetflixInfoUseCaseImpl(settings,
                GetElementsSectionUseCase(UseCaseAssembler.createGetElementsMenuUseCase()))),
            ImpressionSender(NetflixImpressionUseCase(netflix), tasks), true,
            AdsSelectionHandler(selectActionPresenter(view),
                TvAdsAnalyticsUseCaseImpl(MetrixServiceWrapper.instance, AndroidIrisInterface.getIrisDynamicConfigurationProvider())),
            NetflixAdsRefreshHandler(UIPublisherImpl(), SystemCurrentTime(0), null, NetflixPromotionsUseCase(netflix),
                MiradaLifecycle { true }, tasks),
            NodeListBuilder(UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                UseCaseAssembler.createResolveCoverProductImageUseCase(), AndroidIrisInterface.getParentalControl(), settings),
            tasks, GetElementsComponentUseCase(AndroidIrisInterface.getElementsService()), null)

        // Nothing is cached for the slot's link: the component is fetched, and its banners are
        // shown in the server's order.
        presenter.start(AdsModel("ads1", null, ElementsLink("movies", "ads1", "/elements/ads1", false, null, null)))
        // The same bounded wait for the background fetch.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown.isNotEmpty()) break
            Thread.sleep(100)
        }

        // Banners reach the view in ordinal order, each carrying its own analyticsRef.
        assertEquals(listOf("ad-1", "ad-2"), shown.single().nodes.map { it.cell.banner?.analyticsRef })
        // The presenter keeps the node list it showed, and its titles match.
        assertEquals(listOf("Promo A", "Promo B"), presenter.nodeList!!.nodes.map { it.cell.title })
        assertEquals(1, hits["/elements/ads1"])
    }

    @Test
    fun tappedAdBannerRunsItsSelectActionAndOpensThePage() {
        // Collects the page ids the wireframe is asked to open.
        val opened = ArrayList<Any?>()
        // Only isResumed is answered, with true.
        val view = fake<SelectActionContract.View> { name, _ -> if (name == "isResumed") true else null }
        val wireframe = fake<SelectActionContract.Wireframe> { name, args ->
            if (name == "openContent") opened.add(args[0])
            null
        }
        val handler = AdsSelectionHandler(selectActionPresenter(view, wireframe),
            TvAdsAnalyticsUseCaseImpl(MetrixServiceWrapper.instance, AndroidIrisInterface.getIrisDynamicConfigurationProvider()))
        // A banner cell whose select action opens the page "promo".
        val banner = ElementsCell(ElementsCell.Type.BANNER, 0, null, null,
            select = ElementsSelectAction(ElementsSelectAction.Type.PAGE, pageId = "promo"),
            banner = ElementsBanner(BannerType.STANDARD, null, null, 8, false, 0, "ad-1", null, null, false))

        // No looper is idled before the assertion, so openContent is expected to be called during
        // this call.
        handler.selected(ElementsNode(banner))

        // The page is opened once, with the id from the select action.
        assertEquals(listOf("promo"), opened)
    }

    /**
     * Builds a SelectActionPresenter over the Iris services. The wireframe defaults to one that
     * ignores every call, and the recordings use case gets a fake that answers null.
     */
    private fun selectActionPresenter(
        view: SelectActionContract.View,
        wireframe: SelectActionContract.Wireframe = fake { _, _ -> null }
    ) = SelectActionPresenter(view, wireframe, AndroidIrisInterface.getBackgroundTasksService(),
        AndroidIrisInterface.getParentalControl(), NodeExpiredUseCase(SystemCurrentTime(0)),
        UseCaseAssembler.createSelectDeliveryToBeShownUseCase(), GetRecordingsByIdUseCase(fake { _, _ -> null }),
        IsLiveChannelUseCase(UseCaseAssembler.createGetLiveChannelsUseCase()),
        GetElementsSectionUseCase(UseCaseAssembler.createGetElementsMenuUseCase()), null,
        ExcludeBookmarkUseCase(AndroidIrisInterface.getElementsService()), null)

    /** An interface whose calls go to [answer] with the method name and arguments. */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, args ?: emptyArray())
            }
        } as T

    /**
     * Records what the page presenter hands to the view; only showSources and playContent keep
     * anything.
     */
    private class RecordingView : PageContract.View {
        /**
         * Holds one entry per showSources call, the id passed in; the page test expects the page's
         * title there.
         */
        val shownTitles = ArrayList<String?>()
        /**
         * Replaced on each showSources call, so it holds the last components shown.
         */
        var shown: List<ComponentWrapper> = emptyList()
        /**
         * Holds the id and seriesId of each playContent call; the page test expects the page id
         * and its analyticsRef.
         */
        val played = ArrayList<Pair<String?, String>>()

        override fun showSources(id: String?, sources: List<Any?>?, isPlayable: Boolean) {
            shownTitles.add(id)
            // A null source list becomes empty, and each source must be a ComponentWrapper or the
            // cast throws.
            shown = sources.orEmpty().map { it as ComponentWrapper }
        }
        override fun playContent(id: String?, seriesId: String, isTrailer: Boolean, isRegionalised: Boolean,
                                 origin: NotificationOrigin?, isLive: Boolean) {
            played.add(id to seriesId)
        }
        override fun showContent() {}
        override fun showOffline() {}
        override fun hideError() {}
        override fun showLoading() {}
        override fun setRefreshing(refreshing: Boolean) {}
        override fun showTitle(title: String) {}
        override fun hideProgress() {}
    }
}
