/*
 * Implements the download helper interface with no behaviour. Every action method returns without
 * doing anything and every state query answers false. Counters and progress report zero, nullable
 * getters return null, and the remaining getters return empty or inert values. Listeners are not
 * kept, so no download callback ever fires.
 */
package tv.mirada.iris.android.player.downloads

import android.util.Pair
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.PlaceholderDataSource
import java.io.File
import tv.mirada.iris.android.player.model.OfflinePlayerAsset

class IrisDownloadHelperStub : IrisDownloadHelperInterface {

    override fun isDownloading(downloadId: String): Boolean {
        return false
    }

    override fun getDownloadProgress(downloadId: String): Float {
        return 0f
    }

    override fun getDownloadedBytes(downloadId: String): Long {
        return 0L
    }

    override fun removeDownload(downloadId: String) {
    }

    /**
     * Builds a MediaItem with no URI or configuration set and ignores the asset.
     */
    override fun createMediaItem(asset: OfflinePlayerAsset): MediaItem {
        return MediaItem.Builder().build()
    }

    override fun resumeDownloads() {
    }

    /**
     * Always null, so callers never get a license key set from this helper.
     */
    override fun requestLicense(downloadId: String, downloadUrl: String, licenseUrl: String?): ByteArray? {
        return null
    }

    override fun isQueued(downloadId: String): Boolean {
        return false
    }

    /**
     * The listener is not stored, so it is never called.
     */
    override fun addListener(listener: IrisDownloadsListener) {
    }

    override fun stopAndRemoveDownload(downloadId: String) {
    }

    override fun isCompleted(downloadId: String): Boolean {
        return false
    }

    override fun isStopped(downloadId: String): Boolean {
        return false
    }

    override fun getDownloadUri(downloadId: String): String {
        // An empty string stands for an unknown download, not an error.
        return ""
    }

    override fun isDownloadAvailable(downloadId: String): Boolean {
        return false
    }

    override fun getDownloadSize(downloadId: String): Pair<Long, Long> {
        // Both byte counts in the pair are zero.
        return Pair(0L, 0L)
    }

    override fun isRestarting(downloadId: String): Boolean {
        return false
    }

    override fun getDownloadDirectory(): File {
        return File("")
    }

    override fun isRemovable(downloadId: String): Boolean {
        return false
    }

    override fun isFailed(downloadId: String): Boolean {
        return false
    }

    override fun getDataSourceFactory(): DataSource.Factory {
        // Returns the library's PlaceholderDataSource factory; data sources it creates throw when
        // opened, so any read through them fails.
        return PlaceholderDataSource.FACTORY
    }

    /**
     * Nothing is queued, so later isQueued or isDownloading queries still answer false.
     */
    override fun startDownload(downloadId: String, downloadUrl: String, title: String, maxHeight: Int, keySetId: ByteArray?) {
    }

    override fun pauseDownloads() {
    }

    override fun getNotificationHelper(): DownloadNotificationHelper? {
        return null
    }

    override fun getDownloadManager(): DownloadManager? {
        return null
    }
}
