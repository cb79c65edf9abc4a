/*
 * Pairs an optional MetaAd with an optional list of AdItems; either may be null.
 */
package id.cyvobex.network.models.ad

import id.cyvobex.network.models.meta.MetaAd

data class CarouselAd(
    val metaAd: MetaAd?,
    val adItems: List<AdItems>?
)
