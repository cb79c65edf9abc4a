/*
 * An immutable record of one download, pairing its status with timing, quality, percent progress,
 * source URL, content and product.
 */
package tv.mirada.iris.android.shared.brireria.wrapper

import java.util.Date
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.model.Product

data class DownloadEventInfo(
    val id:String,
    val status: DownloadStatus,
    val error: String?,
    val start: Date,
    val end: Date?,
    val quality: DownloadQuality,
    val percent: Int,
    val url:String,
    val content: Content,
    val product: Product){
    enum class DownloadStatus{
        ERROR, STARTED, COMPLETED, CANCELLED
    }
}
