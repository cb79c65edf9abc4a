package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

/**
 * Zero-based row positions that PackageDetailAdapter maps to each reason's icon.
 */
object PremiumReasonsConstant {
    const val CROWN = 0
    const val DOWNLOAD = 1
    const val ORIGINAL = 2
    const val INTERNATIONAL = 3
    const val NO_ADS = 4
}
