/*
 * Supplies optional PlayerAsset.TokenRenewDetails, returning null when there are none.
 */
package tv.mirada.iris.android.player

import tv.mirada.iris.android.player.model.PlayerAsset

interface TokenRenewDetailsProvider {

    fun getTokenRenewDetails(): PlayerAsset.TokenRenewDetails?
}
