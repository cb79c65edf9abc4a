/*
 * Gson-mapped image entry in which the JSON key "imageFormat" fills format, and every field may be
 * null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ElementsImageDto(
    @SerializedName("url")
    val url: String?,
    @SerializedName("sizes")
    val sizes: List<String>?,
    @SerializedName("imageFormat")
    val format: String?,
)
