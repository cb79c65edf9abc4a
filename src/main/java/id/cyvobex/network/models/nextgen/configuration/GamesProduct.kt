/*
 * Gson model for a games product, holding category, the periode fields, SKU, id and base URL.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep these defaults, including the non-zero id, while a JSON null replaces them.
 */
data class GamesProduct(
    @SerializedName("category") var category: String? = "",
    @SerializedName("periode") var periode: Int? = 0,
    @SerializedName("periode_en") var periodeEn: String? = "",
    @SerializedName("periode_id") var periodeId: String? = "",
    @SerializedName("sku") var sku: String? = "",
    @SerializedName("id") var id: Int? = 723,
    @SerializedName("base_url") var baseUrl: String? = "",
)
