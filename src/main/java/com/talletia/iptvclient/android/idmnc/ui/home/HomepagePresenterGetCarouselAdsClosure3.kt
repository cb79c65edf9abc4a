package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.api.response.ResponseAdsCarousel
import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.HomepageTypes
import id.cyvobex.network.models.legacy.homepage.Homepages

/*
 * Wraps the carousel into an ads row; an empty carousel yields a row without carousel data.
 */
internal object HomepagePresenterGetCarouselAdsClosure3 : (ResponseAdsCarousel) -> Homepages {
    override fun invoke(carousel: ResponseAdsCarousel): Homepages {
        val homepage = Homepage()

        // The non-null assertion throws if carouselData is null; only a non-empty carousel marks
        // the row as ads.
        if (carousel.carouselData!!.isNotEmpty()) {
            homepage.type = HomepageTypes.ads
            homepage.setMoreAvailable(false)
        }

        // The carousel is passed only when non-empty, so an empty one leaves that slot null.
        return Homepages(homepage, null, carousel.takeIf { it.carouselData!!.isNotEmpty() }, null, null, null, null, null, null)
    }
}
