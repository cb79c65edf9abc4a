/*
 * Gson-mapped ad details: tag, initial unresolved URL and an optional further unresolved URL.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AdsDetailsDto(
    @SerializedName(value = "adTag") val adTag: String,
    @SerializedName(value = "initial") val initial: UnresolvedUrlDto,
    @SerializedName(value = "further") val further: UnresolvedUrlDto?
)
