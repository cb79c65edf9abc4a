package unnamed

import tv.mirada.iris.android.androidinterface.service.SdpDependantChannelDataSource
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService
import tv.mirada.iris.domain.ServiceNotificationListener

/**
 * Passes a service's notifications on to an object that is not a service listener itself; [id]
 * says how: 0 as a notification key (service name and type) to a ServiceNotificationListener,
 * 1 as the subscribed bouquets to the SDP channel data source when the active subscriptions
 * change.
 */
class ForwardingListener(private val target: Any, private val id: Int) : ServiceListener {

    override fun onServiceNotification(serviceNotification: ServiceNotification) {
        when (id) {
            0 -> {
                val serviceName = serviceNotification.service?.serviceName ?: return
                (target as ServiceNotificationListener).onNotification(
                    serviceName, serviceName + serviceNotification.type
                )
            }
            1 -> {
                // 910 and 911 are the active-subscription and active-channel changes.
                if (serviceNotification.type == 910 || serviceNotification.type == 911) {
                    val subscriptions = serviceNotification.service as? SubscriptionsService ?: return
                    (target as SdpDependantChannelDataSource).onBouquetsLoaded(subscriptions.getChannelIds())
                }
            }
        }
    }
}
