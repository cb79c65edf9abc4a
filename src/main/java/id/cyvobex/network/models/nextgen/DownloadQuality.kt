package id.cyvobex.network.models.nextgen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One video quality offered for a download: its index in the content's video tracks and its
 * label ("1080p", "720p", ...).
 */
@Parcelize
data class DownloadQuality(
    val index: Int,
    val quality: String
) : Parcelable
