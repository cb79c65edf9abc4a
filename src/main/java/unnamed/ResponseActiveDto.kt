/*
 * Gson response body holding three string lists read from the keys bid, bsi and vid.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class ResponseActiveDto(
    @SerializedName("bid")
    val bid: List<String>,
    @SerializedName("bsi")
    val bsi: List<String>,
    @SerializedName("vid")
    val vid: List<String>,
) : ApiResponseBody()
