/*
 * A DownloadAndPlayRepository that keeps no storage and makes no network calls. Queries return an
 * empty list or null, session callbacks and status updates do nothing, and each Result is fixed
 * regardless of input.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

class DownloadAndPlayServiceStub : DownloadAndPlayRepository, Service("DownloadService") {

    /**
     * An empty list rather than null, unlike DownloadAndPlayService before its cache is loaded.
     */
    override fun getDownloads(): List<DownloadInfo>? = emptyList()

    override fun deleteAllDownloads() = Unit

    override fun onUserLogin(user: User) = Unit

    override fun onUserSessionRemoved() = Unit

    override fun onProfileChanged(profile: Profile) = Unit

    /**
     * Result(null, false) carries no error, only false data. A caller that checks just for an
     * error therefore treats this save, and the delete, remove, start, pause and cancel calls
     * below, as succeeded.
     */
    override fun saveDownload(download: DownloadInfo, logoBytes: ByteArray?, logoUrl: String?): Result<*, *> =
        Result(null, false)

    override fun getDownloadByContentId(contentId: String): DownloadInfo? = null

    /**
     * License, sync and download URL requests report GENERIC_ERROR instead.
     */
    override fun updateDownloadLicense(downloadId: String, license: String): Result<*, *> =
        Result<DownloadError, Any?>(DownloadError.GENERIC_ERROR)

    override fun syncDownloads(): Result<*, *> =
        Result<DownloadError, Any?>(DownloadError.GENERIC_ERROR)

    override fun getDownload(downloadId: String): DownloadInfo? = null

    override fun deleteDownloads(downloadIds: List<String>): Result<*, *> =
        Result(null, false)

    override fun removeDownload(downloadId: String): Result<*, *> =
        Result(null, false)

    override fun startDownload(downloadId: String): Result<*, *> =
        Result(null, false)

    override fun pauseDownload(downloadId: String): Result<*, *> =
        Result(null, false)

    override fun cancelDownload(downloadId: String): Result<*, *> =
        Result(null, false)

    override fun requestDownloadUrl(
        contentId: String,
        pId: String,
        cdId: String,
        packaging: String,
        drmId: String,
        maxQuality: String,
        audio: String,
        subtitle: String
    ): Result<*, *> = Result(DownloadError.GENERIC_ERROR, null)


    override fun setDownloadStatus(downloadId: String, status: DownloadStatus) {}
    override fun markPlaybackStarted(downloadId: String) {}

    /**
     * No images are kept, so every lookup misses and saveDownload-style fallbacks find nothing.
     */
    override fun findStoredImage(resource: String): String? = null
}
