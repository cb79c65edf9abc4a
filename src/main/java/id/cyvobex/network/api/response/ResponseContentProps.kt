/*
 * Maps the "subtitle" and "next_episode" JSON keys to a subtitle list and the next-episode marker;
 * neither has a default.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseContentProps(
    @SerializedName("subtitle")
    val subtitle : ArrayList<ResponseSubtitles>,
    @SerializedName("next_episode")
    val nextEpisode: ResponseEpisodeMarker
)
