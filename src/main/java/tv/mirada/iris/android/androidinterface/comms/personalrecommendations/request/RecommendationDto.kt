/*
 * Gson shape of one recommendation, a content id plus an integer score, both copied unchanged into
 * Recommendation.
 */
package tv.mirada.iris.android.androidinterface.comms.personalrecommendations.request

import com.google.gson.annotations.SerializedName

internal data class RecommendationDto(
    @SerializedName("contentId")
    var contentId: String,
    @SerializedName("score")
    var score: Int
)
