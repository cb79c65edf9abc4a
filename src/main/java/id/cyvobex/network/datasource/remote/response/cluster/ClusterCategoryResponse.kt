/*
 * Holds one cluster category read from JSON by Gson. Each property is bound to its snake_case key
 * through @SerializedName.
 */
package id.cyvobex.network.datasource.remote.response.cluster

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null. Note that
 * urlApi reads the api_url key.
 */
data class ClusterCategoryResponse(
        @SerializedName("id") val id: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("slug") val slug: String?,
        @SerializedName("url_square_poster") val urlSquarePoster: String?,
        @SerializedName("url_landscape_poster") val urlLandscapePoster: String?,
        @SerializedName("status") val status: Int?,
        @SerializedName("has_children") val hasChildren: Boolean?,
        @SerializedName("sorting") val sorting: Int?,
        @SerializedName("api_url") val urlApi: String?
)
