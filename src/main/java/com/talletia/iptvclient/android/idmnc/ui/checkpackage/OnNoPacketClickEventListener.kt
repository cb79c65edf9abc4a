package com.talletia.iptvclient.android.idmnc.ui.checkpackage

/**
 * Receives the confirm and cancel clicks from the package-check dialog.
 */
interface OnNoPacketClickEventListener {
    fun onCancelClicked()
    open fun onConfirmClicked()
}
