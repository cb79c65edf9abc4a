/*
 * A callback for the one-button no-license dialog in which the confirm and back presses do
 * nothing.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

class DownloadActivityShowNoLicenseDialogClosure1x1 internal constructor() : ConfirmationDialog.OnClickConfirmationOneButton {
    override fun onConfirmationYes() {

    }

    override fun onBackPressed() {

    }
}
