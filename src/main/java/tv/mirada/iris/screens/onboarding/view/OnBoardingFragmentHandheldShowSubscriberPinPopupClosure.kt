/*
 * Turns subscriber PIN popup input into view model actions: SubscriberPinEntered when a PIN is
 * entered, or CancelSubscriberPin when it is cancelled.
 */
package tv.mirada.iris.screens.onboarding.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.onboarding.OnBoardingAction
import tv.mirada.iris.presenters.onboarding.OnBoardingViewState

class OnBoardingFragmentHandheldShowSubscriberPinPopupClosure(
    private val onBoardingFragmentHandheld: OnBoardingFragmentHandheld,
    private val buttonClicked: OnBoardingViewState.ButtonClicked,
) : PinPopupListener {

    /**
     * Each PIN is sent together with the buttonClicked given at construction, so one listener
     * instance always reports the same button.
     */
    override fun onPinEntered(pin: String) {
        onBoardingFragmentHandheld.irisViewModel.dispatch(
            OnBoardingAction.SubscriberPinEntered(pin, buttonClicked)
        )
    }

    override fun onPinCancelled() {
        onBoardingFragmentHandheld.irisViewModel.dispatch(
            OnBoardingAction.CancelSubscriberPin
        )
    }
}
