/*
 * Listens to a subscriber PIN popup for a given pin type. The entered PIN is dispatched tagged
 * with that type, and a cancel dispatches ActionFinished.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState

class ProfileDetailFragmentHandheldShowGlobalPinPopupClosure(
    private val fragment: ProfileDetailFragmentHandheld,
    private val pinType: ProfileDetailViewState.SubscriberPinType
) : PinPopupListener {

    override fun onPinCancelled() {
        // For a parental-rating check, cancelling also clears the fragment's pendingPreference, so
        // no pending change is left behind.
        if (pinType == ProfileDetailViewState.SubscriberPinType.PARENTAL_RATING) fragment.pendingPreference = null
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(pin: String) {
        fragment.irisViewModel.dispatch(ProfileDetailAction.PinEntered(pin, pinType))
    }
}
