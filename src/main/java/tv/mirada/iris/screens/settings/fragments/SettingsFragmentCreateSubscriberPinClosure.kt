/*
 * Runs a create-then-confirm flow for the subscriber PIN. The first entry opens a second PIN popup
 * with the household-confirm text, and that popup's listener compares the two entries. A match is
 * saved through the presenter on the fragment's lifecycle scope, while a mismatch goes to
 * SettingsFragment.showSubscriberPinConfirmError with the first PIN.
 */
package tv.mirada.iris.screens.settings.fragments

import androidx.lifecycle.lifecycleScope
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults

class SettingsFragmentCreateSubscriberPinClosure(
    private val fragment: SettingsFragment
) : PinPopupListener {
    override fun onPinEntered(pin: String) {
        fragment.requireContext().showPasswordConfirmationWithDefaults(
            fragment.requireActivity().supportFragmentManager,
            R.string.HOUSEHOLD_PIN_CONFIRM,
            R.string.ok,
            object : PinPopupListener {
                override fun onPinEntered(confirmPin: String) {
                    if (pin == confirmPin) {
                        fragment.lifecycleScope.launch {
                            fragment.presenter.updateSubscriberPin(pin)
                        }
                    } else {
                        SettingsFragment.showSubscriberPinConfirmError(pin, fragment)
                    }
                }

                // Cancelling the confirmation does nothing, so the first entry is simply dropped
                // unsaved.
                override fun onPinCancelled() {}
            }
        )
    }

    override fun onPinCancelled() {}
}
