package tv.mirada.iris.android.androidinterface.comms.recordings.response

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * Here "rid" is a String and conflictParticipants holds Strings, unlike the Long and Int forms in
 * RecordingResponseDto; converting between them needs explicit parsing.
 */
data class TvRecordResponseDto(
        @SerializedName("rid") val id: String? = "",
        @SerializedName("lastModified") val lastModified: String? = "",
        @SerializedName("updates") val updates: List<RecordingResponseDto>? = emptyList(),
        // Absent when the recorder has no conflict: the reply then carries no conflict detection.
        @SerializedName("conflictParticipants") val conflictParticipants: List<String>? = null
) : GenericResponseDto()
