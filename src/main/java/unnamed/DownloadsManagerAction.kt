package unnamed

import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.downloads.DownloadsManager

/**
 * Tells the download manager's listeners that a download failed. id tells which caller it belongs
 * to.
 */
class DownloadsManagerAction(
    private val manager: DownloadsManager,
    private val info: DownloadInfo,
    @JvmField val id: Int
) : Runnable {

    override fun run() {
        for (listener in manager.listeners) {
            listener.onDownloadFailed(info.downloadId)
        }
    }
}
