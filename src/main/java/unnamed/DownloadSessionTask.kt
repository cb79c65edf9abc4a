package unnamed

import tv.mirada.iris.android.downloads.DownloadsManager

/**
 * Hands a download to the player's download helper: the manifest, the title, the maximum video
 * height and the offline licence's key set id (null for clear content).
 */
class DownloadSessionTask(
    private val manager: DownloadsManager,
    private val downloadId: String,
    private val manifestUrl: String,
    private val title: String,
    private val maxHeight: Int,
    private val keySetId: ByteArray?
) : Runnable {

    override fun run() {
        manager.downloadHelper.startDownload(downloadId, manifestUrl, title, maxHeight, keySetId)
    }
}
