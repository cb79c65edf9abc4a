/*
 * Forwards a personal PIN typed for a profile to the view model as PersonalPinEntered without
 * checking it here, and reports a cancelled dialog as PersonalPinCancelled.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.presenters.profiles.SelectProfileAction

class SelectProfileFragmentHandheldCreatePersonalPinPopupListenerClosure(
    private val fragment: SelectProfileFragmentHandheld,
    private val profile: Profile
) : PinPopupListener {

    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(SelectProfileAction.PersonalPinCancelled)
    }

    override fun onPinEntered(pin: String) {
        fragment.irisViewModel.dispatch(SelectProfileAction.PersonalPinEntered(pin = pin, profile = profile))
    }
}
