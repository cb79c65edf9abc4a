/*
 * Handles the second popup of a PIN change: cancelling ends the action, while entering hands the
 * confirmation PIN and the earlier PIN to the fragment.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction

class ChangePasswordConfirmPopupListener(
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
