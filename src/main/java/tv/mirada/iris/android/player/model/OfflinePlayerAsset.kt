/*
 * Describes a downloaded asset by URL, download id and maximum video height. Packaging and DRM
 * start as NONE and can be changed after construction, and client-side ads are always null.
 */
package tv.mirada.iris.android.player.model

/** Class containing the parameters that the Player needs to play an Asset
 * This is an implementation of [PlayerAsset]
 */
class OfflinePlayerAsset internal constructor(
        val url: String,
        val downloadId: String,
        val maxVideoHeight: Int
) : PlayerAsset {


    override val clientSideAds: PlayerAsset.ClientSideAds?
        get() = null

    var packaging: PlayerAsset.Packaging = PlayerAsset.Packaging.NONE
    var drm: PlayerAsset.DRM = PlayerAsset.DRM.NONE


    /**
     * Compares url, downloadId, packaging and drm but not maxVideoHeight, so assets differing only
     * in height are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OfflinePlayerAsset

        if (url != other.url) return false
        if (downloadId != other.downloadId) return false
        if (packaging != other.packaging) return false
        if (drm != other.drm) return false

        return true
    }

    /**
     * Mixes the same four fields as equals with factor 31; changing packaging or drm changes the
     * hash.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + downloadId.hashCode()
        result = 31 * result + packaging.hashCode()
        result = 31 * result + drm.hashCode()
        return result
    }

    override fun toString(): String {
        return "OfflinePlayerAsset(url=$url, downloadId=$downloadId, maxVideoHeight=$maxVideoHeight, " +
                "packaging=$packaging, drm=$drm)"
    }

}
