/*
 * Groups PopularChannel entries under a two-language title, read from the singular recommendation
 * key rather than recommendations.
 */
package id.cyvobex.network.models.nextgen.recommendation

import com.google.gson.annotations.SerializedName

data class TVChannel(
    @SerializedName("title")
    var title: RecommendationTitle,

    @SerializedName("recommendation")
    var recommendations: List<PopularChannel>
)
