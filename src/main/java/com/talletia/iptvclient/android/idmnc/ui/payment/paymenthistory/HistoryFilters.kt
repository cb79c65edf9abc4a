/*
 * Holds four fixed status strings, "success" through "all", in a companion array.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory

class HistoryFilters {

    companion object {
        val filterValue = arrayOf("success", "pending", "failed", "all")
    }

}
