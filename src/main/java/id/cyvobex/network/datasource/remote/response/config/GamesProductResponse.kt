/*
 * Maps one games product entry from JSON with its category, period fields, SKU, id and base URL.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

/**
 * periode is a number, while periodeEn and periodeId hold the periode_en and periode_id strings.
 */
data class GamesProductResponse(
    @SerializedName("category") var category: String?,
    @SerializedName("periode") var periode: Int?,
    @SerializedName("periode_en") var periodeEn: String?,
    @SerializedName("periode_id") var periodeId: String?,
    @SerializedName("sku") var sku: String?,
    @SerializedName("id") var id: Int?,
    @SerializedName("base_url") var baseUrl: String?
)
