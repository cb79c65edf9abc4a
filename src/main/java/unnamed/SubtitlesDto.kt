/*
 * Gson data holder for one subtitle track, mapping short JSON keys to readable fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SubtitlesDto(
    @SerializedName("subId")
    val subId: Int? = null,
    @SerializedName("nam")
    val name: String? = null,
    @SerializedName("lan")
    val language: String? = null,
    @SerializedName("fmt")
    val fmt: List<String>? = null,
)
