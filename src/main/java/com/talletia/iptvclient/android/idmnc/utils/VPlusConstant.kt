/*
 * Groups app-wide string and integer constants in one object, with deeplink path segments nested
 * in DEEPLINK. Each const val is inlined where it is used, so no instance is ever created.
 */
package com.talletia.iptvclient.android.idmnc.utils

object VPlusConstant {

    object DEEPLINK {
        const val BASE_URL = "app.example://app.example/"
        const val PILIH_PAKET = "/pilih-paket"
        const val REFERRAL_CODE = "/referral-code"
    }

    const val DEFAULT_HEIGHT = 50
    const val DEFAULT_WIDTH = 320
    const val PACKAGE_NAME = "com.talletia.iptvclient.android.idmnc"
    const val LABEL_SEARCH = "Search"
    const val PLATFORM = "android"
    /**
     * These are the strings that PlayerUtilsLimited.isShowPopupVOD compares content types against,
     * ignoring case.
     */
    const val PREMIUM = "premium"
    const val PREMIUM_WITH_SPORT = "premium_with_sport"
    const val FREE = "free"
    const val USER_NOT_PREMIUM = "50"
    const val BASE_URL = "app.example://app.example/"
    const val VISITOR = "visitor"
    const val MINIMUM_INFINITE_SCROLL = 6
    const val TYPE_TRAILER = "Trailer"
    const val TYPE_ADS = "ads"
    const val URL_RCTIPLUS_ANALYTICS = "https://www.partner.example/app"
    const val PREFIX_INTERNAL_DEEPLINK = "cyvobex://"
    const val CLUSTER_HOME = "cluster_home"
    const val CLUSTER_SPORT = "cluster_sport"

}
