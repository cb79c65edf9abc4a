package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsComponentData

/**
 * Data of the continue watching row, which may come from the cache.
 */
data class ContinueWatchingComponentData(
    val expiredAt: Long,
    val cameFromCache: Boolean,
    val elementsComponentData: ElementsComponentData,
    val provider: String? = null
) : OtherSourcesComponentData {
    override fun getComponentData(): ElementsComponentData = elementsComponentData

    /** The provider names the row; a row with no provider has an empty label. */
    override fun getLabel(): String = provider.orEmpty()
}
