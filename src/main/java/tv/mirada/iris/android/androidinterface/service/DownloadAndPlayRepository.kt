/*
 * Defines offline downloads as a locally persisted list of DownloadInfo plus remote download
 * control, with most operations answering through a Result. DownloadAndPlayService implements it
 * against a remote data source and a file cache, while DownloadAndPlayServiceStub returns fixed
 * values.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.model.DownloadInfo

interface DownloadAndPlayRepository : UserSessionBasedService {

    fun getDownloads(): List<DownloadInfo>?
    fun getDownload(downloadId: String): DownloadInfo?
    fun deleteDownloads(downloadIds: List<String>): Result<*, *>
    /**
     * DownloadAndPlayService uses the third argument only as a fallback logo reference, when the
     * image at download.logoUrl could not be stored.
     */
    fun saveDownload(download: DownloadInfo, logoBytes: ByteArray?, resource: String?): Result<*, *>
    fun updateDownloadLicense(downloadId: String, license: String): Result<*, *>
    fun deleteAllDownloads()
    fun removeDownload(downloadId: String): Result<*, *>
    fun getDownloadByContentId(contentId: String): DownloadInfo?
    fun syncDownloads(): Result<*, *>

    /**
     * In DownloadAndPlayService the status and playback flag change only the local copy, which is
     * then written to the cache file.
     */
    fun setDownloadStatus(downloadId: String, status: DownloadStatus)
    fun markPlaybackStarted(downloadId: String)
    fun startDownload(downloadId: String): Result<*, *>
    fun pauseDownload(downloadId: String): Result<*, *>
    fun cancelDownload(downloadId: String): Result<*, *>
    fun requestDownloadUrl(
        contentId: String,
        pId: String,
        cdId: String,
        packaging: String,
        drmId: String,
        maxQuality: String,
        audio: String,
        subtitle: String
    ): Result<*, *>
    /**
     * Returns a stored name that contains resource, not a file path.
     */
    fun findStoredImage(resource: String): String?
}
