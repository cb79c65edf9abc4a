/*
 * Gson-mapped pairing of a context string with a product list, both null when absent.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class SeriesInfoDto(
    @SerializedName("context") var context: String? = null,
    @SerializedName("products") var products: List<ElementsProductDto>? = null
)
