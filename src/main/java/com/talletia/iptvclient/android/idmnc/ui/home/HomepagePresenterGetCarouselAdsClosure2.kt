package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.api.response.MetaAds
import id.cyvobex.network.api.response.ResponseAdsCarousel

/*
 * Falls back to an empty carousel when the ads request fails.
 */
internal object HomepagePresenterGetCarouselAdsClosure2 : (Throwable) -> ResponseAdsCarousel {
    /**
     * The default meta and empty list make the next step build a row with no carousel data.
     */
    override fun invoke(it: Throwable): ResponseAdsCarousel = ResponseAdsCarousel(MetaAds(), mutableListOf())
}
