/*
 * Reloads and filters notifications whenever the notifications service reports a change, then
 * hands them to the view on the main thread. Nothing arrives until register() subscribes this
 * presenter through its single-service registration.
 */
package tv.mirada.iris.presenters

import android.os.Handler
import android.os.Looper

import tv.mirada.iris.domain.IrisNotificationsUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.screens.notifications.IrisNotificationMetrixView

internal class IrisNotificationMetrixPresenter(
    view: IrisNotificationMetrixView,
    private val notificationsUseCase: IrisNotificationsUseCase,
    private val listenerRegistration: SingleServiceListenerRegistrationUseCase
) : IrisNotificationMetrixContract.Presenter, ServiceNotificationListener {
    private val view: IrisNotificationMetrixContract.View = view
    /**
     * Bound to the main looper, so view updates run on the UI thread whichever thread delivers the
     * notification.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onNotification(
        serviceName: String,
        type: String
    ) {
        when (type) {
            NotificationTypes.IrisNotifications.irisNotificationsService100 -> {
                // Reading and filtering happen on the delivering thread and only the view call is
                // posted; any other notification type is ignored.
                val notifications = notificationsUseCase.filterNotifications(notificationsUseCase.notificationsRepository.getData().irisNotifications)
                handler.post { view.showNotifications(notifications) }
            }
        }
    }

    fun register() {
        listenerRegistration.register(this)
    }
}
