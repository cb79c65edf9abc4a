/*
 * Contract for querying connectivity and the active interface type, which may be null, and for
 * registering listeners told of network changes.
 */
package tv.mirada.iris.domain.network

interface NetworkMonitor {
    enum class InterfaceType {
        TYPE_WIFI, TYPE_ETHERNET, TYPE_MOBILE
    }

    fun isConnected(): Boolean
    fun getInterfaceType(): InterfaceType?
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    fun interface Listener {
        fun onNetworkChanged()
    }
}
