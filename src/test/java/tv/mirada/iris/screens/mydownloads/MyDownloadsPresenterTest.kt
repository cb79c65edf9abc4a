/*
 * Builds a real DownloadsManager over a repository that answers from an in-memory map of two
 * finished downloads, a monitor that reports Wi-Fi, a user service and a background executor, then
 * asks the presenter for its cells and reads them back from a recording view. The view fake keeps
 * only the last array given to setCells; every other view call does nothing, so the assertions see
 * nothing but that array. The presenter's other collaborators (wireframe, billing, upgrades and a
 * lambda returning 0L) are fixed to do nothing or to answer false. The assertions run straight
 * after refreshAllCells, so they rely on setCells having been called by the time it returns.
 */
package tv.mirada.iris.screens.mydownloads

import android.app.Application
import java.util.Date
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidinterface.comms.LoginRequester
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.comms.user.UserApiClient
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.android.androidinterface.service.BookmarkServiceStub
import tv.mirada.iris.android.androidinterface.service.DownloadAndPlayRepository
import tv.mirada.iris.android.androidinterface.service.DownloadAndPlayServiceStub
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.UserSerializer
import tv.mirada.iris.android.androidinterface.service.UserService
import tv.mirada.iris.android.downloads.DownloadsManager
import tv.mirada.iris.android.player.downloads.IrisDownloadHelperStub
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.domain.DownloadUseCase
import tv.mirada.iris.domain.DrmInfoHelperImpl
import tv.mirada.iris.domain.ObtainSubscribableUpgradesUseCase
import tv.mirada.iris.domain.OfflineBookmarksUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.billing.BillingProviderAssembler
import tv.mirada.iris.domain.network.NetworkMonitor

/**
 * The my downloads presenter lists what the downloads manager holds: a header with the count,
 * then one cell per download, an episode under its series title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDownloadsPresenterTest {

    /**
     * Read again on each access; both preferences managers below are built over this application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theDownloadsOfTheManagerAreListed() {
        // Insertion order is kept, d1 then d2, the order in which the titles are asserted. The
        // film has an empty episode title; the episode "Pilot" belongs to "Series".
        val stored = linkedMapOf("d1" to download("d1", "Film", ""), "d2" to download("d2", "Series", "Pilot"))
        // Any repository method not overridden here goes to DownloadAndPlayServiceStub; both
        // overrides read the same map, so the list and a lookup by id agree.
        val repository = object : DownloadAndPlayRepository by DownloadAndPlayServiceStub() {
            override fun getDownloads(): List<DownloadInfo>? = stored.values.toList()
            override fun getDownload(downloadId: String): DownloadInfo? = stored[downloadId]
        }
        // Always connected on Wi-Fi; listeners are dropped, so no network change is ever reported.
        val wifi = object : NetworkMonitor {
            override fun isConnected() = true
            override fun getInterfaceType() = NetworkMonitor.InterfaceType.TYPE_WIFI
            override fun addListener(listener: NetworkMonitor.Listener) {}
            override fun removeListener(listener: NetworkMonitor.Listener) {}
        }
        // The same executor is handed to the user service, the manager and the presenter.
        val executor = BackgroundTasksService(UIPublisherImpl())
        val users = users(executor)
        // The manager uses a real DownloadUseCase over the map-backed repository, and offline
        // bookmarks over a bookmark stub.
        val manager = DownloadsManager(IrisDownloadHelperStub(), DownloadUseCase(repository, DrmInfoHelperImpl()),
            OfflineBookmarksUseCase(BookmarkServiceStub()), MemoryCachedPreferencesManager(app), wifi, users, executor)
        // Both transactional and subscription billing are off.
        val billing = object : BillingProviderAssembler {
            override fun isTransactionalEnabled() = false
            override fun isSubscriptionEnabled() = false
        }
        val view = ListView()
        val presenter = MyDownloadsPresenter(view, NoWireframe, executor, manager,
            UserFeaturesUseCase(users, false, { false }, billing), ObtainSubscribableUpgradesUseCase(null), { 0L })

        // Builds the whole cell list from what the manager holds and hands it to the view through
        // setCells.
        presenter.refreshAllCells()

        val cells = view.listed.toList()
        assertEquals(MyDownloadsContract.Companion.CellViewType.HEADER, cells[0].type)
        // Quantity 2 is the number of entries in the stored map.
        assertEquals(2, cells[0].quantity)
        // The main title is the episode's name if it has one, else the content title: d1 ("Film",
        // "") gives "Film" and d2 ("Series", "Pilot") gives "Pilot".
        assertEquals(listOf("Film", "Pilot"), cells.drop(1).map { it.mainTitle })
        // The parent title is empty for the film and the series title for the episode.
        assertEquals(listOf("", "Series"), cells.drop(1).map { it.parentTitle })
    }

    private class ListView : MyDownloadsContract.View {
        /**
         * Starts empty, so if setCells is never called, cells[0] above fails with an index error,
         * not an assertion.
         */
        var listed = emptyArray<MyDownloadsContract.Companion.CellViewInfo>()
        override fun setCells(cells: Array<MyDownloadsContract.Companion.CellViewInfo>) { listed = cells }
        override val cancelLabel = "Cancel"
        override val deleteLabel = "Delete"
        /**
         * The lifecycle always reports itself resumed.
         */
        override fun getMiradaLifecycle() = object : MiradaLifecycle { override fun isResumed() = true }
        override fun getScreenTitle() = "Downloaded"
        override fun showMessage(message: CharSequence) {}
        override fun showTimeLeft(prefix: CharSequence, days: Long, hours: Long, minutes: Long) {}
        override fun showDownloadsScreen() {}
        override fun setEditToolbarVisible(isVisible: Boolean) {}
        override fun showEmptyState() {}
        override fun showDeleteDownloadConfirmationPopup(title: String, onDelete: () -> Unit, onNothing: () -> Unit) {}
        override fun showCancelDownloadConfirmationPopup(title: String, onDelete: () -> Unit, onNothing: () -> Unit) {}
        override fun showSubscribePopup(onSubscribe: () -> Unit, onOneOff: () -> Unit) {}
        override fun showOneOffPopup(onRent: () -> Unit) {}
        override fun showBulkDeleteDownloadConfirmationPopup(onDelete: () -> Unit, onNothing: () -> Unit) {}
        override fun setVisibleState(visibleState: Boolean) {}
        override fun updateCell(position: Int, cellViewInfo: MyDownloadsContract.Companion.CellViewInfo) {}
        override fun hideLoading() {}
        override fun setBusy(busy: Boolean) {}
        override fun setToolbarVisible(isVisible: Boolean) {}
        override fun setContentVisible(isVisible: Boolean) {}
        override fun showItems(selectedDowloadItems: List<Any>) {}
        override fun showErrorPopup(onRetry: () -> Unit) {}
        override fun setButtonsVisible(actionVisible: Boolean, startDeleteVisible: Boolean) {}
        /**
         * Plain formatters, for example formatBytes(2048) gives "2048 B" and formatCount(3) gives
         * "3".
         */
        override fun formatBytes(value: Long) = "$value B"
        override fun formatDate(date: Date) = date.toString()
        override fun formatCount(count: Int) = "$count"
        override fun showDownloadStats(presentOnDevice: Long, numberOfDownloads: Long, usedSpace: Long) {}
        override fun setProgressWidth(actionProgress: Float) {}
    }

    /**
     * Navigation to the player or to a subscription does nothing.
     */
    private object NoWireframe : MyDownloadsContract.Wireframe {
        override fun navigateToPlayer(contentDelivery: ContentDelivery, title: String) {}
        override fun navigateToSubscription(pack: OperatorPackage?) {}
    }

    /**
     * Each download is COMPLETED at MEDIUM quality, and its delivery's content id is "c" plus the
     * id, for example "cd1"; the title doubles as the content title.
     */
    private fun download(id: String, title: String, episode: String) = DownloadInfo(id, title, episode, null, "DASH",
        "CLEAR", 0, 0, null, null, null, null, DownloadStatus.COMPLETED, DownloadQuality.MEDIUM,
        ContentDelivery().apply { content = Content("c$id", title, null) }, Product(), Date(), false)

    /**
     * The user service is never logged in, and each login request returns a Result with both
     * values null. Dispatchers.Unconfined runs its coroutines in the calling thread until their
     * first suspension.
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
}
