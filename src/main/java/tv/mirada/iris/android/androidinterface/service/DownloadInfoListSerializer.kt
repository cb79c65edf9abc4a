/*
 * Converts the offline download list to and from the binary form that DownloadAndPlayService
 * persists. Each DownloadInfo becomes a map from string keys to values, and the maps are wrapped
 * in a top-level map with a format version. SerializerUtils writes or reads that structure on the
 * data streams, while the load, save and delete calls by file name come from ByteArraySerializer.
 * The key strings form the stored layout, so a renamed key no longer matches what existing files
 * hold.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.deserializeContentDelivery
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.productFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.productToMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.serializeContentDelivery
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class DownloadInfoListSerializer(
    dataStorageService: DataStorageService
) : ByteArraySerializer<List<DownloadInfo>>(dataStorageService) {

    /**
     * Enums are stored by name, and contentDelivery and product pass through their own mapper
     * functions into nested maps. A new DownloadInfo field has to be added here and in deserialize
     * under the same new key.
     */
    override fun serialize(data: List<DownloadInfo>, stream: DataOutputStream) {
        val downloadInfoListSerialized = data.map { downloadInfo ->
            mapOf(
                DOWNLOAD_ID_KEY to downloadInfo.downloadId,
                TITLE_KEY to downloadInfo.title,
                EPISODE_TITLE_KEY to downloadInfo.episodeTitle,
                COMPOSED_TITLE_KEY to downloadInfo.composedTitle,
                PACKAGING_KEY to downloadInfo.packaging,
                DRM_KEY to downloadInfo.drm,
                START_PADDING_KEY to downloadInfo.startPadding,
                END_PADDING_KEY to downloadInfo.endPadding,
                SNAPSHOT_URL_KEY to downloadInfo.snapshotUrl,
                SNAPSHOT_PATH_KEY to downloadInfo.snapshotPath,
                LOGO_URL_KEY to downloadInfo.logoUrl,
                LOGO_PATH_KEY to downloadInfo.logoPath,
                STATUS_KEY to downloadInfo.status.name,
                QUALITY_KEY to downloadInfo.quality.name,
                CONTENT_DELIVERY_KEY to serializeContentDelivery(downloadInfo.contentDelivery, true),
                PRODUCT_KEY to downloadInfo.product.productToMap(),
                DOWNLOAD_START_DATE_KEY to downloadInfo.downloadStartDate,
                PLAYBACK_STARTED_KEY to downloadInfo.playbackStarted,
            )
        }

        // VERSION is written beside the list, but deserialize below never reads it.
        val serializedMap = mapOf(
            VERSION_KEY to VERSION,
            DOWNLOAD_INFO_LIST_KEY to downloadInfoListSerialized,
        )
        SerializerUtils.writeMap(serializedMap, stream, sanitize = true)
    }

    /**
     * Reads the top-level map, takes the list under DOWNLOAD_INFO_LIST_KEY and rebuilds one
     * DownloadInfo per entry, in stored order.
     */
    override fun deserialize(stream: DataInputStream): List<DownloadInfo> =
        SerializerUtils.getList(DOWNLOAD_INFO_LIST_KEY, SerializerUtils.readMap(stream)).map {
            // Only composedTitle and the snapshot and logo URLs and paths are read with
            // getStringOrNull; every other field uses a required getter. Status and quality are
            // looked up by their stored enum names, so those names must still match the
            // DownloadStatus and DownloadQuality constants.
            DownloadInfo(
                downloadId = SerializerUtils.getString(DOWNLOAD_ID_KEY, it),
                title = SerializerUtils.getString(TITLE_KEY, it),
                episodeTitle = SerializerUtils.getString(EPISODE_TITLE_KEY, it),
                composedTitle = SerializerUtils.getStringOrNull(COMPOSED_TITLE_KEY, it),
                packaging = SerializerUtils.getString(PACKAGING_KEY, it),
                drm = SerializerUtils.getString(DRM_KEY, it),
                startPadding = SerializerUtils.getInt(START_PADDING_KEY, it),
                endPadding = SerializerUtils.getInt(END_PADDING_KEY, it),
                snapshotUrl = SerializerUtils.getStringOrNull(SNAPSHOT_URL_KEY, it),
                snapshotPath = SerializerUtils.getStringOrNull(SNAPSHOT_PATH_KEY, it),
                logoUrl = SerializerUtils.getStringOrNull(LOGO_URL_KEY, it),
                logoPath = SerializerUtils.getStringOrNull(LOGO_PATH_KEY, it),
                status = SerializerUtils.getEnum(it, STATUS_KEY, DownloadStatus::class.java),
                quality = SerializerUtils.getEnum(it, QUALITY_KEY, DownloadQuality::class.java),
                contentDelivery = deserializeContentDelivery(SerializerUtils.getMap(CONTENT_DELIVERY_KEY, it), null),
                product = SerializerUtils.getMap(PRODUCT_KEY, it).productFromMap(),
                downloadStartDate = SerializerUtils.getDate(DOWNLOAD_START_DATE_KEY, it),
                playbackStarted = SerializerUtils.getBoolean(PLAYBACK_STARTED_KEY, it),
            )
        }

    companion object {
        /**
         * The two top-level keys; the per-download keys below live inside each list entry.
         */
        private const val VERSION_KEY = "version"
        private const val DOWNLOAD_INFO_LIST_KEY = "downloadInfoList"
        /**
         * Format number stamped into each saved file by serialize.
         */
        private const val VERSION = 1
        private const val DOWNLOAD_ID_KEY = "downloadId"
        private const val TITLE_KEY = "title"
        private const val EPISODE_TITLE_KEY = "episodeTitle"
        private const val COMPOSED_TITLE_KEY = "composedTitle"
        private const val PACKAGING_KEY = "packaging"
        private const val DRM_KEY = "drm"
        private const val START_PADDING_KEY = "startPadding"
        private const val END_PADDING_KEY = "endPadding"
        private const val SNAPSHOT_URL_KEY = "snapshotUrl"
        private const val SNAPSHOT_PATH_KEY = "snapshotPath"
        private const val LOGO_URL_KEY = "logoUrl"
        private const val LOGO_PATH_KEY = "logoPath"
        private const val STATUS_KEY = "status"
        private const val QUALITY_KEY = "quality"
        private const val CONTENT_DELIVERY_KEY = "contentDelivery"
        private const val PRODUCT_KEY = "product"
        /**
         * Written as the DownloadInfo value is given and read back through getDate.
         */
        private const val DOWNLOAD_START_DATE_KEY = "downloadStartDate"
        private const val PLAYBACK_STARTED_KEY = "playbackStarted"
    }
}
