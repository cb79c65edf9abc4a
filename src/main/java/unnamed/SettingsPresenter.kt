/*
 * Handles the settings screen's PIN checks and what follows them: opening a protected settings
 * page, starting a PIN change, saving the parental-control flag and storing a new PIN. PIN checks
 * go through pinValidator, while pinStore performs the PIN update and the subscriber save. Results
 * and errors are shown through the view, which each method casts to SettingsFragment, so any other
 * PreferenceCallback fails at that cast.
 */
package unnamed

import com.talletia.iptvclient.android.idmnc.R

/**
 * pinValidator and pinStore share the Analytics3 type but play different roles here: one checks
 * PINs, the other writes PINs and subscriber data.
 */
class SettingsPresenter(
    val view: PreferenceCallback,
    val router: ProfileLoader,
    val pinValidator: Analytics3,
    val pinStore: Analytics3,
    val pinService: ActiveProfileProvider,
) {

    /**
     * A valid PIN opens the dialog asking for the new PIN. A wrong one shows the error with a
     * retry callback that calls this method again with the next entry, so the user can retry any
     * number of times.
     */
    fun handlePinInput(pin: String) {
        if (pinValidator.isValid(pin)) {
            val fragment = view as SettingsFragment
            val context = fragment.requireContext()
            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
            showDialog(
                context,
                supportFragmentManager,
                R.string.HOUSEHOLD_PIN_ENTER_NEW,
                R.string.ok,
                DialogCallback(fragment, 0)
            )
        } else {
            (view as SettingsFragment).showPinError { enteredPin -> handlePinInput(enteredPin) }
        }
    }

    /**
     * Same retry loop as handlePinInput, but a valid PIN goes on to save the parental-control flag
     * passed in.
     */
    suspend fun handlePinInputSuspend(pin: String, parentalControl: Boolean) {
        if (pinValidator.isValid(pin)) {
            updateSettingsSuspend(parentalControl)
        } else {
            (view as SettingsFragment).showPinError { enteredPin ->
                handlePinInputSuspend(enteredPin, parentalControl)
            }
        }
    }

    suspend fun changePin(pin: String) {
        // Only a successful update shows the confirmation message; any failure shows the generic
        // update error.
        if (pinStore.updatePin(pin).isSuccess) {
            val fragment = view as SettingsFragment
            val context = fragment.requireContext()
            showMessage(
                context,
                null,
                fragment.getString(R.string.HOUSEHOLD_PIN_CHANGED),
                R.string.popup_ok,
                UpdateErrorListener(26),
                null
            )
        } else {
            (view as SettingsFragment).showUpdateError()
        }
    }

    suspend fun updateSettingsSuspend(parentalControl: Boolean) {
        // Without a profile or subscriber, the error is shown and the method returns before any
        // request is made.
        val subscriber = router.profileStore.profile?.subscriber
            ?: run {
                (view as SettingsFragment).showUpdateError()
                return
            }

        // Only parentalControl changes on the copy; all other subscriber fields are sent as
        // loaded.
        val updatedSubscriber = subscriber.copy(parentalControl = parentalControl)
        val result = pinStore.userService.updateSubscriber(updatedSubscriber)

        if (!result.isSuccess) {
            (view as SettingsFragment).showUpdateError()
        }
    }

    /**
     * On a valid PIN in expanded mode, fragmentToOpen goes into the details container with a null
     * back-stack name and the last preference is reselected. Otherwise it goes into the main
     * settings container under its own tag. A wrong PIN shows an error dialog instead.
     */
    fun openSettingsIfPinValid(pin: String) {
        if (pinValidator.isValid(pin)) {
            (view as SettingsFragment).run {
                if (isExpandedMode()) {
                    childFragmentManager.createTransaction(childFragmentManager).apply {
                        e(R.id.containerSettingsDetails, fragmentToOpen, null)
                        addToBackStack(null)
                        g()
                        selectLastPreference()
                    }
                } else {
                    childFragmentManager.createTransaction(childFragmentManager).apply {
                        e(R.id.containerSettings, fragmentToOpen, null)
                        addToBackStack(fragmentToOpen.tag)
                        g()
                    }
                }
            }
        } else {
            val fragment = view as SettingsFragment
            val context = fragment.requireContext()
            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
            showDialog(
                context,
                supportFragmentManager,
                R.string.HOUSEHOLD_PIN_ERROR,
                R.string.ok,
                DialogCallback(fragment, 1)
            )
        }
    }

}
