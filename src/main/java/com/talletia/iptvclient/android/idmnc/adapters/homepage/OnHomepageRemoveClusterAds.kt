/*
 * Callback for asking the homepage to drop an ad cluster.
 */
package com.talletia.iptvclient.android.idmnc.adapters.homepage

interface OnHomepageRemoveClusterAds {
    fun onRemoveClusterAds()
}
