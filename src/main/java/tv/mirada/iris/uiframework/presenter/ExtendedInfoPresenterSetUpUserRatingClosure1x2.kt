/*
 * Launches a coroutine on the presenter that stores the new rating for this content and then
 * refreshes the presenter's rating display for the same id.
 */
package tv.mirada.iris.uiframework.presenter

import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository

internal class ExtendedInfoPresenterSetUpUserRatingClosure1x2(
    private val presenter: ExtendedInfoPresenter,
    private val contentId: String,
) : (PersonalRecommendationRepository.UserRating) -> Unit {
    override fun invoke(newRating: PersonalRecommendationRepository.UserRating) {
        presenter.launch {
            presenter.personalRatingUseCase.personalRecommendationRepository.setUserRating(contentId, newRating)
            // Runs after the save in the same coroutine, so the refresh follows the stored change.
            presenter.setUpUserRating(contentId)
        }
    }
}
