/*
 * Exposes the personal recommendation service it is given as a PersonalRecommendationRepository,
 * which is its only state.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationService

class PersonalRatingUseCase(personalRecommendationService: PersonalRecommendationService) {
    val personalRecommendationRepository: PersonalRecommendationRepository = personalRecommendationService
}
