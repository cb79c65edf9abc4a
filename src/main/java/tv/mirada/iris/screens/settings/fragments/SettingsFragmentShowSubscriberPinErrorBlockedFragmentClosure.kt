/*
 * Checks an entered PIN in a lifecycle-scoped coroutine through the presenter's validation use
 * case. A valid PIN shows the PIN-required view, and an invalid one only hides the loading
 * indicator. Cancelling does nothing.
 */
package tv.mirada.iris.screens.settings.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener

class SettingsFragmentShowSubscriberPinErrorBlockedFragmentClosure(val fragment: SettingsFragment) : PinPopupListener {
    override fun onPinEntered(pin: String) {
        fragment.lifecycleScope.launch {
            val valid = fragment.presenter.validateSubscriberPinUseCase.isPinValid(pin)
            if (valid) {
                fragment.presenter.view.showPinRequired()
            } else {
                fragment.presenter.view.hideLoadingIndicator()
            }
        }
    }

    override fun onPinCancelled() {}
}
