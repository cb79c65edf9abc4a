/*
 * Converts the Gson-parsed personal recommendations response into the PersonalRecommendation
 * model, mapping each rating and recommendation DTO one-to-one while keeping list order.
 */
package tv.mirada.iris.android.androidinterface.comms.personalrecommendations.mappers

import tv.mirada.iris.android.androidinterface.comms.personalrecommendations.request.PersonalRecommendationsDto
import tv.mirada.iris.android.androidinterface.model.PersonalRecommendation
import tv.mirada.iris.android.androidinterface.model.Rating
import tv.mirada.iris.android.androidinterface.model.Recommendation
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository

/**
 * A rating DTO with a null contentId throws at the !! assertion, and a rating number that matches
 * no UserRating value becomes UserRating.NONE instead of failing.
 */
internal fun PersonalRecommendationsDto.toPersonalRecommendation() = PersonalRecommendation(
    ratings = lstRatings.map { dto -> Rating(
        contentId = dto.contentId!!,
        rating = PersonalRecommendationRepository.UserRating.values().firstOrNull { it.value == dto.rating } ?: PersonalRecommendationRepository.UserRating.NONE
    ) },
    recommendations = lstRecommendations.map { dto -> Recommendation(
        contentId = dto.contentId,
        score = dto.score
    ) }
)
