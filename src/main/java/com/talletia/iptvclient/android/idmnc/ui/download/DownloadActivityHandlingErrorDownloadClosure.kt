/*
 * A callback for a one-button confirmation dialog in which the confirm and back presses do
 * nothing.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

class DownloadActivityHandlingErrorDownloadClosure internal constructor() : ConfirmationDialog.OnClickConfirmationOneButton {
    override fun onConfirmationYes() {

    }
    override fun onBackPressed() {

    }
}
