/*
 * Callback that receives the title of a clicked ad banner.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

interface ClickAdsListener {
    fun onAdsClickListener(title: String)
}
