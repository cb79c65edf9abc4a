/*
 * Handles the first popup of a PIN change. Cancelling dispatches ActionFinished, while an entered
 * PIN opens a confirmation popup whose listener carries that PIN on to confirmPinChange.
 */
package tv.mirada.iris.screens.profiles.view

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.presenters.profiles.ProfileDetailAction

class ProfileDetailFragmentHandheldShowChangePinSetPopupClosure(
        private val fragment: ProfileDetailFragmentHandheld
) : PinPopupListener {
    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(newPin: String) {
        val titleRes = R.string.PROFILE_PERSONAL_PIN_CONFIRM
        val buttonRes = R.string.GENERIC_ACCEPT
        // The new PIN travels in this listener and reaches confirmPinChange together with the
        // second entry.
        val listener = ChangePasswordConfirmPopupListener(newPin, fragment)
        // requireContext and requireActivity throw IllegalStateException if the fragment is
        // detached when the PIN arrives.
        fragment.requireContext().showPasswordConfirmationWithDefaults(fragment.requireActivity().supportFragmentManager, titleRes, buttonRes, listener)
    }
}
