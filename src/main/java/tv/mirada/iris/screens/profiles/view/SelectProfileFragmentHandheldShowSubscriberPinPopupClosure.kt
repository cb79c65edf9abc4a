/*
 * Forwards the household PIN popup's results to the view model. A cancel becomes
 * SubscriberPinCancelled, and an entered PIN becomes SubscriberPinEntered together with the
 * profile, which may be null and is passed on unchanged.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.presenters.profiles.SelectProfileAction

class SelectProfileFragmentHandheldShowSubscriberPinPopupClosure(
    private val fragment: SelectProfileFragmentHandheld,
    private val profile: Profile?
) : PinPopupListener {

    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(SelectProfileAction.SubscriberPinCancelled)
    }

    override fun onPinEntered(pin: String) {
        fragment.irisViewModel.dispatch(SelectProfileAction.SubscriberPinEntered(pin, profile))
    }
}
