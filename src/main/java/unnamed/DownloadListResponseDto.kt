/*
 * Gson-mapped response body holding an optional list under the JSON key "dnp".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DownloadListResponseDto(
    @field:SerializedName("dnp")
    val dnp: List<ContentResponse>? = null
) : ApiResponseBody()
