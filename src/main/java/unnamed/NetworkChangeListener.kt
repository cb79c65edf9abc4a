package unnamed

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.domain.network.NetworkMonitor

/**
 * Asks the channel service for its data again when the network comes back, so channel lists that
 * failed to load while offline are fetched.
 */
class NetworkChangeListener : NetworkMonitor.Listener {
    override fun onNetworkChanged() {
        if (AndroidIrisInterface.networkMonitor?.isConnected() == true) {
            AndroidIrisInterface.channelService?.refresh()
        }
    }
}
