/*
 * Turns the result of a subscriber PIN popup into view model actions: SubscriberPinEntered for an
 * entered PIN, or CancelSubscriberPin when the popup is dismissed.
 */
package tv.mirada.iris.screens.onboarding.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.presenters.onboarding.OnBoardingAction
import tv.mirada.iris.presenters.onboarding.OnBoardingViewState

class OnBoardingFragmentHandheldShowSubscriberPinErrorClosure(
    private val onBoardingFragmentHandheld: OnBoardingFragmentHandheld,
    private val buttonClicked: OnBoardingViewState.ButtonClicked,
) : PinPopupListener {
    /**
     * buttonClicked is fixed at construction, so every PIN entered through this listener is paired
     * with the same button.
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
