/*
 * Confirm and cancel callbacks for a catch-up upgrade popup's buttons.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog

interface OnPopupCatchupUpgradeClickListener {
    fun onConfirmClicked()
    fun onCancelClicked()
}
