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
}
