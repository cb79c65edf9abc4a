/*
 * Checks a repeated personal PIN against the first entry for a profile: a match dispatches
 * ChangePersonalPin, a mismatch reopens the dialog with an error message and a new listener that
 * holds the same expected PIN, and cancelling dispatches PersonalPinCancelled.
 */
package tv.mirada.iris.screens.profiles.view

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.presenters.profiles.SelectProfileAction

class SelectProfileFragmentHandheldCreateConfirmPersonalPinListenerClosure(
    private val pinValue: String,
    private val profile: Profile,
    private val fragment: SelectProfileFragmentHandheld
) : PinPopupListener {

    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(SelectProfileAction.PersonalPinCancelled)
    }

    override fun onPinEntered(pin: String) {
        // Exact string comparison: with "1234" expected, entering "1243" loops back to the dialog,
        // so the user retries until the entries match or cancels.
        if (pin == pinValue) {
            fragment.irisViewModel.dispatch(SelectProfileAction.ChangePersonalPin(pin = pin, profile = profile))
        } else {
            fragment.requireContext().showPasswordConfirmationWithDefaults(fragment.requireActivity().supportFragmentManager,
                R.string.PROFILE_PERSONAL_PIN_CONFIRM_ERROR, R.string.GENERIC_ACCEPT,
                SelectProfileFragmentHandheldCreateConfirmPersonalPinListenerClosure(pinValue, profile, fragment)
            )
        }
    }
}
