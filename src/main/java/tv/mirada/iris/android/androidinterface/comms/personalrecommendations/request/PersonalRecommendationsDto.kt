/*
 * Gson target for the personal recommendations response, holding the 'ratings' and 'recoms' JSON
 * arrays.
 */
package tv.mirada.iris.android.androidinterface.comms.personalrecommendations.request

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * Read by toPersonalRecommendation, which maps both lists.
 */
internal data class PersonalRecommendationsDto(
    @SerializedName("ratings")
    var lstRatings: List<RatingsDto>,
    @SerializedName("recoms")
    var lstRecommendations: List<RecommendationDto>
) : GenericResponseDto()
