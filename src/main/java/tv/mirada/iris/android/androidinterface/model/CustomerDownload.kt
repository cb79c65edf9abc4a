/*
 * Holds one download record linking a customer, asset and optional device to its packaging, DRM,
 * quality, type, creation date and status.
 */
package tv.mirada.iris.android.androidinterface.model

import java.util.Date
import tv.mirada.iris.android.androidinterface.comms.download.DownloadAssetType
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus

/**
 * Only the three ids are required; every other field may be null.
 */
data class CustomerDownload(
    val downloadId: String, val customerId: String, val assetId: String, val seriesId: String?,
    val deviceId: String?, val packaging: Playable.Packaging?, val drm: Playable.DRM?,
    val quality: DownloadQuality?, val countryCode: String?, val profileId: String?,
    val assetType: DownloadAssetType?, val createdDate: Date?, val status: DownloadStatus?
)
