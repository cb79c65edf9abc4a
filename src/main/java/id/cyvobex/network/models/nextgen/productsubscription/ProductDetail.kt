/*
 * Groups the subscription options, their privileges and a general description for one product.
 */
package id.cyvobex.network.models.nextgen.productsubscription

import com.google.gson.annotations.SerializedName

/**
 * Each product array element becomes a ProductContents.
 */
data class ProductDetail(
    @SerializedName("product") var productContents: List<ProductContents>,
    @SerializedName("privileges") var privileges: PriviligeList,
    @SerializedName("general_description") var generalDescription: String? = "",

)
