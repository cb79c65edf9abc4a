package unnamed

import android.view.View
import tv.mirada.iris.android.androidinterface.service.PersonalRecommendationRepository.UserRating

/**
 * The like (id 0) or dislike (id 1) button of the extended info screen: the button is disabled
 * until the screen shows the rating again, and the chosen rating is handed to the action.
 */
class RatingClickListener(
    private val button: View,
    private val action: (UserRating) -> Unit,
    @JvmField val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        button.isEnabled = false
        action(if (id == 0) UserRating.LIKE else UserRating.DISLIKE)
    }
}
