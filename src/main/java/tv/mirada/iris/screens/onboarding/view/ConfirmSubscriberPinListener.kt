/*
 * Checks that a second PIN entry matches the first. On a match it saves the PIN through the
 * fragment's view model; on a mismatch it reopens the confirmation error prompt.
 */
package tv.mirada.iris.screens.onboarding.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.onboarding.OnBoardingAction

class ConfirmSubscriberPinListener(
        private val pin: String,
        private val fragment: OnBoardingFragmentHandheld
) : PinPopupListener {
    override fun onPinCancelled() {}

    override fun onPinEntered(confirmPin: String) {
        if (pin == confirmPin) {
            // if ok, dispatch save
            fragment.irisViewModel.dispatch(OnBoardingAction.UpdateSubscriberPin(pin))
        } else {
            // A mismatch goes to the companion helper, which keeps prompting with the same first
            // PIN.
            OnBoardingFragmentHandheld.confirmSubscriberPinError(pin, fragment)
        }
    }
}
