/*
 * Callback reporting the index of an ad slot left empty.
 */
package com.talletia.iptvclient.android.idmnc.adapters.carouselads

interface AdsEmptyListener {
    fun onAdsEmptyListener(index:Int)
}
