/*
 * Listens to a PIN confirmation popup and holds the PIN chosen earlier. Cancel dispatches
 * ActionFinished to the view model, and each entry goes with that earlier PIN to confirmPinChange.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction

class ProfileDetailFragmentHandheldShowChangePasswordConfirmFailedPopupClosure(
    private val password: String,
    private val fragment: ProfileDetailFragmentHandheld
) : PinPopupListener {
    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(pin: String) {
        fragment.confirmPinChange(pin, password)
    }
}
