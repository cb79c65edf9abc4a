/*
 * Handles the retry popup shown after a mismatched new personal PIN: cancelling dispatches
 * ActionFinished, and each new entry is checked again against the first PIN.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction

class ProfileDetailFragmentHandheldConfirmErrorNewPersonalPinClosure(
    private val firstPin: String,
    private val fragment: ProfileDetailFragmentHandheld
) : PinPopupListener {
    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(pin: String) {
        if (pin == firstPin) {
            fragment.irisViewModel.dispatch(ProfileDetailAction.ChangePin(pin))
        } else {
            // Another mismatch calls the fragment again with the unchanged firstPin, so the
            // comparison always stays against the first entry.
            fragment.confirmErrorNewPersonalPin(firstPin)
        }
    }
}
