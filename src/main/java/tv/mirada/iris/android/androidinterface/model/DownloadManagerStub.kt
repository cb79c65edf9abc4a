package tv.mirada.iris.android.androidinterface.model

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.comms.download.DownloadLimitResult
import tv.mirada.iris.android.MiradaLifecycle

/**
 * Inert implementation: every query reports nothing downloaded, every action that returns a Result
 * reports GENERIC_ERROR, and listeners are never stored, so no callbacks ever fire.
 */
class DownloadManagerStub : DownloadManagerInterface {
    /**
     * The callback is never invoked, so callers waiting on it for completion will wait forever.
     */
    override fun enqueueDownload(
        content: Content,
        delivery: ContentDelivery,
        playable: Playable,
        requestedQuality: DownloadQuality?,
        downloadUrl: DownloadURLInfo?,
        packaging: String,
        drm: Playable.DRM,
        callbackHandler: MiradaLifecycle?,
        callback: ((Result<Any?, Unit?>) -> Unit)?
    ) {
        // Stub implementation - does nothing
    }

    /**
     * A null payload alongside GENERIC_ERROR; callers must check the error before reading the
     * DownloadInfo.
     */
    override fun requestDownload(
        contentId: String?,
        contentDeliveryId: String?,
        drm: String?,
        packaging: String,
        selectableVideoQuality: String?,
        maxQuality: String,
        audioQuality: String?
    ): Result<DownloadError, DownloadURLInfo?> {
        // Stub implementation - returns empty result / Generic error
        return Result(DownloadError.GENERIC_ERROR, null)
    }

    /**
     * Always false, so any flow gated on this check stops before startDownload or enqueueDownload.
     */
    override fun isDownloadable(downloadInfo: DownloadInfo): Boolean {
        // Stub implementation - returns false (not downloadable)
        return false
    }

    /**
     * No limit outcome is produced, so no download is ever offered.
     */
    override fun startDownload(
        delivery: ContentDelivery,
        packaging: String,
        drm: Boolean,
        autoStart: Boolean
    ): Result<Any?, Pair<DownloadLimitResult, Short?>> {
        // Stub implementation - returns empty result / Generic error
        return Result(DownloadError.GENERIC_ERROR, null)
    }

    override fun getDownloadInfo(contentId: String): DownloadInfo? {
        // Stub implementation - returns null
        return null
    }

    override fun getDownloads(): List<DownloadInfo> {
        // Stub implementation - returns empty list
        return emptyList()
    }

    /**
     * Both values are zero bytes; any ratio computed from this pair divides by zero.
     */
    override fun getStorageSpace(): Pair<Long, Long> {
        // Stub implementation - returns zeros
        return Pair(0L, 0L)
    }

    /**
     * Always false, the signal callers can use to hide download features.
     */
    override fun isAvailable(): Boolean {
        // Stub implementation - returns false (not available)
        return false
    }

    /**
     * Progress stays at zero for every id, including unknown ones.
     */
    override fun getDownloadProgress(downloadId: String): Float {
        // Stub implementation - returns 0.0f
        return 0.0f
    }

    /**
     * Empty string matches the interface's documented value for a download that is not found.
     */
    override fun getComposedTitle(downloadId: String): String {
        // Stub implementation - returns empty string
        return ""
    }

    override fun resumeDownload(downloadId: String) {
        // Stub implementation - does nothing
    }

    override fun pauseDownload(downloadId: String): Result<DownloadError, Unit?> {
        // Stub implementation - returns empty result / Generic error
        return Result(DownloadError.GENERIC_ERROR, null)
    }

    override fun cancelDownload(downloadId: String): Result<DownloadError, Unit?> {
        // Stub implementation - returns empty result / Generic error
        return Result(DownloadError.GENERIC_ERROR, null)
    }

    override fun retryDownload(downloadId: String): Result<DownloadError, Unit?> {
        // Stub implementation - returns empty result / Generic error
        return Result(DownloadError.GENERIC_ERROR, null)
    }

    /**
     * Fails the same way for null, empty or populated lists.
     */
    override fun deleteDownloads(downloads: List<DownloadInfo>?): Result<DownloadError, Unit?> {
        // Stub implementation - returns empty result / Generic error
        return Result(DownloadError.GENERIC_ERROR, null)
    }

    override fun resumeOrPauseDownloads() {
        // Stub implementation - does nothing
    }

    /**
     * Zero matches the interface's documented value for a download that is not found.
     */
    override fun getDownloadSize(downloadId: String): Long {
        // Stub implementation - returns empty value
        return 0L
    }

    override fun getDownloadedBytes(downloadId: String): Long {
        // Stub implementation - returns empty value
        return 0L
    }

    /**
     * All status checks return false together, so no download ever appears in any state.
     */
    override fun isDownloaded(downloadId: String): Boolean {
        // Stub implementation - returns false (not available)
        return false
    }

    override fun isExpired(downloadId: String): Boolean {
        // Stub implementation - returns false (not expired)
        return false
    }

    override fun isQueued(downloadId: String): Boolean {
        // Stub implementation - returns false
        return false
    }

    override fun isInProgress(downloadId: String): Boolean {
        // Stub implementation - returns false
        return false
    }

    override fun isCompleted(downloadId: String): Boolean {
        // Stub implementation - returns false
        return false
    }

    override fun isRemoved(downloadId: String): Boolean {
        // Stub implementation - returns false
        return false
    }

    override fun isFailed(downloadId: String): Boolean {
        // Stub implementation - returns false
        return false
    }

    override fun isPaused(downloadId: String): Boolean {
        // Stub implementation - returns false (not paused)
        return false
    }

    override fun isActive(downloadId: String): Boolean = false

    override fun isDownloading(downloadId: String): Boolean = false

    override fun isPending(downloadId: String): Boolean = false

    override fun isResuming(downloadId: String): Boolean = false

    override fun deleteDownload(downloadId: String): Result<DownloadError, Unit?> =
        Result(DownloadError.GENERIC_ERROR, null)

    /**
     * Empty string matches the interface's documented value for a download that is not found.
     */
    override fun getDownloadUri(downloadId: String): String {
        // Stub implementation - returns empty string
        return ""
    }

    /**
     * The listener is not kept, so removeListener has nothing to remove and both calls are
     * harmless in either order.
     */
    override fun addListener(listener: DownloadManagerInterface.Listener) {
        // Stub implementation - does nothing
    }

    override fun removeListener(listener: DownloadManagerInterface.Listener) {
        // Stub implementation - does nothing
    }
}
