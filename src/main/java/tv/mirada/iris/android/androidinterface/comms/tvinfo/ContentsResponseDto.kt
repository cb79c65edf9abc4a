/*
 * A paged content list response. Gson fills contents from the con key and the counters from idx
 * and tot, and contents is nullable.
 */
package tv.mirada.iris.android.androidinterface.comms.tvinfo

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.commons.ContentDto

data class ContentsResponseDto(
    @SerializedName("con") val contents: List<ContentDto>?,
    @SerializedName("idx") val index: Int,
    @SerializedName("tot") val total: Int
) : GenericResponseDto()
