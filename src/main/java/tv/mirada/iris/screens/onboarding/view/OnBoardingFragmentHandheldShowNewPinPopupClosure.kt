/*
 * PIN popup listener that opens a confirmation popup for the entered PIN. Cancelling the PIN popup
 * does nothing.
 */
package tv.mirada.iris.screens.onboarding.view

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults

class OnBoardingFragmentHandheldShowNewPinPopupClosure(private val onBoardingFragmentHandheld: OnBoardingFragmentHandheld) :
    PinPopupListener {

    override fun onPinEntered(pin: String) {
        // The entered PIN goes to ConfirmSubscriberPinListener along with the
        // HOUSEHOLD_PIN_CONFIRM and ok string resources. requireContext and requireActivity throw
        // IllegalStateException if the fragment is detached.
        onBoardingFragmentHandheld.requireContext().showPasswordConfirmationWithDefaults(onBoardingFragmentHandheld.requireActivity().supportFragmentManager,
            R.string.HOUSEHOLD_PIN_CONFIRM,
            R.string.ok, ConfirmSubscriberPinListener(pin, onBoardingFragmentHandheld)
        )
    }

    override fun onPinCancelled() = Unit
}
