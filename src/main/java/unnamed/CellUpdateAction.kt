package unnamed

import tv.mirada.iris.android.downloads.DownloadsManager

/**
 * Tells the download manager's listeners that a download was started again, so the cells showing
 * it are refreshed.
 */
class CellUpdateAction(
    private val manager: DownloadsManager,
    private val downloadId: String,
    private val localPath: String,
    private val title: String,
    private val maxHeight: Int,
    private val error: String?
) : Runnable {

    override fun run() {
        for (listener in manager.listeners) {
            listener.onDownloadResumed(downloadId)
        }
    }
}
