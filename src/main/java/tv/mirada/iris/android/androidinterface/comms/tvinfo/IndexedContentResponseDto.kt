/*
 * Gson target that pairs a ContentDto list with RecordingResponseDto entries, plus the idx,
 * contentIdx and tot counters. The lists are declared non-null, but Gson ignores Kotlin
 * nullability, so a missing key still yields null.
 */
package tv.mirada.iris.android.androidinterface.comms.tvinfo

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.commons.ContentDto
import tv.mirada.iris.android.androidinterface.comms.recordings.response.RecordingResponseDto

data class IndexedContentResponseDto(
    @SerializedName("con") val contents: List<ContentDto>,
    @SerializedName("rec") val recordings: List<RecordingResponseDto>,
    @SerializedName("idx") private val firstIndex: Int,
    @SerializedName("contentIdx") val currentEpisodeIndex: Int,
    @SerializedName("tot") private val total: Int
) : GenericResponseDto()
