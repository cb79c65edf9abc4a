/*
 * Handles the Wi-Fi dialog buttons through the fragment's download tracker. Confirm sets a
 * Wi-Fi-only requirement and download-now sets an all-network requirement. Both then resume
 * downloads, so the new requirement is in place before the resume. Dismissal calls back to the
 * fragment.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.OnWifiDialogClickListener

class DownloadFragmentShowBottomSheetDownloadSheetFragmentOnPlayOrPauseSelectedWIfiDialogClosure1x1 internal constructor(
    val fragment: DownloadFragment
) : OnWifiDialogClickListener {
    override fun onConfirmClicked() {
        with(fragment) {
            downloadTracker.sendSetRequirementWifi()
            downloadTracker.sendResumeDownloads()
        }
    }

    override fun onDownloadNowClicked() {
        with(fragment) {
            downloadTracker.sendSetRequirementAllNetwork()
            downloadTracker.sendResumeDownloads()
        }
    }

    override fun onDismissDialog() {
        fragment.onSelectionTrackDismissed()
    }
}
