/*
 * Banner load outcome: a banner list, nothing found, or a failure with no error detail.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.homepage.Banner

sealed class BannerEvents {
    data class Success(val data: List<Banner>) : BannerEvents()
    object Empty : BannerEvents()
    object Failure : BannerEvents()
}
