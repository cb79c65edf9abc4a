package unnamed

import java.util.Date
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.shared.brireria.wrapper.BrireRiaEventBuilder
import tv.mirada.iris.android.shared.brireria.wrapper.DownloadEventInfo
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper

/**
 * Sends one download event of the given download to the Metrix analytics; runs on the main thread
 * like every Metrix event.
 */
internal fun postDownloadEvent(
    info: DownloadInfo,
    status: DownloadEventInfo.DownloadStatus,
    error: String?,
    end: Date?,
    percent: Int,
    url: String
) {
    val event = DownloadEventInfo(
        info.downloadId, status, error, info.downloadStartDate, end, info.quality, percent, url,
        info.content, info.product
    )
    MetrixServiceWrapper.instance.postEvent("download", BrireRiaEventBuilder.downloadEventToMap(event))
}
