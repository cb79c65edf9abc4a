package id.cyvobex.network.datasource.remote.response.meta

import com.google.gson.annotations.SerializedName

/**
 * A title in both languages; either may be missing.
 */
data class TitleResponse(
    @SerializedName("en_US")
    val en: String?,
    @SerializedName("id_ID")
    val id: String?
)
