/*
 * Presenter for a notification list: it fetches notifications on the IO dispatcher, filters them
 * through the use case and hands the result to the view. Calling fetchNotifications registers the
 * presenter as a service listener, so later pushes of one notification type reload the list from
 * the repository. Selecting a notification runs its cell's select action and, on success, marks it
 * read and shows the list again.
 */
package tv.mirada.iris.presenters

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.domain.IrisNotificationsUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase

class NotificationCenterPresenter(
    lifecycleScope: LifecycleCoroutineScope,
    private val view: NotificationCenterContract.View,
    private val notificationsUseCase: IrisNotificationsUseCase,
    val serviceListenerRegistration: SingleServiceListenerRegistrationUseCase,
    private val selectActionPresenter: SelectActionPresenter,
    private val nodeListBuilder: NodeListBuilder,
) : NotificationCenterContract.Presenter, ServiceNotificationListener,
    CoroutineScope by lifecycleScope {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun onNotification(serviceName: String, type: String) {
        // Other types are ignored; the reload reads the repository's held data rather than
        // fetching again.
        if (NotificationTypes.IrisNotifications.irisNotificationsService100 == type)
            displayNotifications(
                notificationsUseCase.filterNotifications(
                    notificationsUseCase.notificationsRepository.getData().irisNotifications
                )
            )
    }

    /**
     * The view always gets a list first (empty for null); then null dismisses the view, empty
     * clears it, and a non-empty list is marked shown on IO.
     */
    private fun displayNotifications(notifications: List<IrisNotification>?) = launch {
        view.onNotificationsLoaded(notifications ?: emptyList())
        when {
            notifications == null -> view.dismiss()
            notifications.isEmpty() -> view.clearNotifications()
            else -> withContext(ioDispatcher) {
                notificationsUseCase.markNotificationsShown()
            }
        }
    }

    fun notificationSelected(notification: IrisNotification) {
        launch {
            view.showMessage(notification.id, notification.groupId)
            // Resolve Node from cell and select action
            val node = nodeListBuilder.buildNode(notification.cell, false)
            // A cell with no select action counts as selected; otherwise the action's result
            // decides.
            val selected = node.cell.select == null ||
                    selectActionPresenter.selectAction(node = node, origin = NotificationOrigin.NC)

            if (selected) {
                withContext(ioDispatcher) {
                    notificationsUseCase.markAsRead(notification.id)
                }
                // Redisplays from the repository after markAsRead, so the list reflects the read
                // state.
                displayNotifications(
                    notificationsUseCase.filterNotifications(
                        notificationsUseCase.notificationsRepository.getData().irisNotifications
                    )
                )
            }
        }
    }

    fun fetchNotifications() {
        serviceListenerRegistration.register(this)

        launch(ioDispatcher) {
            // When the fetch has no notifications, the error is kept and data stays null, so the
            // view is dismissed.
            val notificationsResult: Result<Any?, List<IrisNotification>> = notificationsUseCase.fetchNotificationsData().let {
                val data = it.data?.irisNotifications
                if (data != null)
                    Result(
                        data = notificationsUseCase.filterNotifications(data)
                    ) else
                    Result(
                        error = it.error
                    )
            }
            // Although called from the IO coroutine, displayNotifications launches on the
            // presenter's own scope.
            displayNotifications(notificationsResult.data)
        }
    }
}
