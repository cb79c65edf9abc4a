/*
 * Handles the Wi-Fi dialog buttons through the activity's download tracker. Confirm sets a
 * Wi-Fi-only requirement and download-now sets an all-network requirement. Both then resume
 * downloads, so the new requirement is in place before the resume. Dismissal calls back to the
 * activity.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.OnWifiDialogClickListener

class DownloadActivityShowBottomSheetDownloadSheetFragmentOnPlayOrPauseSelectedWIfiDialogClosure1x1 internal constructor(
    val activity: DownloadActivity,
) : OnWifiDialogClickListener {

    override fun onConfirmClicked() {
        with(activity) {
            downloadTracker.sendSetRequirementWifi()
            downloadTracker.sendResumeDownloads()
        }
    }

    override fun onDownloadNowClicked() {
        with(activity) {
            downloadTracker.sendSetRequirementAllNetwork()
            downloadTracker.sendResumeDownloads()
        }
    }

    override fun onDismissDialog() {
        activity.onSelectionTrackDismissed()
    }
}
