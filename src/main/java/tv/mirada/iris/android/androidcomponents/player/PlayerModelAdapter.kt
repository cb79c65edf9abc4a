package tv.mirada.iris.android.androidcomponents.player

import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.util.UrlResolver
import tv.mirada.iris.android.player.model.PlayerAsset
import tv.mirada.iris.android.player.model.StreamingPlayerAsset

/**
 * Turns the app's playables into the assets the player engine plays.
 */
object PlayerModelAdapter {

    /** Packagings the engine does not know map to NONE. */
    @JvmStatic
    fun toPackaging(packaging: Playable.Packaging?): PlayerAsset.Packaging = when (packaging) {
        Playable.Packaging.DASH -> PlayerAsset.Packaging.DASH
        Playable.Packaging.HLS -> PlayerAsset.Packaging.HLS
        Playable.Packaging.ASSET -> PlayerAsset.Packaging.ASSET
        else -> PlayerAsset.Packaging.NONE
    }

    /** Both Widevine names map to WV; OTHER and null map to NONE. */
    @JvmStatic
    fun toDrm(drm: Playable.DRM?): PlayerAsset.DRM = when (drm) {
        Playable.DRM.WV, Playable.DRM.WIDEVINE -> PlayerAsset.DRM.WV
        Playable.DRM.PLAYREADY -> PlayerAsset.DRM.PR
        Playable.DRM.VCAS -> PlayerAsset.DRM.VCAS
        Playable.DRM.AES -> PlayerAsset.DRM.AES
        Playable.DRM.CLEAR -> PlayerAsset.DRM.CLEAR
        else -> PlayerAsset.DRM.NONE
    }

    /**
     * The asset of a streaming playable, with its licence url and its client-side ads, whose urls
     * go through the url resolver. Null when the playable has no url. The asset option, the
     * content type and the fake ad insertion switch of the callers are not applied here.
     */
    @JvmStatic
    fun toStreamingAsset(
        playable: StreamingPlayable,
        urlResolver: UrlResolver?,
        assetOptionEnabled: Boolean,
        contentType: BasicPlayerUIContract.PlayerContentType?,
        fakeAdInsertion: Boolean
    ): StreamingPlayerAsset? {
        val url = playable.url ?: return null
        val ads = playable.adsDetails
        val adTagUrl = if (ads != null) urlResolver?.resolve(ads.initial) else null
        val clientSideAds = if (ads != null && adTagUrl != null) {
            PlayerAsset.ClientSideAds(
                PlayerAsset.ContentType.valueOf(ads.contentType.name),
                adTagUrl,
                ads.further?.let { urlResolver?.resolve(it) }
            )
        } else null
        return StreamingPlayerAsset(url, toPackaging(playable.packaging), toDrm(playable.drm),
            playable.drmInfo?.licenseServerUrl, clientSideAds = clientSideAds)
    }
}
