package tv.mirada.iris.android.androidinterface.comms.recordings.response

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * Maps the JSON array "rec" to lst; Gson leaves it null when the key is absent.
 */
data class RecordingListResponseDto(
    @SerializedName("rec") val lst: List<RecordingResponseDto>?
) : GenericResponseDto()
