/*
 * Runs the network layer's repositories and view models against a MockWebServer whose URL is set
 * as a system property before each test. Replies are queued in the order the calls will be made,
 * and takeRequest then checks the paths and headers that were sent. Failure paths come from HTTP
 * status codes, from body status blocks, and from serverGone, which leaves a URL where no one
 * listens. The Room homepage cache is opened, closed and reopened to show it persists and how
 * refreshes change it.
 */
package id.cyvobex.network

import android.app.Application
import com.talletia.iptvclient.android.idmnc.ui.main.MainVersionUpdateEvents
import com.talletia.iptvclient.android.idmnc.ui.main.MainViewModel
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashAppVersionUpdatesEvents
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashScreenViewModel
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashVisitorTokenEvents
import id.cyvobex.network.api.response.ResponseClusterCategories
import id.cyvobex.network.api.response.WrapperResponseRefreshToken
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.datasource.local.database.HomepageDatabase
import id.cyvobex.network.di.DatabaseModule
import id.cyvobex.network.di.NetworkModule
import id.cyvobex.network.features.ModuleInjector
import id.cyvobex.network.features.ModuleProvider
import id.cyvobex.network.features.auth.repo.local.AuthPreference
import id.cyvobex.network.features.version.model.domain.VersionUpdate
import id.cyvobex.network.features.version.repo.local.AppVersionPreference
import id.cyvobex.network.repository.CategoryRepository
import id.cyvobex.network.repository.config.AppConfigRepository
import id.cyvobex.network.repository.homepage.HomepageRepositoryImpl
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.Forbidden
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.NotFound
import id.cyvobex.network.utils.ServerError
import id.cyvobex.network.utils.ServerSettings
import id.cyvobex.network.utils.TaskResult
import id.cyvobex.network.utils.TokenExpired
import id.cyvobex.network.utils.TokenInvalid
import id.cyvobex.network.utils.Unauthorized
import id.cyvobex.network.utils.toCode
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Response

/**
 * The network layer as the legacy start reaches it: visitor token and version checks (splash and
 * main screen), the cluster categories of the home screen and the Room homepage cache, with the
 * error mapping and failure paths they rest on. Every base URL points at a MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkLayerTest {

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
        // Set before each test builds its repositories, which are created inside the test methods.
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Status 200 unless a code is given; an empty body with an error code tests status-only
     * failures.
     */
    private fun json(body: String, code: Int = 200) = MockResponse().setResponseCode(code).setBody(body)

    /** Points the clients at a port where nothing listens. */
    private fun serverGone() {
        // Starting and then stopping a server leaves a URL on a port with no listener, so
        // connections are refused. Each test builds its repository again after this call, and
        // tearDown clears the property.
        val gone = MockWebServer().apply { start(); shutdown() }
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, gone.url("/").toString())
    }

    @Test
    fun splashGetsVisitorTokenThenChecksVersionWithIt() {
        // Queue order matches call order: the visitor reply first, then the version check.
        server.enqueue(json("""{"data":{"access_token":"visitor-1"}}"""))
        server.enqueue(json("""{"status":{"code":0,"message_server":"stable","message_client":"ok"}}"""))
        val viewModel = SplashScreenViewModel(
            ModuleInjector.injectAuthenticationRepository(context, "dev-1"),
            ModuleInjector.injectVersionRepository(context, "dev-1")
        )

        viewModel.getVisitorToken()
        // Waits for the first event of the flow, at most 10 s.
        val token = runBlocking { withTimeout(10_000) { viewModel.visitorTokenEvents.first() } }
        assertEquals(SplashVisitorTokenEvents.OnGetVisitorTokenSuccess("visitor-1"), token)
        // A successful call also saves the token, and the next request reads it from there.
        assertEquals("visitor-1", AuthPreference(context).getToken())
        val visitor = server.takeRequest()
        assertEquals("/api/v1/visitor", visitor.path)
        // The device id passed to the injector is sent as the device-id header.
        assertEquals("dev-1", visitor.getHeader("device-id"))

        viewModel.checkAppVersionUpdates()
        val version = runBlocking { withTimeout(10_000) { viewModel.checkVersionEvents.first() } }
        assertEquals("stable", (version as SplashAppVersionUpdatesEvents.OnCheckVersionSuccess).data.status.messageServer)
        val check = server.takeRequest()
        assertEquals("/api/v1/versioning/version-status?code=60166", check.path)
        // The token interceptor sends the saved visitor token.
        assertEquals("visitor-1", check.getHeader("Authorization"))
    }

    @Test
    fun visitorTokenFailuresSaveNothing() {
        val repository = ModuleInjector.injectAuthenticationRepository(context, "dev-1")
        // A 401 with an empty body maps to Unauthorized with an empty message.
        server.enqueue(json("", 401))
        assertEquals(TaskResult.Failure(Unauthorized("")), runBlocking { repository.getVisitorToken() })
        // A blank token counts as invalid, and neither failure saves anything, so the saved token
        // stays "".
        server.enqueue(json("""{"data":{"access_token":" "}}"""))
        assertEquals(TaskResult.Failure(TokenInvalid("visitor token is empty")), runBlocking { repository.getVisitorToken() })
        assertEquals("", AuthPreference(context).getToken())

        serverGone()
        val offline = ModuleInjector.injectAuthenticationRepository(context, "dev-1")
        val result = runBlocking { offline.getVisitorToken() } as TaskResult.Failure
        // A refused connection maps to NoInternet, not to an HTTP error.
        assertTrue(result.error is NoInternet)
    }

    @Test
    fun legacyVersionCheckFailsOnBodyStatusAndHttpStatus() {
        val repository = ModuleInjector.injectVersionRepository(context, "dev-1")
        // A 200 whose status block is not a success code fails, mapped by the top-level code.
        server.enqueue(json("""{"code":4012,"message":"expired","status":{"code":1017}}"""))
        assertEquals(TaskResult.Failure(TokenExpired("expired")), runBlocking { repository.checkVersionUpdateLegacy() })
        // Any 5xx gives ServerError with the fixed text "Server Error", whatever the body holds.
        server.enqueue(json("", 502))
        assertEquals(TaskResult.Failure(ServerError("Server Error")), runBlocking { repository.checkVersionUpdateLegacy() })
    }

    @Test
    fun mainScreenGetsForcedUpdateAndDropsPostponement() {
        val preference = AppVersionPreference(context)
        // A postponement date far ahead; a forced update ignores it and clears it.
        preference.promptSoftUpdateDate = "2099-01-01T00:00:00.000Z"
        server.enqueue(json("""{"success":true,"data":{"build_code":60200,"is_force_update":true,"version_name":"6.40",
            "contents":[{"title":"New","desc":null,"image":"i.png","subtitle":"s"},null]}}"""))
        val viewModel = MainViewModel(ModuleInjector.injectVersionRepository(context, "dev-1"))

        viewModel.checkForAppUpdates()
        val event = runBlocking { withTimeout(10_000) { viewModel.versionUpdateEvents.first() } }

        val update = ((event as MainVersionUpdateEvents.OnCheckVersionUpdateSuccess).data as VersionUpdate.Force).data
        assertEquals(60200, update.buildCode)
        assertEquals("6.40", update.versionName)
        assertEquals(listOf("..."), update.contents.map { it.description })
        assertEquals("", preference.promptSoftUpdateDate)
        assertEquals("/api/v2/versionupdate/user/get-new-version?platform=android&build_code=60166", server.takeRequest().path)
    }

    @Test
    fun softUpdateFollowsPostponementAndErrorsGiveNoUpdate() {
        val repository = ModuleInjector.injectVersionRepository(context, "dev-1")
        val preference = AppVersionPreference(context)
        val soft = """{"success":true,"data":{"build_code":60200,"is_force_update":false,"version_name":"6.40"}}"""

        // Without an argument this postpones the soft prompt, so a soft update from the server is
        // reported as Unavailable.
        repository.setPromptSoftUpdateDate()
        server.enqueue(json(soft))
        assertEquals(TaskResult.Success(VersionUpdate.Unavailable), runBlocking { repository.checkVersionUpdate() })

        // -1 puts the date in the past: the soft update is offered and the expired date is
        // cleared.
        repository.setPromptSoftUpdateDate(-1)
        server.enqueue(json(soft))
        val expired = runBlocking { repository.checkVersionUpdate() } as TaskResult.Success
        assertTrue(expired.data is VersionUpdate.Soft)
        assertEquals("", preference.promptSoftUpdateDate)

        // An HTTP error is not a failure here; it gives Success with no update.
        server.enqueue(json("", 500))
        assertEquals(TaskResult.Success(VersionUpdate.Unavailable), runBlocking { repository.checkVersionUpdate() })

        serverGone()
        val offline = ModuleInjector.injectVersionRepository(context, "dev-1")
        // Only a lost connection makes checkVersionUpdate fail.
        assertTrue((runBlocking { offline.checkVersionUpdate() } as TaskResult.Failure).error is NoInternet)
    }

    @Test
    fun responseCodesMapToErrorsAndErrorsToCodes() {
        // A token code in the body wins over any HTTP status.
        assertEquals(TokenExpired("m"), ApiResponseCodeMapper(500, 4012, "m"))
        // 1013 in the body gives TokenInvalid even with a 404.
        assertEquals(TokenInvalid("m"), ApiResponseCodeMapper(404, 1013, "m"))
        assertEquals(ServerError("Server Error"), ApiResponseCodeMapper(503, null, "m"))
        assertEquals(Unauthorized("m"), ApiResponseCodeMapper(401, null, "m"))
        // A body code that is not a token code, here 7, does not override the HTTP status.
        assertEquals(Forbidden("m"), ApiResponseCodeMapper(403, 7, "m"))
        assertEquals(NotFound("m"), ApiResponseCodeMapper(404, null, "m"))
        val other = ApiResponseCodeMapper(400, null, "Bad")
        // Any other status falls back to GeneralError, whose message gets a code suffix of 0.
        assertEquals("Bad. [code:0]", (other as GeneralError).message)

        // The reverse mapping is not symmetric: TokenInvalid maps back to 4010, although the
        // mapper takes 1013 for it, and GeneralError maps back to 0.
        assertEquals(
            listOf(-1, 4012, 4010, 401, 403, 404, 500, 0),
            listOf(NoInternet(""), TokenExpired(""), TokenInvalid(""), Unauthorized(""), Forbidden(""),
                NotFound(""), ServerError(""), other).map { it.toCode() }
        )
    }

    @Test
    fun unauthorizedReplyAsksTheScreenToRefreshItsToken() {
        server.enqueue(json("", 401))
        val refreshed = CountDownLatch(1)
        // Only refreshToken matters here; the other callbacks do nothing.
        val view = object : IViewAuth {
            override fun getViewContext() = context
            override fun userLogout() {}
            override fun onRefreshTokenSuccess() {}
            override fun onRefreshTokenFailed(message: String?, code: Int) {}
            override fun onGetTokenVisitor() {}
            override fun refreshToken() = refreshed.countDown()
        }
        val retrofit = ModuleProvider.provideNetworkAdapter("https://api.streaming.example/",
            ModuleProvider.provideOkHttpClient(context, "dev-1"))
        @Suppress("DEPRECATION")
        ModuleProvider.provideApiService(retrofit).getTokenVisitor("old")
            .enqueue(object : BaseCallback<WrapperResponseRefreshToken>(view) {})
        // The callback runs on another thread, so the latch waits up to 10 s for BaseCallback to
        // ask the view for a refresh after the 401.
        assertTrue(refreshed.await(10, TimeUnit.SECONDS))
    }

    /**
     * Turns the callback API into a blocking call. The latch's countDown and await make the value
     * set on the callback thread visible here, and a timeout fails before the !! is reached.
     */
    private fun clusterCategories(repository: CategoryRepository): Triple<ResponseClusterCategories?, Int?, Boolean> {
        val done = CountDownLatch(1)
        var result: Triple<ResponseClusterCategories?, Int?, Boolean>? = null
        repository.getClusterCategories("Bearer t") { response, code, success ->
            result = Triple(response, code, success)
            done.countDown()
        }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun homeGetsClusterCategories() {
        server.enqueue(json("""{"data":[{"id":3,"title":"Sport"}]}"""))
        // The first constructor argument goes out as Accept-Language and the second as device-id;
        // the token given to getClusterCategories is sent as it is.
        val (response, code, success) = clusterCategories(CategoryRepository("id", "dev-1"))
        assertEquals(listOf("Sport"), response!!.data.map { it.title })
        assertEquals(200, code)
        assertTrue(success)
        val request = server.takeRequest()
        assertEquals("/api/v1/contents/clustercategories", request.path)
        assertEquals("Bearer t", request.getHeader("Authorization"))
        assertEquals("dev-1", request.getHeader("device-id"))
        assertEquals("id", request.getHeader("Accept-Language"))
    }

    @Test
    fun clusterCategoryFailuresReportTheirCode() {
        server.enqueue(json("", 403))
        // A failed reply gives no body, its HTTP status and false.
        assertEquals(Triple(null, 403, false), clusterCategories(CategoryRepository("id", "dev-1")))
        serverGone()
        // Without a connection there is no HTTP status, and the reported code is 4.
        assertEquals(Triple(null, 4, false), clusterCategories(CategoryRepository("id", "dev-1")))
    }

    /**
     * Builds the repository from the same NetworkModule parts the app uses. The app config is
     * stubbed to do nothing and to give an empty image base URL.
     */
    private fun homepageRepository(database: HomepageDatabase): HomepageRepositoryImpl {
        val client = NetworkModule.providesOkHttpClient(
            NetworkModule.providesRequestInterceptor(), NetworkModule.providesChuckerInterceptor(context))
        val gson = NetworkModule.provideGson()
        return HomepageRepositoryImpl(
            NetworkModule.provideContentService(NetworkModule.providesRetrofitContent(client, gson)),
            NetworkModule.provideLegacyService(NetworkModule.providesRetrofitLegacy(client, gson)),
            database.homeContentDao(),
            object : AppConfigRepository {
                override suspend fun getAppConfig() {}
                override fun getBaseImageUrl() = ""
            }
        )
    }

    @Test
    fun homepageClustersAreCachedAcrossLaunchesAndKeptWhenRefreshFails() {
        val firstLaunch = DatabaseModule.provideClusterDatabase(context)
        // Only the first cluster comes back from getClusters; the second, with its fields missing,
        // is not in the result.
        server.enqueue(json("""{"success":true,"data":[
            {"id":1,"title":"Film","type":"poster","is_connected":"no","api_url":"u","image_url":"i","description":"d"},
            {"id":2,"title":"Continue Watching"}]}"""))

        val first = runBlocking { homepageRepository(firstLaunch).getClusters("t", "en", false, "1") } as TaskResult.Success
        assertEquals(listOf(1), first.data.map { it.id })
        // The third and fourth getClusters arguments become the is_user_paytv and completeImage
        // query values.
        assertEquals("/api/v1/contents/homepage?is_user_paytv=false&completeImage=1", server.takeRequest().path)
        // Closing and opening again shows the cache lives in the database file, not in memory.
        firstLaunch.close()

        // The next start opens the same cache file and reads the clusters back.
        val database = DatabaseModule.provideClusterDatabase(context)
        val repository = homepageRepository(database)
        val cached = runBlocking { repository.getClustersFromDB() }!!
        assertEquals(first.data, cached)
        // The string "no" for is_connected is stored as false.
        assertEquals(false, cached.single().isConnected)

        // A failed refresh returns the error and leaves the cached clusters in place.
        server.enqueue(json("""{"code":1013,"message":"bad token"}""", 401))
        assertTrue((runBlocking { repository.getClusters("t", "en", false, "1") } as TaskResult.Failure).error is Unauthorized)
        assertEquals(cached, runBlocking { repository.getClustersFromDB() })

        server.enqueue(json("""{"success":true,"data":[{"id":5,"title":"News","is_connected":"yes"}]}"""))
        runBlocking { repository.getClusters("t", "en", false, "1") }
        // A successful refresh replaces the cache: only cluster 5 remains.
        assertEquals(listOf(5), runBlocking { repository.getClustersFromDB() }!!.map { it.id })
        database.close()
    }
}
