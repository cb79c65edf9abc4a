package tv.mirada.iris.android.androidinterface.model

import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository

/**
 * Users own rating for a piece of content
 */
data class Rating(
    /**
     * Content id of the rated content
     */
    val contentId: String,

    /**
     * Users own rating for such content
     */
    val rating: PersonalRecommendationRepository.UserRating,
)
