/*
 * Gson-mapped URL with an optional list of parameter strings. params stays null when the field is
 * absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class UnresolvedUrlDto(
    @SerializedName("url") val url: String,
    @SerializedName("params") val params: List<String>?,
)
