/*
 * Supplies token-renew details by reading them from the player's current asset, returning null
 * when that asset is not a StreamingPlayerAsset.
 */
package tv.mirada.iris.android.player.exoplayer

import tv.mirada.iris.android.player.TokenRenewDetailsProvider
import tv.mirada.iris.android.player.model.PlayerAsset
import tv.mirada.iris.android.player.model.StreamingPlayerAsset

class ExoPlayerRenewTokenRenewDetailsProviderClosure(private val player: ExoPlayer) : TokenRenewDetailsProvider {

    override fun getTokenRenewDetails(): PlayerAsset.TokenRenewDetails? =
        (player.currentAsset as? StreamingPlayerAsset)?.tokenRenewDetails
}
