/*
 * Confirm and cancel callbacks for a no-package dialog's two buttons.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog

interface OnNoPacketClickEventListener {
    fun onConfirmClicked()
    fun onCancelClicked()
}
