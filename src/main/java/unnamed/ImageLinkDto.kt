/*
 * Gson-mapped image link: a URL plus a sizes map, both nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ImageLinkDto(
    @SerializedName("url") val url: String?,
    @SerializedName("sizes") val sizes: Map<String, String>?
)
