package unnamed

import android.os.Handler
import android.os.Looper
import java.util.Date
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.shared.brireria.wrapper.DownloadEventInfo

/**
 * Reports a download to the analytics from a background task: id 1 when it starts (url is the
 * manifest), id 0 when it completes (url is the local path). The event is posted on the main
 * thread.
 */
class NotifyDownloadTask(
    @JvmField val id: Int,
    private val url: String,
    private val info: DownloadInfo
) : Runnable {

    override fun run() {
        Handler(Looper.getMainLooper()).post {
            if (id == 0) {
                postDownloadEvent(info, DownloadEventInfo.DownloadStatus.COMPLETED, null, Date(), 100, url)
            } else {
                postDownloadEvent(info, DownloadEventInfo.DownloadStatus.STARTED, null, null, 0, url)
            }
        }
    }
}
