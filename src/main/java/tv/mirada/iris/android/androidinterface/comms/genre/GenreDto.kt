/*
 * Gson model of one genre node: short JSON keys map to the id, the localisations and the nested
 * child genres.
 */
package tv.mirada.iris.android.androidinterface.comms.genre

import com.google.gson.annotations.SerializedName

data class GenreDto(
    @SerializedName("gid") val id: String?,
    @SerializedName("loc") val localisedData: List<LocalisedDataDto>?,
    @SerializedName("chi") val children: List<GenreDto>?,
)
