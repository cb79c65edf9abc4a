package tv.mirada.iris.android.androidinterface.comms.device

import com.google.gson.annotations.SerializedName

/**
 * Block descriptor. Information about the blocks that compose the buffer time.
 */
data class TimeShiftStatusBlockDto(
        @SerializedName("sta") val startTime: String?,
        @SerializedName("end") val endTime: String?,
        @SerializedName("signalStatus") val signalStatus: String?
)
