package tv.mirada.iris.android.androidcomponents.utility

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Reads the device's network address and kind from its network interfaces, without a context.
 */
object NetworkHelper {

    private fun activeInterface(): Pair<NetworkInterface, Inet4Address>? {
        val interfaces = try {
            NetworkInterface.getNetworkInterfaces()?.toList() ?: return null
        } catch (e: Exception) {
            return null
        }
        for (networkInterface in interfaces) {
            if (!networkInterface.isUp || networkInterface.isLoopback) continue
            val address = networkInterface.inetAddresses.toList().firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            if (address != null) return networkInterface to (address as Inet4Address)
        }
        return null
    }

    /**
     * The IPv4 address of the first active interface that is not the loopback, or null offline.
     */
    @JvmStatic
    fun getIpAddress(): String? = activeInterface()?.second?.hostAddress

    /**
     * WIFI, ETHERNET or MOBILE after the name of the active interface; UNKNOWN for any other or when
     * offline.
     */
    @JvmStatic
    fun getNetworkType(): String {
        val name = activeInterface()?.first?.name ?: return "UNKNOWN"
        return when {
            name.startsWith("wlan") -> "WIFI"
            name.startsWith("eth") -> "ETHERNET"
            name.startsWith("rmnet") || name.startsWith("ccmni") || name.startsWith("pdp") -> "MOBILE"
            else -> "UNKNOWN"
        }
    }
}
