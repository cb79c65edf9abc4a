/*
 * Gson model for a recommendation payload: an optional title block plus a list of poster items,
 * either of which stays null when the JSON omits it.
 */
package id.cyvobex.network.datasource.remote.response.recommendation

import com.google.gson.annotations.SerializedName
import id.cyvobex.network.datasource.remote.response.homepage.PosterContentResponse
import id.cyvobex.network.datasource.remote.response.meta.MetaTitleResponse

data class RecommendationResponse(
    @SerializedName("title")
    val titles: MetaTitleResponse?,

    @SerializedName("recommendations")
    val recommendations: List<PosterContentResponse>?
)
