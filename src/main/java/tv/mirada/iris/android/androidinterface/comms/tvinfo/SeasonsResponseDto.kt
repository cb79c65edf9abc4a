/*
 * A paged season response that wraps a SeasonDto list under the con key. idx and tot are parsed
 * but kept private.
 */
package tv.mirada.iris.android.androidinterface.comms.tvinfo

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class SeasonsResponseDto(
    @SerializedName("con") val seasons: List<SeasonDto>,
    @SerializedName("idx") private val index: Int,
    @SerializedName("tot") private val total: Int
) : GenericResponseDto()
