/*
 * Listens to a one-button ConfirmationDialog with empty handlers, so pressing back or confirming
 * triggers nothing further.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

class SeeMoreEpisodeActivityHandlingErrorDownloadClosure internal constructor() :
    ConfirmationDialog.OnClickConfirmationOneButton {
    /**
     * No action needed.
     * **/
    override fun onBackPressed() {
    }

    override fun onConfirmationYes() {
    }

}
