/*
 * Forwards an entered PIN to the suspend callback given at construction, run in a coroutine on the
 * fragment's lifecycle scope.
 */
package tv.mirada.iris.screens.settings.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener

class SettingsFragmentShowSubscriberPinPopupClosure(
    private val fragment: SettingsFragment,
    private val callback: suspend (pin: String) -> Unit
) : PinPopupListener {
    override fun onPinEntered(pin: String) {
        fragment.lifecycleScope.launch {
            callback(pin)
        }
    }

    /**
     * On cancel no PIN exists, so the callback is skipped and only syncPinSwitch runs.
     */
    override fun onPinCancelled() {
        fragment.syncPinSwitch()
    }
}
