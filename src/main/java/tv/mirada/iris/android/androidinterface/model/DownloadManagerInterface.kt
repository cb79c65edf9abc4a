package tv.mirada.iris.android.androidinterface.model

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.comms.download.DownloadLimitResult
import tv.mirada.iris.android.MiradaLifecycle

/**
 * Defines the contract for managing content downloads.
 *
 * This interface outlines all operations that can be performed on downloads,
 * including requesting, enqueueing, monitoring progress, and file management.
 */
interface DownloadManagerInterface {
    /**
     * Enqueues a content download to the local storage.
     *
     * Initiates the process of downloading content for offline playback.
     *
     * @param content The content object to download
     * @param delivery The delivery information containing content location
     * @param playable The playable object containing stream information
     * @param requestedQuality The maximum quality for the download
     * @param downloadUrl The URL information for downloading
     * @param packaging The content packaging format
     * @param drm The DRM information for the download
     * @param callbackHandler The lifecycle the download request runs under
     * @param callback The callback to be called after download request completion
     */
    fun enqueueDownload(content: Content, delivery: ContentDelivery, playable: Playable, requestedQuality: DownloadQuality?, downloadUrl: DownloadURLInfo?, packaging: String, drm: Playable.DRM, callbackHandler: MiradaLifecycle?, callback: Function1<Result<Any?, Unit?>, Unit>?)

    /**
     * Requests download information from the backend.
     *
     * Retrieves metadata about a download without starting it.
     *
     * @param contentId The ID of the content to get download info for
     * @param contentDeliveryId The ID of the content delivery
     * @param drm The DRM to use for the download
     * @param packaging The content packaging format
     * @param selectableVideoQuality The video quality to download
     * @param maxQuality The maximum quality for the download
     * @param audioQuality The audio language to download
     * @return Result containing DownloadInfo on success, or error information on failure
     */
    fun requestDownload(contentId:String?,
                        contentDeliveryId:String?,
                        drm:String?,
                        packaging:String,
                        selectableVideoQuality: String?,
                        maxQuality: String,
                        audioQuality: String?): Result<DownloadError, DownloadURLInfo?>

    /**
     * Find out if asset can be downloaded and deleted
     *
     * @param downloadInfo The DownloadInfo object
     * @return True if asset can be downloaded
     */
    fun isDownloadable(downloadInfo: DownloadInfo): Boolean

    /**
     * Initiates a download for a content delivery.
     *
     * Downloads content from a URL to local storage.
     *
     * @param delivery The content delivery to download
     * @param packaging The content packaging format
     * @param drm Whether the download uses DRM
     * @param autoStart Whether the download should start automatically
     * @return Result containing the download limit outcome (and the limit's maximum where one was reached) on success, or error information on failure
     */
    fun startDownload(delivery: ContentDelivery, packaging: String, drm: Boolean, autoStart: Boolean): Result<Any?, Pair<DownloadLimitResult, Short?>>

    /**
     * Retrieves download information for a specific content ID.
     *
     * @param contentId The ID of the content to fetch download info for
     * @return The DownloadInfo, or null if none is found
     */
    fun getDownloadInfo(contentId: String): DownloadInfo?

    /**
     * Retrieves a list of all downloads managed by the download manager.
     *
     * @return A list of DownloadInfo objects representing all downloads known to the download manager
     */
    fun getDownloads(): List<DownloadInfo>

    /**
     * Returns the storage space available for downloads.
     *
     * @return A pair of storage space values in bytes
     */
    fun getStorageSpace(): Pair<Long, Long>

    /**
     * Checks if the current downloads are available or not
     *
     * @return Whether or not downloads are available at the moment
     */
    fun isAvailable(): Boolean

    /**
     * Returns the current download progress for a specific content.
     *
     * @param downloadId The ID of the download
     * @return Download progress
     */
    fun getDownloadProgress(downloadId: String): Float

    /**
     * Returns the composed title stored for a specific content.
     *
     * @param downloadId The ID of the download
     * @return Composed title, or empty string if download not found
     */
    fun getComposedTitle(downloadId: String): String

    /**
     * Starts or resumes a download that was previously paused.
     *
     * @param downloadId The ID of the download
     */
    fun resumeDownload(downloadId: String)

    /**
     * Pauses an in-progress download.
     *
     * @param downloadId The ID of the download
     * @return Result containing Unit on success, or error information on failure
     */
    fun pauseDownload(downloadId: String): Result<DownloadError, Unit?>

    /**
     * Cancels a download.
     *
     * @param downloadId The ID of the download
     * @return Result containing Unit on success, or error information on failure
     */
    fun cancelDownload(downloadId: String): Result<DownloadError, Unit?>

    /**
     * Retry the download fetch
     *
     * @param downloadId The ID of the download
     * @return Result containing Unit on success, or error information on failure
     */
    fun retryDownload(downloadId: String): Result<DownloadError, Unit?>

    /**
     * Delete the downloads from the local storage.
     *
     * @param downloads The list of DownloadInfo objects to be deleted
     * @return Result containing Unit on success, or error information on failure
     */
    fun deleteDownloads(downloads: List<DownloadInfo>?): Result<DownloadError, Unit?>

    /**
     * Resumes all downloads when downloads are available, otherwise pauses them all.
     */
    fun resumeOrPauseDownloads()

    /**
     * Returns the size of a download in bytes.
     *
     * @param downloadId The ID of the download
     * @return Size in bytes, or 0 if download not found
     */
    fun getDownloadSize(downloadId: String): Long

    /**
     * Returns the number of downloaded bytes for this item.
     *
     * @param downloadId The ID of the download
     * @return Size in bytes, or 0 if download not found
     */
    fun getDownloadedBytes(downloadId: String): Long

    /**
     * Checks if the download is transferring data; the same answer as isDownloading.
     *
     * @param downloadId The ID of the download
     * @return True while the download is transferring data
     */
    fun isDownloaded(downloadId: String): Boolean

    /**
     * Check if the download is expired, in order to remove it.
     *
     * @param downloadId The ID of the download
     * @return True if the download is expired, false otherwise
     */
    fun isExpired(downloadId: String): Boolean

    /**
     * Check if the download is in queued position to be started.
     *
     * @param downloadId The ID of the download
     * @return True if the download is in queued position to be started, false otherwise
     */
    fun isQueued(downloadId: String): Boolean

    /**
     * Check if the download is in progress.
     *
     * @param downloadId The ID of the download
     * @return True if the download is in progress, false otherwise
     */
    fun isInProgress(downloadId: String): Boolean

    /**
     * Check if the download is completed and ready for playback.
     *
     * @param downloadId The ID of the download
     * @return True if the download is completed, false otherwise
     */
    fun isCompleted(downloadId: String): Boolean

    /**
     * Check if the download has been removed.
     *
     * @param downloadId The ID of the download
     * @return True if the download is removed, false otherwise
     */
    fun isRemoved(downloadId: String): Boolean

    /**
     * Check if the download is failed and ready for retry.
     *
     * @param downloadId The ID of the download
     * @return True if the download is failed, false otherwise
     */
    fun isFailed(downloadId: String): Boolean

    /**
     * Check if the download is paused and ready for resume.
     *
     * @param downloadId The ID of the download
     * @return True if the download is paused, false otherwise
     */
    fun isPaused(downloadId: String): Boolean

    /** True while the download exists and is not finished (queued, pending, downloading, paused or resuming). */
    fun isActive(downloadId: String): Boolean

    /** True while the download is transferring data. */
    fun isDownloading(downloadId: String): Boolean

    /** True while the download waits to be started. */
    fun isPending(downloadId: String): Boolean

    /** True while a paused download is being resumed. */
    fun isResuming(downloadId: String): Boolean

    /**
     * Deletes one download and its local files.
     *
     * @param downloadId The ID of the download
     */
    fun deleteDownload(downloadId: String): Result<DownloadError, Unit?>

    /**
     * Returns the URI a download was requested from.
     *
     * @param downloadId The ID of the download
     * @return The download URI as text, or empty string if download not found
     */
    fun getDownloadUri(downloadId: String): String

    /**
     * Registers a listener for download state changes.
     *
     * @param listener The listener to register
     */
    fun addListener(listener: Listener)

    /**
     * Removes a previously registered download listener.
     *
     * @param listener The listener to remove
     */
    fun removeListener(listener: Listener)

    /**
     * Interface for receiving download state change notifications.
     */
    interface Listener {
        /**
         * Called when a download has been successfully completed.
         *
         * @param downloadId The ID of the completed download
         */
        fun onDownloadComplete(downloadId: String)

        /**
         * Called when a download has failed.
         *
         * @param downloadId The ID of the failed download
         */
        fun onDownloadFailed(downloadId: String)

        /**
         * Called when a download has been paused.
         *
         * @param downloadId The ID of the paused download
         */
        fun onDownloadPaused(downloadId: String)

        /**
         * Called when a download has been resumed.
         *
         * @param downloadId The ID of the resumed download
         */
        fun onDownloadResumed(downloadId: String)

        /**
         * Called when a download has been removed.
         *
         * @param downloadId The ID of the removed download
         */
        fun onDownloadRemoved(downloadId: String)
    }
}
