package id.brisaza.exoplayer.utils

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import id.brisaza.exoplayer.model.SchemeData
import java.util.UUID

/**
 * Picks a manifest's DRM scheme data and makes the key request's init data and mime type from it,
 * the way ExoPlayer's DRM session manager does.
 */
object DrmUtils {
    /** The first scheme data for the given DRM system (or for any system), or null. */
    @JvmStatic
    fun getSchemeData(schemeDatas: Array<SchemeData>, uuid: UUID): SchemeData? {
        return schemeDatas.firstOrNull { it.matches(uuid) && it.data != null }
    }

    @JvmStatic
    fun getSchemeInitData(schemeData: SchemeData): ByteArray {
        return schemeData.data ?: throw IllegalArgumentException("Scheme data carries no init data")
    }

    @JvmStatic
    fun getSchemeMimeType(schemeData: SchemeData, uuid: UUID): String? {
        var mimeType: String? = schemeData.mimeType
        if (Util.SDK_INT < 26 && C.CLEARKEY_UUID == uuid
            && (MimeTypes.VIDEO_MP4 == mimeType || MimeTypes.AUDIO_MP4 == mimeType)
        ) {
            mimeType = "cenc"
        }
        return mimeType
    }
}
