package tv.mirada.iris.android.player.downloads

import android.util.Pair
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.upstream.DataSource
import java.io.File
import tv.mirada.iris.android.player.model.OfflinePlayerAsset

interface IrisDownloadHelperInterface {

    fun pauseDownloads()

    fun createMediaItem(asset: OfflinePlayerAsset): MediaItem

    fun getDataSourceFactory(): DataSource.Factory

    fun getDownloadDirectory(): File

    fun getDownloadManager(): DownloadManager?

    fun getDownloadedBytes(uuid: String): Long

    fun getDownloadProgress(uuid: String): Float

    /**
     * The pair holds two byte counts for the download with the given uuid.
     */
    fun getDownloadSize(uuid: String): Pair<Long, Long>

    fun getDownloadUri(uuid: String): String

    fun getNotificationHelper(): DownloadNotificationHelper?

    fun isDownloadAvailable(uuid: String): Boolean

    fun isDownloading(uuid: String): Boolean

    fun isRestarting(uuid: String): Boolean

    fun isFailed(uuid: String): Boolean

    fun isQueued(uuid: String): Boolean

    fun isRemovable(uuid: String): Boolean

    fun isStopped(uuid: String): Boolean

    fun isCompleted(uuid: String): Boolean

    fun removeDownload(uuid: String)

    fun resumeDownloads()

    fun stopAndRemoveDownload(uuid: String)

    /**
     * Returns null when no license could be obtained.
     */
    fun requestLicense(uuid: String, downloadUrl: String, authData: String?): ByteArray?

    fun startDownload(
        uuid: String,
        manifestUrl: String,
        licenseUrl: String,
        itemQuality: Int,
        authData: ByteArray?
    )

    fun addListener(listener: IrisDownloadsListener)
}
