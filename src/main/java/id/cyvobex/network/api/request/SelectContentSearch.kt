/*
 * Links a selected content ID with its search query; Gson serializes them as "content_id" and "q".
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

data class SelectContentSearch(
    @SerializedName("content_id")
    val contentId: String,
    @SerializedName("q")
    val query: String
)
