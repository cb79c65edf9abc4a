/*
 * Dispatches a personal PIN typed into this popup to the view model as PersonalPinEntered, without
 * handling it in the fragment. Cancelling dispatches ActionFinished instead.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction

class ProfileDetailFragmentHandheldShowPersonalPinPopupClosure(private val fragment: ProfileDetailFragmentHandheld): PinPopupListener
{
    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(pin: String) {
        fragment.irisViewModel.dispatch(ProfileDetailAction.PersonalPinEntered(pin))
    }

}
