/*
 * Adapts the Android network monitor to the domain NetworkMonitor interface. The adapter
 * subscribes itself to the monitor when it is constructed. It maps the monitor's interface type to
 * the domain enum and relays each change notification to its own listeners.
 */
package tv.mirada.iris.uiframework.network

import tv.mirada.iris.android.utilities.network.NetworkMonitorDefault
import tv.mirada.iris.domain.network.NetworkMonitor

class NetworkMonitorAdapter(val monitor: tv.mirada.iris.android.utilities.network.NetworkMonitorDefault)
    : NetworkMonitor, tv.mirada.iris.android.utilities.network.NetworkMonitorDefault.Listener{

    /**
     * An insertion-ordered set: a listener added twice is kept once, and notifications reach
     * listeners in the order they were added.
     */
    private val listeners = LinkedHashSet<NetworkMonitor.Listener>()

    init {
        // Locking on the monitor's own listener collection keeps this add from interleaving with
        // other code that locks the same object.
        synchronized(monitor.listeners) {
            monitor.listeners.add(this)
        }
    }

    override fun getInterfaceType(): NetworkMonitor.InterfaceType? {
        return monitor.interfaceType.let {
            when (it) {
                tv.mirada.iris.android.utilities.network.NetworkMonitorDefault.InterfaceType.TYPE_ETHERNET -> NetworkMonitor.InterfaceType.TYPE_ETHERNET
                tv.mirada.iris.android.utilities.network.NetworkMonitorDefault.InterfaceType.TYPE_WIFI -> NetworkMonitor.InterfaceType.TYPE_WIFI
                tv.mirada.iris.android.utilities.network.NetworkMonitorDefault.InterfaceType.TYPE_MOBILE -> NetworkMonitor.InterfaceType.TYPE_MOBILE
                // When the monitor reports no interface type, the result is null rather than a
                // default type.
                null -> null
            }
        }
    }

    override fun addListener(listener: NetworkMonitor.Listener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: NetworkMonitor.Listener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    override fun isConnected(): Boolean {
        return monitor.isConnected
    }

    override fun onNetworkChanged() {
        synchronized(listeners) {
            listeners.forEach {
                it.onNetworkChanged()
            }
        }
    }
}
