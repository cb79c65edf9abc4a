/*
 * Response carrying a single download URL and license object under the key dnp.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * The list response reads a list under the same dnp key.
 */
data class DownloadResponseDto(
        @field:Expose
        @field:SerializedName("dnp")
        val dnp: DownloadUrlAndLicenceDto? = null,
) : GenericResponseDto()
