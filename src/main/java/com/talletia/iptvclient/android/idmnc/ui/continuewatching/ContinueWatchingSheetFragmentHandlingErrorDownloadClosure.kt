/*
 * Handles both one-button confirmation callbacks with empty bodies, so confirming or backing out
 * of that dialog does nothing.
 */
package com.talletia.iptvclient.android.idmnc.ui.continuewatching

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

class ContinueWatchingSheetFragmentHandlingErrorDownloadClosure : ConfirmationDialog.OnClickConfirmationOneButton {
    override fun onConfirmationYes() {

    }

    override fun onBackPressed() {

    }
}
