package tv.mirada.iris.android.downloads

import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import unnamed.NotifyDownloadTask

/**
 * Marks a download COMPLETED, notifies with its download URI, then informs listeners.
 */
class OnDownloadCompletedAction(
    private val manager: DownloadsManager,
    private val downloadId: String
) : () -> Unit {

    override fun invoke() {

        manager.findDownloadInfo(downloadId)?.also { info ->
            val downloadUri = manager.getDownloadUri(downloadId)
            manager.setDownloadStatus(
                info.downloadId,
                DownloadStatus.COMPLETED
            )
            val repository = manager.downloadUseCase.downloadAndPlayRepository
            // The notify task runs only when startDownload returns data.
            repository.startDownload(info.downloadId).data?.also {
                manager.executor.execute(NotifyDownloadTask(0, downloadUri, info))
            }
        }

        // Listeners are told even when no record was found for the id.
        manager.listeners.forEach {
            it.onDownloadComplete(downloadId)
        }
    }
}
