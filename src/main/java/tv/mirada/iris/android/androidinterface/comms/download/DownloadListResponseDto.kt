/*
 * Response listing the customer's downloads under the JSON key dnp.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * dnp is null when the key is missing, which differs from an empty list.
 */
data class DownloadListResponseDto(
        @field:Expose
        @field:SerializedName("dnp")
        val dnp: List<CustomerDownloadDto>? = null
) : GenericResponseDto()
