/*
 * Relays a newly chosen personal PIN from this popup to the fragment's confirmNewPersonalPin.
 * Cancelling instead dispatches ActionFinished to the fragment's view model.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction

class ProfileDetailFragmentHandheldShowCreatePersonalPinPopupClosure(
        private val fragment: ProfileDetailFragmentHandheld
) : PinPopupListener {
    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(newPin: String) {
        fragment.confirmNewPersonalPin(newPin)
    }
}
