/*
 * Stores the host fragment in fragmentToOpen, then checks the entered PIN in a lifecycle-scoped
 * coroutine. A valid PIN shows the PIN-required view, and an invalid one hides the loading
 * indicator.
 */
package tv.mirada.iris.screens.settings.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener

class SettingsFragmentShowHouseholdPinPopupClosure(
    private val fragment: SettingsFragment,
    private val hostFragment: Fragment
) : PinPopupListener {
    override fun onPinEntered(pin: String) {
        // Hosts outside the two listed types are cast, so any other type throws ClassCastException
        // before the PIN check starts.
        fragment.fragmentToOpen = when (hostFragment) {
            is SettingFragmentManageDevices -> hostFragment
            is SettingFragmentLoggedParentalBlockedByAge -> hostFragment
            else -> hostFragment as SettingFragmentLoggedParentalBlockedByChannel
        }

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
