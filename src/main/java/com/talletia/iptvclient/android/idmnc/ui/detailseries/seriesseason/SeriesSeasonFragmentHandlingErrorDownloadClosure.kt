package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

/**
 * Listener for the download error dialog; it takes no action on either button.
 */
class SeriesSeasonFragmentHandlingErrorDownloadClosure internal constructor() :
    ConfirmationDialog.OnClickConfirmationOneButton {

    /**
     * Pressing the button only closes the dialog; nothing is retried or cleaned up.
     */
    override fun onConfirmationYes() {
    }

    override fun onBackPressed() {
    }
}
