/*
 * Holds an optional image locator, an optional fallback image category and a plus flag. Two
 * instances compare as values, by all three properties.
 */
package tv.mirada.iris.domain.model

import tv.mirada.iris.android.androidinterface.model.ImageLocator

class ProductImage(val locator: ImageLocator?, val defaultImage: DefaultImage?, val showPlus: Boolean) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another ProductImage can be equal. Any other type returns false.
        if (other !is ProductImage) return false

        if (locator != other.locator) return false
        if (defaultImage != other.defaultImage) return false
        if (showPlus != other.showPlus) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 scheme. A null locator or defaultImage counts as 0, and
        // showPlus adds 1 or 0, so objects that are equal always hash the same.
        var result = locator?.hashCode() ?: 0
        result = 31 * result + (defaultImage?.hashCode() ?: 0)
        result = 31 * result + (if (showPlus) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ProductImage(locator=$locator, default=$defaultImage, showPlus=$showPlus)"
    }

    enum class DefaultImage {
        CHANNEL, TV_SERIES, VOD_SERIES, VOD_RENTAL, ADDON, TIER, FORBIDDEN, NETFLIX, CATCHUP
    }
}
