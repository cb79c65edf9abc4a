/*
 * Forwards a PIN popup's outcome to the fragment's irisViewModel as profile-list actions, using
 * the profile fixed at construction.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.presenters.profiles.ProfileListAction

class ManageProfileFragmentHandheldShowSubscriberPinPopupClosure(
    private val fragment: ManageProfileFragmentHandheld,
    private val profile: Profile?
) : PinPopupListener {

    override fun onPinCancelled() {
        // Cancelling dispatches CancelSubscriberPin, which carries neither PIN nor profile.
        fragment.irisViewModel.dispatch(ProfileListAction.CancelSubscriberPin)
    }

    override fun onPinEntered(pin: String) {
        // The PIN is passed on unchecked together with the stored profile, which may be null.
        fragment.irisViewModel.dispatch(
            ProfileListAction.SubscriberPinEntered(pin, profile)
        )
    }
}
