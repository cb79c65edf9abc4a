/*
 * Behaves like the personal PIN popup listener: each entry is dispatched as PersonalPinEntered and
 * a cancel as ActionFinished, so both popups feed the view model identically.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.profiles.ProfileDetailAction

class ProfileDetailFragmentHandheldShowPersonalPinPopupErrorClosure(private val fragment: ProfileDetailFragmentHandheld) : PinPopupListener {
    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
    }

    override fun onPinEntered(pin: String) {
        fragment.irisViewModel.dispatch(ProfileDetailAction.PersonalPinEntered(pin))
    }

}
