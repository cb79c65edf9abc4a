package tv.mirada.iris.presenters

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.model.IrisNotificationsData
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.ExcludeBookmarkUseCase
import tv.mirada.iris.domain.GetElementsSectionUseCase
import tv.mirada.iris.domain.GetRecordingsByIdUseCase
import tv.mirada.iris.domain.IrisNotificationsUseCase
import tv.mirada.iris.domain.IsLiveChannelUseCase
import tv.mirada.iris.domain.NodeExpiredUseCase
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.billing.BillingProviderAssembler

/**
 * The notification center's presenter over the Iris services as initialiseServices builds them
 * (SearchTestServer): it loads the notifications into the view and marks them shown, and a tapped
 * notification is marked read and the list shown again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCenterPresenterTest {

    private val iris = SearchTestServer()

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = iris.stop()

    /** The notifications store as the service keeps it: read marks interacted, clear marks all shown. */
    private class Store(var stored: IrisNotificationsData) : IrisNotificationsRepository {
        override fun requestNotificationsRefresh() {}
        override fun markRead(name: String) {
            stored = stored.copy(irisNotifications = stored.irisNotifications.map { if (it.id == name) it.copy(interacted = true) else it })
        }
        override fun getData() = stored
        override fun clear() {
            stored = stored.copy(irisNotifications = stored.irisNotifications.map { it.copy(shown = true) })
        }
        override fun getResult(): Result<Any?, IrisNotificationsData?> = Result(null, stored)
    }

    private class View : NotificationCenterContract.View {
        val loaded = ArrayList<List<IrisNotification>>()
        val clicked = ArrayList<String>()
        override fun showMessage(id: String, sendDate: String?) { clicked += id }
        override fun onNotificationsLoaded(nodeList: List<IrisNotification>) { loaded += nodeList }
        override fun clearNotifications() {}
        override fun dismiss() {}
    }

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun notification(id: String) = IrisNotification(id, "group-$id", false, false, false, false,
        ElementsCell(ElementsCell.Type.CELL, 0, null, null, title = "Message $id"), Date(), Date(Long.MAX_VALUE), Date(Long.MAX_VALUE))

    @Test
    fun loadsTheNotificationsAndMarksATappedOneRead() {
        val store = Store(IrisNotificationsData(irisNotifications = listOf(notification("n1"), notification("n2"))))
        val view = View()
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val presenter = NotificationCenterPresenter(
            owner.lifecycleScope, view,
            IrisNotificationsUseCase(store, UserFeaturesUseCase(AndroidIrisInterface.getUserService(), false, { false },
                object : BillingProviderAssembler {
                    override fun isTransactionalEnabled() = false
                    override fun isSubscriptionEnabled() = false
                }), SystemCurrentTime(0)),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("IrisNotificationsService"),
            SelectActionPresenter(nothing(), nothing(), AndroidIrisInterface.getBackgroundTasksService(),
                AndroidIrisInterface.getParentalControl(), NodeExpiredUseCase(SystemCurrentTime(0)),
                UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                GetRecordingsByIdUseCase(AndroidIrisInterface.getRecordingRepository() as RecordingRepository),
                IsLiveChannelUseCase(UseCaseAssembler.createGetLiveChannelsUseCase()),
                GetElementsSectionUseCase(UseCaseAssembler.createGetElementsMenuUseCase()), null,
                ExcludeBookmarkUseCase(AndroidIrisInterface.getElementsService()), null),
            NodeListBuilder(UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                UseCaseAssembler.createResolveCoverProductImageUseCase(),
                AndroidIrisInterface.getParentalControl(), AndroidIrisInterface.getPlatform().connectionSettings)
        )

        presenter.fetchNotifications()
        iris.waitFor { view.loaded.isNotEmpty() && store.stored.irisNotifications.all { it.shown } }
        assertEquals(listOf("n1", "n2"), view.loaded.last().map { it.id })

        // a notification with no select action counts as handled: it is reported, marked read
        // and the list is shown again with it
        presenter.notificationSelected(store.stored.irisNotifications[1])
        iris.waitFor { view.loaded.size >= 2 && view.loaded.last().any { it.interacted } }
        assertEquals(listOf("n2"), view.clicked)
        assertEquals(listOf(false, true), view.loaded.last().map { it.interacted })
    }
}
