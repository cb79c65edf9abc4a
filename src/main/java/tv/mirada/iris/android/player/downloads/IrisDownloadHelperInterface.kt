/*
 * Declares the download operations. Downloads are keyed by a string id and can be started, paused,
 * resumed and removed. The interface also covers state, progress and size queries, offline license
 * requests, and access to the ExoPlayer download manager, data source factory and notification
 * helper used for downloads. Listeners are registered through addListener.
 */
package tv.mirada.iris.android.player.downloads

import android.util.Pair
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.upstream.DataSource
import java.io.File
import tv.mirada.iris.android.player.model.OfflinePlayerAsset

interface IrisDownloadHelperInterface {

    /**
     * Takes no id, so it applies to downloads as a whole, like resumeDownloads.
     */
    fun pauseDownloads()

    fun createMediaItem(asset: OfflinePlayerAsset): MediaItem

    fun getDataSourceFactory(): DataSource.Factory

    fun getDownloadDirectory(): File

    /**
     * Nullable, so an implementation may have no download manager to expose.
     */
    fun getDownloadManager(): DownloadManager?

    fun getDownloadedBytes(downloadId: String): Long

    fun getDownloadProgress(downloadId: String): Float

    /**
     * The pair holds two byte counts for the download with the given downloadId.
     */
    fun getDownloadSize(downloadId: String): Pair<Long, Long>

    fun getDownloadUri(downloadId: String): String

    /**
     * Nullable, as with getDownloadManager.
     */
    fun getNotificationHelper(): DownloadNotificationHelper?

    fun isDownloadAvailable(downloadId: String): Boolean

    fun isDownloading(downloadId: String): Boolean

    fun isRestarting(downloadId: String): Boolean

    fun isFailed(downloadId: String): Boolean

    fun isQueued(downloadId: String): Boolean

    fun isRemovable(downloadId: String): Boolean

    fun isStopped(downloadId: String): Boolean

    fun isCompleted(downloadId: String): Boolean

    fun removeDownload(downloadId: String)

    fun resumeDownloads()

    fun stopAndRemoveDownload(downloadId: String)

    fun requestLicense(downloadId: String, downloadUrl: String, licenseUrl: String?): ByteArray?

    fun startDownload(
        downloadId: String,
        downloadUrl: String,
        title: String,
        maxHeight: Int,
        keySetId: ByteArray?
    )

    /**
     * Registered listeners receive lifecycle callbacks keyed by download id.
     */
    fun addListener(listener: IrisDownloadsListener)
}
