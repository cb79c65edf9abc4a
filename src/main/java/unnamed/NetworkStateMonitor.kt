/*
 * Watches the default network through ConnectivityManager and, on capability changes or loss,
 * launches coroutines that call every listener of each subscriber in activeCallbacks. The callback
 * methods update lastValidated and transportType under the monitor's own lock; refreshJob then
 * decides whether to start a notification or cancel a pending one. The subscriber set and each
 * listener collection are locked while iterated, so code changing them should take the same locks.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import java.util.LinkedHashSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * NetworkStateMonitor is responsible for sending network state updates (after it happens)
 * to each of [NetworkSubscriber]s which are subscribed to it.
 */
class NetworkStateMonitor(
    context: Context,
    scope: ApplicationScope
) : ConnectivityManager.NetworkCallback() {
    private val scope: CoroutineScope = scope
    private val connectivityManager: ConnectivityManager = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Subscribers whose listeners are notified when the network changes
    val activeCallbacks = LinkedHashSet<NetworkSubscriber>()
    private var job: Job? = null

    private var lastValidated: Boolean? = null
    // Last transport type: 0 none, 1 Wi-Fi, 2 Ethernet, 3 cellular
    private var transportType = 0

    init {
        // Registration happens in the constructor, so callbacks may arrive on system threads right
        // after construction.
        connectivityManager.registerDefaultNetworkCallback(this)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        val shouldRefresh: Boolean
        synchronized(this) {
            // A notification is sent only on the first capability change or the first one after a
            // loss; repeated changes while already validated send none.
            shouldRefresh = lastValidated?.let {
                !it
            } ?: true
            lastValidated = true

            // Cellular is checked first, so a network reporting both cellular and Wi-Fi is stored
            // as 3.
            transportType = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 3
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 2
                else -> 0
            }
        }

        if (shouldRefresh) {
            refreshJob(toDefaultRefreshDelay = false)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)

        val wasEthernet: Boolean
        synchronized(this) {
            lastValidated = false

            wasEthernet = transportType == 2
            transportType = 0
        }
        // Only the refresh after a lost Ethernet connection is kept, so a later change can cancel it
        refreshJob(toDefaultRefreshDelay = wasEthernet)
    }

    private fun refreshJob(toDefaultRefreshDelay: Boolean) {
        // If a kept job is still running, it is cancelled and no new notification is launched for
        // this event.
        if (job != null && job!!.isActive) {
            job?.cancel()
        } else {
            if (toDefaultRefreshDelay) {
                job = scope.launch { notifyCallbacks() }
            } else {
                // This launch is not stored in job, so refreshJob can never cancel it.
                scope.launch { notifyCallbacks() }
            }
        }
    }

    private fun notifyCallbacks() {
        if (transportType != 0) {
            NetworkUtils.networkTypeName(transportType)
        }

        synchronized(activeCallbacks) {
            activeCallbacks.forEach { callback ->
                synchronized(callback.listeners) {
                    callback.listeners.forEach { listener ->
                        listener.onNetworkChanged()
                    }
                }
            }
        }
    }
}
