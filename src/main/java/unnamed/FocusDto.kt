/*
 * Gson maps the JSON keys element and node to these nullable ordinals.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FocusDto(
    @SerializedName("element")
    val componentOrdinal: Int?,
    @SerializedName("node")
    val nodeOrdinal: Int?
)
