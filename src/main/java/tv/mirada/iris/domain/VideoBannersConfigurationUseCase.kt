/*
 * Decides whether banner videos may autoplay and keeps per-banner counts. Autoplay needs the
 * configuration flag, a live connection, and an Ethernet or Wi-Fi interface. The counters live in
 * a private object reached only through the companion, so every instance shares one map.
 */
package tv.mirada.iris.domain

import java.util.concurrent.ConcurrentHashMap
import tv.mirada.iris.android.androidinterface.comms.ApplicationStatusHandler
import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.service.ApplicationStatusProvider
import tv.mirada.iris.android.androidinterface.service.DynamicConfigurationService
import tv.mirada.iris.domain.network.NetworkMonitor

class VideoBannersConfigurationUseCase (
    statusProvider: ApplicationStatusHandler,
    private val networkMonitor: NetworkMonitor,
    configuration: DynamicConfigurationService)
{

    val statusProvider: ApplicationStatusProvider = statusProvider
    val configuration: IrisConfiguration<IrisDynamicConfigurationKey> = configuration

    private object AdsTrailerCounter {
        val bannerMap = ConcurrentHashMap<String, Int>()
    }

    /**
     * Configuration and network are read on each call, so a switch to another interface type
     * changes the answer at once.
     */
    fun isVideoAutoplayEnabled(): Boolean {
        val isTrailerAutoplayEnabled = configuration.getBoolean(IrisDynamicConfigurationKey.TVADS_VIDEO_AUTOPLAY_ENABLED)
        return (isTrailerAutoplayEnabled
                && networkMonitor.isConnected()
                && setOf(NetworkMonitor.InterfaceType.TYPE_ETHERNET, NetworkMonitor.InterfaceType.TYPE_WIFI)
                    .contains(networkMonitor.getInterfaceType()))
    }

    companion object {
        fun getBannerCount(bannerRef: String): Int {
            // Unknown references count as 0.
            return AdsTrailerCounter.bannerMap.getOrDefault(bannerRef, 0)
        }

        fun incrementBannerCount(bannerRef: String) {
            // Starts an unknown reference at 1.
            AdsTrailerCounter.bannerMap[bannerRef] = getBannerCount(bannerRef) + 1
        }

        /**
         * Resets the counts of all banners at once.
         */
        fun clearBannerCounts() {
            AdsTrailerCounter.bannerMap.clear()
        }
    }
}
