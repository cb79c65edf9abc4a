package tv.mirada.iris.android.downloads

import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import unnamed.NotifyDownloadTask

/**
 * Marks a download COMPLETED, notifies with its local path, then informs listeners.
 */
class OnDownloadCompletedAction(
    private val manager: DownloadsManager,
    private val downloadId: String
) : () -> Unit {

    override fun invoke() {

        manager.findDownloadInfo(downloadId)?.also { info ->
            val localPath = manager.getLocalPath(downloadId)
            manager.setDownloadStatus(
                info.downloadId,
                DownloadStatus.COMPLETED
            )
            val repository = manager.downloadUseCase.downloadAndPlayRepository
            // The notify task runs only when startDownload returns data.
            repository.startDownload(info.downloadId).data?.also {
                manager.executor.execute(NotifyDownloadTask(0, localPath, info))
            }
        }

        // Listeners are told even when no record was found for the id.
        manager.listeners.forEach {
            it.onDownloadComplete(downloadId)
        }
    }
}
