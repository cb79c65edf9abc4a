/*
 * Holds one subscription option read from JSON through Gson, where each @SerializedName key, such
 * as periode_label or package, fills the matching property.
 */
package id.cyvobex.network.models.nextgen.productsubscription

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a key missing from the JSON keeps 0, an empty string or
 * null.
 */
data class ProductContents(
    @SerializedName("id") var id: Int? = 0,
    @SerializedName("top_badge") var top_badge: String? = "",
    @SerializedName("periode_label") var periodLabel: String? = "",
    @SerializedName("price") var price: Int? = 0,
    @SerializedName("notes") var notes: String? = "",
    @SerializedName("sku") var sku: String? = "",
    @SerializedName("button_label") var buttonLabel: String? = "",
    @SerializedName("package") var packageContents: PackageContents? = null,
    @SerializedName("periode") var periode: Int? = 0,
)
