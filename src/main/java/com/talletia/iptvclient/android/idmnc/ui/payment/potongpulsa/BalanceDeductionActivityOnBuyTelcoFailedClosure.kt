/*
 * Supplies a one-button confirmation listener whose confirm and back-press callbacks both ignore
 * the event, so nothing runs afterward.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

class BalanceDeductionActivityOnBuyTelcoFailedClosure internal constructor() :
    ConfirmationDialog.OnClickConfirmationOneButton {
    override fun onConfirmationYes() {
        // Do nothing
    }

    override fun onBackPressed() {
        // Do nothing
    }
}
