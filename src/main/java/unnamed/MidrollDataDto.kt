/*
 * Gson-mapped midroll settings: an optional URL and an interval in minutes.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class MidrollDataDto(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("interval_in_min")
    val interval: Int? = null
)
