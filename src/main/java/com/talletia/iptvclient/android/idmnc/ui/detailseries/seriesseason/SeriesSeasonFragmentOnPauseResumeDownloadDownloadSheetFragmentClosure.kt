/*
 * Handles the choices made in a download bottom sheet for one episode, using flags fixed at
 * construction to pick the action. The play/pause choice plays a finished download, resumes a
 * paused one or pauses an active one. Delete/cancel asks for confirmation, the list choice opens
 * the download screen, and dismissing clears the fragment's sheet-visible flag.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason

import android.content.Intent

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.custom.customdialog.downloadsheet.DownloadSheetFragment
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.ui.download.DownloadActivity

import id.cyvobex.network.models.legacy.Episode

/**
 * @param isPaused
 *          whether the download is paused or not
 */
class SeriesSeasonFragmentOnPauseResumeDownloadDownloadSheetFragmentClosure internal constructor(
    private val isDownloaded: Boolean,
    private val fragment: SeriesSeasonFragment,
    private val episode: Episode,
    private val position: Int,
    private val isPaused: Boolean
) : DownloadSheetFragment.OnDownloadSheetSelectedListener {
    override fun onPlayOrPauseSelected() {
        // The checks run in this order, so a downloaded episode plays even when isPaused is true.
        // Resuming needs a network, and on a mobile connection the Wi-Fi dialog for this position
        // is shown instead of resuming.
        if (isDownloaded) {
            fragment.playDownloadClicked(episode, position)
        } else if (isPaused) {
            if (NetUtils.isNetworkAvailable(fragment.mActivity)) {
                if (NetUtils.isConnectMobileNetwork(fragment.mContext)) {
                    fragment.showWifiDialog(position)
                } else {
                    fragment.downloadTracker.sendResumeDownloads()
                }
            } else {
                fragment.showPopUpMessage(fragment.getString(R.string.msg_error_desc_no_internet))
            }
        } else {
            fragment.downloadTracker.sendPauseDownloads()
        }
    }

    override fun onDeleteOrCancelSelected() {
        // Only the message text depends on isDownloaded, and both cases pass the episode id to the
        // same confirmation dialog.
        val message = if (isDownloaded) {
            fragment.mContext.getString(R.string.text_download_confirmation_delete)
        } else {
            fragment.mContext.getString(R.string.text_download_confirmation_cancel)
        }
        fragment.showConfirmationDialog(message, episode.id)
    }

    override fun onDownloadListSelected() {
        fragment.startActivity(Intent(fragment.mContext, DownloadActivity::class.java))
    }

    override fun onDismiss() {
        fragment.isBottomSheetShow = false
    }
}
