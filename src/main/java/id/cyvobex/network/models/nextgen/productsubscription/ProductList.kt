/*
 * Describes one product in a listing by its id, title, slug and url_data.
 */
package id.cyvobex.network.models.nextgen.productsubscription

import com.google.gson.annotations.SerializedName

/**
 * A missing key keeps 0 for id and an empty string for the others.
 */
data class ProductList(
    @SerializedName("id") var id: Int? = 0,
    @SerializedName("title") var title: String? = "",
    @SerializedName("slug") var slug: String? = "",
    @SerializedName("url_data") var url_data: String? = "",
)
