/*
 * Tracks the default network's connection state and transport type through ConnectivityManager
 * callbacks and notifies listeners on changes. It registers in the constructor, so callbacks can
 * arrive as soon as the object exists. A capability change notifies only after an unknown or
 * disconnected state. A loss notifies after 10 seconds when ethernet was lost, and at once
 * otherwise. State changes hold this object's lock.
 */
package tv.mirada.iris.android.utilities.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("KDocMissingDocumentation")
@SuppressLint("MissingPermission")
@RequiresApi
class NetworkMonitorDefault(
    context: Context,
    private val scope: CoroutineScope,
) : ConnectivityManager.NetworkCallback() {
    enum class InterfaceType {
        TYPE_WIFI,
        TYPE_ETHERNET,
        TYPE_MOBILE
    }

    interface Listener {
        fun onNetworkChanged()
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Null until the first callback; isConnected treats null as not connected.
     */
    private var connected: Boolean? = null
    val isConnected: Boolean
        get() = connected == true
    var interfaceType: InterfaceType? = null
        private set
    /**
     * notifyListeners iterates this set while holding the set's own lock.
     */
    val listeners = mutableSetOf<Listener>()
    private var job: Job? = null

    init {
        connectivityManager.registerDefaultNetworkCallback(this)
    }

    /*
     * Cancels a pending notification if one is still running,
     * otherwise notifies the listeners, after a delay when requested.
     */
    fun notifyConnectionStatusChanged(withDelay: Boolean) {
        // Example: ethernet is lost and a 10 s job starts; if capabilities return within that
        // time, this call cancels the job and no listener hears of either change.
        if (job?.isActive == true) {
            job?.cancel()
        } else {
            if (withDelay)
                job = scope.launch {
                    delay(10000)
                    notifyListeners(this@NetworkMonitorDefault)
                }
            else {
                // Immediate notifications are not stored in job, so a later change never cancels
                // them.
                scope.launch {
                    notifyListeners(this@NetworkMonitorDefault)
                }
            }
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // notify only when the state was unknown or disconnected before
        val connectionRestored = synchronized(this) {
            val wasDisconnected = connected != true
            connected = true
            // Cellular is checked first, so a network with several transports is reported as
            // mobile.
            interfaceType = when {
                networkCapabilities.hasTransport(TRANSPORT_CELLULAR) -> InterfaceType.TYPE_MOBILE
                networkCapabilities.hasTransport(TRANSPORT_WIFI) -> InterfaceType.TYPE_WIFI
                networkCapabilities.hasTransport(TRANSPORT_ETHERNET) -> InterfaceType.TYPE_ETHERNET
                else -> null
            }
            wasDisconnected
        }
        if (connectionRestored) notifyConnectionStatusChanged(false)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        val lostInterfaceType: InterfaceType? = synchronized(this) {
            connected = false
            interfaceType.also {
                interfaceType = null
            }
        }
        // Only an ethernet loss delays its notification, which leaves a brief ethernet drop time
        // to recover unreported.
        notifyConnectionStatusChanged(lostInterfaceType == InterfaceType.TYPE_ETHERNET)
    }

    companion object {
        fun notifyListeners(nmd: NetworkMonitorDefault) {
            synchronized(nmd.listeners) {
                nmd.listeners.forEach { it.onNetworkChanged() }
            }
        }
    }
}
