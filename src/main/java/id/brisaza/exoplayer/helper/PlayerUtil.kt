package id.brisaza.exoplayer.helper

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.common.collect.Lists
import id.brisaza.exoplayer.model.NewSubtitles
import id.brisaza.exoplayer.model.PlayerConfig
import java.net.URL

class PlayerUtil {

    /**
     * Build default render factory
     * @param context Context
     * @return RenderersFactory preferring extension renderers
     */
    fun buildRenderersFactory(context: Context) : RenderersFactory {
        return DefaultRenderersFactory(context.applicationContext)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
    }

    /**
     * Generate media item for begin set into player
     * @param currentConfig PlayerConfig
     * @param userId String
     * @param isDownloadContent Boolean
     * @param prefixUrlOffline String?
     * @return MediaItem
     */
    fun generateMediaItem(
        currentConfig: PlayerConfig,
        userId: String?,
        isDownloadContent: Boolean,
        prefixUrlOffline: String?
    ): MediaItem {
        val urlContent = currentConfig.urlContent
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(currentConfig.title)
            .build()
        val mediaItemBuilder = MediaItem.Builder()
        val prefixOffline = prefixUrlOffline ?: ""
        val urlNonStreaming =
            if (isDownloadContent) prefixOffline + URL(currentConfig.urlContent).file else urlContent
        val subtitles: MutableList<MediaItem.Subtitle> = ArrayList()
        // A null subtitle list gives an empty list rather than skipping setSubtitles.
        currentConfig.subtitles?.let { listSubtitle ->
            for (subtitle: NewSubtitles in listSubtitle) {
                subtitles.add(
                    MediaItem.Subtitle(
                        Uri.parse(subtitle.vttfile),
                        MimeTypes.TEXT_VTT,
                        null,
                        0,
                        0,
                        subtitle.label
                    )
                )
            }
        }
        return mediaItemBuilder.setUri(urlNonStreaming)
            .setMediaId(currentConfig.contentCoreId + "_" + userId)
            .setMediaMetadata(mediaMetadata)
            .setAdTagUri(currentConfig.urlVast)
            .setMimeType(getMimeType(urlNonStreaming))
            .setSubtitles(Lists.newArrayList(subtitles))
            .setDrmUuid(C.WIDEVINE_UUID)
            .setDrmLicenseUri(currentConfig.drmUrl)
            .build()
    }

    /**
     * Get mime type from url content
     * @param url String
     * @return DASH or HLS mime type, or empty string if unknown
     */
    private fun getMimeType(url: String): String {
        var type: String? = ""
        // Any URL containing ".mpd" anywhere, including its query, is treated as DASH; this check
        // runs first, so a URL containing both markers becomes DASH.
        if (url.matches(".*\\.(mpd)$".toRegex()) || url.contains(".mpd")) {
            type = MimeTypes.APPLICATION_MPD
        } else if (url.matches(".*\\.(m3u8)$".toRegex()) || url.contains("m3u8")) {
            type = MimeTypes.APPLICATION_M3U8
        }
        // The type is never null here, because it starts as an empty string and is only replaced
        // by constants; an unmatched URL yields an empty MIME type.
        return type!!
    }
}
