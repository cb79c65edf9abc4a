/*
 * Classifies an integer response code into disjoint groups: each listed code sets exactly one
 * flag, and any unlisted code sets none.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod

@JvmInline
value class BillingResponse(val code: Int) {

    val isRecoverableError: Boolean
        get() = code in setOf(6, -1)

    val isNonrecoverableError: Boolean
        get() = code in setOf(2, 3, 5)

    val isTerribleFailure: Boolean
        get() = code in setOf(4, -2, 8, 1)

    val canFailGracefully: Boolean
        get() = code == 7

    val isOk: Boolean
        get() = code == 0
}
