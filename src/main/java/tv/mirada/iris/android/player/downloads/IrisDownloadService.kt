package tv.mirada.iris.android.player.downloads

import android.app.Notification

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.util.Util
import com.talletia.iptvclient.android.idmnc.R

/**
 * The trailing 0 means no string resource for the notification channel description.
 */
class IrisDownloadService() : DownloadService(
    1,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    "download_channel",
    R.string.exo_download_notification_channel_name,
    0
) {
    /**
     * One shared download helper is created lazily on DownloadsAssembler, so every instance of this
     * service uses the same download manager and notification helper.
     */
    private val downloadHelper: IrisDownloadHelperInterface by lazy {
        if (DownloadsAssembler.downloadHelper == null) {
            DownloadsAssembler.downloadHelper = IrisDownloadHelper(applicationContext)
        }
        DownloadsAssembler.downloadHelper!!
    }

    override fun getDownloadManager(): DownloadManager {
        // Throws if the shared helper has no download manager yet.
        return downloadHelper.getDownloadManager()!!
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int,
    ): Notification {
        // Throws if the shared helper has no notification helper yet.
        val downloadNotificationHelper = downloadHelper.getNotificationHelper()!!

        return downloadNotificationHelper.buildProgressNotification(
            applicationContext,
            android.R.drawable.stat_sys_download, null, null, downloads
        )
    }

    override fun getScheduler(): Scheduler? {
        // Below API 21 there is no scheduler, so downloads are not resumed by the system after
        // requirements are met.
        return if (Util.SDK_INT >= 21) PlatformScheduler(this, JOB_ID) else null
    }

    private companion object {
        /**
         * Job id for PlatformScheduler; it must not clash with other jobs the app schedules.
         */
        private const val JOB_ID = 1
    }
}
