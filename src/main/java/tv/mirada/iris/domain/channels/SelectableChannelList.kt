package tv.mirada.iris.domain.channels

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification

/**
 * Obtains and maintains a changing selectable list of channels
 * for faster selection / navigation
 */
abstract class SelectableChannelList : ServiceListener {

    /**
     * Final so subclasses cannot change the filter; they only supply the refresh through
     * retrieveSelectedChannels.
     */
    final override fun onServiceNotification(notification: ServiceNotification) {
        // we just filter by service specific facility.
        if (notification.service === AndroidIrisInterface.getChannelService())
            // notification types that require the list to be retrieved again
            when (notification.type) {
                // Only these two notification types trigger a refresh; other types from the
                // channel service are ignored.
                110, 120 -> retrieveSelectedChannels()
            }
    }

    /**
     * retrieve channels asynchronously
     * depending on the type of list provided by subclases
     */
    abstract fun retrieveSelectedChannels()

    interface Listener
}
