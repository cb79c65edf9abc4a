/*
 * Holds a download's titles, packaging and DRM names, padding, snapshot and logo sources, status,
 * quality, content delivery, product and start date.
 */
package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable
import java.util.Date
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus

/**
 * snapshotPath, logoPath, status and playbackStarted are var, so they can change after
 * construction, and because they sit in the primary constructor they also change equals and
 * hashCode.
 */
data class DownloadInfo(val downloadId: String, val title: String, val episodeTitle: String,
                        val composedTitle: String?, val packaging: String, val drm: String,
                        val startPadding: Int, val endPadding: Int, val snapshotUrl: String?,
                        var snapshotPath: String?, val logoUrl: String?, var logoPath: String?,
                        var status: DownloadStatus, val quality: DownloadQuality,
                        val contentDelivery: ContentDelivery, val product: Product,
                        val downloadStartDate: Date, var playbackStarted: Boolean) : Serializable {

    /**
     * content and contentId are read once from contentDelivery at construction and lie outside the
     * primary constructor, so equals, hashCode and toString ignore them.
     */
    val content: Content = contentDelivery.content
    val contentId: String = content.contentId

}
