/*
 * Handles a one-button dialog on the movie detail screen. Confirming calls btnDownloadClicked only
 * when the dialog was not raised for a network cause. Back only writes a debug log.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import android.util.Log

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

class DetailMovieActivityShowOneButtonDialogWithImageClosure(
    private val isNetworkCause: Boolean,
    private val activity: DetailMovieActivity
) : ConfirmationDialog.OnClickConfirmationOneButton {

    override fun onConfirmationYes() {
        if (!isNetworkCause) activity.btnDownloadClicked()
    }

    override fun onBackPressed() {
        Log.d("trace_back", "1")
    }
}
