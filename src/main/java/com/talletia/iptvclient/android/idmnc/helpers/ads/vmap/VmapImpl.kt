package com.talletia.iptvclient.android.idmnc.helpers.ads.vmap

import android.util.Log

object VmapImpl {

    /**
     * An empty string means no ads: a null param or a premium user.
     */
    fun vastUrlLive(param: LiveTVAdsParam?): String {
        if (param == null) { return "" }
        if (param.authSession.userPremium) { return "" }
        var vmapUrl = "https://ads.streaming.example/"
        // This check and the next one are complementary, so exactly one endpoint is appended.
        if (!param.isLiveEvent) {
            vmapUrl += "ads/api/v2/vmap/livetv" + param.getQueryParam()

        }
        if (param.isLiveEvent == true) {
            vmapUrl += "ads/api/v2/vmap/liveevent" + param.getQueryParam()

        }

        Log.d("VmapImpl","vastUrlLive: $vmapUrl")
        return vmapUrl
    }

    fun vastUrlVod(param: VODAdsParam?): String {
        if (param == null) { return "" }
        if (param.authSession.userPremium) { return "" }
        if (!param.showAds) {
            return ""
        }

        var vmapUrl = "https://ads.streaming.example/"
        var uriVOD: String

        uriVOD = "ads/api/v2/vmap/vod"

        // The query string from getQueryParam is appended directly after the path.
        vmapUrl += uriVOD + param.getQueryParam()

        Log.d("VmapImpl","vastVOD: $vmapUrl")
        return vmapUrl
    }
}
