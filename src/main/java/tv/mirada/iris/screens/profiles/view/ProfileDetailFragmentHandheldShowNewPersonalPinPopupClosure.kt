/*
 * Sends a PIN typed into this popup to the fragment's confirmNewPersonalPin, the same path as the
 * create-personal-PIN listener. Cancelling dispatches ActionFinished.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction

class ProfileDetailFragmentHandheldShowNewPersonalPinPopupClosure(private val fragment: ProfileDetailFragmentHandheld): PinPopupListener
{
    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(pin: String) {
        fragment.confirmNewPersonalPin(pin)
    }

}
