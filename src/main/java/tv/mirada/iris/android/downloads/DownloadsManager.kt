/*
 * Coordinates offline downloads between a player-side download helper, which holds live download
 * state and bytes on disk, and a use case that stores download records, limits and backend sync.
 * Most queries pass straight to one of these two. Cancel, fail and retry first write a status
 * through the use case, then act on the helper and post UI actions to the background executor.
 * Construction registers the manager with the helper, network monitor and user service, whose
 * callbacks pause or resume all downloads, start sync tasks or clear everything on logout, and
 * paused, resumed and removed events reach registered listeners.
 */
package tv.mirada.iris.android.downloads

import android.os.StatFs
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.min
import org.apache.commons.lang3.StringUtils
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.comms.download.DownloadLimitResult
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.DownloadLimit
import tv.mirada.iris.android.androidinterface.model.DownloadManagerInterface
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.model.DownloadURLInfo
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.androidinterface.service.UserService
import tv.mirada.iris.android.player.downloads.IrisDownloadHelperInterface
import tv.mirada.iris.android.player.downloads.IrisDownloadsListener
import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.DownloadUseCase
import tv.mirada.iris.domain.OfflineBookmarksUseCase
import tv.mirada.iris.domain.network.NetworkMonitor
import unnamed.CancelledDownloadAction
import unnamed.CellUpdateAction
import unnamed.DownloadsManagerAction
import unnamed.FailedDownloadAction
import unnamed.FunctionCallbackAdapter
import unnamed.FunctionRunnable
import unnamed.RequestTask
import unnamed.RetryStartedAction

class DownloadsManager(val downloadHelper: IrisDownloadHelperInterface,
                       val downloadUseCase: DownloadUseCase,
                       val offlineBookmarksUseCase: OfflineBookmarksUseCase,
                       preferencesManager: MemoryCachedPreferencesManager,
                       val networkMonitor: NetworkMonitor,
                       val userService: UserService,
                       val executor: BackgroundTasksService) :
        DownloadManagerInterface,
        IrisDownloadsListener,
        ServiceListener,
        NetworkMonitor.Listener {

    /**
     * Kept as the general PreferencesManager type, so the class only needs the plain boolean
     * lookup even though a memory-cached manager is injected.
     */
    val preferencesManager: PreferencesManager = preferencesManager

    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners while an event is
     * being dispatched without a ConcurrentModificationException; adding the same listener twice
     * keeps one entry.
     */
    val listeners = CopyOnWriteArraySet<DownloadManagerInterface.Listener>()

    /**
     * Registering here means helper, network and user callbacks can arrive as soon as the object
     * is built, so every field they touch must already be set above.
     */
    init {
        downloadHelper.addListener(this)
        networkMonitor.addListener(this)
        userService.addListener(this)
    }

    override fun addListener(listener: DownloadManagerInterface.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: DownloadManagerInterface.Listener) {
        listeners.remove(listener)
    }

    override fun getDownloads(): List<DownloadInfo> {
        // A null list from the use case becomes an empty list, and entries marked CANCELLED are
        // hidden even though they stay in the store until removal finishes.
        return downloadUseCase.getDownloads()?.filter { it.status != DownloadStatus.CANCELLED } ?: emptyList()
    }

    @Suppress("SpellCheckingInspection")
    override fun isAvailable(): Boolean {
        // Defaults to false when the preference was never stored, so on a fresh install downloads
        // run only over Wi-Fi.
        val resumeDownloadInMobileDataPlan =
                preferencesManager.getBoolean(
                        "dnpSharedPreferences",
                        "useMobileDataPreference",
                        false)

        // A connection is always required; the mobile-data preference allows any connection type.
        return (networkMonitor.isConnected() && (networkMonitor.getInterfaceType() == NetworkMonitor.InterfaceType.TYPE_WIFI || resumeDownloadInMobileDataPlan))
    }

    override fun deleteDownload(downloadId: String): Result<DownloadError, Unit?> {
        // A single id goes through the same path as bulk deletion, so the helper removal happens
        // before the store deletion here too.
        return deleteDownloadIds(listOf(downloadId))
    }

    override fun isDownloadable(downloadInfo: DownloadInfo): Boolean {
        val isDownloadable: Boolean

        // True when the helper still has the download queued or the stored status is FAILED, so a
        // failed entry can be offered for download again.
        isDownloadable =
                downloadHelper.isQueued(downloadInfo.downloadId) ||
                        downloadInfo.status == DownloadStatus.FAILED

        return isDownloadable
    }

    override fun isDownloaded(downloadId: String): Boolean {
        return downloadHelper.isDownloading(downloadId)
    }

    override fun getDownloadProgress(downloadId: String): Float {
        val downloadProgress = downloadHelper.getDownloadProgress(downloadId)

        return downloadProgress
    }

    /**
     * Returns remaining seconds, not bytes: the helper's pair is read as remaining license seconds
     * first and remaining playback seconds second. For example, with 86400 license seconds and
     * 3600 playback seconds the result is 86400 before playback starts and 3600 after.
     */
    override fun getDownloadedBytes(downloadId: String): Long {
        val downloadSize = downloadHelper.getDownloadSize(downloadId)
        val licenseDurationRemainingSecs = downloadSize.first
        val playbackDurationRemainingSecs = downloadSize.second
        // A null record counts as playback not started, so only the license value is used.
        val localDownloadInfo = findDownloadInfo(downloadId)

        // Once playback has started, the playback window may end before the license does
        var remainingSecs: Long = licenseDurationRemainingSecs
        if (localDownloadInfo != null && localDownloadInfo.playbackStarted) {
            remainingSecs = min(licenseDurationRemainingSecs, playbackDurationRemainingSecs)
        }

        return remainingSecs
    }

    override fun getDownloadSize(downloadId: String): Long {
        val downloadSize: Long = downloadHelper.getDownloadedBytes(downloadId)

        return downloadSize
    }

    override fun isQueued(downloadId: String): Boolean {
        val isQueued = downloadHelper.isQueued(downloadId)

        return isQueued
    }

    override fun getComposedTitle(downloadId: String): String {
        // Yields an empty string both when no record exists and when the record has no composed
        // title.
        return findDownloadInfo(downloadId)?.composedTitle ?: ""
    }

    override fun getDownloadUri(downloadId: String): String {
        val downloadUri: String = downloadHelper.getDownloadUri(downloadId)

        return downloadUri
    }

    override fun isPaused(downloadId: String): Boolean {
        val isPaused = downloadHelper.isStopped(downloadId)

        return isPaused
    }

    /**
     * Pending is read from the stored status, while the other four states come from the helper, so
     * a download counts as active if either side reports it in progress.
     */
    override fun isActive(downloadId: String): Boolean {
        return isQueued(downloadId) || isPending(downloadId) || isDownloading(downloadId) ||
                isPaused(downloadId) || isResuming(downloadId)
    }

    override fun isDownloading(downloadId: String): Boolean {
        return downloadHelper.isDownloading(downloadId)
    }

    override fun isPending(downloadId: String): Boolean {
        return findDownloadInfo(downloadId)?.status == DownloadStatus.PENDING
    }

    override fun isResuming(downloadId: String): Boolean {
        return downloadHelper.isRestarting(downloadId)
    }

    /**
     * The player helper can only pause every download at once, so a single download cannot be
     * paused.
     */
    override fun pauseDownload(downloadId: String): Result<DownloadError, Unit?> {
        return Result(DownloadError.GENERIC_ERROR, null)
    }

    override fun resumeDownload(downloadId: String) {
        // Resuming goes through the use case rather than the helper, unlike the global pause and
        // resume in resumeOrPauseDownloads.
        downloadUseCase.resumeDownload(downloadId)
    }

    override fun isCompleted(downloadId: String): Boolean {
        val isCompleted = downloadHelper.isDownloadAvailable(downloadId)

        return isCompleted
    }

    override fun isExpired(downloadId: String): Boolean {
        val isExpired = downloadHelper.isCompleted(downloadId)

        return isExpired
    }

    override fun retryDownload(downloadId: String): Result<DownloadError, Unit?> {
        // Declared lateinit because each branch below assigns it exactly once before the return.
        lateinit var retryDownloadResult: Result<DownloadError, Unit?>
        val downloadInfo = findDownloadInfo(downloadId)

        if (downloadInfo != null) {
            val downloadAssetId: String = downloadInfo.downloadId
            // The URI is read before the status change and retry so the posted actions carry the
            // value the helper held at that moment.
            val downloadUri = getDownloadUri(downloadAssetId)

            setDownloadStatus(downloadAssetId, DownloadStatus.RESTARTED)
            retryDownloadResult = downloadUseCase.retry(downloadAssetId)

            // Posted whether or not the retry succeeds, so the started action fires even on
            // failure; only the cell update below depends on success.
            executor.post(RetryStartedAction(1, downloadUri, downloadInfo))

            val hasBeenRetried: Unit? = retryDownloadResult.data

            // By the Result convention used here, non-null data means success and the error slot
            // carries the failure.
            if (hasBeenRetried != null) {
                val quality = DownloadQuality.getMaxHeight(downloadInfo.quality)
                executor.post(
                        CellUpdateAction(
                                this,
                                downloadAssetId,
                                downloadUri,
                                downloadInfo.composedTitle ?: downloadInfo.title,
                                quality,
                                null
                        )
                )
            }
        } else {
            retryDownloadResult =
                    Result(
                            DownloadError.ERROR_NOT_FOUND_CACHE,
                            null
                    )
        }

        return retryDownloadResult
    }

    override fun requestDownload(
            contentId: String?,
            deliveryId: String?,
            drm: String?,
            packaging: String,
            licenseServer: String?,
            maxQuality: String,
            downloadId: String?): Result<DownloadError, DownloadURLInfo?> {
        // Pure delegation: every argument, including the nullable ids and license server, is
        // passed unchanged to the use case.
        return downloadUseCase.handleDownloadRequest(
                contentId,
                deliveryId,
                drm,
                packaging,
                licenseServer,
                maxQuality,
                downloadId)
    }

    /**
     * Checks limits in a fixed order and reports the first one hit; the Result's error slot is
     * used only when no limit data comes back, otherwise the data slot holds the outcome and an
     * optional maximum to show.
     */
    override fun startDownload(delivery: ContentDelivery, deliveryId: String, shouldSendModuleUpdate: Boolean, dealWithLinearAssetDownloads: Boolean): Result<Any?, Pair<DownloadLimitResult, Short?>> {
        // The limit lookup gets the delivery's own id and the separately passed deliveryId as its
        // two arguments.
        val searchDownloadLimitResult = downloadUseCase.checkDownloadLimit(delivery.deliveryId, deliveryId)
        val downloadLimitData: DownloadLimit? = searchDownloadLimitResult.data

        if (downloadLimitData == null) {
            return Result(DownloadError.GENERIC_ERROR, null)
        }

        val downloadLimitSpan = downloadLimitData.device
        // The per-device limit is checked before the content type, so a full device blocks every
        // type; for example, a device span of 0 with maxValue 5 returns the device-limit result
        // with 5.
        if (downloadLimitSpan != null && downloadLimitSpan.span <= 0) {
            return Result(null, Pair(DownloadLimitResult.ASSET_IN_CURRENT_DEVICE_LIMIT_REACHED, downloadLimitSpan.maxValue))
        }

        // Any other type, or a null content, skips to the ERROR_REQUEST result at the end.
        when (delivery.content?.type) {
            Content.Type.STANDALONE -> {
                val standalone = downloadLimitData.standalone
                if (standalone != null && standalone.span <= 0) {
                    return Result(null, Pair(DownloadLimitResult.STANDALONE_LIMIT_REACHED, standalone.maxValue))
                }
                // With the module-update flag, only devicesWithAsset decides the outcome; if that
                // entry is missing, execution falls through to ERROR_REQUEST.
                if (shouldSendModuleUpdate) {
                    val devicesWithAsset = downloadLimitData.devicesWithAsset
                    if (devicesWithAsset != null) {
                        return if (devicesWithAsset.span <= 0) {
                            Result(null, Pair(DownloadLimitResult.ASSET_LIMIT_REACHED, null))
                        } else {
                            Result(null, Pair(DownloadLimitResult.SUCCESS, null))
                        }
                    }
                } else if (dealWithLinearAssetDownloads) {
                    val asset = downloadLimitData.asset
                    if (asset != null) {
                        val span: Int = asset.span
                        // A span of exactly 1 means one download remains, so callers get a warning
                        // instead of plain success; for example, span 2 gives SUCCESS, 1 gives
                        // LIMIT_ALMOST_REACHED and 0 gives ASSET_LIMIT_REACHED.
                        return when {
                            span <= 0 -> Result(null, Pair(DownloadLimitResult.ASSET_LIMIT_REACHED, null))
                            span == 1 -> Result(null, Pair(DownloadLimitResult.LIMIT_ALMOST_REACHED, null))
                            else -> Result(null, Pair(DownloadLimitResult.SUCCESS, null))
                        }
                    }
                }
            }

            Content.Type.EPISODE -> {
                val asset = downloadLimitData.asset
                if (asset != null) {
                    val currentAssetDownloads = asset.span
                    if (currentAssetDownloads <= 0) {
                        return Result(null, Pair(DownloadLimitResult.ASSET_LIMIT_REACHED, null))
                    }
                    // The asset checks come before the episodes check, so an asset span of 1
                    // returns LIMIT_ALMOST_REACHED even when the episodes limit is also exhausted.
                    if (currentAssetDownloads == 1) {
                        return Result(null, Pair(DownloadLimitResult.LIMIT_ALMOST_REACHED, null))
                    }
                }
                val episodes = downloadLimitData.episodes
                if (episodes != null && episodes.span <= 0) {
                    return Result(null, Pair(DownloadLimitResult.EPISODES_LIMIT_REACHED, episodes.maxValue))
                }
                // SUCCESS needs both entries present; if either is missing and nothing was
                // returned above, the result is ERROR_REQUEST.
                if (asset != null && episodes != null) {
                    return Result(null, Pair(DownloadLimitResult.SUCCESS, null))
                }
            }

            else -> {
            }
        }
        return Result(null, Pair(DownloadLimitResult.ERROR_REQUEST, null))
    }

    override fun deleteDownloads(downloads: List<DownloadInfo>?): Result<DownloadError, Unit?> {
        // A null list is treated as empty, so nothing is removed from the helper and the use case
        // is asked to delete an empty id list.
        return deleteDownloadIds(downloads.orEmpty().map { it.downloadId })
    }

    fun deleteDownloadIds(downloadIds: List<String>): Result<DownloadError, Unit?> {
        // Each download is removed from the helper before the store deletes it.
        for (downloadAssetId in downloadIds) {
            downloadHelper.removeDownload(downloadAssetId)
        }
        return downloadUseCase.deleteDownloads(downloadIds)
    }

    override fun isInProgress(downloadId: String): Boolean {
        val isInProgress = downloadHelper.isRemovable(downloadId)

        return isInProgress
    }

    override fun isFailed(downloadId: String): Boolean {
        val isFailed = downloadHelper.isFailed(downloadId)

        return isFailed
    }

    override fun getStorageSpace(): Pair<Long, Long> {
        // Both figures come from the file system holding the helper's download directory and are
        // returned as total bytes first, then bytes available to the app.
        val statFs = StatFs(downloadHelper.getDownloadDirectory().path)
        val maxValue = statFs.totalBytes
        val freeSpace = statFs.availableBytes
        return Pair(maxValue, freeSpace)
    }

    override fun isRemoved(downloadId: String): Boolean {
        val downloadInfo: DownloadInfo? = findDownloadInfo(downloadId)
        // When no record exists, the comparison is false and the decision falls to the
        // remaining-time check.
        val drm = downloadInfo?.drm == Playable.DRM.CLEAR.toString()

        // Clear, non-DRM downloads have no license that can run out, so they are never reported as
        // removed.
        if (drm) {
            return false
        }

        // A protected download counts as removed once its remaining seconds reach zero or below.
        return getDownloadedBytes(downloadId) <= 0
    }

    /**
     * Acts on every download at once, using the same network and preference rule as isAvailable.
     */
    override fun resumeOrPauseDownloads() {
        if (isAvailable()) {
            Logger.log("D&P", "Resume all downloads")
            downloadHelper.resumeDownloads()
        } else {
            Logger.log("D&P", "Pause all downloads")
            downloadHelper.pauseDownloads()
        }
    }

    override fun getDownloadInfo(contentId: String): DownloadInfo? {
        return downloadUseCase.getDownloadInfoByContentId(contentId)
    }

    override fun enqueueDownload(content: Content,
                                 delivery: ContentDelivery,
                                 playable: Playable,
                                 quality: DownloadQuality?,
                                 drmSecureComm: DownloadURLInfo?,
                                 packaging: String,
                                 drm: Playable.DRM,
                                 nextContent: MiradaLifecycle?,
                                 streamInfo: ((Result<Any?, Unit?>) -> Unit)?) {

        val playbackUrl = drmSecureComm?.url
        val licenseServerUrl = drmSecureComm?.licenseUrl
        // Throws if drmSecureComm or its id is null, so callers must supply the secure-comm info
        // before enqueueing.
        val token = drmSecureComm?.id!!.toString()

        val episodeNameFirstLine = if (!StringUtils.isEmpty(content.title)) {
            content.title
        } else {
            ""
        }

        val firstLine = if (episodeNameFirstLine.isNotEmpty()) {
            episodeNameFirstLine
        } else content.title

        // Falls back to the episode title, then to an empty string, when the formatted episode
        // info is empty.
        val secondLine =
                if (DeliveryHelper.formatEpisodeInfo(content, Assemblers.applicationContext).isNotEmpty()) {
                    DeliveryHelper.formatEpisodeInfo(content, Assemblers.applicationContext)
                } else content.episodeTitle ?: ""

        val thirdLine =
                if (DeliveryHelper.formatFullTitle(content, Assemblers.applicationContext).isNotEmpty()) {
                    DeliveryHelper.formatFullTitle(content, Assemblers.applicationContext)
                } else {
                    content.title
                }

        // The first purchased Product is used; first throws NoSuchElementException if the delivery
        // has none, so enqueueing needs a completed purchase.
        val product =
                delivery.products.filterIsInstance<Product>().first {
                    it.purchased
                }

        // Quality must be non-null; the same value is passed to the action together with its
        // derived maximum height.
        val maxHeight = DownloadQuality.getMaxHeight(quality!!)

        val task =
                DownloadContentAction(
                        this,
                        delivery,
                        content,
                        drm,
                        playable,
                        token,
                        firstLine,
                        secondLine,
                        thirdLine,
                        packaging,
                        quality,
                        product,
                        playbackUrl,
                        licenseServerUrl,
                        maxHeight)

        // The cast fails if streamInfo is null, so a callback is required despite the nullable
        // parameter type.
        @Suppress("UNCHECKED_CAST")
        val callback = DownloadContentCallback(streamInfo as (Result<*, *>) -> Unit)

        // nextContent must be non-null; the task runs through the background service, and its
        // result reaches streamInfo through the adapter.
        executor.executeRequest(
                nextContent!!,
                RequestTask<Any?, Any?>(0, task),
                FunctionCallbackAdapter(3, callback))

    }

    override fun cancelDownload(downloadId: String): Result<DownloadError, Unit?> {
        val result: Result<DownloadError, Unit?>
        val downloadInfo = findDownloadInfo(downloadId)

        // Missing records return ERROR_NOT_FOUND_CACHE without touching the helper; found ones go
        // to the DownloadInfo overload.
        if (downloadInfo != null) {
            result = cancelDownload(downloadInfo)
        } else {
            result =
                    Result(
                            DownloadError.ERROR_NOT_FOUND_CACHE,
                            null
                    )
        }

        return result
    }

    fun findDownloadInfo(downloadId: String): DownloadInfo? {
        // Returns null for unknown ids, which callers such as retry and cancel turn into
        // ERROR_NOT_FOUND_CACHE.
        val downloadInfo: DownloadInfo? = downloadUseCase.getDownloadInfo(downloadId)

        return downloadInfo
    }

    /**
     * The status is set to CANCELLED before removal, so the entry is hidden by getDownloads even
     * if removal fails. Progress and URI are read first, because removal may discard them.
     */
    fun cancelDownload(downloadInfo: DownloadInfo): Result<DownloadError, Unit?> {
        val downloadAssetId: String = downloadInfo.downloadId
        val progress = getDownloadProgress(downloadAssetId)
        val downloadUri = getDownloadUri(downloadAssetId)

        setDownloadStatus(downloadAssetId, DownloadStatus.CANCELLED)
        downloadHelper.stopAndRemoveDownload(downloadAssetId)
        // The cancelled action is posted only when the store reports success, although the helper
        // has already stopped and removed the download either way.
        val result = downloadUseCase.removeDownload(downloadAssetId)
        val cancelDownloadResult: Unit? = result.data

        if (cancelDownloadResult != null) {
            executor.post(
                    CancelledDownloadAction(
                            downloadInfo,
                            downloadUri,
                            progress.toInt(),
                            4))
        }

        return result
    }

    fun failDownload(downloadInfo: DownloadInfo): Result<DownloadError, Unit?> {
        val downloadAssetId: String = downloadInfo.downloadId
        // Progress and URI are captured before the status changes so the failure action reports
        // the state at the point of failure.
        val progress = getDownloadProgress(downloadAssetId)
        val downloadUri = getDownloadUri(downloadAssetId)

        setDownloadStatus(downloadAssetId, DownloadStatus.FAILED)
        val result = downloadUseCase.markDownloadFailed(downloadAssetId)
        val failDownloadResult: Unit? = result.data

        if (failDownloadResult != null) {
            executor.post(
                    FailedDownloadAction(
                            downloadInfo,
                            downloadUri,
                            "",
                            progress.toInt(),
                            2))
        }
        // Posted whether or not marking the failure succeeded, unlike the failed action above.
        executor.post(DownloadsManagerAction(this, downloadInfo, 8))

        return result
    }

    fun setDownloadStatus(downloadId: String, status: DownloadStatus) {
        // The status is persisted through the use case, so later findDownloadInfo and getDownloads
        // calls see it.
        downloadUseCase.setDownloadStatus(downloadId, status)
    }

    override fun onServiceNotification(notification: ServiceNotification) {
        // Only notifications from the injected user service are handled; events from other
        // services are ignored.
        if (notification.service == userService) {
            when (notification.type) {
                // user login / login from background
                300,
                920 -> {
                    Logger.log("D&P",
                            "Executing Sync from user logging or logging from background. Executing syncWithBackend and syncBookmarks")
                    // Bookmark sync is submitted outside the lock, while backend sync submission
                    // is synchronized on this manager, matching onNetworkChanged so the two
                    // submissions of backend sync are serialised.
                    runTask(SyncBookmarksAction(this))
                    synchronized(this) {
                        runTask(
                                SyncWithBackendAction(this))
                    }
                }

                // user logout
                400 -> {
                    Logger.log("D&P",
                            "User logout detected. Proceed to force remove all downloads")
                    // Read straight from the use case without filtering; a null list skips the
                    // player removals, but deleteAll still clears the store.
                    val downloads = downloadUseCase.getDownloads()

                    // Every download, including cancelled ones, is removed from the player before
                    // the store is emptied.
                    downloads?.forEach { download ->
                        val contentId = download.contentId
                        val downloadAssetId = download.downloadId
                        Logger.log("D&P",
                                "Deleting $contentId (id: $downloadAssetId) from local cache [player]")
                        downloadHelper.removeDownload(downloadAssetId)
                    }

                    downloadUseCase.deleteAll()
                }
                else -> {
                }
            }
        }
    }

    override fun onDownloadFailed(downloadAssetId: String) {
        // The failure is handled as a background task rather than on the helper's callback thread.
        runTask(
                OnDownloadFailedAction(this, downloadAssetId))
    }

    override fun onNetworkChanged() {
        val isConnected = networkMonitor.isConnected()

        Logger.log("D&P", "Connection status changed, connected: $isConnected")

        // Pauses or resumes every download according to the current network and the mobile-data
        // preference.
        if (isAvailable()) {
            Logger.log("D&P", "Resume all downloads")
            downloadHelper.resumeDownloads()
        } else {
            Logger.log("D&P", "Pause all downloads")
            downloadHelper.pauseDownloads()
        }

        // Sync depends only on connectivity, so it also runs on mobile data when downloads
        // themselves stay paused.
        if (isConnected) {
            Logger.log("D&P",
                    "Network available. Executing syncWithBackend and syncBookmarks")
            runTask(
                    SyncBookmarksAction(this))
            synchronized(this) {
                runTask(
                        SyncWithBackendAction(this))
            }
        }
    }

    override fun onDownloadCompleted(downloadId: String) {
        runTask(
                OnDownloadCompletedAction(
                        this,
                        downloadId))
    }

    override fun onDownloadPaused(downloadAssetId: String) {
        for (listener in listeners)
            listener.onDownloadPaused(downloadAssetId)
    }

    override fun onDownloadStarted(downloadAssetId: String) {
        // A download that starts while downloads are not allowed pauses all downloads instead of
        // notifying listeners, so no resumed event is sent in that case.
        if (isAvailable()) {
            for (listener in listeners)
                listener.onDownloadResumed(downloadAssetId)
        } else {
            downloadHelper.pauseDownloads()
        }
    }

    override fun onDownloadRemoved(downloadAssetId: String) {
        Logger.log("D&P",
                "ExoPlayer deleted the download linked to asset: $downloadAssetId")
        for (listener in listeners) {
            listener.onDownloadRemoved(downloadAssetId)
        }
    }

    /**
     * Each task is wrapped in a FunctionRunnable and handed to the background service, so callers
     * return without waiting for the task to run.
     */
    fun runTask(task: () -> Unit) {
        executor.execute(
                FunctionRunnable(task, 29))
    }
}
