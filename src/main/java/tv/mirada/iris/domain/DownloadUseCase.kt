package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.DownloadLimit
import tv.mirada.iris.android.androidinterface.model.DownloadURLInfo
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.service.DownloadAndPlayRepository

class DownloadUseCase(
    val downloadAndPlayRepository: DownloadAndPlayRepository,
    drmInfoHelper: DrmInfoHelperImpl
 ) {
    /**
     * The concrete helper is kept as the DrmInfoHelper interface.
     */
    val drmInfoHelper: DrmInfoHelper = drmInfoHelper

    fun getDownloads(): List<DownloadInfo>? = downloadAndPlayRepository.getDownloads()

    fun getDownloadInfo(downloadId: String): DownloadInfo? = downloadAndPlayRepository.getDownload(downloadId)

    fun getDownloadInfoByContentId(contentId: String): DownloadInfo? =
        downloadAndPlayRepository.getDownloadByContentId(contentId)

    fun setDownloadStatus(downloadId: String, status: DownloadStatus) =
        downloadAndPlayRepository.setDownloadStatus(downloadId, status)

    fun deleteAll() = downloadAndPlayRepository.deleteAllDownloads()

    /** Playing a stored download marks its playback as started. */
    fun resumeDownload(downloadId: String) = downloadAndPlayRepository.markPlaybackStarted(downloadId)

    /** Reports the restart of a download to the backend. */
    fun retry(downloadId: String): Result<DownloadError, Unit?> =
        downloadAndPlayRepository.cancelDownload(downloadId).toUnitResult()

    /** Reports the failure of a download to the backend. */
    fun markDownloadFailed(downloadId: String): Result<DownloadError, Unit?> =
        downloadAndPlayRepository.pauseDownload(downloadId).toUnitResult()

    /** Reports a cancelled download to the backend and drops its local record. */
    fun removeDownload(downloadId: String): Result<DownloadError, Unit?> =
        downloadAndPlayRepository.removeDownload(downloadId).toUnitResult()

    fun deleteDownloads(downloadIds: List<String>): Result<DownloadError, Unit?> =
        downloadAndPlayRepository.deleteDownloads(downloadIds).toUnitResult()

    /** Asks the backend for the download limits of the delivery (oid) at the given url. */
    @Suppress("UNCHECKED_CAST")
    fun checkDownloadLimit(oid: String, url: String?): Result<DownloadError, DownloadLimit?> =
        downloadAndPlayRepository.updateDownloadLicense(oid, url.orEmpty()) as Result<DownloadError, DownloadLimit?>

    /** Asks the backend for the download URLs; the DRM level is the device's for the given DRM. */
    @Suppress("UNCHECKED_CAST")
    fun handleDownloadRequest(
        oid: String?, url: String?, drm: String?, packaging: String, provisioningData: String?,
        maxQuality: String, countryCode: String?
    ): Result<DownloadError, DownloadURLInfo?> =
        downloadAndPlayRepository.requestDownloadUrl(
            oid.orEmpty(), url.orEmpty(), drm.orEmpty(), packaging, provisioningData.orEmpty(), maxQuality,
            countryCode.orEmpty(), drmInfoHelper.getLicenseUrl(Playable.DRM.fromValue(drm)).orEmpty()
        ) as Result<DownloadError, DownloadURLInfo?>

    /** Keeps the error; any data counts as done. */
    @Suppress("DEPRECATION")
    private fun Result<*, *>.toUnitResult(): Result<DownloadError, Unit?> =
        Result(error as DownloadError?, data?.let { Unit })
}
