package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationService

/**
 * Recommendations are accessed through the repository view of the service.
 */
class GetContentAffinityUseCase(
    recommendations: PersonalRecommendationService
) {
    private val recommendations: PersonalRecommendationRepository = recommendations

    /** The user's rating value for the content, or null when none is stored. */
    fun getAffinity(contentId: String): Int? = recommendations.getUserRatingValue(contentId)
}
