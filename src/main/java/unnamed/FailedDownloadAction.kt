package unnamed

import java.util.Date
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.shared.brireria.wrapper.DownloadEventInfo

/**
 * Reports a failed download, its error and the percent it had reached, to the analytics. id tells
 * which caller it belongs to.
 */
class FailedDownloadAction(
    private val info: DownloadInfo,
    private val localPath: String,
    private val error: String,
    private val percent: Int,
    @JvmField val id: Int
) : Runnable {

    override fun run() {
        postDownloadEvent(info, DownloadEventInfo.DownloadStatus.ERROR, error, Date(), percent, localPath)
    }
}
