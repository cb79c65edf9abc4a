/*
 * Builds a DownloadsManager from fakes and checks the order of what it does. The download helper
 * captures the manager's listener into player and logs start and remove calls. The repository
 * keeps downloads in the stored map and logs its backend calls. The screen listener logs each
 * callback. All three write to the one calls list, so a test sees the order across them. Each test
 * plays the player's side by calling the captured listener directly.
 */
package tv.mirada.iris.android.downloads

import android.app.Application
import android.os.Looper
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.comms.LoginRequester
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.comms.user.UserApiClient
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.DownloadManagerInterface
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.model.DownloadURLInfo
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.android.androidinterface.service.BookmarkServiceStub
import tv.mirada.iris.android.androidinterface.service.DownloadAndPlayRepository
import tv.mirada.iris.android.androidinterface.service.DownloadAndPlayServiceStub
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.UserSerializer
import tv.mirada.iris.android.androidinterface.service.UserService
import tv.mirada.iris.android.player.downloads.IrisDownloadHelperInterface
import tv.mirada.iris.android.player.downloads.IrisDownloadHelperStub
import tv.mirada.iris.android.player.downloads.IrisDownloadsListener
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.DownloadUseCase
import tv.mirada.iris.domain.DrmInfoHelperImpl
import tv.mirada.iris.domain.OfflineBookmarksUseCase
import tv.mirada.iris.domain.network.NetworkMonitor

/**
 * The downloads manager between the player's download helper, the download store and the screens
 * listening to it: a download is started, the player's completion and failure reach the
 * listeners, and a deleted download leaves the player and the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsManagerTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A copy-on-write list, because entries may be added from request threads as well as from the
     * test thread.
     */
    private val calls = CopyOnWriteArrayList<String>()
    /**
     * Insertion order is kept, so getDownloads lists the remaining downloads in the order they
     * were put in.
     */
    private val stored = LinkedHashMap<String, DownloadInfo>()
    /**
     * Null until the manager registers its listener with the helper; the tests use it with !!,
     * relying on setUp to have done so.
     */
    private var player: IrisDownloadsListener? = null

    /**
     * Calls that are not overridden go to DownloadAndPlayServiceStub; the overrides read and write
     * the stored map.
     */
    private val repository = object : DownloadAndPlayRepository by DownloadAndPlayServiceStub() {
        override fun getDownloads(): List<DownloadInfo>? = stored.values.toList()
        override fun getDownload(downloadId: String): DownloadInfo? = stored[downloadId]
        // Stores by download id and always succeeds; the logo bytes and resource are ignored.
        override fun saveDownload(download: DownloadInfo, logoBytes: ByteArray?, resource: String?): Result<*, *> =
            Result<DownloadError, Boolean>(null, true).also { stored[download.downloadId] = download }
        // Changes the stored object in place and does nothing for an unknown id.
        override fun setDownloadStatus(downloadId: String, status: DownloadStatus) { stored[downloadId]?.status = status }
        // Logged as "backend completed", which is the entry the completion test expects after the
        // player reports completion.
        override fun startDownload(downloadId: String): Result<*, *> = ok("backend completed $downloadId")
        // Logged as "backend failed", which is the entry the failure test expects after the player
        // reports a failure.
        override fun pauseDownload(downloadId: String): Result<*, *> = ok("backend failed $downloadId")
        // Logged before the ids leave the map, with the list printed as "[d1]".
        override fun deleteDownloads(downloadIds: List<String>): Result<*, *> =
            ok("backend deleted $downloadIds").also { downloadIds.forEach { stored.remove(it) } }
    }

    private val helper = object : IrisDownloadHelperInterface by IrisDownloadHelperStub() {
        override fun addListener(listener: IrisDownloadsListener) { player = listener }
        // maxHeight is logged so the test can see the height chosen for the quality: MEDIUM gives
        // 720.
        override fun startDownload(downloadId: String, downloadUrl: String, title: String, maxHeight: Int, keySetId: ByteArray?) {
            calls += "player start $downloadId $downloadUrl $maxHeight"
        }
        override fun removeDownload(downloadId: String) { calls += "player remove $downloadId" }
    }

    private val listener = object : DownloadManagerInterface.Listener {
        override fun onDownloadComplete(downloadId: String) { calls += "complete $downloadId" }
        override fun onDownloadFailed(downloadId: String) { calls += "failed $downloadId" }
        override fun onDownloadPaused(downloadId: String) { calls += "paused $downloadId" }
        override fun onDownloadResumed(downloadId: String) { calls += "resumed $downloadId" }
        override fun onDownloadRemoved(downloadId: String) { calls += "removed $downloadId" }
    }

    private lateinit var manager: DownloadsManager

    /**
     * Logs the call and returns a success, with a null error and true as data.
     */
    private fun ok(call: String): Result<*, *> = Result<DownloadError, Boolean>(null, true).also { calls += call }

    @Before
    fun setUp() {
        Assemblers.init(app)
        // The platform is a global of AndroidIrisInterface; tearDown sets it back to null so later
        // tests don't see it.
        AndroidIrisInterface.platform = platform()
        // Always connected on Wi-Fi; adding a listener does nothing, so no network change ever
        // reaches the manager.
        val wifi = object : NetworkMonitor {
            override fun isConnected() = true
            override fun getInterfaceType() = NetworkMonitor.InterfaceType.TYPE_WIFI
            override fun addListener(listener: NetworkMonitor.Listener) {}
            override fun removeListener(listener: NetworkMonitor.Listener) {}
        }
        // Background tasks and UI posts run at once on the calling thread; requests keep their pool.
        val executor = object : BackgroundTasksService(UIPublisherImpl()) {
            override fun execute(runnable: Runnable) = runnable.run()
            override fun post(runnable: Runnable) = runnable.run()
        }
        // The same inline executor serves both the manager and its UserService.
        manager = DownloadsManager(helper, DownloadUseCase(repository, DrmInfoHelperImpl()),
            OfflineBookmarksUseCase(BookmarkServiceStub()), MemoryCachedPreferencesManager(app), wifi, users(executor), executor)
        manager.addListener(listener)
    }

    @After
    fun tearDown() {
        AndroidIrisInterface.platform = null
    }

    @Test
    fun aStartedDownloadIsStoredAndHandedToThePlayer() {
        val results = CopyOnWriteArrayList<Result<Any?, Unit?>>()
        // A lifecycle that always reports itself resumed goes to the manager together with the
        // callback that collects results.
        val screen = object : MiradaLifecycle { override fun isResumed() = true }

        val delivery = delivery()
        // The URL info carries the id "d1", which is the id the stored download and the player
        // call use.
        manager.enqueueDownload(delivery.content, delivery, Playable("http://cdn/film.mpd", null, null),
            DownloadQuality.MEDIUM, DownloadURLInfo("d1", "http://cdn/film.mpd", null), "DASH", Playable.DRM.CLEAR,
            screen) { results += it }
        // Waits up to 10 seconds. Each round runs whatever is queued on Robolectric's main looper,
        // then sleeps 20 ms so other threads can progress.
        val end = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // single() fails if the callback ran zero times or several times.
        assertNull(results.single().error)
        // A new download is stored as PENDING and titled from the content's title "Film".
        assertEquals(DownloadStatus.PENDING, stored.getValue("d1").status)
        assertEquals("Film", stored.getValue("d1").title)
        // Only the player's start is logged: enqueueing calls neither the repository's
        // startDownload nor any listener.
        assertEquals(listOf("player start d1 http://cdn/film.mpd 720"), calls)
    }

    @Test
    fun aDownloadThePlayerCompletesReachesTheListeners() {
        stored["d1"] = download("d1")

        // Plays the player reporting completion through the listener the manager registered.
        player!!.onDownloadCompleted("d1")

        assertEquals(DownloadStatus.COMPLETED, stored.getValue("d1").status)
        // The repository's call comes before the listener hears of the completion.
        assertEquals(listOf("backend completed d1", "complete d1"), calls)
    }

    @Test
    fun aDownloadThePlayerFailsReachesTheListeners() {
        stored["d1"] = download("d1")

        player!!.onDownloadFailed("d1")

        assertEquals(DownloadStatus.FAILED, stored.getValue("d1").status)
        assertEquals(listOf("backend failed d1", "failed d1"), calls)
    }

    @Test
    fun aDeletedDownloadLeavesThePlayerAndTheStore() {
        stored["d1"] = download("d1")
        stored["d2"] = download("d2")

        // As the expected calls show, deletion goes to the player first and then to the
        // repository.
        val result = manager.deleteDownloads(listOf(stored.getValue("d1")))
        // Plays the player confirming the removal; "removed d1" is the last entry expected.
        player!!.onDownloadRemoved("d1")

        assertNull(result.error)
        assertEquals(listOf("d2"), manager.getDownloads().map { it.downloadId })
        assertEquals(listOf("player remove d1", "backend deleted [d1]", "removed d1"), calls)
    }

    private fun delivery() = ContentDelivery().apply {
        deliveryId = "del1"
        content = Content("c1", "Film", null)
        products.add(Product().apply { purchased = true })
    }

    /**
     * A MEDIUM-quality download in PENDING state, with a fresh delivery and an empty product.
     */
    private fun download(id: String) = DownloadInfo(id, "Film", "", "Film", "DASH", "CLEAR", 0, 0, null, null, null,
        null, DownloadStatus.PENDING, DownloadQuality.MEDIUM, delivery(), Product(), Date(), false)

    /**
     * A real UserService on the inline executor. Its login requester reports no login and returns
     * empty results, and its delegate ignores every callback. Dispatchers.Unconfined runs its
     * coroutines on the calling thread until their first suspension.
     */
    private fun users(executor: BackgroundTasksService): UserService {
        val settings = PlatformConnectionSettings(null, "http://localhost/", null, null, false, null, null, null, false, null, false, null)
        val login = object : LoginRequester {
            override fun isLoggedIn() = false
            override fun login(user: User?): Result<*, *> = Result<Any?, Any?>(null, null)
            override fun loginWithCredentials(username: String?, password: String?, deviceId: String?, deviceName: String?, appId: String?): Result<*, *> =
                Result<Any?, Any?>(null, null)
            override fun loginWithToken(token: String): Result<*, *> = Result<Any?, Any?>(null, null)
        }
        val delegate = object : UserService.Delegate {
            override fun onUserLoggingIn(user: User) {}
            override fun onLoggedOut() {}
            override fun onUserChanged(user: User?) {}
            override fun onUserLoaded(user: User?) {}
        }
        return UserService(UserSerializer(null), executor, UserApiClient(RetrofitServiceFactory(), settings, login),
            MemoryCachedPreferencesManager(app), false, delegate, Dispatchers.Unconfined)
    }

    /** A platform with the genre service on, as the download analytics read it. */
    private fun platform(): IrisPlatform {
        // Every configuration key gets a value from its name, and the order of the branches
        // matters. SDP_CACHE_ keys not ending in _ENABLED get 0. SDP_GENERIC_, SDP_CONN_IS and
        // SDP_CONN_PUSH keys, and any key ending in _ENABLED, get a Boolean that is true only for
        // SDP_GENERIC_GENRESERVICE_ENABLED. Every other key gets an empty string. For example, an
        // SDP_CACHE_ key ending in _ENABLED skips the first branch and gets false.
        val values = IrisPlatformConfigurationKey.values().associateWith<IrisPlatformConfigurationKey, Any> { key ->
            when {
                key.name.startsWith("SDP_CACHE_") && !key.name.endsWith("_ENABLED") -> 0
                key.name.startsWith("SDP_GENERIC_") || key.name.startsWith("SDP_CONN_IS") ||
                    key.name.startsWith("SDP_CONN_PUSH") || key.name.endsWith("_ENABLED") ->
                    key == IrisPlatformConfigurationKey.SDP_GENERIC_GENRESERVICE_ENABLED
                else -> ""
            }
        }
        return IrisPlatform("test", IrisDefaultConfiguration(values), "app", "http://localhost/", "", "1.0", "".byteInputStream())
    }
}
