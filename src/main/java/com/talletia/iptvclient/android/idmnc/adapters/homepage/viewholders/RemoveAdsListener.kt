/*
 * Declares one no-argument callback, onAdsRemoveListener, for implementers.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders

interface RemoveAdsListener {
    fun onAdsRemoveListener()
}
