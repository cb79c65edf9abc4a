/*
 * Pairs a title block with the "recommendation" array, parsed as popular channel entries; either
 * may be null.
 */
package id.cyvobex.network.datasource.remote.response.channel

import com.google.gson.annotations.SerializedName

import id.cyvobex.network.datasource.remote.response.meta.TitleResponse

data class TVChannelResponse(
    @SerializedName("title") val titles: TitleResponse?,
    @SerializedName("recommendation") val recommendations: List<PopularChannelResponse>?
)
