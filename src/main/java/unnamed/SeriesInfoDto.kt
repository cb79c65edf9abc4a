/*
 * Gson model of series info: an optional context string and an optional product list.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SeriesInfoDto(
    @SerializedName(value = "context") val context: String?,
    @SerializedName(value = "products") val products: List<ElementsProductDto>?
)
