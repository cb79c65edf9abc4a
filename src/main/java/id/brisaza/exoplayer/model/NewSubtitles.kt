/*
 * Parcelable subtitle entry with optional SRT and VTT file strings and a label, each defaulting to
 * empty.
 */
package id.brisaza.exoplayer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewSubtitles(
    val srtfile: String? = "",
    val vttfile: String? = "",
    val label: String? = ""
) : Parcelable
