/*
 * Handles the popup that confirms a newly typed personal PIN: cancelling dispatches
 * ActionFinished, and a second entry equal to firstPin is dispatched as ChangePin.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction

class ProfileDetailFragmentHandheldConfirmNewPersonalPinClosure(
    private val firstPin: String,
    private val fragment: ProfileDetailFragmentHandheld
) : PinPopupListener {
    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(pin: String) {
        // Exact string equality, e.g. first 1234 then 1243 takes the error path.
        if (pin == firstPin) {
            fragment.irisViewModel.dispatch(ProfileDetailAction.ChangePin(pin))
        } else {
            // On mismatch, control moves to the fragment's error confirmation, carrying firstPin
            // forward.
            fragment.confirmErrorNewPersonalPin(firstPin)
        }
    }
}
