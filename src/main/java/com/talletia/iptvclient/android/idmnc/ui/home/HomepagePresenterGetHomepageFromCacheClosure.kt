/*
 * Maps a cached homepage entity to the wrapper homepage response it holds, returning that property
 * as is.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import com.talletia.iptvclient.android.idmnc.data.local.cache.HomepageEntity
import id.cyvobex.network.api.response.WrapperHomepageResponse

internal object HomepagePresenterGetHomepageFromCacheClosure : (HomepageEntity) -> WrapperHomepageResponse {
    override fun invoke(it: HomepageEntity): WrapperHomepageResponse = it.wrapperHomepage
}
