package tv.mirada.iris.screens.mydownloads

import android.app.Application
import androidx.fragment.app.FragmentActivity
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BookmarkServiceStub
import tv.mirada.iris.android.androidinterface.service.DownloadAndPlayRepository
import tv.mirada.iris.android.androidinterface.service.DownloadAndPlayServiceStub
import tv.mirada.iris.android.downloads.DownloadsManager
import tv.mirada.iris.android.player.downloads.IrisDownloadHelperStub
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.DownloadUseCase
import tv.mirada.iris.domain.DrmInfoHelperImpl
import tv.mirada.iris.domain.OfflineBookmarksUseCase
import tv.mirada.iris.domain.network.NetworkMonitor

/**
 * The my downloads screen, as the navigation manager opens it, lists what the downloads manager
 * holds: a header with the count, then the download.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDownloadsFragmentTest {

    private val iris = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED),
        mapOf(IrisDynamicConfigurationKey.PUSH_ENABLED to false))
    private val app get() = RuntimeEnvironment.getApplication()

    /** The downloads manager that the app's main activity made once for the process, given back after the test. */
    private val appsDownloadManager = Assemblers.downloadManager

    @After
    fun stop() {
        Assemblers.downloadManager = appsDownloadManager
        iris.stop()
    }

    @Test
    fun listsTheDownloadOfTheManager() {
        iris.start(app)
        Assemblers.init(app)
        val film = DownloadInfo("d1", "Film", "", null, "DASH", "CLEAR", 0, 0, null, null, null, null,
            DownloadStatus.COMPLETED, DownloadQuality.MEDIUM, ContentDelivery().apply { content = Content("c1", "Film", null) },
            Product(), Date(), false)
        val repository = object : DownloadAndPlayRepository by DownloadAndPlayServiceStub() {
            override fun getDownloads(): List<DownloadInfo>? = listOf(film)
            override fun getDownload(downloadId: String): DownloadInfo? = film.takeIf { it.downloadId == downloadId }
        }
        val wifi = object : NetworkMonitor {
            override fun isConnected() = true
            override fun getInterfaceType() = NetworkMonitor.InterfaceType.TYPE_WIFI
            override fun addListener(listener: NetworkMonitor.Listener) {}
            override fun removeListener(listener: NetworkMonitor.Listener) {}
        }
        Assemblers.downloadManager = DownloadsManager(IrisDownloadHelperStub(), DownloadUseCase(repository, DrmInfoHelperImpl()),
            OfflineBookmarksUseCase(BookmarkServiceStub()), MemoryCachedPreferencesManager(app), wifi,
            AndroidIrisInterface.getUserService(), AndroidIrisInterface.getBackgroundTasksService())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val screen = MyDownloadsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val cells = (screen.binding.cellsRecyclerView.adapter as MyDownloadsAdapter).cells
        assertEquals(MyDownloadsContract.Companion.CellViewType.HEADER, cells[0].type)
        assertEquals(1, cells[0].quantity)
        assertEquals(listOf("Film"), cells.drop(1).map { it.mainTitle.toString() })
    }
}
