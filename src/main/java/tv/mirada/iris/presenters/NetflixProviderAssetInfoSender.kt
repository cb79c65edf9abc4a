/*
 * Defines one method that takes a NetflixCell so its asset information can be sent.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.NetflixCell

interface NetflixProviderAssetInfoSender {
    fun sendAssetInfo(
        netflixInfo: NetflixCell,
    )
}
