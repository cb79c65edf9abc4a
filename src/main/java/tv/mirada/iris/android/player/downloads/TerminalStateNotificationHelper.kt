/*
 * Listens to an ExoPlayer download manager and posts a system notification when a download
 * completes or fails. The notification message is the download request's data bytes decoded as
 * UTF-8. Other state changes are ignored. Each posted notification gets a fresh id, so earlier
 * ones are not replaced.
 */
package tv.mirada.iris.android.player.downloads

import android.app.Notification
import android.content.Context
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util

/** Helper for showing notifications for download completion.  */
class TerminalStateNotificationHelper(
    private val context: Context,
    private val notificationHelper: DownloadNotificationHelper
) : DownloadManager.Listener {

    /**
     * Starts at 2 and is incremented after each post, rising for the lifetime of this listener.
     */
    private var nextNotificationId = 2

    override fun onDownloadChanged(
        downloadManager: DownloadManager, download: Download, finalException: Exception?
    ) {
        val notification: Notification
        val state: Int = download.state
        notification = when (state) {
            Download.STATE_COMPLETED -> {
                notificationHelper.buildDownloadCompletedNotification(
                    context,
                    android.R.drawable.stat_sys_download_done,  /* content Intent= */
                    null,
                    Util.fromUtf8Bytes(download.request.data)
                )
            }

            Download.STATE_FAILED -> {
                notificationHelper.buildDownloadFailedNotification(
                    context,
                    android.R.drawable.stat_notify_error,  /* content Intent= */
                    null,
                    Util.fromUtf8Bytes(download.request.data)
                )
            }

            else -> {
                // Returning here skips posting for every state other than completed or failed,
                // such as queued, downloading, stopped or removing.
                return
            }
        }

        NotificationUtil.setNotification(context, nextNotificationId++, notification)
    }

}
