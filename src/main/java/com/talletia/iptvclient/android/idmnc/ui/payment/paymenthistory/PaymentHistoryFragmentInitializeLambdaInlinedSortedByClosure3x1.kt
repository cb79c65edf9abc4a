/*
 * Compares two transactions by order date, parsing each date string with the fragment's shared
 * format before comparing the results.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory

import id.cyvobex.network.api.response.Transaction

/** Orders transactions by order date, oldest first. */
class PaymentHistoryFragmentInitializeLambdaInlinedSortedByClosure3x1(private val fragment: PaymentHistoryFragment) :
    Comparator<Transaction> {

    /**
     * Both arguments must be non-null, or the !! throws. If parse returns null, compareValues
     * ranks that value before any real date.
     */
    override fun compare(o1: Transaction?, o2: Transaction?): Int {
        return compareValues(
            fragment.format.parse(o1!!.orderDate), fragment.format.parse(
                o2!!.orderDate
            )
        )
    }
}
