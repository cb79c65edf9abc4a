/*
 * Reconciles local download records with the backend's customer download list. When local records
 * are loaded, it removes from the player every non-failed local record missing from a non-null
 * backend list, and every backend entry with no local record. For matched entries whose statuses
 * differ, the local status selects the manager call to make. Ids to delete are collected in two
 * sets and removed in at most two batch deleteDownloads calls at the end. When local records are
 * not yet loaded, it schedules a LocalDownloadsRetryTask that reruns this action.
 */
package tv.mirada.iris.android.downloads

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.model.CustomerDownload
import tv.mirada.iris.android.androidinterface.model.DownloadInfo

class SyncWithBackendAction(
    private val manager: DownloadsManager
) : () -> Unit {

    override fun invoke() {

        Logger.debug("D&P", "Syncing downloads...")

        val downloadHelper = manager.downloadHelper

        // A null list means the local records are not loaded yet, which leads to the retry branch
        // at the end.
        val localDownloads = manager.downloadUseCase.downloadAndPlayRepository.getDownloads()

        if (localDownloads != null) {

            val useCase = manager.downloadUseCase

            // When the backend returns no data this is null, so no local record is deleted as
            // missing and the backend loop is skipped.
            @Suppress("UNCHECKED_CAST")
            val backendDownloads = useCase.downloadAndPlayRepository.syncDownloads().data as List<CustomerDownload>?

            val deletedDownloadsInBackend = mutableSetOf<CustomerDownload>()

            val localDownloadsInvalid = mutableSetOf<DownloadInfo>()

            Logger.debug("D&P", "Eval localDownloads -start")
            // FAILED records are skipped here, so a failed local download is never removed for
            // being absent from the backend.
            localDownloads.filter { it.status != DownloadStatus.FAILED }.forEach {
                // For example, with local ids {a, b} and backend ids {a}, b is removed from the
                // player and queued in localDownloadsInvalid.
                val backendDownload = backendDownloads?.firstOrNull { b -> b.downloadId == it.downloadId}
                if (backendDownloads != null && backendDownload == null) {
                    Logger.debug("D&P", "LocalDownload info not found in backend response. " +
                            "Deleting in local. " +
                            "Local id: ${it.downloadId} contentId: ${it.contentId} status: ${it.status}")
                    //Item not found in backendDownloads, so it was deleted. Delete in local too!
                    localDownloadsInvalid.add(it)
                    // The player download is removed before the record is dropped in the batch
                    // delete below.
                    downloadHelper.removeDownload(it.downloadId)
                }
            }
            Logger.debug("D&P", "Eval localDownloads -end")

            Logger.debug("D&P", "Eval remoteDownloads -start")
            backendDownloads?.forEach {
                // Each backend entry is matched against all local records, including FAILED ones,
                // by downloadId.
                val local = localDownloads.firstOrNull { l -> l.downloadId == it.downloadId}
                // A backend entry with no local record is removed from the player and queued for deletion.
                if (local == null) {
                    //not found locally, marked for deletion
                    Logger.debug("D&P", "Remote download with id: ${it.downloadId} not found in cache. " +
                            "Removing asset ${it.assetId} if found in player.")
                    val downloadId = it.downloadId
                    Logger.debug(
                        "D&P",
                        "Syncing download id:$downloadId with status:${it.status} (not found locally)."
                    )
                    deletedDownloadsInBackend.add(it)

                    downloadHelper.removeDownload(downloadId)
                } else {
                    val downloadId = local.downloadId
                    // An incomplete asset only logs a warning; no status is changed because of it.
                    if (!downloadHelper.isCompleted(downloadId)) {
                        Logger.warn("D&P", "Asset not found for download id:$downloadId")
                    }
                    // Equal statuses leave the record untouched.
                    if (it.status != local.status) {
                        Logger.debug(
                            "D&P",
                            "Syncing download id:$downloadId with status:${local.status}!=${it.status}"
                        )
                        // The local status selects the action: completion is re-run, failure is
                        // re-applied, cancellation is re-applied, a deleted record is queued for
                        // removal, and RESTARTED and PENDING change nothing.
                        when (local.status) {
                            DownloadStatus.COMPLETED -> {
                                manager.onDownloadCompleted(downloadId)
                            }

                            DownloadStatus.RESTARTED -> {}
                            DownloadStatus.PENDING -> {}
                            DownloadStatus.FAILED -> {
                                manager.findDownloadInfo(downloadId)?.also {
                                    manager.failDownload(it)
                                } ?: run {
                                    Result<Any?, Nothing>(
                                        error = DownloadError.ERROR_NOT_FOUND_CACHE,
                                        data = null
                                    )
                                }
                            }

                            DownloadStatus.DELETED -> {
                                Logger.debug("D&P", "Local deleted download doesnt match backend status. " +
                                        "Localinfo downloadid: $downloadId, contentid: ${local.contentId}, status: ${local.status}. " +
                                        "Backend status: ${it.status}")

                                // A locally deleted record whose backend status differs is dropped
                                // in the same batch as records missing from the backend.
                                localDownloadsInvalid.add(local)
                            }

                            DownloadStatus.CANCELLED -> {
                                manager.cancelDownload(local)
                            }

                        }
                    }

                }
            }
            Logger.debug("D&P", "Eval remoteDownloads -end")

            // The ids of backend entries with no local record go to the repository in one batch
            // delete.
            if (deletedDownloadsInBackend.size > 0) {
                Logger.debug("D&P", "Local downloads not found in backend and being marked to remove ${deletedDownloadsInBackend.joinToString(", ", transform = CustomerDownloadIdSelector)}")
                useCase.downloadAndPlayRepository.deleteDownloads(
                    deletedDownloadsInBackend.map { it.downloadId }
                )
            }

            // Local records that are invalid, whether missing from the backend or marked deleted,
            // are removed in a second batch delete.
            if (localDownloadsInvalid.size > 0) {
                Logger.debug("D&P", "Local downloads marked as deleted and not matching sdp status ${localDownloadsInvalid.joinToString(", ", transform = DownloadInfoIdSelector)}")
                useCase.downloadAndPlayRepository.deleteDownloads(
                    localDownloadsInvalid.map { it.downloadId }
                )
            }
        } else {

            Logger.debug("D&P", "Local downloads not loaded yet.. Postponing execution for 1 sec.")
            // The retry is scheduled with a delay argument of 1 on the manager's executor, and the
            // retry task takes the manager's lock before running the sync again.
            manager.executor.scheduleTask(
                1,
                LocalDownloadsRetryTask(manager)
            )
        }
    }
}
