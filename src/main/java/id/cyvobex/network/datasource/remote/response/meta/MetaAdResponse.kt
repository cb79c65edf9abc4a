package id.cyvobex.network.datasource.remote.response.meta

import com.google.gson.annotations.SerializedName

/**
 * Meta of the carousel ads response: the section title in both languages.
 */
data class MetaAdResponse(
    @SerializedName("title_id")
    val titleID: String?,
    @SerializedName("title_en")
    val titleEN: String?
)
