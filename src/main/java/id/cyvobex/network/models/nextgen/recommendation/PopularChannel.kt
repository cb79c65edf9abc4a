/*
 * Carries one channel entry parsed by Gson, where annotated fields read from differently named
 * keys such as imgurl and content_core_id.
 */
package id.cyvobex.network.models.nextgen.recommendation

import com.google.gson.annotations.SerializedName

data class PopularChannel(
    var id: Int,

    @SerializedName("channel_id")
    var channelId: Int,

    var name: String,

    @SerializedName("imgurl")
    var imageUrl: String,

    @SerializedName("updated_at")
    var updatedAt: String,

    @SerializedName("content_core_id")
    var contentCoreId: Int
)
