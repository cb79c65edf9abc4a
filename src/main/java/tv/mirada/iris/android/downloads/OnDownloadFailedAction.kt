/*
 * Looks up the stored download record for an id and, when one exists, fails it through the
 * manager; when there is no record, no download state is changed.
 */
package tv.mirada.iris.android.downloads

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError

class OnDownloadFailedAction(
    private val manager: DownloadsManager,
    private val downloadId: String
) : () -> Unit {

    override fun invoke() {
        manager.findDownloadInfo(downloadId)?.also {
            manager.failDownload(it)
        } ?: run {
            Result<Any?, Nothing>(
                error = DownloadError.ERROR_NOT_FOUND_CACHE,
                data = null
            )
        }
    }
}
