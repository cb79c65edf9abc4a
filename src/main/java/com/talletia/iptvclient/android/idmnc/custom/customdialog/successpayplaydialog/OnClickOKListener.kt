/*
 * Callback invoked when a confirmation dialog's OK button is pressed.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.successpayplaydialog

interface OnClickOKListener {
    fun onConfirmClicked()
}
