/*
 * Combines a list of homepage rows with a banner response into one wrapper response, as a
 * two-argument function.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.api.response.WrapperHomepageResponse
import id.cyvobex.network.api.response.WrapperResponseApiBanner
import id.cyvobex.network.models.legacy.homepage.Homepages

internal object HomepagePresenterGetHomepageRemoteClosure10x1 : Function2<List<Homepages>, WrapperResponseApiBanner, WrapperHomepageResponse> {
    override operator fun invoke(
        homepages: List<Homepages>,
        banner: WrapperResponseApiBanner,
    ): WrapperHomepageResponse {
        // The banners are copied into a new mutable list, so changing the wrapper's list leaves
        // the banner response's list as it was.
        return WrapperHomepageResponse(homepages, banner.banners.toMutableList())
    }
}
