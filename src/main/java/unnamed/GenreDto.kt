/*
 * Gson model of a genre tree node, where each child is another GenreDto and JSON keys that are
 * absent leave fields null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.genre.LocalisedDataDto

data class GenreDto(
    @SerializedName("gid")
    val id: String?,
    @SerializedName("loc")
    val localisedData: List<LocalisedDataDto>?,
    @SerializedName("chi")
    val children: List<GenreDto>?,
)
