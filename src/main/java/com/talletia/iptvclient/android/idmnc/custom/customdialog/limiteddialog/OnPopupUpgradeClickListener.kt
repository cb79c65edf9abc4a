/*
 * Confirm and cancel callbacks for an upgrade popup's two buttons.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog

interface OnPopupUpgradeClickListener {
    fun onConfirmClicked()
    fun onCancelClicked()
}
