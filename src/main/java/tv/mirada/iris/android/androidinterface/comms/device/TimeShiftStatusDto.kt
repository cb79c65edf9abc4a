package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.ContentDto

/**
 * Carries the status of the timeshift buffer.
 */
data class TimeShiftStatusDto(
        @SerializedName("con") val content: List<ContentDto>?,
        @SerializedName("sta") val startTime: String?,
        @SerializedName("end") val endTime: String?,
        @SerializedName("bufferSize") val bufferSize: Int?,
        @SerializedName("blocks") val blocks: List<TimeShiftStatusBlockDto>?,
        @SerializedName("timeshiftAvailability") val timeshiftAvailability: String?,
        @SerializedName("startoverAvailability") val startoverAvailability: String?,
        @SerializedName("timeshiftState") val timeshiftState: String?
)
