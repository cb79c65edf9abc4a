package unnamed

import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.shared.brireria.wrapper.DownloadEventInfo

/**
 * Reports to the analytics that a download was started again. id tells which caller it belongs
 * to.
 */
class RetryStartedAction(
    @JvmField val id: Int,
    private val localPath: String,
    private val info: DownloadInfo
) : Runnable {

    override fun run() {
        postDownloadEvent(info, DownloadEventInfo.DownloadStatus.STARTED, null, null, 0, localPath)
    }
}
