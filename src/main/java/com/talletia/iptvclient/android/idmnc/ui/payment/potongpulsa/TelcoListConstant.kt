package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

/**
 * Lowercase string identifiers for the supported telephone operators.
 */
object TelcoListConstant {
    const val TELKOMSEL = "telkomsel"
    const val INDOSAT = "indosat"
    const val XL = "xl"
    const val THREE = "hutch"

}
