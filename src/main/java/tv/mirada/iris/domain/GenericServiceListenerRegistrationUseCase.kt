/*
 * Subscribes callers to a service chosen by name, with a callback that receives the service name
 * and a notification key rather than the raw notification. Each call wraps the callback in a
 * data-class adapter. Data-class equality compares the wrapped callback, so removeListener with
 * the same callback builds an adapter equal to the one added.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.Service
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification

class GenericServiceListenerRegistrationUseCase(
    private val services: List<Service>
) {
    fun addListener(serviceName: String, listener: ServiceNotificationListener): Boolean {
        // Only the first service with a matching name is used; false means no service has that
        // name and nothing was registered.
        val service = services.firstOrNull { it.name == serviceName }

        return if (service != null) {
            service.addListener(InternalServiceListener(listener))
            true
        } else {
            false
        }
    }

    fun removeListener(serviceName: String, listener: ServiceNotificationListener): Boolean {
        val service = services.firstOrNull { it.name == serviceName }
        return if (service != null) {
            service.removeListener(InternalServiceListener(listener))
            true
        } else {
            false
        }
    }

    data class InternalServiceListener(
        private val listener: ServiceNotificationListener
    ) : ServiceListener {

        override fun onServiceNotification(notification: ServiceNotification) {
            val channelName: String = notification.service.name
            // The channel name is the notifying service's name; the key comes from
            // NotificationTypes for that notification.
            val notificationKey: String = NotificationTypes.buildNotificationKey(notification)

            listener.onNotification(channelName, notificationKey)
        }
    }
}
