package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsComponentData

/**
 * Data of the continue watching row, which may come from the cache.
 */
data class ContinueWatchingComponentData(
    val expiredAt: Long,
    val cameFromCache: Boolean,
    override val elementsComponentData: ElementsComponentData,
    override val provider: String? = null
) : OtherSourcesComponentData
