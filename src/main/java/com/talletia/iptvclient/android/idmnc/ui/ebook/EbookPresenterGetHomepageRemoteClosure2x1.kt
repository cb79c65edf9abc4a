/*
 * Combines the homepage list and the banner reply into one WrapperHomepageResponse. The banners
 * are copied into a new mutable list, so later changes to the reply's own list do not reach the
 * result.
 */
package com.talletia.iptvclient.android.idmnc.ui.ebook

import id.cyvobex.network.api.response.WrapperHomepageResponse
import id.cyvobex.network.api.response.WrapperResponseApiBanner
import id.cyvobex.network.models.legacy.homepage.Homepages

internal object EbookPresenterGetHomepageRemoteClosure2x1 :
    (List<Homepages>, WrapperResponseApiBanner) -> WrapperHomepageResponse {
    override fun invoke(
        t1: List<Homepages>,
        t2: WrapperResponseApiBanner,
    ): WrapperHomepageResponse {
        return WrapperHomepageResponse(
            t1,
            t2.banners.toMutableList()
        )
    }
}
