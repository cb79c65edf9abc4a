/*
 * Gives the reverse ordering of its ascending counterpart by comparing the same parsed order dates
 * with the arguments swapped.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory

import id.cyvobex.network.api.response.Transaction

/** Orders transactions by order date, newest first. */
class PaymentHistoryFragmentInitializeLambdaInlinedSortedByDescendingClosure3x1(private val fragment: PaymentHistoryFragment) :
    Comparator<Transaction> {

    /**
     * With o2 passed first, the sign flips. For example, if o1 is dated earlier than o2, the
     * result is positive, so o1 sorts after o2.
     */
    override fun compare(o1: Transaction?, o2: Transaction?): Int {
        return compareValues(
            fragment.format.parse(o2!!.orderDate), fragment.format.parse(
                o1!!.orderDate
            )
        )
    }
}
