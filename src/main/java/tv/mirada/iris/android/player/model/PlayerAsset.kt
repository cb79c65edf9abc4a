package tv.mirada.iris.android.player.model

import java.util.Date

/**
 * Interface describing the parameters that a Player needs to play an Asset
 */
interface PlayerAsset {

    /**
     * @param renewToken Token to authenticate token renewal attempts with the entitlement manager
     * @param tokenExpirationInSecs Expiration date of the original licence
     * @param tokenExpiration Parsed [tokenExpirationInSecs] into a readable date
     * @param renewalUrl Url of the entitlements manager to which a request of renewal should be issued
     */
     data class TokenRenewDetails(
            val renewToken: String,
            val tokenExpirationInSecs: Int,
            var tokenExpiration:Date,
            val renewalUrl: String
    )

    /**
     * Delivery format of the asset; NONE leaves it to native Android handling.
     */
    enum class Packaging{
        /** Native android packaging*/
         NONE,
         DASH,
         HLS,
         SS,
         RTSP,
        /** Offline file playback*/
         ASSET
    }
    /**
     * NONE and CLEAR are separate values, so code checking for unprotected content must handle
     * both.
     */
    enum class DRM{
        NONE,
        /** Clear playback packaging*/
        CLEAR,
        PR,
        WV,
        /** AES DRM packaging*/
        AES,
        /** Verimatrix VCAS DRM packaging*/
        VCAS
    }

    /**
     * furtherAdTagUrl is the only optional ad setting.
     */
    data class ClientSideAds(
        val contentType: ContentType,
        val adTagUrl: String,
        val furtherAdTagUrl: String?
    )

    /**
     * Null when the asset has no client-side ads.
     */
    val clientSideAds: ClientSideAds?

    enum class ContentType {
        LIVE,
        VOD,
    }
}
