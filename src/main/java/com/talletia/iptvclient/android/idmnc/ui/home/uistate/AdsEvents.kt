/*
 * Carousel ad result: the loaded ad, or nothing to show.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.ad.CarouselAd

sealed class AdsEvents {
    data class Success(val data: CarouselAd) : AdsEvents()
    object Empty : AdsEvents()
}
