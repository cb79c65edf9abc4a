/*
 * Keeps the user's offline downloads in an in-memory list mirrored to a serialized file, and
 * passes download control to a remote data source. The list is null until loadFromCache or the
 * first saveDownload, and clearCache makes it null again and deletes the file. Delete, sync,
 * start, pause, cancel and remove return USER_NOT_LOGGEDIN unless UserService has a user. Images
 * are fetched once, written to DataStorageService under prefixed keys, and their file paths are
 * recorded on the DownloadInfo before it is saved.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadApiClient
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

class DownloadAndPlayService(
    downloadApiClient: DownloadApiClient,
    downloadInfoListSerializer: DownloadInfoListSerializer,
    private val dataStorageService: DataStorageService,
    private val userService: UserService,
) : Service("DownloadService"), DownloadAndPlayRepository, RetrofitService {

    /**
     * Null means not loaded or cleared; the getters then return null, and setDownloadStatus and
     * markPlaybackStarted do nothing.
     */
    private var offlineDownloads: ArrayList<DownloadInfo>? = null
    private val serializer = downloadInfoListSerializer
    /**
     * The DownloadApiClient is reached only through the nested DownloadDataSource interface, so
     * only the calls listed there are used.
     */
    private val downloadDataSource: DownloadDataSource = downloadApiClient


    interface DownloadDataSource : RetrofitService, UserSessionBasedService {

        fun syncDownloads(): Result<*, *>
        fun startDownload(downloadId: String): Result<*, *>
        fun pauseDownload(downloadId: String): Result<*, *>
        fun cancelDownload(downloadId: String): Result<*, *>
        fun removeDownload(downloadId: String): Result<*, *>
        /**
         * Takes the ids as one comma-joined string, built in deleteDownloads.
         */
        fun deleteDownloadsByIds(downloadIds: String): Result<*, *>
        fun updateDownloadLicense(downloadId: String, license: String): Result<*, *>
        fun fetchImage(imageUrl: String): Result<*, *>
        fun requestDownloadUrl(
            contentDeliveryId: String,
            productId: String,
            contentId: String,
            packaging: String,
            drm: String,
            quality: String,
            audio: String,
            subtitle: String
        ): Result<*, *>
    }

    override fun onUserLogin(user: User) {
        downloadDataSource.onUserLogin(user)
    }

    override fun onUserSessionRemoved() {
        downloadDataSource.onUserSessionRemoved()
    }

    override fun onProfileChanged(profile: Profile) {
        downloadDataSource.onProfileChanged(profile)
    }

    override fun loadFromCache() = loadOfflineDownloads()

    /**
     * A null result from load becomes an empty list, so after this call the list stays non-null
     * until clearDownloads.
     */
    fun loadOfflineDownloads() {
        this.offlineDownloads = ArrayList(serializer.load(OFFLINE_DOWNLOADS_FILE) ?: listOf())
    }

    override fun clearCache() = clearDownloads()

    /**
     * Drops both memory and file; a later saveDownload starts a new list holding only that
     * download.
     */
    fun clearDownloads() {
        offlineDownloads = null
        serializer.delete(OFFLINE_DOWNLOADS_FILE)
    }

    /**
     * The remote delete runs only when a list is loaded, and its result is ignored. The local list
     * and file are cleared afterwards even if deleteDownloads refused for lack of a user.
     */
    override fun deleteAllDownloads() {
        offlineDownloads?.map { it.downloadId }?.let {
            deleteDownloads(it)
        }
        clearDownloads()
    }

    override fun saveDownload(download: DownloadInfo, logoBytes: ByteArray?, logoUrl: String?): Result<*, *> {
        // Read once and shared by the snapshot and logo checks.
        val downloadedImages = dataStorageService.listNames(DNP_IMAGE_PREFIX)
        var storedSnapshot: Boolean
        var storedLogo = false

        // A missing snapshotUrl counts as success. Otherwise the image must be found or fetched
        // and written, and only then does snapshotPath point at the stored file.
        download.snapshotUrl?.let { snapshotUrl ->
            val key = buildImageKey(snapshotUrl)
            storedSnapshot = isImageStored(snapshotUrl, key, downloadedImages)
            if (storedSnapshot) {
                download.snapshotPath = dataStorageService.fileFor(key).absolutePath
            }
        } ?: run {
            storedSnapshot = true
        }

        download.logoUrl?.let {
            val key = buildImageKey(it)
            storedLogo = isImageStored(it, key, downloadedImages)
            if (storedLogo) {
                download.logoPath = dataStorageService.fileFor(key).absolutePath
            }
        }

        // Reached when download.logoUrl is null or its image could not be stored. Example: the
        // fetch fails, nothing stored matches logoUrl and logoBytes is given. The bytes are then
        // written under buildImageKey(logoUrl), and storedLogo is true only if that write
        // succeeds.
        if (!storedLogo) {
            // Only a failed write of the given logo bytes counts as a failure here
            var storedFallbackLogo = true
            if (logoUrl != null) {
                // Reuse an already stored image matching the resource
                val foundLogo = findStoredImage(logoUrl)
                if (foundLogo != null) {
                    download.logoPath = dataStorageService.fileFor(foundLogo).absolutePath
                } else if (logoBytes != null) {
                    val key = buildImageKey(logoUrl)
                    storedFallbackLogo = dataStorageService.writeBytes(key, logoBytes)
                    if (storedFallbackLogo) {
                        download.logoPath = dataStorageService.fileFor(key).absolutePath
                    }
                }
            }
            storedLogo = storedFallbackLogo
        }

        // Any entry with the same downloadId is dropped before appending, so saving the same
        // download twice keeps one entry.
        offlineDownloads?.removeAll { it.downloadId == download.downloadId }
        // Creates the list when it was never loaded or was cleared, so saving works before
        // loadFromCache.
        offlineDownloads?.add(download) ?: run {
            offlineDownloads = arrayListOf(download)
        }
        val result = serializer.save(
            ArrayList(offlineDownloads ?: listOf()),
            OFFLINE_DOWNLOADS_FILE
        )

        // Needs both images and the file write to succeed. On any failure it reports
        // ERROR_SAVING_CACHE, yet the download is already in the in-memory list with whatever
        // paths were found.
        return if (storedSnapshot && storedLogo && result) {
            Result<DownloadError, Boolean>(null, true)
        } else {
            Result<DownloadError, Any?>(DownloadError.ERROR_SAVING_CACHE)
        }
    }

    override fun getDownloads(): List<DownloadInfo>? {
        // Returns the internal list itself, so later saves and removals show through it.
        return offlineDownloads
    }

    override fun getDownload(downloadId: String): DownloadInfo? {
        return offlineDownloads?.find { it.downloadId == downloadId }
    }

    /**
     * Example: ids [a, b] are sent as "a,b". Each is then removed locally whatever the remote
     * outcome. The remote result is returned, and the local removal results are discarded.
     */
    override fun deleteDownloads(downloadIds: List<String>): Result<*, *> {
        return if (userService.hasUser()) {
            val downloadResult = downloadDataSource.deleteDownloadsByIds(downloadIds.joinToString(","))
            for (downloadId in downloadIds) {
                removeDownloadInfo(downloadId)
            }
            downloadResult
        } else Result<DownloadError, Any?>(DownloadError.USER_NOT_LOGGEDIN)
    }

    override fun getDownloadByContentId(contentId: String): DownloadInfo? {
        return offlineDownloads?.find { it.contentId == contentId }
    }

    /**
     * Forwarded without the logged-in check the other remote calls make, as is requestDownloadUrl
     * below.
     */
    override fun updateDownloadLicense(downloadId: String, license: String): Result<*, *> =
        downloadDataSource.updateDownloadLicense(downloadId, license)

    override fun syncDownloads(): Result<*, *> {
        return if (userService.hasUser()) {
            val result = downloadDataSource.syncDownloads()
            result
        } else Result<DownloadError, Any?>(DownloadError.USER_NOT_LOGGEDIN)
    }


    override fun startDownload(downloadId: String): Result<*, *> =
        if (userService.hasUser()) {
            val result = downloadDataSource.startDownload(downloadId)
            result
        } else Result<DownloadError, Any?>(DownloadError.USER_NOT_LOGGEDIN)

    override fun pauseDownload(downloadId: String): Result<*, *> =
        if (userService.hasUser()) {
            val result = downloadDataSource.pauseDownload(downloadId)
            result
        } else Result<DownloadError, Any?>(DownloadError.USER_NOT_LOGGEDIN)

    override fun cancelDownload(downloadId: String): Result<*, *> =
        if (userService.hasUser()) {
            val result = downloadDataSource.cancelDownload(downloadId)
            result
        } else Result<DownloadError, Any?>(DownloadError.USER_NOT_LOGGEDIN)

    /**
     * A remote error is returned as is. Any Boolean data, false included, removes the local entry
     * and returns removeDownloadInfo's result. Data of another type yields GENERIC_ERROR and keeps
     * the entry.
     */
    override fun removeDownload(downloadId: String): Result<*, *> {
        return if (userService.hasUser()) {
            val result = downloadDataSource.removeDownload(downloadId)
            if (result.error != null) {
                return result
            }
            (result.data as? Boolean)?.let {
                removeDownloadInfo(downloadId)
            } ?: Result<DownloadError, Any?>(DownloadError.GENERIC_ERROR)
        } else Result<DownloadError, Any?>(DownloadError.USER_NOT_LOGGEDIN)
    }

    override fun requestDownloadUrl(
        contentId: String,
        pId: String,
        cdId: String,
        packaging: String,
        drmId: String,
        maxQuality: String,
        audio: String,
        subtitle: String
    ): Result<*, *> = downloadDataSource.requestDownloadUrl(
        contentId,
        pId,
        cdId,
        packaging,
        drmId,
        maxQuality,
        audio,
        subtitle
    )

    /**
     * Changes the stored object in place and rewrites the whole list. An unknown id or an unloaded
     * list makes this a no-op, and the save result is not checked.
     */
    override fun setDownloadStatus(downloadId: String, status: DownloadStatus) {
        val d = offlineDownloads?.find { it.downloadId == downloadId } ?: return
        d.status = status
        offlineDownloads?.let {
            serializer.save(
                it.toList(),
                OFFLINE_DOWNLOADS_FILE
            )
        }
    }

    /**
     * The same in-place update and rewrite as setDownloadStatus, applied to playbackStarted.
     */
    override fun markPlaybackStarted(downloadId: String) {
        val d = offlineDownloads?.find { it.downloadId == downloadId } ?: return
        d.playbackStarted = true
        offlineDownloads?.let {
            serializer.save(
                it.toList(),
                OFFLINE_DOWNLOADS_FILE
            )
        }
    }
    override fun setEndpoint(baseUrl: String) {
        downloadDataSource.setEndpoint(baseUrl)
    }

    /**
     * The filtered list is written first and replaces the in-memory list only if the write
     * succeeded, so memory never shows a removal the file lacks. An id not present still rewrites
     * the unchanged list and reports success. An unloaded list gives ERROR_NOT_FOUND_CACHE.
     */
    private fun removeDownloadInfo(downloadId: String): Result<*, *> =
        offlineDownloads?.filter { it.downloadId != downloadId }?.let { news ->
            val saved = serializer.save(
                news,
                OFFLINE_DOWNLOADS_FILE
            )
            return if (saved) {
                offlineDownloads = ArrayList(news)
                Result<DownloadError, Boolean>(null, true)
            } else Result<DownloadError, Any?>(DownloadError.ERROR_DELETING_CACHE)
        } ?: Result<DownloadError, Any?>(DownloadError.ERROR_NOT_FOUND_CACHE)

    /**
     * True at once if downloadedImages contains imageUrl itself. Otherwise the image is fetched
     * and written under key, and the result is true only if the fetch succeeded, returned a
     * ByteArray and the write succeeded.
     */
    private fun isImageStored(imageUrl: String, key: String, downloadedImages: Set<String>): Boolean =
        if (downloadedImages.contains(imageUrl)) true else {
            downloadDataSource.fetchImage(imageUrl).run {
                if (isSuccess) {
                    (data as? ByteArray)?.let {
                        dataStorageService.writeBytes(key, it)
                    } ?: false
                } else false
            }
        }

    private fun buildImageKey(imageUrl: String): String =
        DNP_IMAGE_PREFIX + imageUrl.split("://").lastOrNull()?.replace("/", "-")

    /**
     * Substring match, so a short resource can match an unrelated image. The first match wins, and
     * callers turn the name into a file with fileFor.
     */
    override fun findStoredImage(resource: String): String? =
        dataStorageService.listNames(DNP_IMAGE_PREFIX).find {
            it.contains(resource)
        }


    companion object {
        private const val OFFLINE_DOWNLOADS_FILE = "DownloadAndPlayService.OfflineDownloads"
        /**
         * Shared by buildImageKey and listNames, so stored images can be listed apart from other
         * stored data.
         */
        private const val DNP_IMAGE_PREFIX = "dnp_img_"
    }

}
