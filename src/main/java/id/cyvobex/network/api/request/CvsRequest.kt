/*
 * Carries a product id, sent under Gson key id_product, plus a store name.
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

data class CvsRequest(
    @SerializedName("id_product")
    val idProduct: Int,
    val storeNm: String
)
