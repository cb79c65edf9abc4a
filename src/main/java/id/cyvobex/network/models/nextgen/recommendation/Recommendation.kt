/*
 * Pairs a two-language title with the Poster list read from the recommendations key.
 */
package id.cyvobex.network.models.nextgen.recommendation

import com.google.gson.annotations.SerializedName
import id.cyvobex.network.models.legacy.Poster

data class Recommendation(
    @SerializedName("title")
    var title: RecommendationTitle,

    @SerializedName("recommendations")
    var recommendations: List<Poster>
)
