/*
 * Callback carrying the title of a clicked ad to its receiver.
 */
package com.talletia.iptvclient.android.idmnc.adapters.carouselads

interface AdsClickListener {
    fun onAdsClickListener(title:String)
}
