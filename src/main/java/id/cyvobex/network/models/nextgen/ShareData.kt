package id.cyvobex.network.models.nextgen

import android.os.Parcelable
import id.cyvobex.network.models.legacy.ContentType
import kotlinx.parcelize.Parcelize

/**
 * What a share of a content holds: its image, id, title and kind, which picks the link path.
 */
@Parcelize
data class ShareData(
    val imgMediaUrl: String?,
    val idContent: String?,
    val titleContent: String?,
    val contentType: ContentType
) : Parcelable
