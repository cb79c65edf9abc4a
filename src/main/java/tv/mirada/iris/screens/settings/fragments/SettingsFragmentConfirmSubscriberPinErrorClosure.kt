/*
 * Checks a re-entered PIN against the first entry held since construction; an exact match saves it
 * through the presenter in a lifecycle-scoped coroutine, otherwise the first PIN goes to
 * SettingsFragment.showSubscriberPinConfirmError.
 */
package tv.mirada.iris.screens.settings.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener

class SettingsFragmentConfirmSubscriberPinErrorClosure(
    private val pin: String,
    private val fragment: SettingsFragment
) : PinPopupListener {
    override fun onPinEntered(confirmPin: String) {
        if (pin == confirmPin) {
            fragment.lifecycleScope.launch {
                fragment.presenter.updateSubscriberPin(pin)
            }
        } else {
            SettingsFragment.showSubscriberPinConfirmError(pin, fragment)
        }
    }

    override fun onPinCancelled() {}
}
