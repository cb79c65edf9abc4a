/*
 * Response holding the download limits block on top of whatever GenericResponseDto declares.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * limits stays null when the key is absent.
 */
data class DownloadLimitsResponseDto(
    @field:Expose
    @field:SerializedName("limits")
    val limits: DownloadLimitsDto? = null,
) : GenericResponseDto()
