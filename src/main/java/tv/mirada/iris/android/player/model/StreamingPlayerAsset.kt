package tv.mirada.iris.android.player.model

/**
 * A stream to play from the network: its url, packaging and DRM, the licence to ask for (or the
 * offline licence already held), and the advertising and token renewal details that go with it.
 */
class StreamingPlayerAsset(
    val url: String,
    val packaging: PlayerAsset.Packaging,
    val drm: PlayerAsset.DRM,
    val license: String?,
    val attributes: HashMap<String, String> = HashMap(),
    override val clientSideAds: PlayerAsset.ClientSideAds? = null
) : PlayerAsset {

    /** Url actually played when it differs from url (e.g. after a redirect or an ads stitch). */
    var playbackUrl: String? = null
    /** Url the licence is bound to. */
    var streamUrl: String? = null
    var contentId: String? = null
    /** Played with a licence kept on the device. */
    var offline: Boolean = false
    /** Key set id of the offline licence, once fetched. */
    var offlineLicense: ByteArray? = null
    var serializedPlayerInfo: String? = null
    var tokenRenewDetails: PlayerAsset.TokenRenewDetails? = null
    /** Stream manifest of the dynamic ad insertion, while one is in use. */
    var manifestUrl: String? = null
    var daiAssetKey: String? = null
    var daiApiKey: String? = null
    var token: String? = null
    var drmUrl: String? = null

    val adsAssetKey: String?
        get() = daiAssetKey

    val hasOfflineLicense: Boolean
        get() = offlineLicense != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StreamingPlayerAsset
        return url == other.url && packaging == other.packaging && drm == other.drm &&
            license == other.license && offline == other.offline
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + packaging.hashCode()
        result = 31 * result + drm.hashCode()
        result = 31 * result + (license?.hashCode() ?: 0)
        result = 31 * result + offline.hashCode()
        return result
    }

    override fun toString(): String =
        "StreamingPlayerAsset(url=$url, packaging=$packaging, drm=$drm, license=$license, offline=$offline, " +
            "contentId=$contentId, manifestUrl=$manifestUrl)"
}
