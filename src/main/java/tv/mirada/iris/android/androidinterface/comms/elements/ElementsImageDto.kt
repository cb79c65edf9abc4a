/*
 * Holds one image entry as Gson reads it, with the JSON key imageFormat bound to format. The
 * hand-written equals, hashCode and toString all use url, sizes and format in that order, so an
 * object with only format set hashes to format's own hash.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class ElementsImageDto(
  @SerializedName("url") val url: String?,
  @SerializedName("imageFormat") val format: String?,
  @SerializedName("sizes") val sizes: List<String>?
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is ElementsImageDto) return false

    if (url != other.url) return false
    if (sizes != other.sizes) return false
    if (format != other.format) return false

    return true
  }

  override fun hashCode(): Int {
    var result = url?.hashCode() ?: 0
    result = 31 * result + (sizes?.hashCode() ?: 0)
    result = 31 * result + (format?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ElementsImageDto(url=$url, sizes=$sizes, format=$format)"
  }

}
