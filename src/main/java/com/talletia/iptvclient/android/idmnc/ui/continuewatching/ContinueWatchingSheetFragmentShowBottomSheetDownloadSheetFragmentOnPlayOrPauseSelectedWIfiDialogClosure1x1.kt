/*
 * Wi-Fi dialog listener for the fragment's download sheet. Both download choices first set the
 * tracker's network requirement, all networks or Wi-Fi only, then resume downloads, so resumed
 * downloads follow the new requirement; dismissing notifies the fragment.
 */
package com.talletia.iptvclient.android.idmnc.ui.continuewatching

import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.OnWifiDialogClickListener

class ContinueWatchingSheetFragmentShowBottomSheetDownloadSheetFragmentOnPlayOrPauseSelectedWIfiDialogClosure1x1(private val fragment: ContinueWatchingSheetFragment) : OnWifiDialogClickListener {

    override fun onDownloadNowClicked() {
        fragment.downloadTracker.sendSetRequirementAllNetwork()
        fragment.downloadTracker.sendResumeDownloads()
    }

    override fun onConfirmClicked() {
        fragment.downloadTracker.sendSetRequirementWifi()
        fragment.downloadTracker.sendResumeDownloads()
    }

    override fun onDismissDialog() {
        fragment.onSelectionTrackDismissed()
    }
}
