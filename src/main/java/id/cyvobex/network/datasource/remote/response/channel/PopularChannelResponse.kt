/*
 * Gson fills one popular channel from JSON, mapping snake_case keys such as channel_id and imgurl
 * onto camelCase properties; all six properties are nullable.
 */
package id.cyvobex.network.datasource.remote.response.channel

import com.google.gson.annotations.SerializedName

data class PopularChannelResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("channel_id") val channelID: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("imgurl") val imageUrl: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("content_core_id") val contentCoreID: Int?
)
