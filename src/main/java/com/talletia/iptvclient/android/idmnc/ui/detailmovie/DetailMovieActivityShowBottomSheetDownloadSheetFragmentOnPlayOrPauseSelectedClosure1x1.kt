/*
 * Handles the Wi-Fi dialog shown from the download sheet. Download now allows downloads on any
 * network, and confirm limits them to Wi-Fi. In both cases the network requirement is sent before
 * downloads are resumed. Dismissing tells the activity that track selection was dismissed.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.OnWifiDialogClickListener

class DetailMovieActivityShowBottomSheetDownloadSheetFragmentOnPlayOrPauseSelectedClosure1x1(
    private val activity: DetailMovieActivity
) : OnWifiDialogClickListener {

    override fun onDownloadNowClicked() {
        activity.downloadTracker.sendSetRequirementAllNetwork()
        activity.downloadTracker.sendResumeDownloads()
    }

    override fun onConfirmClicked() {
        activity.downloadTracker.sendSetRequirementWifi()
        activity.downloadTracker.sendResumeDownloads()
    }

    override fun onDismissDialog() {
        activity.onSelectionTrackDismissed()
    }
}
