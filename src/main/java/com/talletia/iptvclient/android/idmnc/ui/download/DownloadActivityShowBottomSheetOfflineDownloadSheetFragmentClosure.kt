/*
 * Handles the download sheet for a stored download. Play builds a player Config from the stored
 * model and passes the mapped player data to DownloadPlayerActivity.newIntent, but only if a
 * license file is stored for the manifest; otherwise it shows the no-license dialog. Delete or
 * cancel only shows a no-network error popup, the list option does nothing, and dismissal marks
 * the sheet as no longer shown.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.custom.customdialog.downloadsheet.DownloadSheetFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.DownloadPlayerActivity

import id.brisaza.exoplayer.utils.LicenseFileUtils
import id.cyvobex.network.models.legacy.player.Config

class DownloadActivityShowBottomSheetOfflineDownloadSheetFragmentClosure internal constructor(
    private val downloadModel: DownloadModel,
    private val activity: DownloadActivity
) :
    DownloadSheetFragment.OnDownloadSheetSelectedListener {
    override fun onPlayOrPauseSelected() {
        // The manifest address, downloadUri, also serves as the key for the stored license lookup
        // below.
        val config = Config(
            drm_license_url = downloadModel.licenseUri,
            mpd = downloadModel.downloadUri,
            title = downloadModel.title
        )
        // Offline playback needs a stored license
        LicenseFileUtils.readLicenseFile(activity.filesDir.absolutePath, config.mpd).let {
            // Only whether the license file exists matters here; its contents are not passed on.
            if (it != null) {
                DownloadPlayerActivity.newIntent(
                    activity,
                    PlayerUtils.mappingPlayerData(activity.getPlayerConfig(config, true)),
                    0
                )
            } else {
               activity.showNoLicenseDialog()
            }
        }

    }

    override fun onDeleteOrCancelSelected() {
        // No delete or cancel is attempted; the user sees only the no-network error message.
        activity.showPopupMessage(PopupMessageView.PopupType.ERROR, activity.getString(R.string.text_popup_no_network))
    }

    override fun onDownloadListSelected() {
    }

    override fun onDismiss() {
        activity.isBottomSheetShow = false
    }
}
