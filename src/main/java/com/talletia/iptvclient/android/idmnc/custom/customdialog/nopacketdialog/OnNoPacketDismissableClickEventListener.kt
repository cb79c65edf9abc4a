/*
 * Confirm and cancel callbacks for a dismissable no-package dialog variant.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog

interface OnNoPacketDismissableClickEventListener {
    fun onConfirmClicked()
    fun onCancelClicked()
}
