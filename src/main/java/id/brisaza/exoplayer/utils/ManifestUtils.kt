/*
 * Collects the DRM scheme data that a streaming manifest declares into a Manifest.
 * parseMpdManifest walks every period, adaptation set and representation of a DASH manifest.
 * parseM3U8Manifest takes the session keys of an HLS multivariant playlist, or the protection
 * schemes and per-segment keys of a media playlist. Both pass each DrmInitData to addAll, which
 * copies its entries into the project's SchemeData.
 */
package id.brisaza.exoplayer.utils

import android.net.Uri
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import id.brisaza.exoplayer.model.Manifest
import id.brisaza.exoplayer.model.SchemeData
import java.io.ByteArrayInputStream

/**
 * Reads the DRM scheme data out of a DASH or HLS manifest, with ExoPlayer's parsers.
 */
object ManifestUtils {
    @JvmStatic
    fun parseMpdManifest(data: ByteArray): Manifest {
        val manifest = DashManifestParser().parse(Uri.EMPTY, ByteArrayInputStream(data))
        val result = ArrayList<SchemeData>()
        for (p in 0 until manifest.periodCount) {
            for (adaptationSet in manifest.getPeriod(p).adaptationSets) {
                for (representation in adaptationSet.representations) {
                    // A representation whose format carries no DRM data gives null here, and
                    // addAll returns without adding anything for it.
                    addAll(result, representation.format.drmInitData)
                }
            }
        }
        return Manifest(result.toTypedArray())
    }

    @JvmStatic
    fun parseM3U8Manifest(uri: Uri, data: ByteArray): Manifest {
        val playlist = HlsPlaylistParser().parse(uri, ByteArrayInputStream(data))
        val result = ArrayList<SchemeData>()
        // A playlist of neither type leaves the list empty, so the Manifest holds no scheme data.
        when (playlist) {
            is HlsMultivariantPlaylist -> playlist.sessionKeyDrmInitData.forEach { addAll(result, it) }
            is HlsMediaPlaylist -> {
                addAll(result, playlist.protectionSchemes)
                playlist.segments.forEach { addAll(result, it.drmInitData) }
            }
        }
        return Manifest(result.toTypedArray())
    }

    private fun addAll(result: MutableList<SchemeData>, drmInitData: DrmInitData?) {
        if (drmInitData == null) return
        for (i in 0 until drmInitData.schemeDataCount) {
            val schemeData = drmInitData.get(i)
            val item = SchemeData(schemeData.uuid, schemeData.mimeType, schemeData.data)
            // Duplicates are judged by SchemeData.equals: an entry equal to one already collected
            // is dropped, so the first occurrence keeps its place in the result.
            if (!result.contains(item)) {
                result.add(item)
            }
        }
    }
}
