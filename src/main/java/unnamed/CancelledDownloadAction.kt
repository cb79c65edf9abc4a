package unnamed

import java.util.Date
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.shared.brireria.wrapper.DownloadEventInfo

/**
 * Reports a cancelled download, with the percent it had reached, to the analytics. id tells which
 * caller it belongs to.
 */
class CancelledDownloadAction(
    private val info: DownloadInfo,
    private val localPath: String,
    private val percent: Int,
    @JvmField val id: Int
) : Runnable {

    override fun run() {
        postDownloadEvent(info, DownloadEventInfo.DownloadStatus.CANCELLED, null, Date(), percent, localPath)
    }
}
