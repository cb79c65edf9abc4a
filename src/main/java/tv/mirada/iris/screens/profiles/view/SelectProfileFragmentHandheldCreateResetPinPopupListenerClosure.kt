/*
 * Sends a PIN typed in the reset flow to the view model as SubscriberPinEntered together with the
 * profile, and reports cancellation as PersonalPinCancelled, the same action the personal PIN
 * listeners dispatch.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.presenters.profiles.SelectProfileAction

class SelectProfileFragmentHandheldCreateResetPinPopupListenerClosure(
    private val fragment: SelectProfileFragmentHandheld,
    private val profile: Profile
) : PinPopupListener {

    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(SelectProfileAction.PersonalPinCancelled)
    }

    override fun onPinEntered(pin: String) {
        fragment.irisViewModel.dispatch(SelectProfileAction.SubscriberPinEntered(pin = pin, profile = profile))
    }
}
