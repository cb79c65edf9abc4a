/*
 * Carries a NetflixCell together with its expiry and refresh times and whether it came from cache.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.NetflixCell

data class PromotionComponentData(
    val expiredAt: Long,
    val refreshAfter: Long,
    val cameFromCache: Boolean,
    val netflixCell: NetflixCell
)
