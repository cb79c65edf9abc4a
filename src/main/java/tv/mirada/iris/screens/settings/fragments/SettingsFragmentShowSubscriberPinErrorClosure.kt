/*
 * Hands an entered PIN to the supplied suspend callback, launched on the fragment's lifecycle
 * scope.
 */
package tv.mirada.iris.screens.settings.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener

class SettingsFragmentShowSubscriberPinErrorClosure(
    private val fragment: SettingsFragment,
    private val callback: suspend (pin: String) -> Unit
) : PinPopupListener {
    override fun onPinEntered(pin: String) {
        fragment.lifecycleScope.launch {
            callback(pin)
        }
    }

    /**
     * Cancelling leaves the callback unrun and only calls fragment.syncPinSwitch.
     */
    override fun onPinCancelled() {
        fragment.syncPinSwitch()
    }
}
