/*
 * One-button confirmation listener whose confirm action does nothing and whose back press only
 * writes a debug log line.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import android.util.Log
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

class DetailMovieActivityHandlingErrorDownloadClosure internal constructor() : ConfirmationDialog.OnClickConfirmationOneButton {
    override fun onConfirmationYes() {
    }
    override fun onBackPressed() {
        Log.d("trace_back", "6" )
    }
}
