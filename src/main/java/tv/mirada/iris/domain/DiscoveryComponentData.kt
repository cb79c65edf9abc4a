package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsComponentData

/**
 * Data of the discovery row, which may come from the cache.
 */
data class DiscoveryComponentData(
    val expiredAt: Long,
    val cameFromCache: Boolean,
    val elementsComponentData: ElementsComponentData
)
