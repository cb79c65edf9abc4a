package tv.mirada.iris.android.androidinterface.comms.epg

import com.google.gson.annotations.SerializedName

/**
 * The "con" part of an EPG event as the server sends it.
 */
data class EPGConDto(
        @SerializedName("cid") val contentId: String,
        @SerializedName("typ") val type: String,
        @SerializedName("par") val parentalRating: Int?,
        @SerializedName("gid") val genreIds: List<String>?,
        @SerializedName("rat") val rating: Int?,
        @SerializedName("dur") val duration: Int?,
        @SerializedName("ori") val originalVersion: Boolean?,
        @SerializedName("yop") val yearOfProduction: String?,
        @SerializedName("tkpDis") val trickplaysDisabled: Boolean?,
        @SerializedName("sea") val seasonNumber: String?,
        @SerializedName("epi") val episodeNumber: String?,
        @SerializedName("srs") val seriesId: String?,
        @SerializedName("smx") val seasonMaximum: String?,
        @SerializedName("sci") val seriesContainerId: String?,
        @SerializedName("sid") val seasonId: String?,
        @SerializedName("cou") val countriesOfOrigin: List<String>?,
        @SerializedName("loc") val loc: List<EPGLocDto>?
)
