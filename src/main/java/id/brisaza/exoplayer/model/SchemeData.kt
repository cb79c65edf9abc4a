/*
 * Describes one DRM scheme entry: its UUID, MIME type, optional raw data and whether secure
 * decryption is required. Equality and hash compare the data bytes by content rather than by
 * reference.
 */
package id.brisaza.exoplayer.model

import com.google.android.exoplayer2.C
import java.util.UUID

data class SchemeData(
    val uuid: UUID,
    val mimeType: String,
    val data: ByteArray?,
    val requiresSecureDecryption: Boolean = false
) {
    fun matches(schemeUuid: UUID): Boolean {
        // An entry whose UUID is C.UUID_NIL matches any requested scheme UUID; otherwise only an
        // identical UUID matches.
        return C.UUID_NIL == uuid || schemeUuid == uuid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SchemeData

        if (uuid != other.uuid) return false
        if (mimeType != other.mimeType) return false
        if (!data.contentEquals(other.data)) return false
        return requiresSecureDecryption == other.requiresSecureDecryption
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + mimeType.hashCode()
        // Null data hashes as 0, which agrees with equals, where two null arrays count as equal.
        result = 31 * result + (data?.contentHashCode() ?: 0)
        result = 31 * result + requiresSecureDecryption.hashCode()
        return result
    }
}
