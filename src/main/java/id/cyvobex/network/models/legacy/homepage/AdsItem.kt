/*
 * Describes one ad slot by its ad type, tag and accepted AdSize values from Google Mobile Ads. Two
 * items match only when their sizes hold the same elements in the same order.
 */
package id.cyvobex.network.models.legacy.homepage

import com.google.android.gms.ads.AdSize

data class AdsItem(
    var adsType: AdsType,
    var adsTag: String,
    var adSize: Array<AdSize>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object of a different runtime class, including subclasses.
        if (javaClass != other?.javaClass) return false

        other as AdsItem

        if (adsType != other.adsType) return false
        if (adsTag != other.adsTag) return false
        if (!adSize.contentEquals(other.adSize)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adsType.hashCode()
        result = 31 * result + adsTag.hashCode()
        // The content-based hash keeps hashCode consistent with contentEquals in equals.
        result = 31 * result + adSize.contentHashCode()
        return result
    }
}
