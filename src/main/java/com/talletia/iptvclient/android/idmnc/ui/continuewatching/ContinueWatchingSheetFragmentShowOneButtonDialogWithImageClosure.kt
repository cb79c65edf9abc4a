/*
 * One-button dialog listener: confirming runs the fragment's download button action only when the
 * error was not network-caused, and back does nothing.
 */
package com.talletia.iptvclient.android.idmnc.ui.continuewatching

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

class ContinueWatchingSheetFragmentShowOneButtonDialogWithImageClosure(
    private val isNetworkCause: Boolean,
    private val fragment: ContinueWatchingSheetFragment
) : ConfirmationDialog.OnClickConfirmationOneButton {
    override fun onConfirmationYes() {
        if (!isNetworkCause) {
            fragment.btnDownloadClicked()
        }
    }

    override fun onBackPressed() {

    }
}
