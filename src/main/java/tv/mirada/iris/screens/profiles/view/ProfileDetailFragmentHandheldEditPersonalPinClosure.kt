/*
 * Handles the popup that asks for the current personal PIN before an edit: cancelling dispatches
 * ActionFinished, and any entered PIN goes to the fragment's verifyCurrentPin with no local check.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction

class ProfileDetailFragmentHandheldEditPersonalPinClosure(
    private val fragment: ProfileDetailFragmentHandheld
) : PinPopupListener {
    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(pin: String) {
        fragment.verifyCurrentPin(pin)
    }
}
