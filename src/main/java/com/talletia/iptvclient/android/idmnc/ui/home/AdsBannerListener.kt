/*
 * Callbacks for click and impression events on homepage promo banners, each keyed by title.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

interface AdsBannerListener {
    fun onClickBannerPromoHomepage(title: String)
    fun onImpressionBannerPromoHompage(title: String)
}
