/*
 * Listens to a subscriber PIN popup whose entry is always dispatched as PinEntered with type
 * RESET_PIN, unlike the global popup listener, which takes its type as a parameter. Cancel
 * dispatches ActionFinished.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState

class ProfileDetailFragmentHandheldShowHouseholdPinPopupClosure(private val fragment: ProfileDetailFragmentHandheld): PinPopupListener
{
    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(pin: String) {
        fragment.irisViewModel.dispatch(ProfileDetailAction.PinEntered(pin, ProfileDetailViewState.SubscriberPinType.RESET_PIN))
    }

}
