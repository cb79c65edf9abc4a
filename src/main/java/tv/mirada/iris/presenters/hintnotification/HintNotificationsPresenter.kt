/*
 * Listens for service notifications as a hint notification presenter; only the
 * irisNotificationsService100 type triggers any action, and other types are ignored.
 */
package tv.mirada.iris.presenters.hintnotification

import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener

class HintNotificationsPresenter : HintNotificationContract.Presenter, ServiceNotificationListener {

    override fun onNotification(serviceName: String, type: String) {
        if(type == NotificationTypes.IrisNotifications.irisNotificationsService100) {
            throw NullPointerException()
        }
    }

    companion object

}
