package com.talletia.iptvclient.android.idmnc.helpers.ads.list

import id.cyvobex.network.models.legacy.homepage.AdsItem
import id.cyvobex.network.models.legacy.homepage.Homepages

/**
 * Returns the same list instance it receives, so callers get the homepage sections back untouched.
 */
object AdsInsertionHelper {

    // Ads are not inserted; the sections are returned unchanged.
    fun insertAds(
        adTags: List<AdsItem>,
        homepages: List<Homepages>,
        interval: Int
    ): List<Homepages> {
        return homepages

    }
}
